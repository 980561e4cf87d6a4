package com.brilabex.entities;

import com.brilabex.entities.interfaces.IServiceProvider;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.collections.ServiceDefinitionCollection;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

/**
 * ServiceProviderEntity is a RootEntity that implements IServiceProvider
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6})
public abstract class ServiceProviderEntity extends RootEntity implements IServiceProvider {

    /**
     * Pre-initialization step of the entity.
     *
     * @throws Exception if the preInitialization process fails
     */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6}, canOverride = true, requiresSuper = true)
	public void preInitializeEntity() throws Exception {
	}

    /**
     * Initialization step of the entity.
     *
     * @throws Exception if the actual initialization process fails
     */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6}, canOverride = true, requiresSuper = true)
	public void initializeEntity() throws Exception {
	}

    /**
     * Dispatches an arbitrary BrilaBex service request
     *
     * @param aServiceName name of service
     * @param aParameters Collection of ValueCollection
     * @return Result of service execution
     * @throws Exception occurring in processServiceRequest
     */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6}, canOverride = true)
	public InfoTable processServiceRequest(String aServiceName, ValueCollection aParameters) throws Exception {
        // Extensions may override this. processAPIServiceRequest below is not marked canOverride.
        return null;
    }

    /**
     * Processes API service requests
     *
     * @param aServiceName Name of the service.
     * @param aParameters Collection of parameters to be passed to the service.
     * @return Result of service execution
     * @throws Exception occurring within processAPIServiceRequest
     */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public InfoTable processAPIServiceRequest(String aServiceName, ValueCollection aParameters) throws Exception {
        // Not marked canOverride, so extensions should place custom dispatch in
        // processServiceRequest.
        return null;
    }

	/**
	 * @param aServiceName Name of the service
	 * @return Definition of the named instance service
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public ServiceDefinition getInstanceServiceDefinition(String aServiceName) {
		// Looks up one definition by name. The collection form below returns all instance service
		// definitions.
		return null;
	}

	/**
	 * @return Instance service definitions
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public ServiceDefinitionCollection getInstanceServiceDefinitions() {
		return null;
	}


	// Kept as a separate call from getInstanceServiceDefinitions. Callers that want only public
	// services read this one.
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public ServiceDefinitionCollection getInstancePublicServiceDefinitions() {
		return null;
	}
}
