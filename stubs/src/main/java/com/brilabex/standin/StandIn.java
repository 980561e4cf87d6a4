/*
 * Stand-in for the platform, a host we lack: a Jetty server with the /Brilabex context, the
 * authenticator extensions loaded by class name, the AuthenticationStamper thing and the users of
 * the settings. Start: java ... com.brilabex.standin.StandIn [settings.json]
 */
package com.brilabex.standin;

import com.brilabex.communications.server.connection.jsr356.Jsr356ServerConnection;
import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.security.authentication.Authenticator;
import com.brilabex.things.Thing;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StandIn {

	public static final String CONTEXT_PATH = "/Brilabex";
	public static final String AUTHENTICATION_STAMPER = "AuthenticationStamper";
	/** Name of the security log; each class logs to SecurityLog.<class name>. */
	public static final String SECURITY_LOG = "SecurityLog";

	private static final Logger LOG = LoggerFactory.getLogger(StandIn.class);
	private static volatile Settings settings;
	private static volatile StandInCommunicationModule module;
	private static volatile TunnelRelay tunnels;

	private StandIn() {
	}

	public static void main(String[] args) throws Exception {
		Server server = createServer(Settings.load(args.length > 0 ? args[0] : null));
		server.start();
		LOG.info("Platform stand-in at {}://localhost:{}{}", settings.getKeystore() == null ? "http" : "https", port(server), CONTEXT_PATH);
		Thread console = new Thread(() -> module.getRemoteThings().console(System.in, System.out), "Console");
		console.setDaemon(true);
		console.start();
		server.join();
	}

	/** A server (not yet started) on localhost at the settings' port; port 0 takes a free one. */
	public static Server createServer(Settings settings) throws Exception {
		StandIn.settings = settings;
		Thing stamper = new Thing();
		stamper.setName(AUTHENTICATION_STAMPER);
		EntityRegistry.register(BrilabexRelationshipTypes.Thing, stamper);

		Server server = new Server(new InetSocketAddress("localhost", settings.getPort()));
		if (settings.getKeystore() != null) {
			// TLS: the one connector serves https and wss with the key of the settings' keystore
			SslContextFactory.Server tls = new SslContextFactory.Server();
			tls.setKeyStorePath(settings.getKeystore());
			tls.setKeyStorePassword(settings.getKeystorePassword());
			ServerConnector connector = new ServerConnector(server, tls);
			connector.setHost("localhost");
			connector.setPort(settings.getPort());
			server.setConnectors(new Connector[] {connector});
		}
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
		context.setContextPath(CONTEXT_PATH);
		context.addServlet(new ServletHolder(new ActionLoginServlet(loadAuthenticators(settings))), "/ActionLogin/*");
		// websocket endpoints (/WS, the tunnels' /WSTunnel/{tid}) are added here
		StandInCommunicationModule serverModule = StandInCommunicationModule.start(settings);
		module = serverModule;
		// the module (its worker threads, the RemoteThings notifier) stops with the server
		server.addBean(new AbstractLifeCycle() {
			@Override
			protected void doStop() throws Exception {
				serverModule.stop();
			}
		});
		tunnels = new TunnelRelay(settings, module.getRemoteThings());
		WebSocketServerContainerInitializer.configure(context, (servletContext, container) -> {
			container.addEndpoint(Jsr356ServerConnection.class);
			container.addEndpoint(tunnels.endpointConfig());
		});
		server.setHandler(context);
		return server;
	}

	/** The communication module of the last server created. */
	public static StandInCommunicationModule module() {
		return module;
	}

	/** The tunnel relay of the last server created. */
	public static TunnelRelay tunnels() {
		return tunnels;
	}

	/** The port a started server listens on. */
	public static int port(Server server) {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** The user of this name in the settings of the last server created, or null. */
	public static Settings.User user(String name) {
		Settings current = settings;
		return current == null ? null : current.getUser(name);
	}

	/** The security logger for the named class. */
	public static ch.qos.logback.classic.Logger securityLogger(String className) {
		return (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(SECURITY_LOG + "." + className);
	}

	// Loads each authenticator as the platform loads an extension: by class name, through its
	// public no-argument constructor.
	private static List<Authenticator> loadAuthenticators(Settings settings) throws ReflectiveOperationException {
		List<Authenticator> authenticators = new ArrayList<>();
		for (String className : settings.getAuthenticators()) {
			authenticators.add(Class.forName(className).asSubclass(Authenticator.class).getDeclaredConstructor().newInstance());
			LOG.info("Loaded authenticator {}", className);
		}
		return authenticators;
	}
}
