package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;
import com.brilabex.things.properties.ThingProperty;
import com.brilabex.types.primitives.IPrimitiveType;

import org.joda.time.DateTime;
import org.slf4j.Logger;

/**
 * Runtime alert for one property, built from an AlertDefinition.
 */
@BrilabexExtensionApiClass(since = {6,6})
public class Alert
{
	// Public, static and mutable, and null until something assigns it; logging through it before
	// then throws NullPointerException.
	public static Logger _logger = null;

	
	/**
	 * Returns the thing which has the property that is alerting.  May be null if the
	 * property no longer exists
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {8,0})
	public Thing getThingReference()
	{
		// Added in 8.0; may be null once the property is gone, and this body always returns null.
		return null;
	}
	
	/**
	 * Returns the property which is alerting.  May be null if the
	 * property no longer exists
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {8,0})
	public ThingProperty getPropertyReference()
	{
		// May be null once the property is gone; always null here.
		return null;
	}
	
	// Boxed Integer, so a null priority is possible; this body always returns null, so unboxing it
	// throws.
	@BrilabexExtensionApiMethod(since = {6,6})
	public Integer getPriority()
	{
		return null;
	}
	
	/**
	 * Indicates if this alert should be actively running
	 * @return - true if running
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean isEnabled()
	{
		// Boxed Boolean, null here; unboxing in a condition would throw NullPointerException.
		return null;
	}
	
	/**
	 * Indicates if this alert is active
	 * @return - True if the alert is active
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean isActive()
	{
		// Null here; use Boolean.TRUE.equals rather than unboxing.
		return null;
	}
	
	/**
	 * Indicates if this alert has been acknowledged
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean isAcknowledged()
	{
		// Null here, so treat a null result as unknown.
		return null;
	}
	
	/**
	 * Acknowledges an alert
	 * @param ackBy - Who acknowledged the alert
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public void acknowledge(String ackBy)
	{
		
	}
	
	/**
	 * Returns who acknowledged this alert
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getAcknowledgedBy()
	{
		// Null here, which also covers an alert that was never acknowledged.
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public DateTime getTimeActive()
	{
		// Null here, so there is no activation time to read.
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setTimeActive(DateTime value)
	{
		
	}
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getMessage()
	{
		// Null here, so callers must handle a missing message.
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public DateTime getAcknowledgeTime()
	{
		// Null here until an acknowledgement time is known.
		return null;
	}
	
    /**
     * Gets the user-defined alert definition that this alert is based on
     * @return The AlertDefinition
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public AlertDefinition getAlertDefinition()
    {
    	// Null here, so the definition link cannot be relied on.
    	return null;
    }
	
	@BrilabexExtensionApiMethod(since = {6,6})
    public Boolean hasAttribute(String parameterName)
    {
		// Boxed Boolean that is null here, so it is not a reliable presence test before
		// getAttribute.
		return null;
    }
    
	@BrilabexExtensionApiMethod(since = {6,6})
    public IPrimitiveType getAttribute(String parameterName)
    {
		// Null here whether or not the attribute exists.
		return null;
    }
}
