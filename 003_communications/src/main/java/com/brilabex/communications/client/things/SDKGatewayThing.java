package com.brilabex.communications.client.things;

import com.brilabex.communications.client.ConnectedThingClient;

/**
 * The thing a client configured with a gateway name and type binds under that name, standing for
 * the gateway itself.
 */
public class SDKGatewayThing extends VirtualThing {

	public SDKGatewayThing(String name, ConnectedThingClient client) {
		// The description is built from the name: "GW1" gives "SDK gateway GW1".
		super(name, "SDK gateway " + name, client);
	}
}
