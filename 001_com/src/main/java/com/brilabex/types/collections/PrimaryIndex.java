/*
 * Maps the serialized bytes of a row's key fields to the set of row positions holding them, so
 * rows can be located by key value. It works like CompositeIndex and adds a constructor that takes
 * the key fields from the table's own data shape. The field list must be in place before rows are
 * added, because every key is serialized from it, and changing it clears the map.
 */
package com.brilabex.types.collections;

import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.InfoTable;
import com.brilabex.types.data.util.ValueCollectionSerializer;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public final class PrimaryIndex extends HashMap<ByteArrayWrapper,RowIndices>
{
	private static final Integer NO_MATCH = -1;
	
	private ArrayList<FieldDefinition> _fields = new ArrayList<FieldDefinition>();
	
	public PrimaryIndex() {}
	
	public PrimaryIndex(ArrayList<FieldDefinition> orderedFields)
	{
		_fields = orderedFields;
	}
	
	public PrimaryIndex(InfoTable table, ArrayList<FieldDefinition> orderedFields) throws Exception
	{
		_fields = orderedFields;
		indexTable(table);
	}
	
	public PrimaryIndex(InfoTable table) throws Exception
	{
		// Keeps only the fields flagged as primary key, in the shape's field order, and then
		// indexes every row.
		ArrayList<FieldDefinition> orderedFields = table.getDataShape().getFields().getOrderedFields();
		_fields = new ArrayList<FieldDefinition>();
		
		for(FieldDefinition field : orderedFields)
		{
			if(field.isPrimaryKey())
			{
				_fields.add(field);
			}
		}
		
		indexTable(table);
	}
	
	public ArrayList<FieldDefinition> getFields()
	{
		return _fields;
	}
	
	public void setFields(ArrayList<FieldDefinition> value)
	{
		_fields = value;
		// Keys built under the old field list would no longer match, so the map is cleared and
		// must be indexed again.
		clear();
	}


	public void indexTable(InfoTable table) throws Exception
	{
		clear();
		int nRows = table.getRowCount();
		for(int row = 0; row < nRows; ++row)
		{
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
			// A key whose last row is removed is dropped, so findIndexes then returns null instead
			// of an empty set.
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
		
		// When keys repeat, the returned row is whichever one the set iterates first, which is not
		// necessarily the lowest or the earliest.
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
