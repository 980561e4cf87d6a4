package com.brilabex.communications.client;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.UniqueID;
import com.brilabex.communications.client.connection.IClientConnectionFactory;
import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.communications.client.endpoints.DispatchingClientEndpoint;
import com.brilabex.communications.client.processor.ClientMessageProcessor;
import com.brilabex.communications.common.endpoints.EndpointConnectException;
import com.brilabex.communications.common.endpoints.monitor.ConnectivityMonitorTask;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client of a BrilaBex server: one endpoint holding the connections the configuration asks for, a
 * thread pool processing the requests the server sends, and, once started, a monitor that
 * reconnects the endpoint when it drops.
 */
public class BaseClient {
	private static final Logger LOG = LoggerFactory.getLogger(BaseClient.class);

	private final ClientConfigurator _config;
	private final DispatchingClientEndpoint _endpoint;
	private final ClientMessageProcessor _processor;
	private final boolean _ownsConnectionFactory;
	private Thread _monitorThread = null;

	public BaseClient(ClientConfigurator config) throws Exception {
		this(config, null);
	}

	/**
	 * @param config the client configuration
	 * @param factory makes the connections; with null the endpoint builds a netty factory from the
	 * configuration, which shutdown closes
	 * @throws Exception if the endpoint cannot be created
	 */
	public BaseClient(ClientConfigurator config, IClientConnectionFactory factory) throws Exception {
		_config = config;
		_endpoint = new DispatchingClientEndpoint(config);
		// Only a factory this client did not receive is closed by shutdown. A factory passed in
		// stays open for its owner to close.
		_ownsConnectionFactory = (factory == null);
		if (factory != null) {
			_endpoint.setClientConnectionFactory(factory);
		}
		_processor = new ClientMessageProcessor(config.getMinThreads(), config.getMaxThreads(), config.getThreadTimeout(), config.getQueueSize());
		// The processor takes messages only with both handlers registered. The endpoint matches
		// responses to their requests itself, so this handler only logs.
		_processor.registerResponseHandler(response -> LOG.warn("Response with no request waiting for it: {}", response));
		_endpoint.setMessageProcessor(_processor);
	}

	/**
	 * Connects and authenticates the endpoint, then starts the connectivity monitor.
	 * @throws EndpointConnectException if no connection could be opened and authenticated
	 * @throws ConnectionException if the endpoint still is not connected, e.g. with a pipe count of 0
	 * or an authentication reply with no session id
	 */
	public void start() throws Exception {
		// The processor is started before connecting so that requests arriving as soon as the link
		// is up find it running.
		_processor.start();
		_endpoint.connect();
		// Connect can return without throwing and still leave the endpoint unconnected, so the
		// state is checked here.
		if (!_endpoint.isConnected()) {
			throw new ConnectionException("Could not connect and authenticate to " + _config.getUri());
		}
		ConnectivityMonitorTask monitor = new ConnectivityMonitorTask(_endpoint, _config.getReconnectInterval());
		monitor.setDutyCycleParameters(_config.getDutyCyclePeriod(), _config.getDutyCycleConnectedPercentage());
		_monitorThread = new Thread(monitor, "ConnectivityMonitor-" + _config.getName());
		// A daemon thread, so the monitor never keeps the JVM alive on its own.
		_monitorThread.setDaemon(true);
		_monitorThread.start();
	}

	public void shutdown() throws Exception {
		// The monitor is stopped first so that it does not reopen the endpoint closed below.
		if (_monitorThread != null) {
			_monitorThread.interrupt();
			// Waits until the monitor has really ended, so it cannot reconnect the endpoint after
			// it is closed below.
			_monitorThread.join();
			_monitorThread = null;
		}
		_endpoint.close();
		// The processor is stopped only after the endpoint is closed, so no new requests reach it.
		_processor.shutdown();
		if (_ownsConnectionFactory) {
			_endpoint.getClientConnectionFactory().close();
			_endpoint.setClientConnectionFactory(null);
		}
	}

	public ClientCommunicationEndpoint getEndpoint() {
		return _endpoint;
	}

	public ClientConfigurator getClientConfigurator() {
		return _config;
	}

	public void registerRequestHandler(IRequestHandler handler) {
		_processor.registerRequestHandler(handler);
	}

	/**
	 * True when the configuration gives both a name and a type, the two a gateway is bound with.
	 */
	public boolean hasGateway() {
		return StringUtilities.isNonEmpty(_config.getName()) && StringUtilities.isNonEmpty(_config.getType());
	}

	public String getGatewayName() {
		return _config.getName();
	}

	/**
	 * Invokes a service on an entity and waits for its result.
	 * @param timeout milliseconds to wait for the response
	 * @return the service result
	 * @throws TimeoutException if no response came in time; it counts toward the endpoint's
	 * reconnection threshold
	 * @throws Exception if the response carries any status but success
	 */
	public InfoTable invokeService(RelationshipTypes.BrilabexEntityTypes entityType, String entityName, String serviceName, ValueCollection parameters, int timeout) throws Exception {
		APIRequestMessage request = new APIRequestMessage();
		// The endpoint finds the waiting request by this id when the response arrives, so each id
		// must be unique.
		request.getRequestContext().setRequestId(UniqueID.globalCounter());
		request.getRequestContext().initialize(entityType, entityName, RESTAPIConstants.Characteristic.Services, serviceName,
				RESTAPIConstants.Method.POST, parameters, new ValueCollection(), null);

		ResponseMessage response;
		try {
			response = _endpoint.sendRequest(request, timeout);
		} catch (TimeoutException e) {
			// Each timeout counts toward the reconnection threshold.
			_endpoint.signalTimeoutOccurred();
			throw e;
		}
		// Any response resets the count, so only consecutive timeouts add up.
		_endpoint.resetTimeoutCounter();

		RESTAPIConstants.StatusCode code = response.getResponseContext().getResultCode();
		// Every status but success becomes an exception carrying the code and the server's
		// message.
		if (code != RESTAPIConstants.StatusCode.STATUS_SUCCESS) {
			throw new Exception(String.format("Service %s on %s failed [code: %s, message: %s]", serviceName, entityName,
					code.name(), response.getResponseContext().getResultMessage()));
		}
		return response.getResponseContext().getResult();
	}
}
