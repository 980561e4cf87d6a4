/*
 * Stores tabular data as an ordered list of ValueCollection rows, each row a map from field name
 * to primitive value, and declares row access, search by matching values and conversion to an
 * InfoTable on top of that list. Because the class extends ArrayList and is final, rows keep
 * insertion order, index access and mutation come from ArrayList, and no subclass can change them.
 */
package com.brilabex.types.collections;

import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;

/**
 * A list of ValueCollection objects, each representing one row of data.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class ValueCollectionList extends ArrayList<ValueCollection> implements IDiffableObject {

    // Public compile-time constant, so its text is copied into each class that reads it, and
    // changing it needs those classes rebuilt.
    public static final String ROW_ELEMENT_NAME = "Row";

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int getLength() {
        return 0;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int getRowCount() {
        return 0;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection currentRow() {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection nextRow() {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection getRow(int index) {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection getLastRow() {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public IPrimitiveType getRowValue(String name) {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection getFirstRow() {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void moveToFirst() {
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection find(ValueCollection values) {
        return null;
    }

    // Unlike the one-argument find, this overload also takes an array of column names next to the
    // sample row.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public ValueCollection find(ValueCollection values, String[] columns) {
        return null;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int findIndex(ValueCollection values) {
        return 0;
    }

    // Takes the same DataShapeDefinition type that ValueCollection uses for typed JSON, so the row
    // data and the typing of its fields are supplied separately.
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable convertToTypedInfoTable(DataShapeDefinition td) {
        return null;
    }
}
