package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

/**
 * Keys are strings mapping to each key's AlertList; being a HashMap, it is unordered and not
 * thread safe.
 */
@BrilabexExtensionApiClass(since = {6,6})
public final class AlertCollection extends HashMap<String, AlertList>
{
	// Starts empty.
	public AlertCollection()
	{
		
	}
	
	/**
	 * Returns the list of Alerts for a specific property
	 * @param propertyName - The name of the property
	 * @return - An AlertList of all alerts for this property
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public AlertList getAlertsForProperty(String propertyName)
	{
		// Always null here; callers must handle it rather than expect an empty list.
		return null;
	}
	
	
}
