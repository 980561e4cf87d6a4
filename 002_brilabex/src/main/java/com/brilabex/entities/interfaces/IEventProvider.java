package com.brilabex.entities.interfaces;

import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.EventDefinitionCollection;
import com.brilabex.types.collections.ValueCollection;

import org.joda.time.DateTime;

/**
 * An {@link IEventProvider} exposes metadata about the entity's events through the following API:
 * 
 * 		EventDefinition getInstanceEventDefinition(String eventName);
 * 		EventDefinitionCollection getInstanceEventDefinitions();
 * 		void fireEvent(EventDefinition event, DateTime timestamp, ValueCollection values);
 * 
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface IEventProvider extends IPersistable {
	// Raises the given event with its own timestamp and payload values, so the caller chooses the
	// event time.
	@BrilabexExtensionApiMethod(since={6, 6})
	public void fireEvent(EventDefinition event, DateTime timestamp, ValueCollection values) throws Exception;

	// Looks up one event definition on this instance by name.
	@BrilabexExtensionApiMethod(since = {6,6})
	public EventDefinition getInstanceEventDefinition(String eventName);
	
	// Returns every event definition on this instance.
	@BrilabexExtensionApiMethod(since = {6,6})
	public EventDefinitionCollection getInstanceEventDefinitions();
	
}
