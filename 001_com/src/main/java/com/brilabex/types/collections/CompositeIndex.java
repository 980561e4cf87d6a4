/*
 * Maps the serialized bytes of an ordered list of fields from each row to the set of row positions
 * holding those bytes, so rows with equal values in those fields can be found by value. Keys come
 * from ValueCollectionSerializer applied to the current field list, so the fields must be set
 * before rows are added, and changing them clears the map.
 */
package com.brilabex.types.collections;

import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.InfoTable;
import com.brilabex.types.data.util.ValueCollectionSerializer;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public final class CompositeIndex extends HashMap<ByteArrayWrapper,RowIndices>
{
	/**
	 * Returned by findIndex when no row holds the key.
	 */
	private static final Integer NO_MATCH = -1;
	
	private ArrayList<FieldDefinition> _fields = new ArrayList<FieldDefinition>();
	
	public CompositeIndex() {}
	
	public CompositeIndex(ArrayList<FieldDefinition> orderedFields)
	{
		_fields = orderedFields;
	}
	
	public CompositeIndex(InfoTable table, ArrayList<FieldDefinition> orderedFields) throws Exception
	{
		_fields = orderedFields;
		indexTable(table);
	}
	
	public ArrayList<FieldDefinition> getFields()
	{
		return _fields;
	}
	
	public void setFields(ArrayList<FieldDefinition> value)
	{
		_fields = value;
		// Existing keys were built from the old fields and would no longer match, so the map is
		// emptied.
		clear();
	}


	public void indexTable(InfoTable table) throws Exception
	{
		clear();
		int nRows = table.getRowCount();
		for(int row = 0; row < nRows; ++row)
		{
			// Rows are indexed by position, from 0 through the row count minus 1.
			addIndex(table.getRow(row), row);
		}
	}
	
	public void addIndex(ValueCollection row, Integer index) throws Exception
	{
		addIndex(toBytes(row), index);
	}
	
	public void addIndex(byte[] rowData, Integer index)
	{
		RowIndices indices = findIndexes(rowData);
		if(indices == null)
		{
			indices = new RowIndices();
			// Lookups wrap the bytes in a fresh ByteArrayWrapper, so finding this entry again
			// relies on that class's equals and hashCode.
			put(new ByteArrayWrapper(rowData), indices);
		}

		indices.add(index);
	}
	
	public void removeIndex(ValueCollection row, Integer index) throws Exception
	{
		removeIndex(toBytes(row), index);
	}
	
	public void removeIndex(byte[] rowData, Integer index)
	{
		RowIndices indices = findIndexes(rowData);
		if(indices != null)
		{
			indices.remove(index);
			// An emptied set is removed, so a key with no rows reads back as null rather than as
			// an empty set.
			if(indices.size() == 0)
			{
				remove(new ByteArrayWrapper(rowData));
			}
		}
	}
	
	public byte[] toBytes(ValueCollection row) throws Exception
	{
		return ValueCollectionSerializer.toByteArray(row, _fields);
	}
	
	public Integer findIndex(ValueCollection row) throws Exception
	{
		return findIndex(toBytes(row));
	}
	
	public Integer findIndex(byte[] value)
	{
		RowIndices indices = findIndexes(value);
		if(indices == null)
			return NO_MATCH;
		
		if(indices.size() == 0)
			return NO_MATCH;
		
		// When several rows share a key, this returns whichever one the set yields first, which is
		// not necessarily the lowest or the first added.
		return (Integer)indices.toArray()[0];
	}
	
	public RowIndices findIndexes(ValueCollection row) throws Exception
	{
		return findIndexes(toBytes(row));
	}
	
	public RowIndices findIndexes(byte[] value)
	{
		return get(new ByteArrayWrapper(value));
	}
}
