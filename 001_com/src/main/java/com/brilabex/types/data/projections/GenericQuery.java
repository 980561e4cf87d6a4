/*
 * Runs a JSON query definition against an InfoTable. The definition is parsed into a Query against
 * the table's data shape, and processQuery produces the result; a null definition returns the
 * input table itself, unchanged.
 */
package com.brilabex.types.data.projections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.data.queries.Query;

import org.json.JSONObject;

@Deprecated
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class GenericQuery
{
	private GenericQuery()
	{
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static InfoTable query(InfoTable t, JSONObject queryDefinition) throws Exception
	{
		if (queryDefinition == null)
		{
			return t;
		}

		Query query = new Query(queryDefinition);
		query.parseQuery(t.getDataShape());

		return query.processQuery(t);
	}
}
