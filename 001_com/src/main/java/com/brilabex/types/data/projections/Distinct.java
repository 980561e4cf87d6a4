package com.brilabex.types.data.projections;

import com.brilabex.common.utils.StringUtilities;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

@Deprecated
public final class Distinct
{
	private Distinct()
	{

	}

	public static InfoTable distinct(InfoTable t, String columns)
	{
		String[] columnList = StringUtilities.stringToList(columns);
		return distinct(t, columnList);
	}

	public static InfoTable distinct(InfoTable t, String[] columnList)
	{
		InfoTable result = new InfoTable();

		// Only listed columns that exist in the source become result fields.
		for (String column : columnList)
		{
			FieldDefinition field = t.getField(column);
			if (field != null)
			{
				result.addField(field.clone());
			}
		}

		// Now that we have all of the new columns we can go through the table and add just the rows we need
		ValueCollection valuesToMatch = new ValueCollection();

		for (ValueCollection row : t.getRows())
		{
			for (String column : columnList)
			{
				// valuesToMatch is reused for every row, so it must be cloned before it is added.
				// Otherwise every added row would share one collection.
				valuesToMatch.put(column, row.get(column));
			}

			if (result.find(valuesToMatch) == null)
			{
				result.addRow(valuesToMatch.clone());
			}
		}

		return result;
	}

}
