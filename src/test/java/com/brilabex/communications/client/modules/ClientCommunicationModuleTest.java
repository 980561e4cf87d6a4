/*
 * Checks that a ClientCommunicationModule opens a connection for each endpoint whose app key the
 * StandIn server accepts, leaves an endpoint with a refused key closed on the same URI, and closes
 * everything on stop. A second test starts the module before anything listens on its port, then
 * brings the server up and waits for the endpoint to authenticate. This shows that failed
 * endpoints are retried and that the monitor threads end when the module stops.
 */
package com.brilabex.communications.client.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.standin.Settings;
import com.brilabex.standin.StandIn;

import java.net.ServerSocket;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;

/** A client module opening its configured endpoints to the platform stand-in. */
class ClientCommunicationModuleTest {

	@Test
	void startOpensTheEndpointsWhoseAppKeyIsValidAndStopClosesThem() throws Exception {
		// Port 0 lets the server bind any free port, and StandIn.port reads the real one back, so
		// test runs do not collide over a fixed port.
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
			// The assertions that follow run without any wait, so start has to return with the
			// good endpoint already open and the wrong one already refused.
			module.start();

			ClientCommunicationEndpoint good = endpoint(module, "good");
			ClientCommunicationEndpoint wrong = endpoint(module, "wrong");
			// The builder was given 5 and the endpoint reports 5000, so the builder's timeout is
			// in seconds and the endpoint's is in milliseconds.
			assertEquals(5000, good.getTimeout());
			assertEquals(1, good.getOpenConnectionCount());
			assertTrue(good.isAuthenticated());
			// Both endpoints use the same URI, yet only the one with the refused key has no
			// connection and no session, so refusal is decided per endpoint.
			assertEquals(0, wrong.getOpenConnectionCount());
			assertFalse(wrong.isAuthenticated());

			module.stop();
			assertEquals(0, good.getOpenConnectionCount());
			assertFalse(good.isAuthenticated());
		} finally {
			server.stop();
		}
	}

	@Test
	void endpointsThatFailedToOpenAreReopenedOnceTheServerIsUpUntilTheModuleStops() throws Exception {
		// Binding port 0 and closing the socket again yields a port that was just free, so the
		// endpoint's first connect finds nothing listening.
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ClientModuleConfigurationBuilder builder = new ClientModuleConfigurationBuilder();
		builder.addClientEndpointConfiguration("good", "ws://localhost:" + port + "/Brilabex/WS", 1, 60, "good-key");
		ClientCommunicationModule module = new ClientCommunicationModule();
		module.initialize(builder.build());
		module.start();
		ClientCommunicationEndpoint good = endpoint(module, "good");
		// Nothing listens yet, so the endpoint stays unconnected, and start returned without
		// throwing.
		assertFalse(good.isConnected());

		Server server = StandIn.createServer(Settings.fromJSON("{ \"port\": " + port
				+ ", \"users\": [ { \"name\": \"edge\", \"password\": \"edge\", \"appKey\": \"good-key\" } ] }"));
		server.start();
		try {
			// The test polls every 200 ms for up to 20 seconds instead of sleeping a fixed time,
			// because the module decides when to retry.
			long deadline = System.currentTimeMillis() + 20000;
			while (!good.isAuthenticated() && System.currentTimeMillis() < deadline) {
				Thread.sleep(200);
			}
			assertTrue(good.isAuthenticated());
			module.stop();
			// Once stop returns, no thread named with the CommunicationEndpointMonitor prefix may
			// remain, so stopping also ends the reconnect attempts.
			assertTrue(Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getName().startsWith("CommunicationEndpointMonitor")));
		} finally {
			server.stop();
		}
	}

	/**
	 * Looks up an endpoint by the name in its configurator; orElseThrow fails the test when no
	 * endpoint has that name.
	 */
	private static ClientCommunicationEndpoint endpoint(ClientCommunicationModule module, String name) {
		return module.getClientEndpoints().stream()
				.filter(e -> e.getClientConfigurator().getName().equals(name)).findFirst().orElseThrow();
	}
}
