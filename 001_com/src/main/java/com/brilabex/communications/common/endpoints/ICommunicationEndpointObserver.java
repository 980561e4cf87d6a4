/*
 * Callback interface told when a CommunicationEndpoint opens and when it closes.
 */
package com.brilabex.communications.common.endpoints;

public interface ICommunicationEndpointObserver {
    void endpointOpened(CommunicationEndpoint communicationEndpoint);
    void endpointClosed(CommunicationEndpoint communicationEndpoint);
}
