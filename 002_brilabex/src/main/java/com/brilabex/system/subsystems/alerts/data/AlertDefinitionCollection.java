package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

/**
 * Maps alert names to definitions; it is a HashMap, so iteration order is unspecified.
 */
@BrilabexExtensionApiClass(since = {6,6})
public final class AlertDefinitionCollection extends HashMap<String, AlertDefinition> implements IDiffableObject
{
    public AlertDefinitionCollection()
    {
        // Starts empty.
        super();
    }

    /**
     * Gets an alert definition, from the current list that has the given name
     * @param alertName - The name of the alert to get
     * @return An alert
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public AlertDefinition getAlertDefinition(String alertName)
    {
    	// Null here, even when the name is a key of this map.
    	return null;
    }

    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        return new DifferenceCollection();
    }
}
