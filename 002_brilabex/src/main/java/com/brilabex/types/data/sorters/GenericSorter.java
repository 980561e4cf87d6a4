/*
 * Implements ISort as a comparator over a single field, with sort direction, case sensitivity and
 * JSON output. No fields are kept: all three constructors and both setters discard their
 * arguments, getFieldName, toJSON and toJSONArray return null, isAscending and isCaseSensitive
 * return false, and resolveFields does nothing. compare returns 0 for any pair of rows, so a sort
 * with this sorter treats every row as equal to every other.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class GenericSorter implements ISort  {

	// ASCENDING and DESCENDING name the isAscending flag taken by the constructors and
	// setAscending, so a call reads GenericSorter(name, GenericSorter.ASCENDING) instead of a bare
	// true.
	public static final boolean ASCENDING = true;
	public static final boolean DESCENDING = false;

	@BrilabexExtensionApiMethod(since = {6,6})
	public GenericSorter(String fieldName, boolean isAscending) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public GenericSorter(String fieldName, boolean isAscending, boolean isCaseSensitive) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public GenericSorter() {
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getFieldName() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setFieldName(String value) {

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
	public void resolveFields(DataShapeDefinition metadata) {


	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(ValueCollection row1, ValueCollection row2) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isCaseSensitive() {

		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONObject toJSON() throws JSONException {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONArray toJSONArray() throws JSONException {
		return null;
	}

}
