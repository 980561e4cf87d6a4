/*
 * Runs ContentLoader's GetText, LoadJSON and PostJSON services against a JDK HttpServer on a
 * loopback port. The server has one context per case: fixed text, fixed JSON, and an echo of the
 * request body. Each call goes through handleServiceRequest with a url parameter, plus a content
 * parameter for PostJSON, just as a service request would. The last test points at a port that was
 * just released, to check that a failed connection surfaces as a GenericHTTPException naming the
 * service and the URL.
 */
package com.brilabex.communications.client.things.contentloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.JSONPrimitive;
import com.brilabex.types.primitives.StringPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ContentLoaderTest {

	private static HttpServer server;
	private static String base;

	@BeforeAll
	static void startServer() throws IOException {
		// Port 0 picks any free port and backlog 0 leaves the backlog to the system default; base
		// is built from the bound port afterwards.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/hello.txt", exchange -> reply(exchange, "hello edge".getBytes(StandardCharsets.UTF_8)));
		server.createContext("/data.json", exchange -> reply(exchange, "{\"temperature\":21}".getBytes(StandardCharsets.UTF_8)));
		server.createContext("/echo", exchange -> reply(exchange, exchange.getRequestBody().readAllBytes()));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	/**
	 * The exact body length goes out as the content length; with HttpExchange a length of 0 would
	 * switch to chunked encoding, which only an empty echoed body would hit.
	 */
	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static InfoTable call(String service, String url, JSONObject content) throws Exception {
		ValueCollection parameters = new ValueCollection();
		parameters.put("url", new StringPrimitive(url));
		// Content is added only when given, so the GetText and LoadJSON calls carry the url alone.
		if(content != null)
			parameters.put("content", new JSONPrimitive(content));
		return new ContentLoader().handleServiceRequest(service, parameters);
	}

	@Test
	void getTextReturnsTheServersText() throws Exception {
		assertEquals("hello edge", call("GetText", base + "/hello.txt", null).getFirstRow().getValue("result"));
	}

	@Test
	void loadJSONReturnsTheServersJSON() throws Exception {
		// LoadJSON returns a table whose getJSON holds the parsed reply, so the temperature 21
		// served by data.json reads back as an int.
		assertEquals(21, call("LoadJSON", base + "/data.json", null).getJSON().getInt("temperature"));
	}

	@Test
	void postJSONSendsTheContentAndReturnsTheReply() throws Exception {
		JSONObject sent = new JSONObject().put("setpoint", 18);
		// The echo context returns the request body unchanged, so reading setpoint 18 back shows
		// the content was posted as the body.
		assertEquals(18, call("PostJSON", base + "/echo", sent).getJSON().getInt("setpoint"));
	}

	@Test
	void unreachableUrlFails() throws Exception {
		int closedPort;
		// The socket is bound and closed again so that nothing listens on the port and the
		// connection is refused.
		try(ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		GenericHTTPException error = assertThrows(GenericHTTPException.class, () -> call("GetText", "http://127.0.0.1:" + closedPort + "/", null));
		// The message is expected to start with the service name and the bracketed URL, followed
		// by "failed".
		assertTrue(error.getMessage().startsWith("GetText of [http://127.0.0.1:" + closedPort + "/] failed"), error.getMessage());
	}
}
