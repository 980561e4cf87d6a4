/*
 * Starts a StandIn server configured with one user and the CustomizedAuthenticator class, then
 * posts to its CustomLogin path. The user id and password go either as request headers or as a
 * form body. A known user gets 200 with the user name as the body, and the thing registered under
 * StandIn.AUTHENTICATION_STAMPER records the latest login user and time. Wrong, unknown or empty
 * credentials, or another path under ActionLogin, get 401; the empty case also logs a message,
 * captured from the security logger by a logback ListAppender.
 */
package com.brilabex.standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.things.Thing;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/** The login plug-in (007) loaded and called by the platform stand-in. */
class LoginPluginTest {

	private static final String LOGIN = "/Brilabex/ActionLogin/CustomLogin";
	private static Server server;
	/**
	 * The ListAppender keeps captured events in memory in its list; it is attached to the security
	 * logger before the server starts and detached in stop.
	 */
	private static final ListAppender<ILoggingEvent> securityLog = new ListAppender<>();

	@BeforeAll
	static void start() throws Exception {
		// A logback appender that has not been started ignores the events it is given, so it is
		// started before being attached.
		securityLog.start();
		((Logger) LoggerFactory.getLogger(StandIn.SECURITY_LOG)).addAppender(securityLog);
		server = StandIn.createServer(Settings.fromJSON("""
				{ "port": 0,
				  "users": [ { "name": "operator", "password": "secret" } ],
				  "authenticators": [ "com.brilabex.extension.CustomizedAuthenticator" ] }"""));
		server.start();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
		((Logger) LoggerFactory.getLogger(StandIn.SECURITY_LOG)).detachAppender(securityLog);
	}

	@Test
	void knownUserSignsInAndIsStamped() throws Exception {
		assertEquals("200 operator", post(LOGIN, "operator", "secret"));
		// The stamper is looked up by its name and the Thing relationship type, and its property
		// values are read after the login.
		Thing stamper = (Thing) EntityRegistry.find(StandIn.AUTHENTICATION_STAMPER, BrilabexRelationshipTypes.Thing);
		assertEquals("operator", EntityRegistry.propertyValues(stamper).get("LatestLoginUser").getStringValue());
		// Only the presence of the login time is checked, since its value changes on every run.
		assertNotNull(EntityRegistry.propertyValues(stamper).get("LatestLoginTime"));
	}

	@Test
	void loginFormParametersSignIn() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + StandIn.port(server) + LOGIN).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// The same field names go in the form-encoded body instead of headers, and they also sign
		// in.
		connection.getOutputStream().write("brilabex-form-userid=operator&brilabex-form-password=secret".getBytes(StandardCharsets.UTF_8));
		assertEquals(200, connection.getResponseCode());
	}

	@Test
	void wrongPasswordIsRejected() throws Exception {
		assertEquals("401 Unauthorized", post(LOGIN, "operator", "wrong"));
	}

	@Test
	void unknownUserIsRejected() throws Exception {
		assertEquals("401 Unauthorized", post(LOGIN, "nobody", "secret"));
	}

	@Test
	void emptyLoginInfoIsRejectedAndLogged() throws Exception {
		assertEquals("401 Unauthorized", post(LOGIN, "", ""));
		// The list keeps every event since start, so the match holds whatever order the tests run
		// in.
		assertTrue(securityLog.list.stream().anyMatch(e -> e.getFormattedMessage().contains("User login info is empty and not sufficient")));
	}

	@Test
	void otherPathIsNotMatched() throws Exception {
		// Valid credentials on another path still get 401, so the plug-in answers by path and not
		// by credentials alone.
		assertEquals("401 Unauthorized", post("/Brilabex/ActionLogin/OtherLogin", "operator", "secret"));
	}

	// "status body" of a POST with the plug-in's login headers
	private static String post(String path, String user, String password) throws Exception {
		// Returns the status and trimmed body joined by a space, as in "200 operator" or "401
		// Unauthorized".
		HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + StandIn.port(server) + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setRequestProperty("brilabex-form-userid", user);
		connection.setRequestProperty("brilabex-form-password", password);
		int status = connection.getResponseCode();
		// HttpURLConnection throws from getInputStream when the status is 400 or above, so the
		// error stream is read in that case.
		try (InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return status + " " + new String(body.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}
}
