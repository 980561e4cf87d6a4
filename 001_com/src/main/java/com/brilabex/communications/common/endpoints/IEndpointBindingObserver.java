/*
 * An observer receives the endpoint it is bound to and is later told to unbind, with no endpoint
 * passed.
 */
package com.brilabex.communications.common.endpoints;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = { 7, 4 })
public interface IEndpointBindingObserver {
    void bindEndpoint(CommunicationEndpoint bindingEndpoint);
    void unbindEndpoint();
}
