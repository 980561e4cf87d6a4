package com.brilabex.examples;

import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.ClientConfiguratorFactory;
import com.brilabex.communications.client.ConnectedThingClient;
import com.brilabex.types.InfoTable;

import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The edge example: a ConnectedThingClient with the thing MyThing, bound to the platform, scanned
 * every five seconds. Its client settings, app key included, come from edge-client.json beside it
 * or from the file given as argument.
 * Start: java ... com.brilabex.examples.EdgeExample [settings.json]
 */
public final class EdgeExample {

	private EdgeExample() {
	}

	public static void main(String[] args) throws Exception {
		InfoTable settings;
		// A path given as first argument is read from the file system, otherwise edge-client.json
		// from the classpath. A missing resource yields null, which try-with-resources skips on
		// close.
		try (InputStream in = args.length > 0 ? new FileInputStream(args[0]) : EdgeExample.class.getResourceAsStream("/edge-client.json")) {
			settings = InfoTable.fromJSON(JSONUtilities.readJSON(in));
		}
		ClientConfigurator config = ClientConfiguratorFactory.from(settings);
		// The app key comes from the same first row the configurator was built from.
		config.getSecurityClaims().addClaim("appKey", settings.getFirstRow().getStringValue("appKey"));
		// the proxy's password, if any, beside its host, port and user in the settings' "proxy"
		JSONObject proxy = (JSONObject) settings.getFirstRow().getValue("proxy");
		// The callback is only set when a password is given; it reads the value each time it is
		// called.
		if (proxy != null && proxy.has("proxy_pass"))
			config.setProxyPassCallback(() -> proxy.getString("proxy_pass").toCharArray());

		ConnectedThingClient client = new ConnectedThingClient(config);
		MyThing thing = new MyThing("MyThing", client);
		client.bindThing(thing);
		client.start();
		// The scan loop below never returns, so stopping the process is the only way out, and this
		// hook is what shuts the client down.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				client.shutdown();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));

		while (true) {
			Thread.sleep(5000);
			// Scans are skipped, not queued, while the thing is unbound or the connection is down;
			// they resume on the next five-second tick.
			if (thing.isBound() && client.getEndpoint().isConnected())
				thing.processScanRequest();
		}
	}
}
