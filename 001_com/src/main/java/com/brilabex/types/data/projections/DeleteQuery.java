/*
 * Parses a JSON query definition against the table's data shape and returns the table that
 * deleteRowsToNewTable builds from its filters; a null definition returns the input table itself.
 */
package com.brilabex.types.data.projections;

import com.brilabex.types.InfoTable;
import com.brilabex.types.data.queries.Query;

import org.json.JSONObject;

@Deprecated
public final class DeleteQuery
{
	private DeleteQuery()
	{
	}

	public static InfoTable delete(InfoTable t, JSONObject queryDefinition) throws Exception
	{
		if (queryDefinition == null)
		{
			return t;
		}

		Query query = new Query(queryDefinition);
		query.parseQuery(t.getDataShape());

		return t.deleteRowsToNewTable(query.getFilters());
	}
}
