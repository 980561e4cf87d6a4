/*
 * Defines a table made of a data shape and rows of ValueCollection, with methods to add, find,
 * filter, delete, sort, index, clone and convert to and from JSON. The class declares no instance
 * fields, so no call leaves state for a later call to read. Each method that returns a value
 * yields null, zero or false, and each void method returns without effect. Because nothing is
 * stored, no order of calls is required, and getRows after addRow does not reflect the added row.
 */
package com.brilabex.types;

import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.collections.ValueCollectionList;
import com.brilabex.types.data.filters.IFilter;
import com.brilabex.types.data.sorters.ISort;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since={6,6},canInstantiate=true)
public class InfoTable implements Cloneable, IDiffableObject
{
	// Public constant naming the rows element; no method in this class reads it.
	public static final String ROWS_ELEMENT_NAME="Rows";

	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable(){}
	
	// The supplied shape is not stored, so getDataShape still returns null after this constructor,
	// and a null argument is accepted without any check.
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable(DataShapeDefinition fields){}

	@BrilabexExtensionApiMethod(since={6,6})
	public DataShapeDefinition getDataShape(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setDataShape(DataShapeDefinition fields){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public DataShapeDefinition getPublicDataShape(){return null;}

	@BrilabexExtensionApiMethod(since={6,6})
	public int getFieldCount(){return 0;}

	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollectionList getRows(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setRows(ValueCollectionList rows){}
	
	// The body ignores both the row position and the values, so no bounds check runs and an
	// out-of-range row raises nothing.
	@BrilabexExtensionApiMethod(since={6,6})
	public void setRow(int row, ValueCollection values){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isEmpty(){return false;}

	@BrilabexExtensionApiMethod(since={6,6})
	public int addField(FieldDefinition field){return 0;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public int addRow(ValueCollection row){return 0;}
	
	// The clone flag is a boxed Boolean, so callers may pass null; the body reads neither argument
	// and reports zero rows added.
	@BrilabexExtensionApiMethod(since={6,6})
	public int addRowsFrom(InfoTable sourceTable, Boolean clone){return 0;}

	// The capitalized JSON-based methods sit beside the typed addField, addRow and removeRow; they
	// declare Exception, but their bodies throw nothing.
	@BrilabexExtensionApiMethod(since={6,6})
	public void AddField(JSONObject details) throws Exception {}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void AddRow(JSONObject details) throws Exception {}

	@BrilabexExtensionApiMethod(since={6,6})
	public void removeRow(int row) throws Exception{}

	@BrilabexExtensionApiMethod(since={6,6})
	public void removeAllRows(){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void RemoveField(String name) throws Exception {}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable FilterToNewTable(JSONObject filterDetails) throws Exception {return null;}

	// getRowCount, getLength and hasField return boxed values, here null, so a caller that unboxes
	// the result into an int or boolean gets a NullPointerException.
	@BrilabexExtensionApiMethod(since={6,6})
	public Integer getRowCount(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public Integer getLength(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public Boolean hasField(String name){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition getField(String name){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection currentRow(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection nextRow(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTableRowIndex getIndex(){return null;}
	
	// The two indexOn overloads take a single field name or a list of names, plus a uniqueness
	// flag; neither body builds anything, so getIndex still returns null afterwards.
	@BrilabexExtensionApiMethod(since={6,6})
	public void indexOn(String name, boolean isUnique) throws Exception{}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void indexOn(ArrayList<String> names, boolean isUnique) throws Exception{}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection getRow(int row) {return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection getLastRow() {return null;}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public IPrimitiveType getRowValue(String args) {return null;};
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public Object getReturnValue() {return null;};
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection getFirstRow() {return null;}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public void moveToFirst() {}

	// find comes in three forms: match on a value collection, match on a value collection limited
	// to the named compareFields, or match by an IFilter. Each form returns null, and findIndex
	// returns 0 whatever is passed.
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection find(ValueCollection values){return null;}

	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection find(ValueCollection values, String[] compareFields){return null;}

	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection find(IFilter filter){return null;}

	@BrilabexExtensionApiMethod(since={6,6})
	public int findIndex(ValueCollection values){return 0;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void filter(ValueCollection values){}

	@BrilabexExtensionApiMethod(since={6,6})
	public int delete(ValueCollection values){return 0;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public int delete(IFilter filter){return 0;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void filterRows(IFilter filter){}
	
	// The one-argument quickSort takes only the column; neither form reorders rows or throws,
	// despite the declared Exception.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void quickSort(String columnName, Boolean bAscending) throws Exception {}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void quickSort(String columnName) throws Exception {}

	@BrilabexExtensionApiMethod(since={6,6})
	public void sortRows(ISort sorts){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void topN(int count){}
	
	// Overrides Object.clone, widening it to public and narrowing the return type to InfoTable; it
	// returns null rather than a copy and does not call super.clone.
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable clone(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable cloneStructure(){return null;}
	
	// The ToNewTable methods mirror the in-place filterRows, delete(IFilter), sortRows and topN,
	// plus an update by filter, but return a separate table instead of changing this one; each
	// returns null.
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable filterRowsToNewTable(IFilter filter){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable deleteRowsToNewTable(IFilter filter){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable updateRowsToNewTable(IFilter filter, ValueCollection values) {return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable sortRowsToNewTable(ISort sorts){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable topNToNewTable(int count){return null;}

	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isType(BaseTypes type) {return false;}
	
    // The static JSON factories return null for any input, so a caller that chains a call on the
    // result gets a NullPointerException.
    @BrilabexExtensionApiMethod(since={6,6})
    public static InfoTable fromJSON(JSONObject jsonObject) throws Exception{return null;}
    
    @BrilabexExtensionApiMethod(since={8,3})
    public static InfoTable fromJSONWithoutDefaults(JSONObject jsonObject) throws Exception{return null;}
    
    @BrilabexExtensionApiMethod(since={6,6})
    public JSONObject toJSON() throws Exception {return null;}
}
