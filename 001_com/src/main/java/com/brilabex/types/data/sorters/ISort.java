/*
 * Defines a row comparator that also describes itself as a sort: field name, direction, case
 * sensitivity, field resolution against a data shape, and JSON output. GenericSorter implements it
 * for one field and SortCollection for a prioritized chain.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

@BrilabexExtensionApiClass(since = { 6, 6 })
public interface ISort
extends Comparator<ValueCollection> {
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getFieldName();

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setFieldName(String value);

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isAscending();

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isCaseSensitive();

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setAscending(boolean value);

    // Query.parseQuery calls this only when it has a data shape.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void resolveFields(DataShapeDefinition dataShape);

    // Declared as Object because single sorters return a JSONObject while SortCollection returns a
    // JSONArray.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Object toJSON() throws JSONException;

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONArray toJSONArray() throws JSONException;
}
