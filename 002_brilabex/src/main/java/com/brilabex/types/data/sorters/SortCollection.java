/*
 * Implements ISort with methods to add, clear and list nested ISort instances beside the
 * single-sort accessors. Nothing is held: addSort and clearSorts do nothing, and getSorters,
 * getFieldName, toJSON and toJSONArray return null. isAscending and isCaseSensitive return false,
 * the setters and resolveFields do nothing, and compare returns 0, so every pair of rows compares
 * as equal.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class SortCollection implements ISort  {

	@BrilabexExtensionApiMethod(since = {6,6})
	public SortCollection() {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void addSort(ISort sort) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void clearSorts() {
	}

	// Returns null, not an empty list, so callers that iterate the result must check it for null
	// first.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ArrayList<ISort> getSorters() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void resolveFields(DataShapeDefinition fields) {

	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(ValueCollection row1, ValueCollection row2) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getFieldName() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isAscending() {

		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setAscending(boolean value) {

	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setFieldName(String value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isCaseSensitive() {

		return false;
	}

	// This toJSON is declared to return JSONArray while GenericSorter's returns JSONObject, so
	// callers holding the concrete classes get differently typed results.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONArray toJSON() throws JSONException {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONArray toJSONArray() throws JSONException {
		return null;
	}

}
