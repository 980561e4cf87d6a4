/*
 * Offers one static method typed to take a JSON array of sorts and a data shape and return a
 * SortCollection; it returns null for any input, so callers must handle a null result.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONArray;
import org.json.JSONException;

@BrilabexExtensionApiClass(since = {6,6})
public final class SortParser {
	@BrilabexExtensionApiMethod(since = {6,6})
	public static SortCollection ParseSorts(JSONArray jsonSorts, DataShapeDefinition dataShape) throws JSONException {
		return null;
	}


}
