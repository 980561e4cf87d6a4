package com.brilabex.types;

import com.brilabex.common.utils.CollectionUtilities;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.Difference;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.collections.ValueCollectionList;
import com.brilabex.types.data.filters.AndFilterCollection;
import com.brilabex.types.data.filters.IFilter;
import com.brilabex.types.data.filters.RangeFilter;
import com.brilabex.types.data.sorters.GenericSorter;
import com.brilabex.types.data.sorters.ISort;
import com.brilabex.types.data.sorters.SortCollection;
import com.brilabex.types.data.util.DataShapeSerializer;
import com.brilabex.types.data.util.ValueCollectionSerializer;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The main type that can contain rows of data with a common set of columns. The
 * columns are defined in the {@link DataShapeDefinition} parameter.
 */
@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public class InfoTable implements Cloneable, IDiffableObject  {
    // Tag name of the rows element, used both when writing and when reading XML.
    public static final String ROWS_ELEMENT_NAME = "Rows";

	// Null until indexOn or indexOnPrimaryKey builds one. Row changes made afterward do not
	// rebuild it here.
	private InfoTableRowIndex _index;
	// Defaults give a table from the no-argument constructor an empty shape and no rows.
	private ValueCollectionList _rows = new ValueCollectionList();
	private DataShapeDefinition _dataShape = new DataShapeDefinition();

    /**
     * Constructor available for Java Extensions in BrilaBex
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public InfoTable () {}

    /**
     * Constructor available for Java Extensions in BrilaBex
     * @param fields 
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public InfoTable(final DataShapeDefinition fields) {
        // Stores the given reference as the shape. A null shape is possible; equals and hashCode
        // allow for it.
        _dataShape = fields;
    }

    /**
     * Returns the dataShape that defines all the fields for this InfoTable.
     * @since 6.6
     * @return DataShapeDefinition that defines all the fields for this InfoTable
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public DataShapeDefinition getDataShape() {
        return _dataShape;
    }

    /**
     * Sets the dataShape that defines all fields in this InfoTable and all
     * consecutive rows.
     * 
     * @since 6.6
     * @param fields 
     *            DataShapeDefinition that contains all field definitions
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setDataShape(final DataShapeDefinition fields) {
        _dataShape = fields;
    }

    /**
     * Returns the DataShapeDefinition of this InfoTable with its private fields
     * stripped out. This is useful for eliminating fields that shouldn't be
     * exposed to users.
     * 
     * @return DataShapeDefinition of all fields in this table excluding private
     *         fields
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public DataShapeDefinition getPublicDataShape() {
        final DataShapeDefinition dsd = new DataShapeDefinition();
        // Private fields are left out of the new definition. This table's own shape is not
        // changed.
        for (final FieldDefinition field : _dataShape.getFields().values()) {
            if (!field.isPrivate()) {
                dsd.addFieldDefinition(field);
            }
        }

        return dsd;
    }

    /**
     * Returns the number of fields defined in the DataShapeDefinition of this
     * InfoTable.
     * 
     * @return Number of fields in this InfoTable
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int getFieldCount() {
        return _dataShape.getFields().size();
    }

    /**
     * Returns the ValueCollectionList containing all the rows in this
     * InfoTable.
     * 
     * @return ValueCollectionList containing all the rows in the InfoTable
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollectionList getRows() {
        // The live list, not a copy; changes to it change this table until the list is replaced.
        return _rows;
    }

    /**
     * Sets the rows for this InfoTable.
     * 
     * @param rows
     *            ValueCollectionList containing all the rows for this InfoTable
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setRows(ValueCollectionList rows) {
        _rows = rows;
        // Resets the row cursor so currentRow and nextRow start from the first of the new rows.
        moveToFirst();
    }

    /**
     * Sets the row at the specified index to value specified.
     * @since 6.6
     * @param index Index to set the row
     * @param row The value for the row
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setRow(int index, ValueCollection row){
    	// An index outside 0 to size-1 is ignored without error. This never appends a row.
    	if(index < _rows.size() && index >= 0){
    		_rows.set(index, row);
    	}
    }

    /**
     * Returns true when the DataShape of this InfoTable has no fields.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isEmpty() {
        // Counts fields, not rows. A table with fields but no rows is not empty, and one with rows
        // but no fields is.
        return _dataShape.getFields().size() == 0;
    }

    /**
     * Adds a field definition to this InfoTable Object at its end.
     * 
     * @param field
     *            FieldDefinition to add.
     * @since 6.6
     * @return The new number of fields for the InfoTable
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int addField(FieldDefinition field) {

        _dataShape.addFieldDefinition(field);
        // Returns the field count after the addition.
        return _dataShape.getFields().size();
    }

    /**
     * Adds a row into the ValueCollectionList for this InfoTable.
     * 
     * @param row
     *            ValueCollection representing the row to add to this InfoTable
     * @since 6.6
     * @return The number of rows in the InfoTable
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int addRow(ValueCollection row) {
        _rows.add(row);
        return _rows.size();
    }

    /**
     * Adds all of the rows from a given InfoTable to this InfoTable.
     * 
     * @param table
     *            InfoTable to copy
     * @param clone
     *            Whether each row should be copied or just a reference
     * @since 6.6
     * @return The number of rows in the 'this' InfoTable after the rows have
     *         been added
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int addRowsFrom(InfoTable table, Boolean clone) {
        // The Boolean is unboxed, so a null clone throws NullPointerException. Without cloning,
        // both tables hold the same row objects, so a change to a row shows in both.
        for (ValueCollection row : table.getRows()) {
            if(clone) {
            	_rows.add(row.clone());
            } else {
            	_rows.add(row);
            }
        }
        return _rows.size();
    }
    
    /**
     * Adds a field onto an InfoTable and identifies it as a {@link FieldDefinition}.
     * Used for a scriptEntry.
     * 
     * @param jsonObject JSON representation of a field definition
     * @throws Exception if unable to parse jsonObject into a FieldDefinition
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void AddField(JSONObject jsonObject) throws Exception {
    	FieldDefinition field = new FieldDefinition();

    	try {
    		field = FieldDefinition.fromJSON(jsonObject);
    	} catch(Exception e) {
    		throw new Exception("Unable To Convert To Field Definition: " + e.getMessage());
    	}

    	_dataShape.addFieldDefinition(field);
    }

    /**
     * Adds a row onto an InfoTable and identifies it as a {@link ValueCollection}.
     * Used for a scriptEntry.
     * 
     * @param jsonObject JSON representation of a row
     * @throws Exception if unable to parse jsonObject into a ValueCollection
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void AddRow(JSONObject jsonObject) throws Exception {
        ValueCollection row = new ValueCollection();

    	try {
    		// The row is parsed against the current shape, so fields must be added before rows
    		// that use them.
    		row = ValueCollection.fromJSONTypedWithoutDefaults(jsonObject, getDataShape());
    	} catch(Exception e) {
    		throw new Exception("Unable To Convert To Value Collection: " + e.getMessage());
    	}

        _rows.add(row);
    }

    /**
     * Deletes the row specified at the specified index.
     * 
     * @param row
     *            int representing the row to delete.
     * @throws Exception if the number passed is not valid for the InfoTable
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void removeRow(int row) throws Exception {
        // The int overload of remove, so this removes by position; an index outside the list
        // throws.
        _rows.remove(row);
    }

    public void RemoveRow(Integer row) throws Exception{
    	// The Integer is unboxed to call removeRow(int), so this removes by position, not by
    	// matching a row. A null argument throws NullPointerException.
    	this.removeRow(row);
    }

    public void RemoveAllRows() throws Exception{
    	this.removeAllRows();
    }

    /**
     * Deletes all rows from the InfoTable.
     * @since 6.6
     * @return void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void removeAllRows() {
    	// A fresh list replaces the old one instead of clearing it, so a list obtained earlier
    	// from getRows keeps its rows.
    	_rows = new ValueCollectionList();
    }

    /**
     * Deletes the field specified.
     * @since 6.6
     * @return void
     *
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void RemoveField(String field) throws Exception{
    	// Only the shape changes; values already stored in rows under this name stay in place.
    	this.getDataShape().getFields().remove(field);

    }

    public ValueCollection Find(JSONObject jsonObject) throws Exception{
    	ValueCollection values = new ValueCollection();

    	try {
    		values = ValueCollection.fromJSONTypedWithoutDefaults(jsonObject, getDataShape());

        	return this.find(values);
    	} catch(Exception e) {
    		throw new Exception("Unable To Convert To Value Collection: " + e.getMessage());
    	}
    }

    public JSONObject ToJSON(){
    	try{
    		return toJSON();
    	}catch(Exception e){
    		return JSONUtilities.createJSON();
    	}
    }

    /**
     * Filters the current InfoTable with the conditions passed in the jsonObject
     * @param JSONObject jsonObject The conditions used to filter the InfoTable
     * @return InfoTable The newly filtered InfoTable
     * @throws Exception if unable to parse jsonObject into a ValueCollection
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable FilterToNewTable(JSONObject jsonObject) throws Exception {
    	ValueCollection values = new ValueCollection();

    	try {
    		values = ValueCollection.fromJSONTypedWithoutDefaults(jsonObject, getDataShape());

        	final AndFilterCollection filter = new AndFilterCollection();
    	    // Only fields of the shape that have a non-null value in values become conditions, and
    	    // all conditions are combined with AND. Keys that are not shape fields have no effect.
    	    for (final FieldDefinition field : _dataShape.getFields().values()) {
    	        if (values.getPrimitive(field.getName()) != null) {
    	            filter.addFilter(new RangeFilter(field.getName(),
    	                    0, values.getValue(field.getName())));
    	        }
    	    }

    		return this.filterRowsToNewTable(filter);
    	} catch(Exception e) {
    		throw new Exception("Unable To Convert To Value Collection: " + e.getMessage());
    	}
    }

    /**
     * Filters the current InfoTable with the conditions passed in the jsonObject. This filters
     * rows in place, so no new table is created.
     * @param JSONObject jsonObject The conditions used to filter the InfoTable
     * @throws Exception if unable to parse jsonObject into a ValueCollection
     */
    public void Filter(JSONObject jsonObject) throws Exception {
    	ValueCollection values = new ValueCollection();

    	try {
    		values = ValueCollection.fromJSONTypedWithoutDefaults(jsonObject, getDataShape());

        	this.filter(values);
    	} catch(Exception e) {
    		throw new Exception("Unable To Convert To Value Collection: " + e.getMessage());
    	}
    }

    /**
     * Deletes the rows of this InfoTable that match the values specified
     * in the jsonObject
     * @param JSONObject jsonObject The values to find in the InfoTable
     * @throws Exception
     * @return Double Number of rows deleted from the table
     */
    public Double Delete(JSONObject jsonObject) throws Exception {
        ValueCollection values = new ValueCollection();

    	try {
    		values = ValueCollection.fromJSONTypedWithoutDefaults(jsonObject, getDataShape());

        	return new Double(delete(values));
    	} catch(Exception e) {
    		throw new Exception("Unable To Convert To Value Collection: " + e.getMessage());
    	}
    }

    /**
     * Sorts the current InfoTable with the conditions passed in the jsonObject
     * @param JSONObject jsonObject The conditions used to sort the InfoTable
     * @throws Exception
     */
    public void Sort(JSONObject jsonObject) throws Exception {
    	SortCollection sorts = new SortCollection();

    	// getString throws when "name" is missing. "ascending" defaults to true when absent.
    	sorts.addSort(new GenericSorter(jsonObject.getString("name"), jsonObject.optBoolean("ascending", true)));

    	this.sortRows(sorts);
    }

    public Double RowCount() throws Exception {
    	return new Double(_rows.getRowCount());
    }

    /**
     * Gets the row count of the InfoTable.
     * @since 6.6
     * @return Integer representing the number of rows in this InfoTable.
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Integer getRowCount() {
        return _rows.getRowCount();
    }
    
    /**
     * Gets the length of the row list of this InfoTable
     * @return Length of the row list
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Integer getLength() {
        return _rows.getLength();
    }

    /**
     * Tests to see if the DataShape of this InfoTable has a field with a
     * specified name
     * 
     * @param name
     *            Name of the field
     * @return Whether the DataShape has a field with the name specified
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Boolean hasField(String name) {
        return _dataShape.hasField(name);
    }

    /**
     * Gets the FieldDefinition for the field with the specified name
     * 
     * @param name
     *            Name of the field to look for
     * @return FieldDefinition representing the field having the built in type
     *         definitions
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public FieldDefinition getField(String name){
    	return _dataShape.getFieldDefinition(name);

    }

    /**
     * Gets the value at the current row.
     * @since 6.6
     * @return ValueCollection representing the current row
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection currentRow(){
    	return _rows.currentRow();
    }

    /**
     * Gets the value of the next row.
     * @since 6.6
     * @return ValueCollection representing the row
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection nextRow(){
    	return _rows.nextRow();
    }

    /**
     * Gets the index associated with this InfoTable.
     * @since 6.6
     * @return InfoTableRowIndex
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTableRowIndex getIndex(){
    	return _index;
    }

    /**
     * Indexes this table for faster lookups on the given field
     * @since 6.6
     * @throws Exception
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void indexOn(String fieldName, boolean isUnique) throws Exception{
    	ArrayList<String> fields = new ArrayList<String>();
    	fields.add(fieldName);

    	this.indexOn(fields, isUnique);
    }

    /**
     * Indexes this table for faster lookups on the given cooperative field set
     * @since 6.6
     * @throws Exception
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void indexOn(ArrayList<String> fieldNames, boolean isUnique) throws Exception{
    	// Each call discards any previous index and builds a new one from the rows present now.
    	_index = new InfoTableRowIndex();

    	_index.index(this, fieldNames, isUnique);

    }

    public void indexOnPrimaryKey() throws Exception {
        ArrayList<String> fieldNames = new ArrayList<String>();
        // Primary-key fields are collected in the shape's ordered-list order, and the index is
        // built as unique. With no primary-key fields, an empty field list is passed to indexOn.
        ArrayList<FieldDefinition> fields = this.getDataShape().getFields().getOrderedList();

        for(int i=0;i<fields.size();i++) {
        	FieldDefinition field = fields.get(i);
        	if(field.isPrimaryKey())
        		fieldNames.add(field.getName());
        }

    	this.indexOn(fieldNames, true);
    }

    /**
     * Gets the value at the row specified.
     * Used for a scriptEntry.
     * @since 6.6
     * @return ValueCollection representing the row
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection getRow(int index){
    	return _rows.getRow(index);
    }

    /**
     * Gets the value at the last row.
     * @since 6.6
     * @return ValueCollection representing the row
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection getLastRow(){
    	return _rows.getLastRow();
    }

    /**
     * Gets the value of the named field
     * @since 6.6
     * @return IPrimitiveType representing the value
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public IPrimitiveType getRowValue(String name){
    	return _rows.getRowValue(name);
    }

    /**
     * Gets the value of the first field of the InfoTable
     * @since 6.6
     * @return Object representing the value
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Object getReturnValue(){
	    ValueCollection row = this.getFirstRow();
	    if (row == null) return null;
	    // Returns null when there is no first row or it holds no values. Otherwise it returns the
	    // value under the first key the row's key iteration yields.
	    if (row.isEmpty()) return null;

        Iterator<String> iterator = row.keySet().iterator();
        if (iterator.hasNext()){
        	String key = iterator.next();
	        return (row.getPrimitive(key)).getValue();
        }

        return null;

    }

    /**
     * Gets the value of the first row of the InfoTable
     * @since 6.6
     * @return ValueCollection representing the value
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection getFirstRow(){
	    return _rows.getFirstRow();
    }

    /**
     * Moves the pointer to the first row of the InfoTable
     * @since 6.6
     * @return void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void moveToFirst(){
	    _rows.moveToFirst();
    }

    /**
     * Searches this InfoTable for a row that matches the ValueCollection passed
     * using a direct match on all columns Will use an index if one exists for
     * more efficiency
     * 
     * @param values
     *            ValueCollection representing a row to find
     * @return ValueCollection representing the row, or null if not found
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection find(ValueCollection values) {
    	return _rows.find(values);
    }

    /**
     * Searches this InfoTable for a row that matches the ValueCollection passed
     * using a direct match on only those columns named in the array Will use an
     * index if one exists for more efficiency
     * 
     * @param values
     *            ValueCollection representing a row to find
     * @param columns
     *            Array of column names to match on
     * @return ValueCollection representing the row, or null if not found
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection find(ValueCollection values, String[] columns) {
        return _rows.find(values, columns);
    }

    /**
     * Searches this InfoTable for the first row that matches the IFilter passed.
     * 
     * @param filter
     *            IFilter the row has to match
     * @return ValueCollection representing the row, or null if not found
     * @see IFilter
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection find(IFilter filter) {
        // Field references in the filter are resolved against this table's shape before any row is
        // evaluated. The first match in row order is returned.
        filter.resolveFields(getDataShape());

        for (ValueCollection row : _rows) {
            if (filter.evaluateFilter(row))
                return row;
        }
        return null;
    }

    /**
     * Searches this InfoTable for a row that matches the ValueCollection passed
     * using a direct match on all columns Will use an index if one exists for
     * more efficiency
     * 
     * @param values
     *            ValueCollection representing a row to find
     * @return Integer representing the index of the row, or -1 if not found
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int findIndex(ValueCollection values) {
    	return _rows.findIndex(values);
    }

    /**
     * Filters this InfoTable on a set of directly matches.
     * 
     * @param values
     *            ValueCollection containing values to match. Only non-null
     *            fields are used.
     * @since 6.6
     * @return Void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void filter(ValueCollection values){
        final AndFilterCollection filter = new AndFilterCollection();
	    // Builds the same AND of per-field conditions as FilterToNewTable, then filters this table
	    // in place.
	    for (final FieldDefinition field : _dataShape.getFields().values()) {
	        if (values.getPrimitive(field.getName()) != null) {
	            filter.addFilter(new RangeFilter(field.getName(),
	                    0, values.getValue(field.getName())));
	        }
	    }
    	this.filterRows(filter);

    }
    
    /**
     * Deletes rows from this InfoTable based on a filter
     * param ValueCollection values
     * return int number of deleted rows
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int delete(ValueCollection values){
        final AndFilterCollection filter = new AndFilterCollection();
	    // Builds the same AND of per-field conditions as filter, then deletes the matching rows.
	    for (final FieldDefinition field : _dataShape.getFields().values()) {
	        if (values.getPrimitive(field.getName()) != null) {
	            filter.addFilter(new RangeFilter(field.getName(),
	                    0, values.getValue(field.getName())));
	        }
	    }
    	return this.delete(filter);
    }

    /**
     * Deletes rows from this InfoTable based on a filter
     * 
     * @param filter
     *            IFilter containing values to match.
     * @since 6.6
     * @return number of rows that match the delete filter
     */  
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int delete(IFilter filter) {
    	// Matches are collected first and removed in a second pass, so the list is not changed
    	// while it is being iterated.
    	ArrayList<ValueCollection> rowsToDelete = new ArrayList<ValueCollection>();

        filter.resolveFields(getDataShape());
        for (ValueCollection row : _rows) {
            if (filter.evaluateFilter(row)) {
            	rowsToDelete.add(row);
            }
        }
        for (ValueCollection rowToDelete : rowsToDelete) {
        	// remove(Object) removes the first row equal to rowToDelete. Each matching row was
        	// collected once, so equal duplicate rows are each removed once.
        	_rows.remove(rowToDelete);
        }
        // The count is the number of matches found, one per remove call made.
        return rowsToDelete.size();
    }
    /**
     * Filters this InfoTable on the set of IFilters passed
     * 
     * @param filters
     *            IFilter to apply to the rows of the InfoTable
     * @see IFilter
     * @since 6.6
     * @return Void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void filterRows(final IFilter filters) {
        // Resolved against the shape before evaluation, as in find.
        filters.resolveFields(_dataShape);
        final ValueCollectionList newRows = new ValueCollectionList();
        for (final ValueCollection row : _rows) {
            if (filters.evaluateFilter(row)) {
                newRows.add(row);
            }
        }
        // The kept rows move to a new list that replaces _rows. They are the same row objects, not
        // copies, and a list obtained earlier from getRows stays unfiltered. Unlike setRows,
        // moveToFirst is not called here.
        _rows = newRows;
    }

    /**
     * Performs a Quick Sort on this InfoTable Object.
     * 
     * This will sort the InfoTable in place so no new object is created. This
     * function will throw an Exception if the sort fails. This should never
     * happen. Note that this does not create a new table.
     * 
     * @param fieldName
     *            name of the field to sort on.
     * @param isAscending
     *            True if sort in ascending order, false if descending.
     * @since 6.6
     * @return Void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void quickSort(final String fieldName, final Boolean isAscending) throws Exception {
        final ISort sorter = new GenericSorter(fieldName, isAscending.booleanValue());
        sorter.resolveFields(_dataShape);
        // Collections.sort is stable: rows that compare equal keep their current relative order. A
        // null isAscending throws NullPointerException when unboxed above.
        Collections.sort(_rows, sorter);
    }

    /**
     * Sorts this InfoTable on a single field.
     * 
     * @param fieldName
     *            the field to sort on
     * @since 6.6
     * @return Void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void quickSort(final String fieldName) throws Exception {
        this.quickSort(fieldName, true);
    }

    /**
     * Sorts this InfoTable with a set of ISort objects.
     * 
     * @param sorters
     *            the sorters to apply to this InfoTable
     * @see ISort
     * @see SortCollection
     * @since 6.6
     * @return Void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void sortRows(final ISort sorters) {
        sorters.resolveFields(_dataShape);
        // Stable sort in place on the live row list. The sorter must resolve its fields against
        // the shape first.
        Collections.sort(_rows, sorters);
    }

    /**
     * Trims an InfoTable down to the first N entries. Leave this InfoTable with
     * restricted set of entries.
     * 
     * @param maxItems
     *            number of entries to leave in the Table
     * @since 6.6
     * @return Void
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void topN(int maxItems) {
        // A maxItems equal to the row count passes this check and keeps every row.
        if (maxItems > this.getRowCount())
            // if you ask for more items than there are, do nothing
            return;

        final ValueCollectionList truncatedEntries = new ValueCollectionList();
        truncatedEntries.addAll(_rows.subList(0, maxItems));

        // The first maxItems rows, as the same objects, become the table's list, replacing it as
        // filterRows does.
        _rows = truncatedEntries;
    }

    /**
     * Method that creates a clone of this InfoTable Object.
     * 
     * @return Copy of this InfoTable Object including structure and value
     *         collection copy
     * @since 6.6
     */
    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable clone() {
        // The copy gets a cloned shape and cloned rows but no index; its _index stays null until
        // indexOn is called on it.
        InfoTable table = cloneStructure();
        for (ValueCollection row : _rows) {
            table.addRow(row.clone());
        }
        return table;
    }

    /**
     * Makes a safe, deep copy of the table structure defined in this InfoTable.
     * The returned InfoTable will contain the same DataShape, but will not
     * contain any rows from this InfoTable.
     * 
     * @return InfoTable representing a deep copy of the structure of this
     *         InfoTable
     * @see DataShapeDefinition#clone()
     */
    public InfoTable CloneStructure() {
        return cloneStructure();
    }

    public InfoTable CopyValues(final int rowNumber) {
        final InfoTable table = cloneStructure();
        // An out-of-range row number is not an error; the result then holds the structure only.
        if ((rowNumber >= 0) && (rowNumber < this.getRowCount())) {
            table.addRow(getRow(rowNumber).clone());
        }
        return table;
    }

    /**
     * Makes a safe, deep copy of the table structure defined in this InfoTable.
     * The returned InfoTable will contain the same DataShape, but will not
     * contain any rows from this InfoTable.
     * 
     * @return InfoTable representing a deep copy of the structure of this
     *         InfoTable
     * @see DataShapeDefinition#clone()
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable cloneStructure() {
        final InfoTable table = new InfoTable();
        // Only the shape is set; the new table has no rows and no index.
        table.setDataShape(this.getDataShape().clone());
        return table;
    }

    /**
     * Filters this InfoTable with a set of IFilter predicates. Any rows that
     * return true to the filters passed will be copied to the new table and all
     * other rows are skipped. Returns the filtered InfoTable
     * 
     * @param filters
     *            collection of filters to apply (all are anded together)
     * @since 6.6
     * @return A filtered InfoTable
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable filterRowsToNewTable(IFilter filters) {
        final InfoTable table = cloneStructure();
        // Resolved against the cloned shape, which has the same fields as this table's.
        filters.resolveFields(table.getDataShape());
        for (final ValueCollection row : _rows) {
            if (filters.evaluateFilter(row)) {
                // Matching rows are cloned, so the new table shares no row objects with this one.
                table.addRow(row.clone());
            }
        }
        return table;
    }

    /**
     * Filters this InfoTable with a set of IFilter predicates. Any rows that
     * return true to the filters passed will be skipped and all other rows are
     * copied to the new table. Returns an InfoTable with rows deleted, rather
     * than modifying the existing InfoTable.
     * 
     * @param filters
     *            collection of filters to apply (all are anded together)
     * @since 6.6
     * @return InfoTable representing a deleted filter
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable deleteRowsToNewTable(final IFilter filters) {
        final InfoTable table = cloneStructure();
        filters.resolveFields(table.getDataShape());
        for (final ValueCollection row : _rows) {
            // The inverse of filterRowsToNewTable: rows that match are left out, and the rest are
            // cloned.
            if (!filters.evaluateFilter(row)) {
                table.addRow(row.clone());
            }
        }
        return table;
    }
    /**
     * Filters this InfoTable with a set of IFilter predicates. Any rows that
     * return true to the filters passed will be updated with new row values
     * passed in by ValueCollection and copied to the new table. All other rows
     * are skipped. Returns an InfoTable based on the existing InfoTable.
     * 
     * @param filters
     *            collection of filters to apply (all are anded together)
     * @since 6.6
     * @return InfoTable containing the updated rows
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable updateRowsToNewTable(final IFilter filters, final ValueCollection values) {
        final InfoTable table = cloneStructure();
        filters.resolveFields(table.getDataShape());
        for (final ValueCollection row : _rows) {
            // Rows that do not match are left out entirely rather than copied unchanged.
            if (filters.evaluateFilter(row)) {
                ValueCollection rowValues = row.clone();
                // Only keys that are fields of the shape are written onto the cloned row; other
                // keys in values are ignored.
                for (String fieldName : values.keySet()) {
                	if(table.getDataShape().hasField(fieldName)) {
                		rowValues.put(fieldName,values.get(fieldName));
                	}
                }
                table.addRow(rowValues);
            }
        }
        return table;
    }

    /**
     * Sort a cloned InfoTable using a collection of ISort values
     * 
     * @param sorters
     *            collection of ISort objects. Applied in order.
     * @since 6.6
     * @return A new, sorted InfoTable
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable sortRowsToNewTable(ISort sorters) {

        final InfoTable newTable = cloneStructure();
        // Rows are cloned before sorting, so this table's rows and their order are untouched.
        for (final ValueCollection row : _rows) {
            newTable.addRow(row.clone());
        }
        sorters.resolveFields(newTable.getDataShape());

        newTable.sortRows(sorters);

        return newTable;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable topNToNewTable(int maxItems) {

        final InfoTable newTable = cloneStructure();

        // A request larger than the table is capped at the row count. A zero or negative maxItems
        // skips the loop and returns the structure only.
        if (maxItems > this.getRowCount())
            // if you ask for more items than there are, size to the table size
            maxItems = this.getRowCount();

        ValueCollection row;
        for (int i = 0; i < maxItems; i++) {
            row = _rows.get(i);
            newTable.addRow(row.clone());
        }

        return newTable;
    }

    /**
     * Converts this InfoTable Object into a byte array using the proprietary
     * binary format.
     * 
     * @return byte[] containing the binary representation of the InfoTable
     * @throws Exception if there is an error incurred
     * @see EnhancedDataOutputStream
     */
    public byte[] toByteArray() throws Exception {
        final FastByteArrayOutputStream bos = new FastByteArrayOutputStream(8192);
        final EnhancedDataOutputStream dos = new EnhancedDataOutputStream(bos);
        this.writeToStream(dos);
        return bos.toByteArray();
    }

    /**
     * Converts the InfoTable Object into a binary representation written
     * directly to the given EnhancedDataOutputStream.
     * 
     * @param dos
     *            EnhancedDataOutputStream to write the InfoTable to
     * @param table
     *            InfoTable Object to write to the stream
     * @throws Exception if there is an error incurred
     * @see EnhancedDataOutputStream
     */
    public static void toBinary(final EnhancedDataOutputStream dos, final InfoTable table)
            throws Exception {
        // Write the data shape out
        final DataShapeDefinition shape = table.getDataShape();
        // Get the fields in ordinal order
        final ArrayList<FieldDefinition> orderedFields = shape.getFields().getOrderedFieldsByOrdinal();
        // The field list is written in ordinal order, and each row below is encoded against that
        // same ordered list. The readers decode rows with the field list they read back, so writer
        // and reader must share one order or values land in the wrong columns.
        DataShapeSerializer.toBinaryAsFields(dos, orderedFields);

        // write each record, marking that it is a row of data
        for (final ValueCollection values : table.getRows()) {
            // Each row is preceded by a marker byte of 1, and the table ends with a single 0 byte.
            // A table with no rows is written as its fields followed by one 0 byte.
            dos.writeByte(1); // 1 means there is a row of data
            ValueCollectionSerializer.toBinary(dos, values, orderedFields);
        }

        dos.writeByte(0); // 0 means there is no more data
        // Flushed so every byte written reaches the underlying stream; toByteArray reads the
        // backing buffer as soon as this returns.
        dos.flush();
    }

    /**
     * Converts a byte array that contains one binary InfoTables and created the
     * InfoTable Object
     * 
     * @param bytes
     *            byte[] containing the InfoTable in the proprietary binary
     *            format
     * @return InfoTable Object
     * @throws Exception if there is an error incurred
     * @see EnhancedDataOutputStream
     */
    public static InfoTable fromBinaryImport(final byte[] bytes, EntityImportOptions options) throws Exception {
        return fromBinaryImport(new EnhancedDataInputStream(
                new FastByteArrayInputStream(bytes)), options);
    }

    public static InfoTable fromBinaryImport(final EnhancedDataInputStream dataStream, EntityImportOptions options) throws Exception {
        final InfoTable infoTable = new InfoTable();
        final ArrayList<FieldDefinition> fields = DataShapeSerializer.fromBinaryAsFieldsImport(dataStream, options);
        // The shape and the row decoding both come from the same field list just read, so the
        // table's fields and each row's values agree.
        infoTable.setDataShape(DataShapeSerializer.fromFields(fields));

        // Any non-zero marker means a row follows, not just 1; only a 0 byte ends the loop.
        byte rowMarker = dataStream.readByte();
        while (rowMarker != 0) {
            final ValueCollection values = ValueCollectionSerializer.fromBinaryImport(dataStream, fields, options);
            infoTable.addRow(values);
            rowMarker = dataStream.readByte();
        }
        return infoTable;
    }

    /**
     * Converts a byte array that contains one binary InfoTables and created the
     * InfoTable Object
     * 
     * @param bytes
     *            byte[] containing the InfoTable in the proprietary binary
     *            format
     * @return InfoTable Object
     * @throws Exception if there is an error incurred
     * @see EnhancedDataOutputStream
     */
    public static InfoTable fromBinary(final byte[] bytes) throws Exception {
        return fromBinary(new EnhancedDataInputStream(new FastByteArrayInputStream(bytes)));
    }

    /**
     * Given my EnhancedDataInputStream that was created over an array of bytes
     * that contains one binary InfoTable, create an InfoTable Object
     * 
     * @param dataStream
     *            EnhancedDataInputStream contain the full byte array
     * @return Created InfoTable Object
     * @throws Exception if there is an error incurred
     */
    public static InfoTable fromBinary(final EnhancedDataInputStream dataStream) throws Exception {
        final InfoTable infoTable = new InfoTable();
        final ArrayList<FieldDefinition> fields = DataShapeSerializer.fromBinaryAsFields(dataStream);
        // The shape and the row decoding both come from the same field list just read.
        infoTable.setDataShape(DataShapeSerializer.fromFields(fields));

        // Same marker loop as the import path, but rows are decoded without import options.
        byte rowMarker = dataStream.readByte();
        while (rowMarker != 0) {
            final ValueCollection values = ValueCollectionSerializer.fromBinary(dataStream, fields);
            infoTable.addRow(values);
            rowMarker = dataStream.readByte();
        }
        return infoTable;
    }
    
    /**
     * Checks to see if an Infotable's the type specified
     *  
     * @param :BaseTypes type = BaseTypes
     * @since 6.6
     * @return boolean
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isType(BaseTypes type){
    	// True only for a table with exactly one field whose base type is type. With one field,
    	// the loop body runs at most once.
    	if(this.getFieldCount() == 1) {
    		for (final FieldDefinition fieldDefinition : this.getDataShape().getFields().values()) {
				if(fieldDefinition.getBaseType() == type){
					return true;
				}
			}
    	}
    		return false;
    	}

    /**
     * Checks to see if the field type of the Infotable is of type XML.
     * 
     * @return boolean
     */
    public boolean isXML(){
    	return this.isType(BaseTypes.XML);
    }

    
    /**
     * Checks to see if the field type of the InfoTable is of type JSON.
     * 
     * @return boolean
     */
    public boolean isJSON(){
    	return this.isType(BaseTypes.JSON);
    }

    /**
     * Get the json representation of the JSON InfoTable
     */
    public JSONObject getJSON(){
    	// Returns the single field's value from the first row, or null when the table is not a
    	// single JSON field or has no rows.
    	if(this.isJSON()){
    		if (this.getRowCount() > 0){
    			final Iterator<FieldDefinition> iterator = this.getDataShape().getFields().values().iterator();
    			if(iterator.hasNext()){
    				final FieldDefinition fieldDefinition = iterator.next();
    				ValueCollection row = this.getRow(0);
    				return (JSONObject)row.getValue(fieldDefinition.getName());
    			}
    		}
    	}

    	return null;
    }

    /**
     * Get the XML representation of the XML InfoTable
     */
    public Document getXML(){
    	// Returns the single field's value from the first row, or null when the table is not a
    	// single XML field or has no rows.
    	if(this.isXML()){
    		if (this.getRowCount() > 0){
    			final Iterator<FieldDefinition> iterator = this.getDataShape().getFields().values().iterator();
    			if(iterator.hasNext()){
    				final FieldDefinition fieldDefinition = iterator.next();
    				ValueCollection row = this.getRow(0);
    				return (Document)row.getValue(fieldDefinition.getName());
    			}
    		}
    	}

    	return null;
    }


    /**
     * Reads an InfoTable from a binary stream
     * 
     * @param dis
     *            The stream to read the InfoTable from
     * @return InfoTable object read
     * @throws Exception if there is an error incurred
     * @see EnhancedDataInputStream
     */
    public static InfoTable readFromStream(final EnhancedDataInputStream dis) throws Exception {
        return fromBinary(dis);
    }

    public static InfoTable readFromStreamForImport(final EnhancedDataInputStream dis, EntityImportOptions options) throws Exception {
        return fromBinaryImport(dis, options);
    }

    /**
     * Write an InfoTable to a stream in binary form
     * 
     * @param dos
     *            The stream to write to.
     * @throws Exception if there is an error incurred
     * @see EnhancedDataOutputStream
     */
    public void writeToStream(final EnhancedDataOutputStream dos) throws Exception {
        toBinary(dos, this);
    }

    /**
     * given an element that is serialized InfoTable, create an InfoTable Object
     * 
     * @param element
     *            Element with the serialized DataShape and ValueCollectionList
     *            (as Rows)
     * @return InfoTable Object created
     * @throws Exception if there is an error incurred
     */
    public static InfoTable fromXML(final Element element) throws Exception {
        final InfoTable infoTable = new InfoTable();

        final Element eDataShape = XMLUtilities.getChildElementByTagName(element,
                RelationshipTypes.BrilabexRelationshipTypes.DataShape.name());
        // A missing DataShape element leaves the default empty shape. The shape is set before rows
        // are parsed because rows are read typed by it.
        if (eDataShape != null)
            infoTable.setDataShape(DataShapeDefinition.fromXML(eDataShape));

        final Element eValues = XMLUtilities.getChildElementByTagName(element, ROWS_ELEMENT_NAME);

        ValueCollectionList rows = new ValueCollectionList();
        // A missing Rows element gives an empty row list; setRows then resets the cursor.
        if (eValues != null)
            rows = ValueCollectionList.fromXMLTyped(eValues, infoTable.getDataShape());
        infoTable.setRows(rows);

        return infoTable;
    }

    /**
     * Creates a XML representation of this InfoTable and adds it as a child of
     * the parent Element given
     *
     * @param doc
     *            DOM Document representing the entire response to the client
     * @param name
     *            Name of the new Element that will be created
     * @return Element representing this InfoTable
     * @throws Exception if there is an error incurred
     */
    public Element toXML(final Document doc, final String name) throws Exception {
        final Element element = doc.createElement(name);

        final Element eDataShape = this.getDataShape().toXML(doc,
                RelationshipTypes.BrilabexRelationshipTypes.DataShape.name());
        element.appendChild(eDataShape);

        final Element eValues = this.getRows().toXMLTyped(doc, new DataShapeDefinition(), ROWS_ELEMENT_NAME);
        element.appendChild(eValues);

        return element;
    }

    /**
     * Creates a InfoTable Object from a JSON Object
     * 
     * @param jsonObject
     *            JSONObject representing a serialized InfoTable
     * @return InfoTable Object created
     * @throws Exception if there is an error incurred
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public static InfoTable fromJSON(final JSONObject jsonObject) throws Exception {
        final InfoTable it = new InfoTable();

        // The shape is set before rows because the rows are parsed against it.
        final JSONObject jsonDataShape = jsonObject.getJSONObject("dataShape");
        if (jsonDataShape != null) {
            it.setDataShape(DataShapeDefinition.fromJSON(jsonDataShape));
        }
        // optJSONArray yields null when "rows" is absent or not an array; the table then keeps its
        // empty row list.
        final JSONArray jsonRows = jsonObject.optJSONArray("rows");
        if (jsonRows != null) {
            it.setRows(ValueCollectionList.fromJSONTyped(jsonRows, it.getDataShape(), true));
        }
        return it;
    }
    
    /**
     * Creates a InfoTable Object from a JSON Object and omits setting default values
     * 
     * @param jsonObject
     *            JSONObject representing a serialized InfoTable
     * @return InfoTable Object created
     * @throws Exception if there is an error incurred
     * @since 8.3
     */
    @BrilabexExtensionApiMethod(since = { 8, 3 })
    public static InfoTable fromJSONWithoutDefaults(final JSONObject jsonObject) throws Exception {
        final InfoTable it = new InfoTable();

        final JSONObject jsonDataShape = jsonObject.getJSONObject("dataShape");
        if (jsonDataShape != null) {
            it.setDataShape(DataShapeDefinition.fromJSON(jsonDataShape));
        }
        final JSONArray jsonRows = jsonObject.optJSONArray("rows");
        if (jsonRows != null) {
            // The only difference from fromJSON is the false flag passed when parsing rows.
            it.setRows(ValueCollectionList.fromJSONTyped(jsonRows, it.getDataShape(), false));
        }
        return it;
    }

	public static InfoTable fromJSONImport(final JSONObject jsonObject, EntityImportOptions options) throws Exception {
        final InfoTable it = new InfoTable();

        final JSONObject jsonDataShape = jsonObject.getJSONObject("dataShape");
        if (jsonDataShape != null) {
            // Import variant: both shape and rows are parsed with the import options, and the
            // shape is set first.
            it.setDataShape(DataShapeDefinition.fromJSONImport(jsonDataShape, options));
        }
        final JSONArray jsonRows = jsonObject.optJSONArray("rows");
        if (jsonRows != null) {
            it.setRows(ValueCollectionList.fromJSONTypedImport(jsonRows, it.getDataShape(), options));
        }
        return it;
    }

    /**
     * Creates a JSON Object representing this InfoTable
     * 
     * @return JSONObject containing a serialized InfoTable
     * @throws Exception if there is an error incurred
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONObject toJSON() throws Exception {
        final JSONObject json = JSONUtilities.createJSON();

        json.put("dataShape", this.getDataShape().toJSON());
        if (getRowCount() > 0) {
            final JSONArray jsonRows = this.getRows().toJSONTyped(getDataShape());
            json.put("rows", jsonRows);
        } else {
            // An empty table still writes "rows" as an empty array, so readers always find the
            // key.
            json.put("rows", new Object []{});
        }

        return json;
    }

    public JSONObject toJSONLite() throws Exception {
        final JSONObject json = JSONUtilities.createJSON();

        // Leaves out the data shape and writes rows only.
        if (getRowCount() > 0) {
            final JSONArray jsonRows = this.getRows().toJSONTypedLite(getDataShape());
            json.put("rows", jsonRows);
        } else {
            json.put("rows", new Object []{});
        }

        return json;
    }

    public JSONObject toJSONSubset() throws Exception {
        final JSONObject json = JSONUtilities.createJSON();

        // The data shape is always included in full, even though only some rows are.
        json.put("dataShape", this.getDataShape().toJSON());
        final int rowCount = getRowCount();
        if (rowCount > 0) {
        	final JSONArray rows = JSONUtilities.createJSONArray();
        	// Only a preview is produced: up to three rows from the start and up to three from the
        	// end. For 10 rows this gives rows 0, 1, 2 then 9, 8, 7; for 5 rows, 0, 1, 2 then 4,
        	// 3; for 3 or fewer, only those rows.
        	int starterRows = Math.min(rowCount, 3);
        	int i;

        	for(i=0; i<starterRows; i++) {
        		ValueCollection vc = this.getRow(i);
        		JSONObject row = vc.toJSONTyped(getDataShape());
        		rows.put(row);
        	}
        	
        	if (rowCount > 3) {
            	// endRows never exceeds the rows left after the first three, so no row is emitted
            	// twice.
            	int endRows = Math.min(rowCount - 3, 3);
            	
            	// The tail is walked backwards, so tail rows appear in descending index order, not
            	// table order.
            	for(i=rowCount -1; i>=rowCount - endRows; i--) {
            		ValueCollection vc = this.getRow(i);
            		JSONObject row = vc.toJSONTyped(getDataShape());
            		rows.put(row);
            	}
        	}
            
            json.put("rows", rows);
        } else {
            json.put("rows", new Object []{});
        }

        return json;
    }

    @Override
    public DifferenceCollection getDifferences(final IDiffableObject other) {
        final DifferenceCollection difference = new DifferenceCollection();

        // Any other type yields an empty collection. When only one shape is null, a REMOVE
        // difference carrying the non-null shape is recorded. Row differences are added whenever
        // both are InfoTables.
        if (other instanceof InfoTable) {
            final InfoTable otherInfoTable = (InfoTable) other;
            final DataShapeDefinition thisDatashape = this.getDataShape();
            final DataShapeDefinition otherDatashape = otherInfoTable.getDataShape();

            if (thisDatashape != null && otherDatashape != null) {
                difference.addAll(thisDatashape.getFields().getDifferences(otherDatashape.getFields()));
            } else if (thisDatashape == null) {
                difference.add(new Difference(Difference.DiffType.REMOVE, otherInfoTable.getClass().getSimpleName(),
                        otherDatashape));
            } else if (otherDatashape == null) {
                difference.add(new Difference(Difference.DiffType.REMOVE, this.getClass().getSimpleName(), thisDatashape));
            }

            difference.setName(InfoTable.class.getSimpleName());
            difference.addAll(this.getRows().getDifferences(otherInfoTable.getRows()));
        }

        return difference;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InfoTable) {
            final InfoTable that = (InfoTable) obj;

            boolean dataShapeEqual = false;
            boolean rowsEqual = false;

            // One null shape and one non-null shape are never equal.
            if ((_dataShape == null && that._dataShape != null)
                    || (_dataShape != null && that._dataShape == null)) {
                return false;
            } else if (_dataShape != null && that._dataShape != null) {
                dataShapeEqual = _dataShape.equals(that._dataShape);
            }

            if (_rows != null && that._rows != null) {
                rowsEqual = CollectionUtilities.isEqual(_rows, that._rows, false);
            }

            return ((_rows == null && that._rows == null) || (_dataShape == null && that._dataShape == null))
                    || (dataShapeEqual && rowsEqual);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The shape and row hashes are rotated by different amounts before the XOR, so swapping
        // the two values changes the result. A null part is skipped.
        int hash = 1295473;
        if (_dataShape != null) {
            hash ^= Integer.rotateLeft(_dataShape.hashCode(), 4);
        }

        if (_rows != null) {
            hash ^= Integer.rotateRight(_rows.hashCode(), 5);
        }

        return hash;
    }

    public Node toXMLExport(Document doc, String name) throws Exception {
        final Element element = doc.createElement(name);

        final Element eDataShape = this.getDataShape().toXMLExport(doc, RelationshipTypes.BrilabexRelationshipTypes.DataShape.name());
        element.appendChild(eDataShape);

        final Element eValues = this.getRows().toXMLTypedForExport(doc, new DataShapeDefinition(), ROWS_ELEMENT_NAME);
        element.appendChild(eValues);

        return element;
    }

    public JSONObject toExportJSON() throws Exception {
        final JSONObject json = JSONUtilities.createJSON();

        json.put("dataShape", this.getDataShape().toJSONExport());
        if (getRowCount() > 0) {
            final JSONArray jsonRows = this.getRows().toExportJSONTyped(getDataShape());
            json.put("rows", jsonRows);
        } else {
            json.put("rows", new Object []{});
        }

        return json;
    }

    public static InfoTable fromXMLImport(final Element element, EntityImportOptions options) throws Exception {
        final InfoTable infoTable = new InfoTable();

        final Element eDataShape = XMLUtilities.getChildElementByTagName(element,
                RelationshipTypes.BrilabexRelationshipTypes.DataShape.name());
        if (eDataShape != null)
            infoTable.setDataShape(DataShapeDefinition.fromXMLImport(eDataShape, options));

        final Element eValues = XMLUtilities.getChildElementByTagName(element, ROWS_ELEMENT_NAME);

        ValueCollectionList rows = new ValueCollectionList();
        if (eValues != null)
            rows = ValueCollectionList.fromXMLTypedImport(eValues, infoTable.getDataShape(), options);
        infoTable.setRows(rows);

        return infoTable;
    }
}
