/*
 * Starts one StandIn server with a user and password login and a shared caller client, then checks
 * routing of service calls through it. A call to a thing reaches whichever client sent a bind
 * request for that thing's name. It fails with STATUS_NOT_FOUND before anyone binds the name and
 * again once the binder has shut down. Provider clients answer every request with its target and
 * text parameter, or throw for the target Fail. Other tests cover a refused password and requests
 * and replies of 24576 characters.
 */
package com.brilabex.standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.utils.UniqueID;
import com.brilabex.communications.client.BaseClient;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.common.messaging.BindRequestMessage;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.relationships.RelationshipTypes.BrilabexEntityTypes;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.List;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Clients calling services through the server module the platform stand-in hosts. */
class ClientServerTest {

	private static Server server;
	private static String uri;
	/**
	 * Every call goes through this one client, started in start and shut down in stop.
	 */
	private static BaseClient caller;

	@BeforeAll
	static void start() throws Exception {
		server = StandIn.createServer(Settings.fromJSON("""
				{ "port": 0, "users": [ { "name": "myname", "password": "mypassword" } ] }"""));
		server.start();
		uri = "ws://localhost:" + StandIn.port(server) + "/Brilabex/WS";
		caller = client("mypassword");
		caller.start();
	}

	@AfterAll
	static void stop() throws Exception {
		caller.shutdown();
		server.stop();
	}

	/**
	 * Returns the client unstarted, so wrongPasswordIsRefused can observe start failing.
	 */
	private static BaseClient client(String password) throws Exception {
		ClientConfigurator config = new ClientConfigurator();
		config.setUri(uri);
		config.getSecurityClaims().addClaim("userName", "myname");
		config.getSecurityClaims().addClaim("password", password);
		return new BaseClient(config);
	}

	/** A started client that binds the thing and answers "service:text", or fails with a long message. */
	private static BaseClient provider(String thing) throws Exception {
		BaseClient provider = client("mypassword");
		// The request target is the service name, so a call to MyService with text hello yields
		// MyService:hello.
		provider.registerRequestHandler((request, response) -> {
			String text = request.getRequestContext().getStringParameter("text");
			if (request.getRequestContext().getTarget().equals("Fail")) {
				// Throwing turns the text into the error message, so the error response is as
				// large as the request text.
				throw new Exception(text);
			}
			InfoTable result = new InfoTable();
			result.addField(new FieldDefinition("result", BaseTypes.STRING));
			ValueCollection row = new ValueCollection();
			row.put("result", new StringPrimitive(request.getRequestContext().getTarget() + ":" + text));
			result.addRow(row);
			response.getResponseContext().setResult(result);
		});
		provider.start();
		// The bind request is built by hand: a fresh request id from the global counter and a
		// one-name list naming the thing.
		BindRequestMessage bind = new BindRequestMessage();
		bind.getRequestContext().setMethod(RESTAPIConstants.Method.BINDREQUEST);
		bind.getRequestContext().setRequestId(UniqueID.globalCounter());
		bind.getRequestContext().setNames(List.of(thing));
		// sendRequest returns the response, and only a success status lets the provider be
		// returned, so later calls to the thing find the binding.
		assertEquals(RESTAPIConstants.StatusCode.STATUS_SUCCESS, provider.getEndpoint().sendRequest(bind).getResponseContext().getResultCode());
		return provider;
	}

	private static InfoTable call(String thing, String service, String text) throws Exception {
		ValueCollection parameters = new ValueCollection();
		parameters.put("text", new StringPrimitive(text));
		// 10000 ms is the timeout for each call.
		return caller.invokeService(BrilabexEntityTypes.Things, thing, service, parameters, 10000);
	}

	@Test
	void callReachesTheEndpointThatBoundTheThing() throws Exception {
		// Before any provider binds MyThing, the call fails with STATUS_NOT_FOUND in its message.
		Exception unbound = assertThrows(Exception.class, () -> call("MyThing", "MyService", "hello"));
		assertTrue(unbound.getMessage().contains("STATUS_NOT_FOUND"), unbound.getMessage());

		BaseClient provider = provider("MyThing");
		try {
			assertEquals("MyService:hello", call("MyThing", "MyService", "hello").getFirstRow().getStringValue("result"));
		} finally {
			provider.shutdown();
		}
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		BaseClient client = client("wrong");
		// start throws when the password is refused, and shutdown still runs on the failed client
		// afterwards.
		assertThrows(Exception.class, client::start);
		client.shutdown();
	}

	@Test
	void messagesLargerThanTheBinaryMessageSizeArriveWhole() throws Exception {
		// Three times 8192 gives 24576 characters, sent in the request and returned in the reply
		// prefixed with "MyService:".
		String text = "x".repeat(3 * 8192);
		BaseClient provider = provider("BigThing");
		try {
			assertEquals("MyService:" + text, call("BigThing", "MyService", text).getFirstRow().getStringValue("result"));
			// a multi-part error response keeps its status
			Exception failed = assertThrows(Exception.class, () -> call("BigThing", "Fail", text));
			assertTrue(failed.getMessage().contains("STATUS_INTERNAL_ERROR"), failed.getMessage());
		} finally {
			provider.shutdown();
		}
	}

	@Test
	void closedEndpointLosesItsBindings() throws Exception {
		// The provider binds and shuts down at once, and dropping the binding may lag behind the
		// shutdown.
		provider("GoneThing").shutdown();
		// The test polls up to 50 times at 100 ms, about 5 seconds; any other exception is ignored
		// and retried, and only STATUS_NOT_FOUND ends the test.
		for (int i = 0; i < 50; i++) {
			try {
				call("GoneThing", "MyService", "hello");
			} catch (Exception e) {
				if (e.getMessage().contains("STATUS_NOT_FOUND")) {
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("GoneThing is still bound");
	}
}
