/*
 * Builds a SortCollection of GenericSorters from a JSON array of sort objects. Each object needs a
 * string "fieldName" and may give "isAscending" and "isCaseSensitive", both defaulting to true.
 * The data shape argument is not read here.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = { 6, 6 })
public final class SortParser {
    private SortParser() {}

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public static SortCollection ParseSorts(JSONArray jsonSorts, DataShapeDefinition dataShape) throws JSONException {
        // A null array gives null rather than an empty collection; an empty array gives a
        // collection that leaves row order unchanged.
        if (jsonSorts == null) {
            return null;
        }
        SortCollection sorts = new SortCollection();
        int nSorts = jsonSorts.length();
        for (int rowNo = 0; rowNo < nSorts; ++rowNo) {
            // Throws JSONException, ending the whole parse, if an element is not an object or
            // lacks "fieldName".
            JSONObject jsonSort = jsonSorts.getJSONObject(rowNo);
            String fieldName = jsonSort.getString("fieldName");
            // The true defaults mirror GenericSorter.toJSON leaving out true flags:
            // {"fieldName":"name","isAscending":false} becomes a descending, case-sensitive sort.
            boolean isAscending = jsonSort.optBoolean("isAscending", true);
            boolean isCaseSensitive = jsonSort.optBoolean("isCaseSensitive", true);
            sorts.addSort(new GenericSorter(fieldName, isAscending, isCaseSensitive));
        }
        return sorts;
    }
}
