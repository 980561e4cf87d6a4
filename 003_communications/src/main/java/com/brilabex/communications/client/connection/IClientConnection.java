package com.brilabex.communications.client.connection;

import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.messaging.BrilabexMessage;

/**
 * A client side connection: the transport hands it each message it decodes and tells it when the
 * link has closed.
 */
public interface IClientConnection extends IConnection {

	/**
	 * Called by the transport for each message received on this connection.
	 * @param message the decoded message
	 * @throws Exception if the message could not be passed on
	 */
	public void messageReceived(BrilabexMessage message) throws Exception;

	/**
	 * Called by the transport once the underlying link has closed.
	 */
	public void closeReceived();
}
