package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;

/**
 * This class models Event Definitions
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class EventDefinition extends NamedObject implements ICategorizedObject, IAspectContainer {

    /**
     * Returns the name of the data shape associated with this event
     * @return The name of the data shape associated with this event
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getDataShapeName() {
        // TODO Stub body
        return null;
    }

    /**
     * Returns the category associated with this event
     * @return String Category
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getCategory() {
        // TODO Stub body
        return null;
    }

    /**
     * Set the category associated with this event
     * @param category the category associated with this event
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setCategory(String category) {
        // TODO Stub body
    }

    /**
     * Get source relationship type for this event
     *
     * @return source relationship type for this event
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public RelationshipTypes.BrilabexRelationshipTypes getSourceType() {
        // TODO Stub body
        return null;
    }

    /**
     * Get source relationship source name for this event
     *
     * @return source relationship source name for this event
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getSourceName() {
        // TODO Stub body
        return null;
    }

    // Aspects attached to this event, as the AspectCollection type that FieldDefinition also uses.
    // isInvocable, isLocalOnly and isPropertyEvent below return boxed Boolean, so each may yield
    // null. Using one directly in a condition or assigning it to a boolean unboxes it and throws
    // NullPointerException on null. isRemote returns a primitive boolean and has no null case.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public AspectCollection getAspects() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the event is invocable
     * @return true if the event is invocable
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isInvocable() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the event is local only
     * @return true if the event is local only
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isLocalOnly() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the event is a property event
     * @return true if the event is a property event
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Boolean isPropertyEvent() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the event is remotable
     * @return true if the event is remotable
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isRemote() {
        // TODO Stub body
        return false;
    }
}
