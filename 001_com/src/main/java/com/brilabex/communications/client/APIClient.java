/*
 * Client type that adds nothing to BaseClient: both constructors hand the configuration, and
 * optionally a connection factory, straight to it.
 */
package com.brilabex.communications.client;

import com.brilabex.communications.client.connection.IClientConnectionFactory;

public class APIClient extends BaseClient {

	public APIClient(ClientConfigurator config) throws Exception {
		super(config);
	}

	public APIClient(ClientConfigurator config, IClientConnectionFactory connectionFactory) throws Exception {
		super(config, connectionFactory);
	}
}
