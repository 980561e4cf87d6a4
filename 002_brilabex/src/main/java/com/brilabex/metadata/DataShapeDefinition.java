package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.types.NamedObject;

import org.json.JSONObject;

/**
 * This class models a dataShape.  A dataShape defines a collection of fields
 * This type of data structure asks for FieldDefinitions
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public final class DataShapeDefinition extends NamedObject implements Cloneable {

    // No-argument constructor. The class is marked canInstantiate=true, so extension code may
    // build a data shape directly and then fill it through addFieldDefinition or setFields.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DataShapeDefinition() {
        // TODO Stub body
    }

    // Builds a data shape from an already assembled collection. It takes the same
    // FieldDefinitionCollection type that getFields returns and setFields accepts.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DataShapeDefinition(FieldDefinitionCollection fields) {
        // TODO Stub body
    }

    /**
     * Determines if a specified field name is in the DataShape
     * @param name The name of the field to examine
     * @return boolean True if the field name exists
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasField(String name) {
        // TODO Stub body
        return false;
    }

    // Shape-level primary key check. The per-field flag it corresponds to is
    // FieldDefinition.isPrimaryKey.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasPrimaryKey() {
        // TODO Stub body
        return false;
    }


    /**
     * Adds a field to the data shape
     * @param newDef The field definition to add
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void addFieldDefinition(FieldDefinition newDef) {
        // TODO Stub body
    }

    /**
     * Retrieves a fieldDefinition by name
     * @param fieldName The name of the field to retrieve
     * @return FieldDefinition The requested field definition, otherwise null if the field was not found
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition getFieldDefinition(String fieldName) {
        // TODO Stub body
        return null;
    }

    /**
     * Returns the collection of FieldDefinitions for all fields in this DataShape
     * @return FieldDefinitionCollection The collection of FieldDefinitions in this DataShape
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinitionCollection getFields() {
        // TODO Stub body
        return null;
    }

    // Takes the complete field collection in one call, whereas addFieldDefinition adds a single
    // field.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFields(FieldDefinitionCollection fields) {
        // TODO Stub body
    }

    /**
     * Clones this object
     *
     * @return A clone of this object
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DataShapeDefinition clone() {
        // TODO Stub body
        return null;
    }


    /**
     * This method checks the field names in the argument and returns true if all fields in ds1 are
     * described the same in this DataShapeDefinition
     *
     * @param ds1 The data shape to compare against
     * @return True if the data shapes match
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean matches(DataShapeDefinition ds1) {
        // TODO Stub body
        return false;
    }


    // Static counterpart of toJSON, built on org.json's JSONObject. It declares a checked
    // Exception, so every caller must catch it or rethrow it.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static DataShapeDefinition fromJSON(JSONObject jsonObject) throws Exception {
        // TODO Stub body
        return null;
    }


    /**
     * Creates a JSON representation of this.
     *
     * @return A JSON representation of this.
     * @throws Exception
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws Exception {
        // TODO Stub body
        return null;
    }
}
