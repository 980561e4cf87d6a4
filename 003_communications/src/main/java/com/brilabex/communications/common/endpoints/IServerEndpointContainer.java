package com.brilabex.communications.common.endpoints;

import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.security.NotAuthorizedException;

public interface IServerEndpointContainer extends IEndpointContainer {
	/**
	 * Registers a new connection from a client as a server endpoint
	 * @param connection
	 * @throws NotAuthorizedException 
	 */
	void registerServerConnection(IConnection connection, AuthRequestMessage message) throws NotAuthorizedException;
}
