/*
 * Combines several sorters into one multi-key comparator. Children are consulted in the order they
 * were added, and the first non-zero result decides. An empty collection reports every pair of
 * rows as equal. The single-field accessors have no meaning for a chain, so they return fixed
 * values and the setters do nothing. toJSON flattens nested collections into one array of sort
 * objects.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class SortCollection implements ISort {
    // List order is priority order: earlier entries are primary keys and later ones break ties.
    private final ArrayList<ISort> sorters = new ArrayList<>();

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void addSort(ISort sort) {
        this.sorters.add(sort);
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void clearSorts() {
        this.sorters.clear();
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ArrayList<ISort> getSorters() {
        // Returns the live list, so changes made through it alter this collection's sorting.
        return this.sorters;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void resolveFields(DataShapeDefinition dataShape) {
        for (ISort sort : this.sorters) {
            sort.resolveFields(dataShape);
        }
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public SortCollection() {}

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int compare(ValueCollection row1, ValueCollection row2) {
        // With [lastName ascending, age descending], rows with equal lastName get 0 from the first
        // sorter, so age decides.
        for (ISort sort : this.sorters) {
            int result = sort.compare(row1, row2);
            if (result == 0) continue;
            return result;
        }
        return 0;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getFieldName() {
        // There is no single field, so null is returned.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isAscending() {
        // Fixed value with no meaning for a chain; each child keeps its own direction.
        return false;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setAscending(boolean value) {
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setFieldName(String value) {
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isCaseSensitive() {
        // Fixed value; each child applies its own case setting.
        return true;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONArray toJSON() throws JSONException {
        JSONArray sorterJsonArray = new JSONArray();
        for (ISort sorter : this.sorters) {
            Object sorterJson = sorter.toJSON();
            // A nested collection contributes its entries directly, so [A, collection[B, C]]
            // serializes as [A, B, C].
            if (sorterJson instanceof JSONArray) {
                JSONArray childSorterJsons = (JSONArray)sorterJson;
                int nChildSorters = childSorterJsons.length();
                for (int ii = 0; ii < nChildSorters; ++ii) {
                    sorterJsonArray.put(childSorterJsons.get(ii));
                }
                continue;
            }
            sorterJsonArray.put(sorterJson);
        }
        return sorterJsonArray;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONArray toJSONArray() throws JSONException {
        // The same flat array as toJSON.
        return this.toJSON();
    }
}
