package com.brilabex.types.data.projections;

import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.DatetimePrimitive;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;
import java.util.TreeMap;

@Deprecated
public class Combiner
{
	/**
	 * names.get(i) labels datasets.get(i), and every dataset needs "timestamp" and "value" fields.
	 */
	public static InfoTable combine(ArrayList<String> names, ArrayList<InfoTable> datasets) throws Exception
	{
		if (datasets == null)
		{
			throw (new Exception("Invalid InfoTable In Combine"));
		}

		InfoTable result = new InfoTable();
		int nNames = names.size();
		int nDatasets = datasets.size();

		if (nDatasets != nNames)
		{
			throw (new Exception("Datasets and Names Do Not Match"));
		}

		BaseTypes[] baseTypes = new BaseTypes[nNames];

		int i;

		//
		// Create the Result Set with the right number of attributes
		//
		// Since we're combining we need all of the fields in all of the datasets. Additionally we need a DateTime Field to make our last
		// known values work

		for (i = 0; i < nNames; i++)
		{
			InfoTable data = datasets.get(i);

			FieldDefinition valueField = data.getField("value");
			baseTypes[i] = valueField.getBaseType();
			result.addField(new FieldDefinition(names.get(i), baseTypes[i]));
		}

		// The TreeMap keeps output rows in ascending timestamp order, which the carry-forward pass
		// below relies on.
		TreeMap<Long, ValueCollection> newRows = new TreeMap<Long, ValueCollection>();
		result.addField(new FieldDefinition("timestamp", BaseTypes.DATETIME));


		// Put all the rows in there by timestamp
		for (i = 0; i < nNames; i++)
		{
			InfoTable data = datasets.get(i);
			for (ValueCollection row : data.getRows())
			{
				DatetimePrimitive timestamp = (DatetimePrimitive) row.getPrimitive("timestamp");
				long rawTimestamp = timestamp.getValue().getMillis();
				// Samples from different datasets at the same millisecond merge into a single
				// output row.
				ValueCollection values = newRows.get(rawTimestamp);
				if (values == null)
				{
					values = new ValueCollection();
					values.put("timestamp", timestamp);
					newRows.put(rawTimestamp, values);
				}
				IPrimitiveType value = row.getPrimitive("value");
				values.put(names.get(i), value);
			}
		}

		IPrimitiveType[] lastValidValues = new IPrimitiveType[nNames];
		int lastIndex[] = new int[nNames];
		for (i = 0; i < nDatasets; i++)
		{
			lastIndex[i] = 0;
			lastValidValues[i] = null;
		}

		// Now go through all the datasets and set the values to the last known value if it is not present
		for (Long timestamp : newRows.keySet())
		{
			for (i = 0; i < nDatasets; i++)
			{
				InfoTable data = datasets.get(i);
				int nRows = data.getRowCount();
				if (nRows > 0)
				{

					// lastIndex only moves forward, so each dataset's rows must already be in
					// ascending timestamp order.
					DatetimePrimitive lastTimestamp = (DatetimePrimitive) data.getRow(lastIndex[i]).getPrimitive("timestamp");
					Long rawTimestamp = lastTimestamp.getValue().getMillis();
					while (rawTimestamp < timestamp && lastIndex[i] < nRows - 1)
					{
						lastIndex[i]++;
						lastTimestamp = (DatetimePrimitive) data.getRow(lastIndex[i]).getPrimitive("timestamp");
						rawTimestamp = lastTimestamp.getValue().getMillis();
					}

					// Only an exact timestamp match updates the remembered value. For example,
					// with A at 1000 and 3000 and B at 2000, the row at 2000 gets A's value from
					// 1000. Before a dataset's first sample, its column stays unset.
					if (rawTimestamp.equals(timestamp))
					{
						lastValidValues[i] = data.getRow(lastIndex[i]).getPrimitive("value");
					}

					if (lastValidValues[i] != null)
					{
						ValueCollection values = newRows.get(timestamp);
						values.put(names.get(i), lastValidValues[i]);
					}
				}
			}
		}

		for (ValueCollection row : newRows.values())
		{
			result.addRow(row);
		}

		return result;
	}
}
