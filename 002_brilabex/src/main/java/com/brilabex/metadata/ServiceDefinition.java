package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.FieldDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.NamedObject;

/**
 * This class models Services that can exist within Resources.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class ServiceDefinition extends NamedObject implements ICategorizedObject, IAspectContainer, Cloneable {

    /**
     * Returns the parameters associated with this service
     * @return the parameters associated with this service
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinitionCollection getParameters() {
        // TODO Stub body
        return null;
    }

    /**
     * Returns the category associated with this service
     * @return String Category
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getCategory() {
        // TODO Stub body
        return null;
    }

    /**
     * Set the category for this service
     * @param category the category for this service
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setCategory(String category) {
        // TODO Stub body
    }

    /**
     * Determines if the service is publicly accessible.
     * @return Returns true if the service is publicly accessible; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isOpen() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the service private.
     * @return Returns true if the service is private; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isPrivate() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if an overriding service is allowed.
     * @return Returns true if overrides are allowed; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isAllowOverride() {
        // TODO Stub body
        return null;
    }

    /**
     * Returns the type of the result returned by this service
     * @return the type of the result returned by this service
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public FieldDefinition getResultType() {
        // TODO Stub body
        return null;
    }

    /**
     * Clones this object
     *
     * @return A clone of this object
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public ServiceDefinition clone() {
        // TODO Stub body
        return null;
    }

    /**
     * Get source relationship type for this service
     *
     * @return Source relationship type for this service
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public RelationshipTypes.BrilabexRelationshipTypes getSourceType() {
        // TODO Stub body
        return null;
    }

    /**
     * Get source relationship source name for this service
     *
     * @return Source relationship source name for this service
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getSourceName() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the service invocation is asychronous.
     *
     * @return Returns true if the service invocation is asychronous; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isAsync() {
        // TODO Stub body
        return false;
    }

    /**
     * Determines if it is allowed to invoke the service remotely.
     * @return Returns true if the service can be invoked remotely; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isRemote() {
        // TODO Stub body
        return false;
    }

    /**
     * Determines if it is this service can only be used by an administrator.
     * @returns Returns true if the service can be invoked only be an administrator; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isAdminService() {
        // TODO Stub body
        return false;
    }

    /**
     * Determines if it is possible to edit the service properties.
     * @returns Returns true if the service propertied are editable; otherwise false
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isEditable() {
        // TODO Stub body
        return false;
    }
}
