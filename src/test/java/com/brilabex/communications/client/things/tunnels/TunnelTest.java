/*
 * Opens a tunnel from the StandIn server through a tunnel-enabled edge client to a loopback echo
 * socket. It checks that bytes written into the relay's local port come back unchanged, and that
 * invoking CompleteTunnel on MyThing closes the user's side. The edge logs in with user name and
 * password claims instead of an app key. The echo application accepts a single connection, so only
 * the round-trip test may reach it; the other test aims at a closed port and expects the connect
 * error in the message.
 */
package com.brilabex.communications.client.things.tunnels;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.examples.MyThing;
import com.brilabex.standin.Settings;
import com.brilabex.standin.StandIn;
import com.brilabex.standin.TunnelRelay;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** StartTunnel from the platform stand-in to an edge thing: bytes relayed to an application at the edge. */
class TunnelTest {

	/**
	 * These are shared by both tests; stop shuts them down in the order client, server, echo
	 * socket.
	 */
	private static Server server;
	private static ConnectedThingClient client;
	private static ServerSocket echo;

	@BeforeAll
	static void start() throws Exception {
		server = StandIn.createServer(Settings.fromJSON("""
				{ "port": 0, "users": [ { "name": "myname", "password": "mypassword" } ] }"""));
		server.start();
		ClientConfigurator config = new ClientConfigurator();
		config.setUri("ws://localhost:" + StandIn.port(server) + "/Brilabex/WS");
		config.getSecurityClaims().addClaim("userName", "myname");
		config.getSecurityClaims().addClaim("password", "mypassword");
		// Tunnels are turned on in the configuration before the client is built from it.
		config.tunnelsEnabled(true);
		client = new ConnectedThingClient(config);
		MyThing thing = new MyThing("MyThing", client);
		client.bindThing(thing);
		client.start();
		// bound once the platform has had the edge load its subscriptions
		for (int i = 0; i < 100 && !thing.getEventSubscriptions().isSubscribed("TemperatureAlarm"); i++) {
			Thread.sleep(100);
		}
		// the edge's application: echoes one connection
		echo = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// transferTo copies until the tunnel closes its output, so everything received is written
		// straight back.
		Thread app = new Thread(() -> {
			try (Socket socket = echo.accept()) {
				socket.getInputStream().transferTo(socket.getOutputStream());
			} catch (IOException e) {
				// closed with the test
			}
		});
		// As a daemon, the thread blocked in accept or the copy cannot keep the JVM alive after
		// the tests.
		app.setDaemon(true);
		app.start();
	}

	@AfterAll
	static void stop() throws Exception {
		client.shutdown();
		server.stop();
		echo.close();
	}

	@Test
	void bytesRoundTripUntilCompleteTunnel() throws Exception {
		// open asks MyThing's edge to connect to the echo port and returns a relay listening on a
		// local port; the user socket plays the remote user.
		TunnelRelay.Relay relay = StandIn.tunnels().open("MyThing", "127.0.0.1", echo.getLocalPort());
		try (Socket user = new Socket("localhost", relay.getPort())) {
			// A 10-second read timeout turns a stalled relay into an exception instead of a hung
			// test.
			user.setSoTimeout(10000);
			byte[] sent = new byte[20000];
			// The fixed seed 6 makes the 20000 bytes the same on every run.
			new Random(6).nextBytes(sent);
			user.getOutputStream().write(sent);
			InputStream in = user.getInputStream();
			// readNBytes blocks until all 20000 bytes or end of stream, so any loss or early close
			// fails the comparison.
			assertArrayEquals(sent, in.readNBytes(sent.length));

			StandIn.module().getRemoteThings().command("INVOKE MyThing CompleteTunnel tid=" + relay.getTid());
			// After CompleteTunnel with the relay's tid, the user's connection reaches end of
			// stream, so read returns -1 rather than timing out.
			assertEquals(-1, in.read());
		}
	}

	@Test
	void closedPortReportsItsError() throws Exception {
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		// With nothing listening at the edge, open throws and its message carries the host and
		// port that could not be reached.
		Exception error = assertThrows(Exception.class, () -> StandIn.tunnels().open("MyThing", "127.0.0.1", closedPort));
		assertTrue(error.getMessage().contains("Unable to connect to 127.0.0.1:" + closedPort), error.getMessage());
	}
}
