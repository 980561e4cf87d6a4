/*
 * Declares an endpoint container that also registers a server connection together with its auth
 * request, throwing NotAuthorizedException when registration is refused.
 */
package com.brilabex.communications.server.endpoints;

import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.endpoints.IEndpointContainer;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.server.security.NotAuthorizedException;

public interface IServerEndpointContainer extends IEndpointContainer {
    void registerServerConnection(IConnection connection, AuthRequestMessage authRequest) throws NotAuthorizedException;
}
