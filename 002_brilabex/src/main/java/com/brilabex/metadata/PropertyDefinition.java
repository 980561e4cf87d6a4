package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.constants.DataChangeType;

/**
 * This class models Properties that can exist within Resources.
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class PropertyDefinition extends FieldDefinition implements ICategorizedObject, Cloneable {

    // This is the only constructor declared, so Java supplies no no-argument one, and callers must
    // give a name, description and base type. Because the body has no explicit super call,
    // FieldDefinition's no-argument constructor runs first. isBuiltIn, isReadOnly and isLogged
    // return boxed Boolean, and getCacheTime and getDataChangeThreshold return Integer and Double.
    // Each of these may therefore yield null, and unboxing it throws NullPointerException. The
    // setters take Boolean, so null is an accepted argument type. isRemote returns a primitive
    // boolean even though setRemote takes a Boolean. clone is declared with the covariant return
    // type PropertyDefinition, so callers need no cast.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public PropertyDefinition(String name, String description, BaseTypes baseType) {
        // TODO Stub body
    }

    /**
     * Returns the category associated with this property definition.
     * @return String Category
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getCategory() {
        // TODO Stub body
        return null;
    }

    /**
     * Set category
     * @param category
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setCategory(String category) {
        // TODO Stub body
    }

    /**
     * Determines if the property is a built-in property.
     * @return Returns a boolean indicating if the property is a built-in property.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isBuiltIn() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the property is read-only.
     * @return Returns a boolean indicating if the property is read-only.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isReadOnly() {
        // TODO Stub body
        return null;
    }

    /**
     * Indicates if the property is remotable.
     * @return Returns a boolean indicating if the property can be set or read remotely.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isRemote() {
        // TODO Stub body
        return false;
    }

    /**
     * Determines if the property is configured to be automatically logged.
     * @return Returns a boolean indicating if a property's value is logged in the configured database.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isLogged() {
        // TODO Stub body
        return null;
    }

    /**
     * Sets the logged attribute for this property
     * @param logged
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setLogged(Boolean logged) {
        // TODO Stub body
    }

    /**
     * Sets the property as remotable or not
     * @param remotable
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setRemote(Boolean remotable) {
        // TODO Stub body
    }

    /**
     * Sets the property as read-only or not
     * @param value
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setReadOnly(Boolean value) {
        // TODO Stub body
    }

    /**
     * Returns the caching time for this property
     * @return Amount of time to cache the value of this property
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Integer getCacheTime() {
        // TODO Stub body
        return null;
    }

    /**
     * Get the datachange type for this property.
     * @return the datachange type for this property.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DataChangeType getDataChangeType() {
        // TODO Stub body
        return null;
    }

    /**
     * Get the datachangethreshold for this property.
     * @return the datachangethreshold for this property.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Double getDataChangeThreshold() {
        // TODO Stub body
        return null;
    }


    /**
     * Clones this object.
     *
     * @return A clone of this object
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public PropertyDefinition clone() {
        // TODO Stub body
        return null;
    }

    /**
     * Gets the source relationship type for this property.
     * @return source relationship type for this property
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public RelationshipTypes.BrilabexRelationshipTypes getSourceType() {
        // TODO Stub body
        return null;
    }

    /**
     * Gets the source relationship source name for this property.
     * @return source relationship source name for this property
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getSourceName() {
        // TODO Stub body
        return null;
    }
}
