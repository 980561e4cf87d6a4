package com.brilabex.communications.common.endpoints;

/** Allows observation of {@link EndpointBindingRegistry} for changes to {@link CommunicationEndpoint} bindings. */
public interface IEndpointBindingRegistryObserver {
    /**
     * Called when a new binding is added to the {@link EndpointBindingRegistry}.
     * 
     * @param binding Binding that was just added.
     * @param endpoint Endpoint for the binding that was added.
     */
    void endpointBindingAdded(String binding, CommunicationEndpoint endpoint);

    /**
     * Called when a binding is removed from the {@link EndpointBindingRegistry}.
     * 
     * @param binding Binding that was just removed
     */
    void endpointBindingRemoved(String binding);
}
