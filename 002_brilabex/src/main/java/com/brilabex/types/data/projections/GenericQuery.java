/*
 * Offers one static method, declared to throw Exception, that takes a table and a JSON query
 * definition and returns an InfoTable; the body returns null for any input.
 */
package com.brilabex.types.data.projections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6,6})
public final class GenericQuery {

	@BrilabexExtensionApiMethod(since = {6,6})
	public static InfoTable query(InfoTable t, JSONObject queryDefinition) throws Exception {
		return null;
	}

}
