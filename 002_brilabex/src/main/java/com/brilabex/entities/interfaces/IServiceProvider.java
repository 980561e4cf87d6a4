/*
 * Declares how an entity's services are described and invoked. A caller passes a service name and
 * a ValueCollection of parameters and gets an InfoTable back, and the definition getters expose
 * the service metadata. It extends IPersistable.
 */
package com.brilabex.entities.interfaces;

import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.ServiceDefinitionCollection;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

/**
 * An {@link IServiceProvider} exposes metadata about the entity's services through the following API:
 * 
 * 		ServiceDefinition getInstanceServiceDefinition(String serviceName);
 * 		ServiceDefinitionCollection getInstanceServiceDefinitions();
 * 		InfoTable processServiceRequest(String serviceName, ValueCollection params)
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface IServiceProvider extends IPersistable {
	// Marked canOverride and requiresSuper, so an implementation may override it but is expected
	// to call the super version.
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride = true, requiresSuper = true)
	public InfoTable processServiceRequest(String serviceName, ValueCollection params) throws Exception;

	// Takes and returns the same types as processServiceRequest and carries the same override
	// markers, but it is marked since 7.2.0 rather than 6.6.
	@BrilabexExtensionApiMethod(since = {7,2,0}, canOverride = true, requiresSuper = true)
	public InfoTable processAPIServiceRequest(String serviceName, ValueCollection params) throws Exception;

	@BrilabexExtensionApiMethod(since = {6,6})
	public ServiceDefinition getInstanceServiceDefinition(String serviceName);
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public ServiceDefinitionCollection getInstanceServiceDefinitions(); 

	// This is a separate getter from getInstanceServiceDefinitions, although both return a
	// ServiceDefinitionCollection.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ServiceDefinitionCollection getInstancePublicServiceDefinitions();
	
}
