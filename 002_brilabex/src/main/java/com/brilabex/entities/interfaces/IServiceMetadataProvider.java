package com.brilabex.entities.interfaces;

import com.brilabex.metadata.ServiceDefinition;

/**
 * Gives the service definition in effect for an entity, from its own and its inherited metadata.
 */
public interface IServiceMetadataProvider {
	/**
	 * serviceName is matched against the entity's own and inherited services.
	 */
	ServiceDefinition getEffectiveServiceDefinition(String serviceName);
}
