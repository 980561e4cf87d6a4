package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

/**
 * Maps a property name to its alert definitions. It is diffable, so changes can be compared, and
 * it is not synchronized.
 */
@BrilabexExtensionApiClass(since = {6,6})
public final class AlertConfigurationCollection extends HashMap<String, AlertDefinitionCollection> implements IDiffableObject
{
    public AlertConfigurationCollection()
    {
        // Empty HashMap with the default capacity.
        super();
    }

    /**
     * Returns the list of all alert definitions for the given property
     * @param propertyName - The name of the property
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public AlertDefinitionCollection getAlertDefinitionsForProperty(String propertyName)
    {
    	// Null here rather than an empty collection.
    	return null;
    }

    /**
     * Gets a single AlertDefinition
     * @param property - The property name (ThingName.PropertyName)
     * @param name - The name of the alert
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public AlertDefinition getAlertDefinition(String property, String name)
    {
    	// The property must be in ThingName.PropertyName form; this body returns null whether or
    	// not the definition is present.
    	return null;
    }

    /**
     * Check to see if an AlertDefinition exists
     * @param property - The property name (ThingName.PropertyName)
     * @param name - The name of the alert
     * @return
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public Boolean hasAlertDefinition(String property, String name)
    {
    	// Boxed Boolean, null here; unboxing it throws NullPointerException.
    	return null;
    }

    /**
     * Adds or updates an alert definition
     * @param property - Name of the property this is associated with
     * @param alertDefinition - The AlertDefinition
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void addOrUpdateAlertDefinition(String property, AlertDefinition alertDefinition)
    {
    	
    }

    /**
     * Deletes an alert definition
     * @param property -  Name of the property this is associated with
     * @param alertName - Name of the alert
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void deleteAlertDefinition(String property, String alertName)
    {
    	
    }

    /**
     * Merges the given alert configurations into this collection
     * @param alerts - The alert configurations to merge
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void mergeAlertConfigurations(AlertConfigurationCollection alerts)
    {
    	
    }

    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        return new DifferenceCollection();
    }
}
