package com.brilabex.communications.common.endpoints;

import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.security.NotAuthorizedException;

/**
 * An endpoint container that turns server connections into endpoints. Invoke
 * registerServerConnection for every connection you would like to create an endpoint for.
 */
@Deprecated
public interface IServerEndpointContainer extends IEndpointContainer {
	/**
	 * Registers a connection with the container, using the auth request message
	 * that started the registration.
	 * 
	 * @param connection
	 *            the connection to be used for this endpoint
	 * @param message
	 *            the auth message that started this registration
	 * @throws NotAuthorizedException
	 *            if the registration is not authorized
	 */
	void registerServerConnection(IConnection connection, AuthRequestMessage message) throws NotAuthorizedException;
}
