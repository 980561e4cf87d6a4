/*
 * Expresses a range test on one field as a collection of RangeFilter children built once in the
 * constructor, then forwards evaluation, field resolution and JSON to that collection. With
 * inclusive set, the children are GE from and LE to, held in an AND collection, so both ends count
 * as inside. Otherwise they are LT from and GT to, held in an OR collection. A null bound adds no
 * child.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class BetweenFilter implements IFilter {
    // Holds the one or two range children; it is fixed after construction, though its list stays
    // reachable through getCombinedFilter.
    private final FilterCollection combinedFilter;
    private String _fieldName;


    @BrilabexExtensionApiMethod(since = {6, 6})
    public BetweenFilter(String fieldName, Object from, Object to, boolean inclusive) {
        _fieldName = fieldName;

        // Example: with from 10, to 20 and inclusive set, a value of 15 passes GE 10 and LE 20,
        // and 20 also passes since LE includes it. If both bounds are null, the AND collection is
        // empty and accepts every value.
        if (inclusive) {
            combinedFilter = new AndFilterCollection();

            if (from != null) {
                combinedFilter.addFilter(new RangeFilter(fieldName, RangeFilter.Type.GE, from));
            }

            if (to != null) {
                combinedFilter.addFilter(new RangeFilter(fieldName, RangeFilter.Type.LE, to));
            }
        } else {
            combinedFilter = new OrFilterCollection();

            // Outside the range: below "from" or above "to"
            if (from != null) {
                combinedFilter.addFilter(new RangeFilter(fieldName, RangeFilter.Type.LT, from));
            }

            if (to != null) {
                combinedFilter.addFilter(new RangeFilter(fieldName, RangeFilter.Type.GT, to));
            }
        }
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFieldName() {
        return _fieldName;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFieldName(String value) {
        _fieldName = value;
        // Keeps the children's field names in step, since evaluation reads the row by their names,
        // not by _fieldName.
        for (IFilter coord : combinedFilter.getFilters()) {
            coord.setFieldName(value);
        }
    }

    @Override
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public void setFilterExpression(String expression) {
        // Filter expressions are not supported
    }

    @Override
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public String getFilterExpression() {
        return "";
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public FilterCollection getCombinedFilter() {
        return combinedFilter;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition metadata) {
        combinedFilter.resolveFields(metadata);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateValue(IPrimitiveType value) {
        return combinedFilter.evaluateValue(value);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        return combinedFilter.evaluateFilter(row);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        // Emits the inner collection's JSON rather than a BETWEEN entry, so parsing it back gives
        // a collection of range filters.
        return combinedFilter.toJSON();
    }
}
