/*
 * Tests how the client connects to a server that StandIn builds from JSON settings: over TLS with
 * checks on the server certificate, with idle pings and reconnecting, and through an HTTP proxy
 * that asks for Basic or Digest authentication. Each test starts a server on a free port and
 * points a ClientConfigurator at it, with the configured user as security claims. refusal runs one
 * start and shutdown and reports any failure as its message. The proxy tests use a small CONNECT
 * proxy on daemon threads that tunnels bytes both ways once a predicate accepts the request head,
 * and otherwise answers 407 with a given challenge. Servers are stopped and system properties
 * cleared in finally blocks so later tests don't see them.
 */
package com.brilabex.communications.client.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.communications.client.BaseClient;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.communications.client.proxy.ProxyAuthRequiredException;
import com.brilabex.communications.client.proxy.ProxyClient;
import com.brilabex.communications.client.proxy.ProxyConfig;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.examples.MyThing;
import com.brilabex.standin.Settings;
import com.brilabex.standin.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client's connection options against the platform stand-in: TLS checks, keep-alive and reconnect, an HTTP proxy. */
class ConnectionOptionsTest {

	/**
	 * The only user the server accepts. config() sends the same name and password as claims, so a
	 * login succeeds unless a test changes them.
	 */
	private static final String USERS = "\"users\": [ { \"name\": \"myname\", \"password\": \"mypassword\" } ]";

	/**
	 * The settings are pasted together as port, then tls, then USERS, so tls must be empty or end
	 * with ", " for the JSON to parse. For example, port 0 and "" give { "port": 0, "users": [...]
	 * }. Port 0 lets the server pick a free port, which StandIn.port reads back. The server is
	 * already started on return.
	 */
	private static Server standIn(int port, String tls) throws Exception {
		Server server = StandIn.createServer(Settings.fromJSON("{ \"port\": " + port + ", " + tls + USERS + " }"));
		server.start();
		return server;
	}

	/**
	 * The scheme chooses the transport: "ws" is used plainly and "wss" with the keystore-backed
	 * server.
	 */
	private static ClientConfigurator config(String scheme, Server server) {
		ClientConfigurator config = new ClientConfigurator();
		config.setUri(scheme + "://localhost:" + StandIn.port(server) + "/Brilabex/WS");
		config.getSecurityClaims().addClaim("userName", "myname");
		config.getSecurityClaims().addClaim("password", "mypassword");
		return config;
	}

	/** Why a client with this configuration could not connect and authenticate; null when it did. */
	private static String refusal(ClientConfigurator config) throws Exception {
		BaseClient client = new BaseClient(config);
		try {
			client.start();
			return null;
		} catch (Exception refused) {
			return refused.getMessage();
		} finally {
			// Shutdown runs whether start succeeded or threw, so no client stays connected between
			// the checks of one test.
			client.shutdown();
		}
	}

	@Test
	void tlsChecksTheRequiredSubject(@TempDir Path dir) throws Exception {
		// Lives in the JUnit temp directory, so the key file is removed after the test.
		String keystore = dir.resolve("standin.p12").toString();
		// Runs the JDK's own keytool to make a self-signed RSA key pair whose subject has CN, OU
		// and O set and whose SAN names only localhost. inheritIO lets its output show in the test
		// log.
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "standin", "-keyalg", "RSA", "-dname", "CN=localhost, OU=StandIn, O=Brilabex", "-ext", "san=dns:localhost",
				"-keystore", keystore, "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start();
		// A nonzero exit code means no keystore was written, so the test stops before the server
		// tries to load it.
		assertEquals(0, keytool.waitFor());
		Server server = standIn(0, "\"keystore\": \"" + keystore + "\", \"keystorePassword\": \"changeit\", ");
		// The same PKCS12 file is both the server keystore and the JVM-wide client trust store, so
		// its self-signed certificate is trusted. These properties are global, which is why they
		// are cleared in finally.
		System.setProperty("javax.net.ssl.trustStore", keystore);
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		try {
			ClientConfigurator matching = config("wss", server);
			// Self-signed means the issuer is the subject, so issuer O and subject CN both match
			// the certificate.
			matching.setSubjectCN("localhost");
			matching.setIssuerO("Brilabex");
			assertNull(refusal(matching));
			ClientConfigurator mismatching = config("wss", server);
			// The OU differs from the certificate's, so the client's own subject check rejects the
			// handshake even though the certificate is trusted.
			mismatching.setSubjectOU("Elsewhere");
			String refused = refusal(mismatching);
			assertTrue(refused.matches(".*SSLHandshakeException.*Server certificate fails the validation specified in your connection configuration.*"), refused);
			ClientConfigurator otherHost = config("wss", server);
			// The certificate names only localhost, so connecting by address fails the handshake's
			// host check, and the message contains the address.
			otherHost.setUri(otherHost.getUri().replace("localhost", "127.0.0.1"));
			refused = refusal(otherHost);
			assertTrue(refused.matches(".*SSLHandshakeException.*127\\.0\\.0\\.1.*"), refused);
		} finally {
			System.clearProperty("javax.net.ssl.trustStore");
			System.clearProperty("javax.net.ssl.trustStorePassword");
			server.stop();
		}
	}

	/** The stand-in's endpoint MyThing is bound to, waited for up to 10 s; null if none. */
	private static CommunicationEndpoint bindingOfMyThing() throws InterruptedException {
		// Polls the registry because the binding may only appear after start returns: 100 tries
		// with 100 ms sleeps each.
		for (int i = 0; i < 100; i++) {
			CommunicationEndpoint endpoint = StandIn.module().getEndpointBindingRegistry().findEndpointForBinding("MyThing");
			if (endpoint != null) {
				return endpoint;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void edgeKeepsItsConnectionWhilePingingAndBindsAgainAfterARestart() throws Exception {
		Server server = standIn(0, "");
		int port = StandIn.port(server);
		ClientConfigurator config = config("ws", server);
		// Short intervals keep the ping and reconnect cycles within the few seconds this test
		// waits.
		config.setIdlePingRate(1);
		config.setPingTimeout(2000);
		config.setReconnectInterval(1);
		ConnectedThingClient edge = new ConnectedThingClient(config);
		try {
			// Binding before start means the server should show MyThing with no further call.
			edge.bindThing(new MyThing("MyThing", edge));
			edge.start();
			CommunicationEndpoint binding = bindingOfMyThing();
			assertNotNull(binding);
			// idle pings answered: the connection and its binding outlive the first ping's timeout
			Thread.sleep(4000);
			// The same endpoint object means the connection was not replaced while idle.
			assertSame(binding, bindingOfMyThing());
			server.stop();
			// Restarting on the old port keeps the client's URI valid, so it can reconnect and
			// bind MyThing again. server is reassigned so the finally block stops the new server.
			server = standIn(port, "");
			assertNotNull(bindingOfMyThing());
		} finally {
			edge.shutdown();
			server.stop();
		}
	}

	@Test
	void proxyWithBasicAuthentication() throws Exception {
		Server server = standIn(0, "");
		// The exact header line the proxy waits for: "proxyuser:proxypass" in Base64, the pair
		// that proxied() configures.
		String basic = "Proxy-Authorization: Basic " + Base64.getEncoder().encodeToString("proxyuser:proxypass".getBytes(StandardCharsets.UTF_8));
		// Closing the listener makes accept throw, which ends the proxy's accept thread.
		try (ServerSocket proxy = proxy("Basic realm=\"test\"", head -> head.contains(basic))) {
			ClientConfigurator config = proxied(server, proxy);
			assertNull(refusal(config));
			// Only the password changes, so the proxy's predicate fails, it answers 407, and the
			// client reports ProxyConnectException.
			config.setProxyPassCallback(() -> "wrong".toCharArray());
			String refused = refusal(config);
			assertTrue(refused.contains("ProxyConnectException: Failed to connect to proxy."), refused);
			// The arguments are the target host and port, then the proxy host and port. No user is
			// set, so the proxy's 407 reaches connect as ProxyAuthRequiredException, whose header
			// value is expected to be null.
			ProxyClient withoutUser = new ProxyClient(new ProxyConfig("localhost", StandIn.port(server), "localhost", proxy.getLocalPort()));
			assertNull(assertThrows(ProxyAuthRequiredException.class, withoutUser::connect).getAuthHeaderValue());
			withoutUser.close();
		} finally {
			server.stop();
		}
	}

	@Test
	void proxyWithDigestAuthenticationAndARealmWithSpaces() throws Exception {
		Server server = standIn(0, "");
		// The realm contains a space, so the client must keep it quoted and whole for
		// digestMatches to accept the answer.
		try (ServerSocket proxy = proxy("Digest realm=\"Test Proxy\", nonce=\"n0nce\"", ConnectionOptionsTest::digestMatches)) {
			ClientConfigurator config = proxied(server, proxy);
			assertNull(refusal(config));
		} finally {
			server.stop();
		}
	}

	/** A client of the stand-in through the proxy, as proxyuser:proxypass. */
	private static ClientConfigurator proxied(Server server, ServerSocket proxy) {
		ClientConfigurator config = config("ws", server);
		config.setProxyHost("localhost");
		config.setProxyPort(proxy.getLocalPort());
		config.setProxyUser("proxyuser");
		config.setProxyPassCallback(() -> "proxypass".toCharArray());
		return config;
	}

	/** Whether the request answers the Digest challenge above for proxyuser:proxypass (RFC 2617, qop auth). */
	private static boolean digestMatches(String head) {
		// The pattern fixes the field order and quoting exactly. It captures uri, nc, cnonce and
		// response as groups 1 to 4.
		Matcher answer = Pattern.compile("Proxy-Authorization: Digest username=\"proxyuser\", realm=\"Test Proxy\", nonce=\"n0nce\", "
				+ "uri=\"([^\"]+)\", qop=auth, nc=(\\w+), cnonce=\"(\\w+)\", response=\"(\\w+)\"").matcher(head);
		// response = md5(HA1:nonce:nc:cnonce:auth:HA2), with HA1 = md5(user:realm:password) and
		// HA2 = md5("CONNECT:" + uri). It is compared as lowercase hex, so a response in uppercase
		// hex would not match.
		return answer.find() && answer.group(4).equals(md5(md5("proxyuser:Test Proxy:proxypass") + ":n0nce:" + answer.group(2) + ":"
				+ answer.group(3) + ":auth:" + md5("CONNECT:" + answer.group(1))));
	}

	private static String md5(String text) {
		try {
			// HexFormat.of() writes lowercase hex with no separators.
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java SE platform must support MD5, so this wraps a checked exception that is
			// not expected to occur.
			throw new IllegalStateException(e);
		}
	}

	/** A bare HTTP proxy: a CONNECT that "authorized" accepts opens a tunnel, anything else gets 407 with "challenge". */
	private static ServerSocket proxy(String challenge, Predicate<String> authorized) throws IOException {
		// Binds only to loopback on a free port with a backlog of 50.
		ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			while (true) {
				Socket client = listener.accept();
				daemon(() -> {
					try (client) {
						// Reads the head one byte at a time up to the blank line, so no tunnel
						// bytes are consumed.
						String head = head(client.getInputStream());
						if (!authorized.test(head)) {
							// Returning here closes the client socket through try(client).
							client.getOutputStream().write(("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: " + challenge + "\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
							return;
						}
						// "CONNECT localhost:8080 HTTP/1.1" gives the token "localhost:8080", then
						// host "localhost" and port 8080.
						String[] target = head.split(" ")[1].split(":");
						try (Socket upstream = new Socket(target[0], Integer.parseInt(target[1]))) {
							// Success is sent only after the upstream socket has connected.
							client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
							// Client-to-server bytes are copied on another thread while this one
							// copies server-to-client. When the server side ends, both sockets
							// close.
							daemon(() -> client.getInputStream().transferTo(upstream.getOutputStream()));
							upstream.getInputStream().transferTo(client.getOutputStream());
						}
					}
				});
			}
		});
		return listener;
	}

	private static String head(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		// Stops early at end of stream and returns whatever was read.
		while (!head.toString(StandardCharsets.US_ASCII).endsWith("\r\n\r\n")) {
			int b = in.read();
			if (b < 0) {
				break;
			}
			head.write(b);
		}
		return head.toString(StandardCharsets.US_ASCII);
	}

	private interface IORunnable {
		void run() throws IOException;
	}

	/**
	 * Threads are daemons so the JVM can exit while they block. Closing a socket ends them through
	 * an IOException, which is dropped.
	 */
	private static void daemon(IORunnable body) {
		Thread thread = new Thread(() -> {
			try {
				body.run();
			} catch (IOException closed) {
				// the peer or the listener closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
