package com.brilabex.communications.client.modules;

import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.connection.netty.NettyClientConnectionFactory;
import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.communications.client.endpoints.DispatchingClientEndpoint;
import com.brilabex.communications.common.SecurityClaims;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.EndpointConnectException;
import com.brilabex.communications.common.endpoints.monitor.CommunicationEndpointMonitorTask;
import com.brilabex.communications.common.modules.CommunicationModuleBase;
import com.brilabex.types.ConfigurationTable;
import com.brilabex.types.collections.ValueCollection;

import java.util.ArrayList;
import java.util.List;

public class ClientCommunicationModule extends CommunicationModuleBase {
    /*
     * CommunicationModuleBase holds a list of endpoints.
     *
     * Endpoints get created based on configuration rows in the ModuleConfiguration, and
     * generally, all endpoints are initialized as part of initializeModule, then opened
     * as part of startModule()
     */
    private int _requestTimeout = 30;

    private int getRequestTimeout() {
        return _requestTimeout;
    }

    private void setRequestTimeout(int value) {
        _requestTimeout = value;
    }

    /*
     * Client Modules need to have a Client Connection Factory which knows how to make a viable
     * IClientConnection, in this case, it's a NettyClientConnectionFactory.
     */
    private NettyClientConnectionFactory _connectionFactory = null;

    private NettyClientConnectionFactory getConnectionFactory() {
        return _connectionFactory;
    }

    /*
     * Reopens the client endpoints that failed to open or dropped, from startModule until stopModule.
     */
    private Thread _monitorThread = null;

    /**
     * initializeModule is a good place to make our ClientConnectionFactory based on the configuration provided in getConfiguration()
     *
     * @throws Exception
     */
    @Override
    protected void initializeModule() throws Exception {
        // Missing common settings fall back to a 10000 connect timeout, a request timeout of 30
        // and an idle ping rate of 480. The thread counts have no default and may be null.
        Integer connectTimeout = (Integer) getConfiguration().getValueWithDefault("CommonConfigTable", "connectTimeout",
                ClientConfigurator.Defaults.ConnectTimeout);
        Integer requestTimeout = (Integer) getConfiguration().getValueWithDefault("CommonConfigTable", "requestTimeout",
                30);
        Integer idlePingRate = (Integer) getConfiguration().getValueWithDefault("CommonConfigTable", "idlePingRate",
                480);
        Integer clientIOThreads = (Integer) getConfiguration().getValue("CommonConfigTable", "clientIOThreads");
        Integer dispatcherThreads = (Integer) getConfiguration().getValue("CommonConfigTable", "dispatcherThreads");
        Boolean useOIO = (Boolean) getConfiguration().getValueWithDefault("CommonConfigTable", "useOIO", false);
        Boolean compressionEnabled = (Boolean) getConfiguration().getValueWithDefault("CommonConfigTable",
                "compressionEnabled", true);

        setRequestTimeout(requestTimeout);

        _connectionFactory = new NettyClientConnectionFactory.Builder().setIdlePingRate(idlePingRate)
                .setConnectTimeout(connectTimeout).setIoThreadCount(clientIOThreads)
                .setDispatchingThreadCount(dispatcherThreads).setMaxMessageSize(this.getMaxBinaryMessageSize())
                .useOIO(useOIO).compressionEnabled(compressionEnabled).build();

        // This must run after the factory is assigned above. Otherwise each endpoint would be
        // handed a null factory and fall back to building its own.
        initializeClientEndpoints();
    }

    /*
     * Opening a client communications module generally means just opening each client endpoint connection
     */
    @Override
    protected void startModule() throws Exception {
        for (ClientCommunicationEndpoint clientEndpoint : getClientEndpoints()) {
            try {
                clientEndpoint.connect();
                if (logger.isInfoEnabled()) {
                    logger.info("Client Endpoint connected [{}]", clientEndpoint);
                }
            } catch (EndpointConnectException x) {
                // A connect failure on one endpoint is logged and the loop moves on, so the
                // remaining endpoints are still started. Any other exception type still aborts
                // startModule.
                logger.warn("{}", x.toString(), x);
            }
        }
        _monitorThread = new Thread(new CommunicationEndpointMonitorTask(getClientEndpoints()), "CommunicationEndpointMonitor-" + getName());
        _monitorThread.setDaemon(true);
        _monitorThread.start();
    }

    @Override
    protected void stopModule() throws Exception {
        // The monitor is stopped first so that it does not reopen the endpoints closed below.
        if (_monitorThread != null) {
            _monitorThread.interrupt();
            _monitorThread.join();
            _monitorThread = null;
        }
        try {
            // just close endpoints
            for (CommunicationEndpoint endpoint : getEndpointsByLocalId().values()) {
                endpoint.close();
            }
        } finally {
            // The shared connection factory is closed even if closing an endpoint throws, so its
            // resources are released on every stop path.
            getConnectionFactory().close();
        }
    }

    /*
     * initializeClientEndpoints figures out what ClientCommunicationEndpoints need to be created based on the configuration,
     * then makes one for each configuration row.
     *
     * You shouldn't use this to 'add' communication endpoints after module initialization, instead use method addEndpoint in
     * CommunicationModuleBase to add the endpoint directly.
     */
    protected void initializeClientEndpoints() throws Exception {
        // Configure client connections
        ConfigurationTable endpointsConfig = getConfiguration().getConfigurationTable(
                "ClientEndpointsConfigTable");

        for (ValueCollection vc : endpointsConfig.getRows()) {
            String endpointName = vc.getStringValue("name");
            // Each endpoint row must supply maxConnections and idlePingRate. They are unboxed to
            // int here, so a missing value fails with a NullPointerException.
            int maxConnections = (Integer) vc.getValue("maxConnections");
            String appKey = vc.getStringValue("appKey");

            SecurityClaims claims = new SecurityClaims();
            // The row's appKey becomes the only security claim the endpoint sends in its
            // authentication requests.
            claims.addClaim("appKey", appKey);

            ClientConfigurator config = new ClientConfigurator();

            int idlePingRate = (Integer) vc.getValue("idlePingRate");

            String uri = vc.getStringValue("uri");

            config.setName(endpointName);
            // maxConnections becomes the endpoint's pipe count, which is the number of connections
            // refillConnections tries to keep open.
            config.setPipeCount(maxConnections);
            config.setSecurityClaims(claims);
            config.setUri(uri);
            config.setIdlePingRate(idlePingRate);
            config.ignoreSSLErrors((Boolean) getConfiguration().getValueWithDefault("CommonConfigTable",
                    "ignoreSSLErrors", false));

            DispatchingClientEndpoint endpoint = new DispatchingClientEndpoint(config);
            endpoint.setMaxBinaryMessageSize(this.getMaxBinaryMessageSize());
            endpoint.setMaxTextMessageSize(this.getMaxTextMessageSize());
            // requestTimeout is in seconds, the endpoint's timeout in milliseconds.
            endpoint.setTimeout(getRequestTimeout() * 1000);
            // Every configured endpoint shares the module's single factory. This is why
            // initializeModule builds the factory before creating the endpoints, and why
            // stopModule closes it only once.
            endpoint.setClientConnectionFactory(this._connectionFactory);

            addEndpoint(endpoint);
        }
    }

    public List<ClientCommunicationEndpoint> getClientEndpoints() {
        List<ClientCommunicationEndpoint> clientEndpoints = new ArrayList<ClientCommunicationEndpoint>();
        for (CommunicationEndpoint ep : getEndpointsByLocalId().values()) {
            // Only endpoints that report themselves as client endpoints are included, which is
            // what makes the cast below hold.
            if (ep.isClientEndpoint()) {
                clientEndpoints.add((ClientCommunicationEndpoint) ep);
            }
        }

        return clientEndpoints;
    }
}
