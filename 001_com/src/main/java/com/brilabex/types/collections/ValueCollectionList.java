/*
 * An ordered list of ValueCollection rows with a simple read cursor, row lookups, typed XML and
 * JSON conversion driven by a DataShapeDefinition, and a row-by-row difference against another
 * list. The cursor starts at -1, and only moveToFirst can place it on a row; nextRow then advances
 * it and currentRow reads it. The static readers turn each Row element or JSON object into one row
 * through ValueCollection's parsers. The writers walk the rows in index order, so output order
 * matches list order.
 */
package com.brilabex.types.collections;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since={6,6})
public final class ValueCollectionList extends ArrayList<ValueCollection> implements IDiffableObject {

    public static final String ROW_ELEMENT_NAME = "Row";
    
    // Cursor index, where -1 means no current row. Adding or removing rows never adjusts it, so
    // every read rechecks it against the current size.
    private int _currentRow = -1;
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public int getLength() {
        return this.size();
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public int getRowCount() {
        return this.size();
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public ValueCollection currentRow() {
        // Example: a cursor of 2 on a list that has shrunk to 2 rows fails the bound check, so
        // this returns null.
        if(_currentRow >= 0 && _currentRow < this.size()) {
            return this.get(_currentRow);
        } else {
            return null;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public ValueCollection nextRow() {
        // Advancing only works from a valid position, so before moveToFirst this returns null.
        // Example: with 3 rows and the cursor at 0, it returns row 1 and moves the cursor to 1. At
        // cursor 2 it returns null and the cursor stays at 2. The first row is read through
        // currentRow, never through nextRow.
        if(_currentRow >= 0 && _currentRow < this.size()) {
            if(_currentRow + 1 < this.size()) {
                _currentRow++;
                return this.get(_currentRow);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public ValueCollection getRow(int index) {
        // An index at or past the size yields null instead of reaching ArrayList.get.
        if(index < this.size()) {
            return this.get(index);
        } else {
            return null;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public ValueCollection getLastRow() {
        if(this.size() > 0) {
            return this.get(this.size() - 1);
        } else {
            return null;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public IPrimitiveType getRowValue(String name) {
        // Reads the named value from the first row only, and gives null on an empty list.
        ValueCollection values = getFirstRow();
        if(values != null) {
            return values.get(name);
        } else {
            return null;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public ValueCollection getFirstRow() {
        if(this.size() > 0) {
            return this.get(0);
        } else {
            return null;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public void moveToFirst() {
        if(this.size() > 0) {
            // On an empty list the cursor goes back to -1, so currentRow and nextRow both return
            // null.
            _currentRow = 0;
        } else {
            _currentRow = -1;
        }
    }
    
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection find(ValueCollection values) {
        // Returns the first row for which values.matches(row) holds, in index order. An empty list
        // returns null without calling matches.
        for(ValueCollection row : this) {
            if(values.matches(row)) {
                return row;
            }
        }
        return null;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection find(ValueCollection values, String[] columns) {

        for(ValueCollection row : this) {
            
            boolean bMatched = true;
            // Every listed column must agree. A value missing on both sides counts as equal, a
            // value missing on one side is a mismatch, and otherwise compare must return 0.
            // Example: for columns {"a"}, a row with a=1 matches values with a=1, but a row
            // lacking "a" does not. An empty column array matches the first row.
            for(String key : columns) {
                
                IPrimitiveType myValue = row.getPrimitive(key);
                IPrimitiveType otherValue = values.getPrimitive(key);
                
                if(myValue == null) {
                    if(otherValue != null) {
                        bMatched = false;
                        break;
                    }
                } else if(otherValue == null) {
                    bMatched = false;
                    break;
                } else if(myValue.compare(myValue, otherValue) != 0) {
                    bMatched = false;
                    break;
                }
            }
            if(bMatched) {
                return row;
            }
        }
        return null;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public int findIndex(ValueCollection values) {
        int nRows = this.size();
        
        // Uses the same matches test as find(ValueCollection) but returns the position, or -1 if
        // no row matches.
        for(int nRow = 0; nRow < nRows; nRow++) {
            ValueCollection row = this.get(nRow);
            if(values.matches(row)) {
                return nRow;
            }
        }
        
        return -1;
	}
	
	public static ValueCollectionList fromXMLTyped(Element element, DataShapeDefinition td) throws Exception {
	    ValueCollectionList rows = new ValueCollectionList();
	    // Each element that XMLUtilities returns for the Row tag becomes one row, kept in the
	    // returned order.
	    ArrayList<Element> nlElements = XMLUtilities.getChildElementsByTagName(element, ROW_ELEMENT_NAME);
	    for(int i = 0; i < nlElements.size(); i++) { 
	        Element eValues = nlElements.get(i);
	        ValueCollection values = ValueCollection.fromXMLTyped(eValues, td);
	        rows.add(values);
	    }
	    return rows;
	}
	
	public static ValueCollectionList fromJSONTyped(JSONArray jsonArray, DataShapeDefinition td, boolean useValuesFromDefaultIfMissingInJSON) throws Exception {
	    ValueCollectionList rows = new ValueCollectionList();
	    int nRows = jsonArray.length();
	    for(int rowNo = 0; rowNo < nRows; rowNo++) {
	        // getJSONObject fails with a JSONException if an array entry is not an object.
	        JSONObject jsonRow = jsonArray.getJSONObject(rowNo);
	        ValueCollection values;
	        // When the flag is true, the parser that takes missing fields from the data shape's
	        // defaults is used; when false, only fields present in the JSON are read.
	        if (useValuesFromDefaultIfMissingInJSON)
	        	values = ValueCollection.fromJSONTyped(jsonRow, td);
	        else {
	        	values = ValueCollection.fromJSONTypedWithoutDefaults(jsonRow,td);
	        }
	        rows.add(values);
	    }
	    return rows;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public InfoTable convertToTypedInfoTable(DataShapeDefinition td) {
	    InfoTable it = new InfoTable(td);
	    // The table is built on the given shape and receives this list through setRows.
	    it.setRows(this);
	    return it;
	}
	
	public Element toXMLTypedForExport(Document doc, DataShapeDefinition td, String name) throws Exception {
	    Element eRows = doc.createElement(name);
	    for(ValueCollection values : this) {
	        // Each row is written under the Row element name, the same name that fromXMLTyped and
	        // fromXMLTypedImport look for.
	        Element eRow = values.toXMLTypedForExport(doc, td, ROW_ELEMENT_NAME);
	        eRows.appendChild(eRow);
	    }
	    return eRows;
	}
	
    public Element toXMLTyped(Document doc, DataShapeDefinition td, String name) throws Exception {
        Element eRows = doc.createElement(name);
        for(ValueCollection values : this) {
            // Same shape as toXMLTypedForExport but uses each row's plain typed writer.
            Element eRow = values.toXMLTyped(doc, td, ROW_ELEMENT_NAME);
            eRows.appendChild(eRow);
        }
        return eRows;
    }
    
    public JSONArray toJSONTyped(DataShapeDefinition td) throws Exception {
        JSONArray rows = JSONUtilities.createJSONArray();
        for(ValueCollection values : this) {
            JSONObject row = values.toJSONTyped(td);
            rows.put(row);
        }
        return rows;
    }

    public JSONArray toExportJSONTyped(DataShapeDefinition td) throws Exception {
        JSONArray rows = JSONUtilities.createJSONArray();
        // A single options object is built once and shared by the typed JSON writer of every row.
        EntityImportOptions options = new EntityImportOptions("password", false);
        for(ValueCollection values : this) {
            JSONObject row = values.toJSONTyped(td, options);
            rows.put(row);
        }
        return rows;
    }

    
    public JSONArray toJSONTypedLite(DataShapeDefinition td) throws Exception {
        JSONArray rows = JSONUtilities.createJSONArray();
        for(ValueCollection values : this) {
            // Each row uses its lite JSON writer; rows stay in list order.
            JSONObject row = values.toJSONTypedLite(td);
            rows.put(row);
        }
        return rows;
    }

    @Override
    public DifferenceCollection getDifferences(IDiffableObject other) {
        DifferenceCollection difference = new DifferenceCollection();
        // If other is not a ValueCollectionList, the result is an empty collection.
        if(other instanceof ValueCollectionList) {
            ValueCollectionList otherList = (ValueCollectionList) other;
            // rows present on only one side are compared against an empty row
            ValueCollection empty = new ValueCollection();
            // Rows are paired by position. Example: if this list has 3 rows and other has 1, row 0
            // is compared with other's row 0, and rows 1 and 2 are compared with the empty row.
            for(int i=0;i<size();i++) {
                if(otherList.size() > i) {
                    difference.addAll(get(i).getDifferences(otherList.get(i)));
                } else {
                    difference.addAll(get(i).getDifferences(empty));
                }
            }
            // The extra rows of a longer other list are compared with the empty row on the left.
            // Example: if this list has 3 rows and other has 5, other's rows 3 and 4 are compared
            // that way.
            if(otherList.size() > this.size()) {
                for(int i=this.size();i<otherList.size(); i++) {
                    difference.addAll(empty.getDifferences(otherList.get(i)));
                }
            }
        }
        return difference;
    }
    
    // Like fromJSONTyped, but each row is parsed with the given import options, and only
    // JSONException is declared.
    public static ValueCollectionList fromJSONTypedImport(JSONArray jsonArray, DataShapeDefinition td, EntityImportOptions options) throws JSONException {
        ValueCollectionList rows = new ValueCollectionList();
        int nRows = jsonArray.length();
        for(int rowNo = 0; rowNo < nRows; rowNo++) {
            JSONObject jsonRow = jsonArray.getJSONObject(rowNo);
            ValueCollection values = ValueCollection.fromJSONTypedImport(jsonRow, td, options);
            rows.add(values);
        }
        return rows;
    }
    
    public static ValueCollectionList fromXMLTypedImport(Element element, DataShapeDefinition td, EntityImportOptions options) throws Exception {
        ValueCollectionList rows = new ValueCollectionList();
        // Reads Row elements as fromXMLTyped does, but passes the import options to each row's
        // parser.
        ArrayList<Element> nlElements = XMLUtilities.getChildElementsByTagName(element, ROW_ELEMENT_NAME);
        for(int i = 0; i < nlElements.size(); i++) { 
            Element eValues = nlElements.get(i);
            ValueCollection values = ValueCollection.fromXMLTypedImport(eValues, td, options);
            rows.add(values);
        }
        return rows;
    }
}
