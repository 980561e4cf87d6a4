package com.brilabex.communications.client.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.standin.Settings;
import com.brilabex.standin.StandIn;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;

/** A client module opening its configured endpoints to the platform stand-in. */
class ClientCommunicationModuleTest {

	@Test
	void startOpensTheEndpointsWhoseAppKeyIsValidAndStopClosesThem() throws Exception {
		Server server = StandIn.createServer(Settings.fromJSON("""
				{ "port": 0, "users": [ { "name": "edge", "password": "edge", "appKey": "good-key" } ] }"""));
		server.start();
		try {
			String uri = "ws://localhost:" + StandIn.port(server) + "/Brilabex/WS";
			ClientModuleConfigurationBuilder builder = new ClientModuleConfigurationBuilder();
			builder.setRequestTimeout(5);
			builder.addClientEndpointConfiguration("good", uri, 1, 60, "good-key");
			builder.addClientEndpointConfiguration("wrong", uri, 1, 60, "wrong-key");
			ClientCommunicationModule module = new ClientCommunicationModule();
			module.initialize(builder.build());
			module.start();

			ClientCommunicationEndpoint good = endpoint(module, "good");
			ClientCommunicationEndpoint wrong = endpoint(module, "wrong");
			assertEquals(5000, good.getTimeout());
			assertEquals(1, good.getOpenConnectionCount());
			assertTrue(good.isAuthenticated());
			assertEquals(0, wrong.getOpenConnectionCount());
			assertFalse(wrong.isAuthenticated());

			module.stop();
			assertEquals(0, good.getOpenConnectionCount());
			assertFalse(good.isAuthenticated());
		} finally {
			server.stop();
		}
	}

	private static ClientCommunicationEndpoint endpoint(ClientCommunicationModule module, String name) {
		return module.getClientEndpoints().stream()
				.filter(e -> e.getClientConfigurator().getName().equals(name)).findFirst().orElseThrow();
	}
}
