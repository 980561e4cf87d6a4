package com.brilabex.metadata;

import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.DataShapeDefinitionCollection;
import com.brilabex.metadata.collections.EventDefinitionCollection;
import com.brilabex.metadata.collections.PropertyDefinitionCollection;
import com.brilabex.metadata.collections.ServiceDefinitionCollection;

/**
 * This is a base class that captures attributes common to all ThingShapes.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class ThingShapeDefinitionBase implements IDiffableObject {

    // Events declared by this shape. getEventDefinition and hasEventDefinition look up single
    // entries by name. getEventDefinition is documented to return null when the name is absent.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public EventDefinitionCollection getEventDefinitions() {
        // TODO Stub body
        return null;
    }

    // Properties declared by this shape. Single-name lookups go through getPropertyDefinition,
    // which yields null when the name is missing, and hasPropertyDefinition.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public PropertyDefinitionCollection getPropertyDefinitions() {
        // TODO Stub body
        return null;
    }

    // Data shapes held by this thing shape. Unlike events, properties and services, this class
    // offers no by-name lookup or has-check for them.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DataShapeDefinitionCollection getDataShapeDefinitions() {
        // TODO Stub body
        return null;
    }

    // Services declared by this shape. getServiceDefinition returns null for an unknown name, so
    // call hasServiceDefinition first or check the result.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public ServiceDefinitionCollection getServiceDefinitions() {
        // TODO Stub body
        return null;
    }

    /**
     * Determines if the specified property is defined for the things that use this thing shape
     * @param propertyName The name of the property to lookup
     * @return True if the specified property is defined
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasPropertyDefinition(String propertyName) {
        // TODO Stub body
        return false;
    }

    /**
     * Determines if the specified service is defined for the things that use this thing shape
     * @param serviceName The name of the service to lookup
     * @return True if the specified service is defined
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasServiceDefinition(String serviceName) {
        // TODO Stub body
        return false;
    }

    /**
     * Determines if the specified event is defined for the things that use this thing shape
     * @param eventName The name of the event to lookup
     * @return True if the specified event is defined
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean hasEventDefinition(String eventName) {
        // TODO Stub body
        return false;
    }

    /**
     * Get property definition by name
     * @param propertyName
     * @return Property definition if found otherwise null.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public PropertyDefinition getPropertyDefinition(String propertyName) {
        // TODO Stub body
        return null;
    }

    /**
     * Get event definition by name
     * @param eventName
     * @return Event definition if found otherwise null.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public EventDefinition getEventDefinition(String eventName) {
        // TODO Stub body
        return null;
    }

    /**
     * Get service definition by name
     * @param serviceName
     * @return Service definition if found otherwise null.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public ServiceDefinition getServiceDefinition(String serviceName) {
        // TODO Stub body
        return null;
    }
}
