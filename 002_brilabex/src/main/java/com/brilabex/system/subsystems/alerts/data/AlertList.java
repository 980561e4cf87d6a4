package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;
import com.brilabex.things.properties.ThingProperty;
import com.brilabex.types.InfoTable;

import java.util.HashMap;

/**
 * Maps alert names to Alerts for one property; it is an unsynchronized HashMap.
 */
@BrilabexExtensionApiClass(since = {6,6})
public final class AlertList extends HashMap<String, Alert>
{
	
	/**
	 * Returns the thing which has the property that is alerting.  May be null if the
	 * property no longer exists
	 * @return
	 */
	@Deprecated
	@BrilabexExtensionApiMethod(since = {6,6}, deprecatedSince = {8, 0})
	public Thing getThingReference()
	{
		// Deprecated since 8.0; Alert.getThingReference is the replacement. Always null here.
		return null;
	}
	
	/**
	 * Returns the property which is alerting.  May be null if the
	 * property no longer exists
	 * @return
	 */
	@Deprecated
	@BrilabexExtensionApiMethod(since = {6,6}, deprecatedSince = {8, 0})
	public ThingProperty getThingPropertyReference()
	{
		// Deprecated since 8.0 in favour of Alert.getPropertyReference; always null here.
		return null;
	}
	
	// Returns the definitions as an InfoTable and may throw; always null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	public InfoTable getAlertDefinitions() throws Exception
	{
		return null;
	}
	
	/**
	 * Indicates if any alerts are active
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean isActive()
	{
		// Boxed Boolean; null here.
		return null;
	}
	
	/**
	 * Returns true if all active ones have been acknowledged
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean isAcknowledged()
	{
		// Null here; the doc covers only active alerts, so an empty list's answer is not set by
		// this body.
		return null;
	}
	
	/**
	 * Acknowledges all active alerts
	 * @param ackBy  - Who acknowledged them
	 * @param message - An Optional message for why
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public void acknowledge(String ackBy, String message)
	{
		
	}
	
	/**
	 * Acknowledges a specific alert
	 * @param ackBy - Who acknowledged them
	 * @param alertName - The name of the alert
	 * @param message - An optional message
	 */
	@BrilabexExtensionApiMethod(since = {7,3})
	public void acknowledgeAlert(String ackBy, String alertName, String message) throws Exception
	{
		
	}
	
	/**
	 * Returns the first active alert that matches an alert name.  Will return null if not found
	 * @param name - The name of an active alert to find
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public AlertDefinition getAlertDefinition(String name)
	{
		// Returns a definition, not an Alert, and null when none is found; always null here.
		return null;
	}
	
	// Keyed by alert name, so adding the same name again updates that entry instead of adding a
	// second one.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void addOrUpdateAlert(ThingProperty property, AlertDefinition alertDefinition)
	{
		
	}

	// May throw, for example on an unknown name; this body does nothing.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void deleteAlert(String alertName) throws Exception
	{
		
	}
	
}
