/*
 * Groups an InfoTable's rows by a set of columns and computes COUNT, SUM, MIN, MAX or AVERAGE over
 * other columns, keeping every result as a double. aggregate splits its three string arguments
 * with StringUtilities.stringToList and pairs columns and functions by position. createResults
 * builds one result row per distinct group through Distinct, adds an output field for each
 * aggregate, seeds starting values and fills aggregateFieldNames. processRow then folds each
 * source row into its group's row using those names, so createResults must run first.
 */
package com.brilabex.types.data.projections;

import com.brilabex.common.utils.StringUtilities;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.NumberPrimitive;

@Deprecated
public final class Aggregator
{
	private static final String AGGREGATE_COUNT = "COUNT";
	private static final String AGGREGATE_MAX = "MAX";
	private static final String AGGREGATE_MIN = "MIN";
	private static final String AGGREGATE_SUM = "SUM";
	private static final String AGGREGATE_AVERAGE = "AVERAGE";

	private Aggregator()
	{
	}

	/**
	 * The i-th function applies to the i-th column, so aggregates needs at least as many entries
	 * as columns or the loops index past its end. For example, columns "price" with aggregates
	 * "SUM" gives an output column SUM_price.
	 */
	public static InfoTable aggregate(InfoTable t, String columns, String aggregates, String groupByColumns)
	{
		String[] groupColumns = StringUtilities.stringToList(groupByColumns);
		String[] aggregateColumns = StringUtilities.stringToList(columns);
		String[] aggregateFunctions = StringUtilities.stringToList(aggregates);
		// Left empty here; createResults fills it, and processRow reads it afterwards.
		String[] aggregateFieldNames = new String[aggregateColumns.length];

		InfoTable result = createResults(t, groupColumns, aggregateColumns, aggregateFunctions, aggregateFieldNames);

		for (ValueCollection row : t.getRows())
		{
			processRow(result, row, groupColumns, aggregateColumns, aggregateFunctions, aggregateFieldNames);
		}

		return result;
	}

	public static InfoTable createResults(InfoTable t, String[] groupColumns, String[] aggregateColumns, String[] aggregateFunctions, String[] aggregateFieldNames)
	{
		InfoTable result = Distinct.distinct(t, groupColumns);

		int columnNo = 0;

		for (columnNo = 0; columnNo < aggregateColumns.length; columnNo++)
		{
			String column = aggregateColumns[columnNo];
			String aggregateFunction = aggregateFunctions[columnNo];

			// The name is recorded even when the column is missing from the source, so processRow
			// can still index by position.
			aggregateFieldNames[columnNo] = aggregateFunction + "_" + column;

			FieldDefinition field = t.getField(column);
			// A column absent from the source schema gets no output field, but its values are
			// still seeded below.
			if (field != null)
			{
				FieldDefinition newField = field.clone();
				newField.setName(aggregateFieldNames[columnNo]);
				// COUNT output is numeric whatever the source type; the other functions keep the
				// cloned source type.
				if (aggregateFunction.equalsIgnoreCase(AGGREGATE_COUNT))
				{
					newField.setBaseType(BaseTypes.NUMBER);
				}
				result.addField(newField);
			}
		}

		// Initialize the new columns with their starting values
		for (ValueCollection row : result.getRows())
		{
			for (columnNo = 0; columnNo < aggregateColumns.length; columnNo++)
			{
				String aggregateFieldName = aggregateFieldNames[columnNo];
				String aggregateFunction = aggregateFunctions[columnNo];

				// COUNT and SUM start at 0.0, and MAX and MIN start at null so that the first
				// value seen becomes the starting extreme. A function name that matches none of
				// these gets no entry.
				if (aggregateFunction.equalsIgnoreCase(AGGREGATE_COUNT))
				{
					row.put(aggregateFieldName, new NumberPrimitive((Number) 0.0));
				}
				else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_SUM))
				{
					row.put(aggregateFieldName, new NumberPrimitive((Number) 0.0));
				}
				else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_MAX))
				{
					row.put(aggregateFieldName, null);
				}
				else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_MIN))
				{
					row.put(aggregateFieldName, null);
				}
				else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_AVERAGE))
				{
					// Put real value, plus COUNT and SUM
					row.put(aggregateFieldName, null);
					// AVERAGE keeps a running count and sum in name_COUNT and name_SUM, which
					// exist only as row values and are never added as fields.
					row.put(aggregateFieldName + "_COUNT", new NumberPrimitive((Number) 0.0));
					row.put(aggregateFieldName + "_SUM", new NumberPrimitive((Number) 0.0));
				}
			}
		}
		return result;
	}

	public static void processRow(InfoTable result, ValueCollection row, String[] groupColumns, String[] aggregateColumns, String[] aggregateFunctions,
			String[] aggregateFieldNames)
	{
		// Finds the result row whose group columns equal this row's values; a row with no matching
		// group is skipped.
		ValueCollection aggregateRow = result.find(row, groupColumns);
		int columnNo = 0;
		if (aggregateRow != null)
		{
			for (columnNo = 0; columnNo < aggregateColumns.length; columnNo++)
			{
				String column = aggregateColumns[columnNo];
				String aggregateFieldName = aggregateFieldNames[columnNo];
				IPrimitiveType aggregateValue = aggregateRow.get(aggregateFieldName);

				IPrimitiveType rowValue = row.get(column);
				// A null source value leaves every aggregate unchanged, so COUNT counts non-null
				// values rather than rows.
				if (rowValue != null)
				{
					String aggregateFunction = aggregateFunctions[columnNo];
					if (aggregateFunction.equalsIgnoreCase(AGGREGATE_COUNT))
					{
						// The cast to Double relies on the 0.0 seeded by createResults.
						Double oAggregateValue = (Double) aggregateValue.getValue();
						aggregateValue.setValue(new Double(oAggregateValue.doubleValue() + 1));
					}
					else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_SUM))
					{
						Double oAggregateValue = (Double) aggregateValue.getValue();
						Double oRowValue = ((Number) rowValue.getValue()).doubleValue();
						aggregateValue.setValue(new Double(oAggregateValue.doubleValue() + oRowValue.doubleValue()));
					}
					else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_MAX))
					{
						Double oRowValue = ((Number) rowValue.getValue()).doubleValue();
						// On the first value the seeded null is replaced by a new primitive; after
						// that the existing primitive is updated in place when the row value is
						// larger.
						if (aggregateValue != null)
						{
							if (aggregateValue.compareTo(oRowValue) < 0)
							{
								aggregateValue.setValue(oRowValue);
							}
						}
						else
						{
							aggregateRow.put(aggregateFieldName, new NumberPrimitive((Number) oRowValue));
						}
					}
					else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_MIN))
					{
						Double oRowValue = ((Number) rowValue.getValue()).doubleValue();
						if (aggregateValue != null)
						{
							if (aggregateValue.compareTo(oRowValue) > 0)
							{
								aggregateValue.setValue(oRowValue);
							}
						}
						else
						{
							aggregateRow.put(aggregateFieldName, new NumberPrimitive((Number) oRowValue));
						}
					}
					else if (aggregateFunction.equalsIgnoreCase(AGGREGATE_AVERAGE))
					{
						IPrimitiveType aggregateCounterValue = aggregateRow.get(aggregateFieldName + "_COUNT");
						IPrimitiveType aggregateSumValue = aggregateRow.get(aggregateFieldName + "_SUM");
						Double oAggregateCounterValue = (Double) aggregateCounterValue.getValue();
						Double oAggregateSumValue = (Double) aggregateSumValue.getValue();
						Double oRowValue = ((Number) rowValue.getValue()).doubleValue();

						// Example: values 4 and then 6 give count 2 and sum 10, so the stored
						// average becomes 5.0. All three values are written back as new primitives
						// on every row.
						oAggregateCounterValue++;
						oAggregateSumValue += oRowValue;

						Double average = oAggregateSumValue / oAggregateCounterValue;

						aggregateRow.put(aggregateFieldName, new NumberPrimitive((Number) average));
						aggregateRow.put(aggregateFieldName + "_COUNT", new NumberPrimitive((Number) oAggregateCounterValue));
						aggregateRow.put(aggregateFieldName + "_SUM", new NumberPrimitive((Number) oAggregateSumValue));
					}
				}
			}
		}
	}
}
