package com.brilabex.entities.interfaces;

import com.brilabex.metadata.EventDefinition;

/**
 * Gives the event definition in effect for an entity, from its own and its inherited metadata.
 */
public interface IEventMetadataProvider {
	/**
	 * eventName is matched against the entity's own and inherited events.
	 */
	EventDefinition getEffectiveEventDefinition(String eventName);
}
