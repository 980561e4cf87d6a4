/*
 * Models a query holding sorters and filters, built empty or from raw JSON, parsed against a data
 * shape, a table or nothing, serialized back to JSON and applied to a table. No state is kept:
 * constructors and setters discard their arguments and the three parse methods do nothing.
 * getSorters, getFilters, toJSON and processQuery return null, and isUnparsed returns false, so a
 * sorter set and then read back comes out null.
 */
package com.brilabex.types.data.queries;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.data.filters.IFilter;
import com.brilabex.types.data.sorters.ISort;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class Query {

	@BrilabexExtensionApiMethod(since = {6,6})
	public Query(JSONObject rawQuery) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public Query() {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isUnparsed() {
		return false;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void parseQuery(DataShapeDefinition dataShape) throws Exception {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void parseQuery(InfoTable infoTable) throws Exception {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void parseQuery() throws Exception {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ISort getSorters() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setSorters(ISort sorters) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public IFilter getFilters() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setFilters(IFilter filters) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONObject toJSON() throws JSONException {
		return null;
	}

	// Declared to throw Exception, so callers must catch or propagate it even though the body only
	// returns null.
	@BrilabexExtensionApiMethod(since = {6,6})
	public InfoTable processQuery(InfoTable input) throws Exception {
		return null;
	}

}
