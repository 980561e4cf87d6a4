package com.brilabex.communications.client.connection;

import java.net.URI;

/**
 * Makes the connections a client endpoint fills its pipes with.
 */
public interface IClientConnectionFactory {

	/**
	 * Opens a connection to the server.
	 * @param id the connection identifier
	 * @param uri the server websocket URI (ws or wss)
	 * @param idlePingRate seconds without traffic before the connection pings the server
	 * @param ignoreSSLErrors accept any server certificate
	 * @return a connection whose websocket handshake is done
	 * @throws Exception if the connection could not be opened
	 */
	public IClientConnection createConnection(String id, URI uri, int idlePingRate, boolean ignoreSSLErrors) throws Exception;

	/**
	 * Releases the resources shared by the connections this factory made.
	 */
	public void close();
}
