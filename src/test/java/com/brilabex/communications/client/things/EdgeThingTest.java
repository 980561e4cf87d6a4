/*
 * Binds MyThing through a ConnectedThingClient named MyGateway to one StandIn server that all
 * tests share. It then drives the thing from both sides: from the platform through RemoteThings
 * text commands and an APIClient call, and from the edge by pushing property values and queued
 * events. Setup waits until the platform has made the edge load its subscriptions, which the
 * metadata and push tests depend on. The last test calls ReflectionProcessor directly, with no
 * server, to show that an argument is converted to its declared base type.
 */
package com.brilabex.communications.client.things;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.common.processors.ReflectionProcessor;
import com.brilabex.communications.client.APIClient;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.examples.MyThing;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes.BrilabexEntityTypes;
import com.brilabex.standin.RemoteThings;
import com.brilabex.standin.Settings;
import com.brilabex.standin.StandIn;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.constants.DataChangeType;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import org.eclipse.jetty.server.Server;
import org.joda.time.DateTime;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** An edge client binding MyThing to the platform stand-in, and the platform's calls to it. */
class EdgeThingTest {

	/**
	 * These fields are created once in start and released in stop, so every test sees the same
	 * bound thing and its accumulated state.
	 */
	private static Server server;
	private static ConnectedThingClient edge;
	private static MyThing thing;
	private static RemoteThings platform;

	@BeforeAll
	static void start() throws Exception {
		server = StandIn.createServer(Settings.fromJSON("""
				{ "port": 0, "users": [ { "name": "edge", "password": "secret", "appKey": "key-1" } ] }"""));
		server.start();
		// RemoteThings is the platform-side handle that sends WRITE, QUERY and INVOKE commands to
		// bound things and records what they push.
		platform = StandIn.module().getRemoteThings();
		ClientConfigurator config = config();
		config.setName("MyGateway");
		// The bind test expects the gateway name MyGateway to be bound alongside MyThing.
		config.setType(ClientConfigurator.ClientTypes.SDK);
		edge = new ConnectedThingClient(config);
		thing = new MyThing("MyThing", edge);
		edge.bindThing(thing);
		edge.start();
		// the platform asks the edge to load its subscriptions shortly after the bind
		for (int i = 0; i < 100 && !thing.getPropertySubscriptions().hasSubscription("Temperature"); i++)
			Thread.sleep(100);
	}

	@AfterAll
	static void stop() throws Exception {
		edge.shutdown();
		server.stop();
	}

	/**
	 * Each caller gets a fresh configurator pointing at the server's actual port, with app key
	 * key-1 matching the one user in the settings.
	 */
	private static ClientConfigurator config() {
		ClientConfigurator config = new ClientConfigurator();
		config.setUri("ws://localhost:" + StandIn.port(server) + "/Brilabex/WS");
		config.getSecurityClaims().addClaim("appKey", "key-1");
		return config;
	}

	@Test
	void bindsItsThingAndGatewayAndLoadsSubscriptionsFromItsMetadata() {
		assertNotNull(StandIn.module().getEndpointBindingRegistry().findEndpointForBinding("MyThing"));
		assertNotNull(StandIn.module().getEndpointBindingRegistry().findEndpointForBinding("MyGateway"));
		// VALUE and 0.5 come from the Temperature aspects dataChangeType:VALUE and
		// dataChangeThreshold:0.5 declared on MyThing.
		assertEquals(DataChangeType.VALUE, thing.getPropertySubscriptions().getSubscription("Temperature").getDataChangeType());
		assertEquals(0.5, thing.getPropertySubscriptions().getSubscription("Temperature").getDataChangeThreshold());
		assertTrue(thing.getEventSubscriptions().isSubscribed("TemperatureAlarm"));
	}

	@Test
	void platformWritesReadsAndInvokes() {
		// SetPoint is a NUMBER property, so the written 30 reads back as 30.0.
		assertEquals("MyThing.SetPoint written", platform.command("WRITE MyThing SetPoint 30"));
		assertEquals("MyThing.SetPoint = 30.0", platform.command("QUERY MyThing SetPoint"));
		// The greeting=Hi argument replaces MyService's default greeting, so the reply contains
		// "Hi from MyThing".
		assertTrue(platform.command("INVOKE MyThing MyService greeting=Hi").contains("Hi from MyThing"));
	}

	@Test
	void apiClientGetsMyServiceResultWithDefaultParameters() throws Exception {
		APIClient client = new APIClient(config());
		client.start();
		try {
			// An empty ValueCollection passes no greeting, so the declared default Hello is used
			// and the result starts "Hello from MyThing".
			String result = client.invokeService(BrilabexEntityTypes.Things, "MyThing", "MyService", new ValueCollection(), 10000)
					.getFirstRow().getStringValue("result");
			assertTrue(result.startsWith("Hello from MyThing"), result);
		} finally {
			client.shutdown();
		}
	}

	@Test
	void pushedValuesAndEventsShowOnThePlatform() throws Exception {
		// The jump from the initial 20.0 to 42.0 is well past the 0.5 threshold, and
		// updateSubscribedProperties sends it with a 10000 ms timeout.
		thing.setProperty("Temperature", 42.0);
		thing.updateSubscribedProperties(10000);
		assertEquals(42.0, ((IPrimitiveType) platform.getPushedValues("MyThing").get("Temperature").getValue("value")).getValue());

		ValueCollection data = new ValueCollection();
		data.put("temperature", new NumberPrimitive(42.0));
		// The event waits in the queue until updateSubscribedEvents sends it; no scan runs in
		// these tests, so it is the first event the platform lists for MyThing.
		thing.queueEvent("TemperatureAlarm", DateTime.now(), data);
		thing.updateSubscribedEvents(10000);
		assertEquals("TemperatureAlarm", platform.getEvents("MyThing").get(0).getStringValue("eventName"));
	}

	@Test
	void writingAnUnknownPropertyIsRefused() {
		// A refused write comes back as the status name, a colon and the server's message.
		assertEquals("STATUS_NOT_FOUND: Property [Nope] Does Not Exist On Thing [MyThing]", platform.command("WRITE MyThing Nope 1"));
	}

	/**
	 * A plain class, not a thing, that carries an annotated service so the reflection path can be
	 * tested in isolation.
	 */
	public static class Doubler {
		@BrilabexServiceDefinition(name = "Double")
		@BrilabexServiceResult(name = "result", baseType = "INTEGER")
		public Integer twice(@BrilabexServiceParameter(name = "value", baseType = "INTEGER") Integer value) {
			return value * 2;
		}
	}

	@Test
	void serviceArgumentsAreConvertedToTheirBaseType() throws Exception {
		ValueCollection parameters = new ValueCollection();
		parameters.put("value", new StringPrimitive("21"));
		// getInstance builds a processor for the Double definition from Doubler's annotated
		// method, and processService then runs that method on the given instance.
		ReflectionProcessor processor = ReflectionProcessor.getInstance(Doubler.class, new ServiceDefinition("Double", ""));
		// The string "21" is converted to the INTEGER 21 before twice runs, and the Integer 42
		// comes back in the result row.
		assertEquals(42, processor.processService(new Doubler(), parameters).getFirstRow().getValue("result"));
	}
}
