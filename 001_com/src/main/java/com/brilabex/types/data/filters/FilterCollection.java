/*
 * Holds an ordered list of child filters and combines them as a logical AND: both evaluation
 * methods return false at the first child that fails and true otherwise, so an empty collection
 * accepts everything. Field resolution is pushed down to every child. The JSON holds only a
 * "filters" array of the children's JSON in list order, and any "type" key is added by subclasses.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6})
public class FilterCollection implements IFilter {
    // Children are kept in insertion order; evaluation visits them in this order and stops early,
    // so filters placed first always run first.
    private final ArrayList<IFilter> filters = new ArrayList<IFilter>();

    public FilterCollection() {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public List<IFilter> getFilters() {
        // Returns the live list, not a copy, so changes made through it alter this collection.
        return this.filters;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public IFilter getFilter(int i) {
        // Throws IndexOutOfBoundsException when i is outside 0 to getFilterCount() - 1.
        return this.filters.get(i);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void addFilter(IFilter filter) {
        this.filters.add(filter);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void clearFilters() {
        this.filters.clear();
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public int getFilterCount() {
        return this.filters.size();
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFieldName() {
        // A collection has no single field, so null is returned here and setFieldName ignores its
        // argument.
        return null;
    }


    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFieldName(String value) {
        // Not relevant for filter collections
    }

    @Override
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public void setFilterExpression(String expression) {
        // Filter expressions are not supported for filter collections
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateValue(IPrimitiveType value) {

        for (IFilter filter : filters) {
            // Short-circuit: with children A and B, if A rejects the value, B is never asked.
            if (!filter.evaluateValue(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        for (IFilter filter : filters) {
            if (!filter.evaluateFilter(row)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public String getFilterExpression() {
        return "";
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition fields) {
        for (IFilter filter : filters) {
            filter.resolveFields(fields);
        }
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        JSONArray filterJsons = new JSONArray();
        for (IFilter filter : filters) {
            filterJsons.put(filter.toJSON());
        }

        // There is no "type" key here; without a subclass adding one, FilterFactory's
        // getString("type") throws when reading this object back.
        return new JSONObject().put("filters", filterJsons);
    }
}
