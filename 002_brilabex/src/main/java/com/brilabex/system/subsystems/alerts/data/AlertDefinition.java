package com.brilabex.system.subsystems.alerts.data;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.NamedObject;
import com.brilabex.types.primitives.IPrimitiveType;

/**
 * Final and cloneable; the name comes from NamedObject and identifies the alert within its
 * property.
 */
@BrilabexExtensionApiClass(since = {6,6})
public final class AlertDefinition extends NamedObject implements Cloneable
{
    /**
     * Each AlertDefinition has a priority
     *
     * @return The priority
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public Integer getPriority()
    {
		// Boxed Integer; null here, so unboxing throws.
		return null;
    }
	
	/**
	 * Indicates whether this definition is enabled/running
	 *
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean isEnabled()
	{
		// Boxed Boolean; null here.
		return null;
	}

	/**
	 * Determines if the alert has a certain attribute
	 * @param parameterName - The name of the attribute to check
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public Boolean hasAttribute(String parameterName)
	{
		// Null here, so it does not confirm that an attribute is present.
		return null;
	}
    
    /**
     * Determines if there are attribute definitions for this alert
     * @param parameterName
     * @return
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public Boolean hasAttributeDefinition(String parameterName)
    {
    	// Null here; unlike hasAttribute, it is meant to test for a definition rather than a
    	// value.
    	return null;
    }

    /**
     * Gets the type of an attribute
     * @param parameterName
     * @return
     */
	@BrilabexExtensionApiMethod(since = {6,6})
    public BaseTypes getAttributeType(String parameterName)
    {
    	// Null here, so the BaseTypes value cannot be used to pick a conversion.
    	return null;
    }
	
	/**
	 * Gets an attribute for this alert.
	 *
	 * @param parameterName - The name of the attribute to get
	 * @return The value
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public IPrimitiveType getAttribute(String parameterName) throws Exception
	{
		// May throw; this body returns null.
		return null;
	}

	/**
	 * Gets the AlertType for this definition
	 * @return
	 */
	@BrilabexExtensionApiMethod(since = {6,6})
	public AlertTypes.AlertType getAlertType()
	{
		// Null here, so getAlertCategory cannot be chained without a null check.
		return null;
	}
}
