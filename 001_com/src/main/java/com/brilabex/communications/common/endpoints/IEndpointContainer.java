package com.brilabex.communications.common.endpoints;

/**
 * Holds endpoints keyed by Integer id and exposes a single EndpointBindingRegistry. Observers
 * registered here are told when bindings are added or removed. lookupEndpoint and removeEndpoint
 * may throw checked exceptions, which callers must handle.
 */
public interface IEndpointContainer {
    /**
     * Fetch the specified endpoint from the container
     * 
     * @param endpointId
     *          The endpoint Id to find the endpoint of
     * @return the endpoint with the specified ID
     */
    CommunicationEndpoint lookupEndpoint(Integer endpointId) throws Exception;

    /**
     * Removes the specified endpoint ID.
     * 
     * @param endpointId
     *          The endpoint ID to remove from the endpoint container
     * @throws Exception
     *          if the endpoint could not be removed
     */
    void removeEndpoint(Integer endpointId) throws Exception;
    
    /**
     * Get a reference to the endpoint binding registry
     * 
     * @return EndpointBindingRegistry.
     */
    EndpointBindingRegistry getEndpointBindingRegistry();
    
    /**
     * Register an {@link IEndpointBindingRegistryObserver} to observe changes to the {@link EndpointBindingRegistry}.
     * 
     * @param observer Observer to add.
     */
    void registerObserver(IEndpointBindingRegistryObserver observer);
    
    /**
     * Unregister a previously registered {@link IEndpointBindingRegistryObserver}
     * 
     * @param observer Observer to remove.
     */
    void unregisterObserver(IEndpointBindingRegistryObserver observer);
}
