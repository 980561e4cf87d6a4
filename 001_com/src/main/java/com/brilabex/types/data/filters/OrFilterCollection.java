/*
 * Combines child filters with logical OR, stopping at the first child that matches.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class OrFilterCollection extends FilterCollection {
	public OrFilterCollection() {
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean evaluateValue(IPrimitiveType value) {
		// With no child filters the loop finds no match, so the result is false.
		for(IFilter filter : getFilters()) {
			if(filter.evaluateValue(value))
				return true;
		}
		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean evaluateFilter(ValueCollection row) {
		for(IFilter filter : getFilters()) {
			if(filter.evaluateFilter(row))
				return true;
		}
		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public JSONObject toJSON() throws JSONException {
		// Reuses the parent's JSON and only overwrites its type field with OR.
		return super.toJSON().put("type", "OR");
	}
}
