package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.NamedObject;

/**
 * This class contains data describing configuration table definitions.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class ConfigurationTableDefinition extends NamedObject {

    /**
     * Returns the category associated with this configuration table.
     * @return String Category
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getCategory() {
        // TODO Stub body
        return null;
    }

    /**
     * Returns true if this is a multi-row configuration table
     * @return true if this is a multi-row configuration table; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isMultiRow() {
        // TODO Stub body
        return false;
    }

    /**
     * Returns the row display ordering defined for this configuration table
     * @return display ordering position
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int getOrdinal() {
        // TODO Stub body
        return 0;
    }

    /**
     * Returns the data shape for this configuration table
     * @return the data shape for this configuration table
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DataShapeDefinition getDataShape() {
        // TODO Stub body
        return null;
    }

    /***
     * Returns true if this is a hidden configuration table
     * @return true if this is a hidden configuration table
     */
    @BrilabexExtensionApiMethod(since = {7, 4})
    public boolean isHidden() {
        // TODO Stub body
        return false;
    }
}
