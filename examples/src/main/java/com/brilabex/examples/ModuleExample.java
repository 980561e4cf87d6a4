package com.brilabex.examples;

import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.communications.client.modules.ClientCommunicationModule;
import com.brilabex.communications.client.modules.ClientModuleConfigurationBuilder;

/**
 * The module example: a ClientCommunicationModule with two endpoints to the platform, each
 * authenticating with its own app key (those of the stand-in's users Administrator and operator).
 * It starts the module, shows its endpoints, stops it and shows them again. An app key given as
 * argument replaces the second endpoint's: a wrong one is refused while the first endpoint opens.
 * Start: java ... com.brilabex.examples.ModuleExample [appKey]
 */
public final class ModuleExample {
	private static final String URI = "ws://localhost:8080/Brilabex/WS";

	private ModuleExample() {
	}

	public static void main(String[] args) throws Exception {
		ClientModuleConfigurationBuilder builder = new ClientModuleConfigurationBuilder();
		// In seconds: the endpoint reports it in milliseconds, so 10 reads back as 10000.
		builder.setRequestTimeout(10);
		builder.addClientEndpointConfiguration("AdminEndpoint", URI, 1, 60, "2d4e6f80-1a3c-4b5d-8e7f-90a1b2c3d4e5");
		builder.addClientEndpointConfiguration("OperatorEndpoint", URI, 1, 60,
				args.length > 0 ? args[0] : "7c1f3a9e-5b2d-4e8a-9f06-3d4c5b6a7e81");

		ClientCommunicationModule module = new ClientCommunicationModule();
		module.initialize(builder.build());
		// Stopping right after starting is intended: the second listing shows each endpoint
		// closed, with no open connections and not authenticated.
		module.start();
		show("started", module);
		module.stop();
		show("stopped", module);
	}

	private static void show(String state, ClientCommunicationModule module) {
		for (ClientCommunicationEndpoint endpoint : module.getClientEndpoints()) {
			System.out.printf("%s %s: open connections %d, authenticated %s, session %s%n", state,
					endpoint.getClientConfigurator().getName(), endpoint.getOpenConnectionCount(),
					endpoint.isAuthenticated(), endpoint.getBrilabexSessionId());
		}
	}
}
