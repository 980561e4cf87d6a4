package com.brilabex.entities.interfaces;

import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.system.subsystems.alerts.data.AlertConfigurationCollection;

/**
 * An {@link IAlertProvider} exposes metadata for both the current provided "alertable" properties and the effective alertable properties 
 * for that point in time
 * 
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface IAlertProvider extends IPersistable {
	
	// Returns the alert configurations this entity provides itself, as distinct from the effective
	// set below.
	@BrilabexExtensionApiMethod(since = {6,6})
	AlertConfigurationCollection getAlertConfigurations();
	
	// Returns the alert configurations in effect at the time of the call, which can differ from
	// the entity's own provided set.
	@BrilabexExtensionApiMethod(since = {6,6})
	AlertConfigurationCollection getEffectiveAlertConfiguration();
	
	// Looks up a property definition by name from the effective metadata rather than only the
	// instance's own definitions.
	@BrilabexExtensionApiMethod(since = {6,6})
	PropertyDefinition getEffectivePropertyDefinition(String propertyName);
}
