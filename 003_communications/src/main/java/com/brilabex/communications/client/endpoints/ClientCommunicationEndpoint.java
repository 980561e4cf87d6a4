/*
 * Keeps a client endpoint's pool of authenticated connections to one server URI, filled up to the
 * pipe count in its ClientConfigurator. connect closes everything and drops the session and
 * connection group ids. refillConnections then unregisters dead connections, creates new ones
 * through the client connection factory, and authenticates each one before registering it. It
 * notifies the observer when the endpoint goes from zero live connections to at least one. Each
 * successful authentication stores the returned session and group ids, which later requests send
 * once isAuthenticated() is true. A separate timeout counter, compared with a configured
 * threshold, tells callers when a reconnect is due.
 */
package com.brilabex.communications.client.endpoints;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.UniqueID;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.client.connection.IClientConnection;
import com.brilabex.communications.client.connection.IClientConnectionFactory;
import com.brilabex.communications.client.connection.netty.NettyClientConnectionFactory;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.EndpointConnectException;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;

import java.net.URI;
import java.util.HashSet;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ClientCommunicationEndpoint extends CommunicationEndpoint {
    /*
     * ClientCommunicationEndpoint represents a unified communication endpoint interface for
     * a BrilaBex server.  Multiple IClientConnections may be established to a BrilaBex server.
     * These connections will be synchronized via this class and are registered under the
     * N number of pipes specified in the ClientConfigurator.
     */

    private static Logger _logger = LoggerFactory.getLogger(ClientCommunicationEndpoint.class);

    /**
     * Group id from the last successful auth response; null means no group is known, so auth
     * requests skip assignEndpointId.
     */
    private Integer _connectionGroupId = null;

    /**
     * Built lazily by getClientConnectionFactory when nothing was supplied through
     * setClientConnectionFactory.
     */
    private IClientConnectionFactory connectionFactory = null;

    private ClientConfigurator _config;
    /**
     * Counts timeouts since the last reset; an AtomicInteger so concurrent signalTimeoutOccurred
     * calls each add exactly one.
     */
    private AtomicInteger timeoutCounter;

    protected ClientCommunicationEndpoint(int id, ClientConfigurator config) throws Exception {
        super(id);

        _config = config;
        // A blank name is replaced by EP_ plus the endpoint id, e.g. id 7 gives EP_7; this writes
        // into the configurator object passed in.
        if (StringUtilities.isNullOrEmpty(getClientConfigurator().getName())) {
            getClientConfigurator().setName(String.format("EP_%d", getId()));
        }
        this.timeoutCounter = new AtomicInteger(0);
    }

    protected ClientCommunicationEndpoint(ClientConfigurator config) throws Exception {
        // Delegates with a newly generated id from CommunicationEndpoint.generateID.
        this(CommunicationEndpoint.generateID(), config);
    }

    public ClientConfigurator getClientConfigurator() {
        return _config;
    }

    public ClientConfigurator generateClientConfigurator() {
        // Goes through copyConfiguration instead of handing out the configurator instance this
        // endpoint itself uses, as getClientConfigurator does.
        return getClientConfigurator().copyConfiguration();
    }

    public void signalTimeoutOccurred() {
        // incrementAndGet returns the new value, so the logged count already includes this
        // timeout.
        int currentCount = this.timeoutCounter.incrementAndGet();
        _logger.debug("Endpoint timeout counter [id: {}]: {}, max: {}", getId(), currentCount,
                _config.getTimeoutCountReconnectionThreshold());
    }

    public void resetTimeoutCounter() {
        this.timeoutCounter.set(0);
    }

    public int getTimeoutCounter() {
        return this.timeoutCounter.get();
    }

    public boolean shouldReconnect() {
        // The comparison is inclusive: with a threshold of 3, the third timeout makes this true,
        // and a threshold of 0 makes it true with no timeouts at all.
        return this.timeoutCounter.get() >= _config.getTimeoutCountReconnectionThreshold();
    }

    public void connect() throws Exception {
        // Closing first leaves no live connections, so refillConnections starts from zero active
        // and opens the full pipe count with a new, unauthenticated request.
        close();
        clearAuthentication();
        refillConnections();
    }

    @Override
    public void close() {
        // The base close runs before the ids are cleared, so the next authentication starts
        // without the old session and group ids.
        super.close();
        clearAuthentication();
    }

    private void clearAuthentication() {
        if (_logger.isDebugEnabled()) {
            _logger.debug("Clearing endpoint authentication data [id: {}]", getId());
        }
        // With the group id null, useConnectionGroup is false for the next auth request.
        setConnectionGroupId(null);
        setBrilabexSessionId(null);
    }

    private void authenticateConnection(IClientConnection connection) throws TimeoutException, Exception {
        AuthRequestMessage authRequest = null;
        // When authenticated, the request reuses the stored session id and, if known, the group
        // id, so the new pipe joins the existing session; otherwise it sends only the security
        // claims.
        if (isAuthenticated()) {
            authRequest = new AuthRequestMessage();
            authRequest.getRequestContext().setMethod(RESTAPIConstants.Method.AUTHREQUEST);
            authRequest.getRequestContext().setSecurityClaims(getClientConfigurator().getSecurityClaims());
            authRequest.getRequestContext().setSessionId(this.getBrilabexSessionId());
            if (useConnectionGroup()) {
                authRequest.assignEndpointId(getConnectionGroupId());
            }

            if (_logger.isInfoEnabled()) {
                Object[] logParams = {getConnectionGroupId(), this};
                _logger.info("Preparing additional Connection Authentication Request [connection group id: {}] {}",
                        logParams);
            }
        } else {
            authRequest = new AuthRequestMessage();
            authRequest.getRequestContext().setMethod(RESTAPIConstants.Method.AUTHREQUEST);
            authRequest.getRequestContext().setSecurityClaims(getClientConfigurator().getSecurityClaims());
            if (_logger.isInfoEnabled()) {
                _logger.info("Preparing new Connection Authentication Request: {}", this);
            }
        }

        // Each auth request gets its own id from the global counter.
        int requestId = UniqueID.globalCounter();
        authRequest.getRequestContext().setRequestId(requestId);

        // Sent on this connection alone, with getTimeout() as the limit; the connection is not yet
        // registered with the endpoint at this point.
        ResponseMessage authResponse = sendConnectionAuthRequest(connection, authRequest, getTimeout());

        /*
         * Response received, handle authentication result code
         */
        RESTAPIConstants.StatusCode rc = authResponse.getResponseContext().getResultCode();
        // Any status other than success counts as a failure and throws, leaving the stored session
        // and group ids as they were.
        if (rc == RESTAPIConstants.StatusCode.STATUS_SUCCESS) {
            // Authentication/Registration was successfull
            Integer sessionId = authResponse.getContext().getSessionId();
            Integer connectionGroupId = authResponse.getContext().getEndpointId();
            // Each successful pipe overwrites the ids, so the next pipe's request uses the most
            // recent values.
            setBrilabexSessionId(sessionId);
            setConnectionGroupId(connectionGroupId);

            if (_logger.isInfoEnabled()) {
                _logger.info("Authentication Request was SUCCESSFUL [tworx session id: {}, connection group id: {}]",
                        sessionId, connectionGroupId);
            }
        } else {
            /*
             * Authentication/Registration failed, propagate result code
             */
            String errorMsg = String.format("Connection authentication/registration FAILED [code: %s]", rc.name());
            // The server's result message is added only when non-empty, giving FAILED [code:
            // <name>, reason: <message>].
            String reason = authResponse.getResponseContext().getResultMessage();
            if (!StringUtilities.isNullOrEmpty(reason)) {
                errorMsg = String.format("Connection authentication/registration FAILED [code: %s, reason: %s]",
                        rc.name(), reason);
            }
            // refillConnections closes the connection on this exception, and its general catch
            // then ends the refill pass.
            throw new Exception(errorMsg);
        }
    }

    /**
     * Called when we need to replace connections
     */
    public void refillConnections() throws Exception {
        // Clear any connections which have gone away
        HashSet<IConnection> connectionsToRemove = new HashSet<IConnection>();
        for (IConnection connection : getConnections()) {
            // Any connection that reports itself not connected is queued for removal.
            if (!connection.isConnected()) {
                connectionsToRemove.add(connection);
            }
        }

        // Unregister connections outside of the getConnections() loop
        for (IConnection connection : connectionsToRemove) {
            if (_logger.isInfoEnabled()) {
                _logger.info("Connection {} in endpoint {} was no longer valid - unregistering it", connection.getId(), this.getId());
            }
            unregisterConnection(connection);
        }

        // Counted after removal, so active covers only live pipes and is also the first index used
        // for new pipe ids.
        int active = getOpenConnectionCount();
        if (active == 0) {
            // Clear existing authentication if we've had all our connections go away
            clearAuthentication();
        }
        // Nothing is opened when active already equals the pipe count; e.g. active 1 with a pipe
        // count of 3 creates pipes 1 and 2.
        if (active != getMaxPipeCount()) {
            if (_logger.isInfoEnabled()) {
                Object[] logParams = {getId(), active, getMaxPipeCount()};
                _logger.info("Needed to refill connections on client endpoint [id: {}] : [active: {}, max: {}]",
                        logParams);
            }

            boolean ignoreSSLErrors = getClientConfigurator().ignoreSSLErrors();

            IClientConnectionFactory currentConnectionFactory = getClientConnectionFactory();
            String uri = getClientConfigurator().getUri();
            for (int i = active; i < getMaxPipeCount(); i++) {
                // Pipe ids are the endpoint id, a dash and the index, e.g. 12-1 and 12-2.
                String connectionId = getId() + "-" + i;
                try {
                    IClientConnection connection = currentConnectionFactory.createConnection(
                            connectionId,
                            new URI(uri),
                            getClientConfigurator().getIdlePingRate(),
                            ignoreSSLErrors);

                    // Attached before authenticateConnection, so the connection already knows its
                    // endpoint during the auth exchange.
                    connection.setCommunicationEndpoint(this);
                    try {
                        authenticateConnection(connection);
                    } catch (Exception eAuth) {
                        // A connection that fails authentication is closed before the exception is
                        // rethrown, so it never reaches registerConnection.
                        connection.close();
                        throw eAuth;
                    }
                    // Reached only after authentication succeeded on this connection.
                    registerConnection(connection);
                } catch (InterruptedException | RejectedExecutionException x) {
                    _logger.error("Task cannot be Executed - Channel has been shut down", x);
                    // Interrupts and rejected executions are rethrown at once, bypassing the
                    // EndpointConnectException check below, even if some pipes opened.
                    throw x;
                } catch (Exception eConnect) {
                    Object[] logParams = {getId(), uri, eConnect.getMessage()};
                    _logger.error("Refilling connections on [endpoint {}, uri: {}] failed : {}", logParams);
                    _logger.error("Exception refilling connections was:", eConnect);
                    // A general connect or auth failure stops the refill loop, so no further pipes
                    // are tried on this pass. Pipes registered earlier in the loop stay registered
                    // and the method returns normally; with none open the endpoint failed to connect.
                    if (getOpenConnectionCount() == 0) {
                        // Raised only when the endpoint has no open connection at all, which lets
                        // startModule catch this type and log it as a warning.
                        throw new EndpointConnectException(String.format("Could not connect endpoint %d to %s: %s", getId(), uri, eConnect.getMessage()), eConnect);
                    }
                    break;
                }
            }
        }

        // Reports a reconnect only on the change from zero live pipes to at least one; topping up
        // an already open endpoint does not notify the observer.
        if ((active == 0) && (this.getOpenConnectionCount() != 0)) {
            if (_logger.isInfoEnabled()) {
                Object[] logParams = {getId(), getOpenConnectionCount(), getMaxPipeCount()};
                _logger.info("Successfully reconnected client endpoint [id: {}] : [active: {}, max: {}]", logParams);
            }

            if (hasEndpointObserver()) {
                try {
                    // A failure here is logged at info level and swallowed, so refillConnections
                    // still returns normally.
                    getEndpointObserver().endpointOpened(this);
                } catch (Exception e) {
                    // Fail silently, we don't want problems in the observer to propagate to the endpoint
                    if (_logger.isInfoEnabled()) {
                        _logger.info("Error notifying CommunicationEndpoint Observer of Open on Endpoint [id: {}]",
                                getId());
                    }
                }
            }
        }
    }

    /**
     * The connection group ID identifies a group of related connections
     * <p/>
     * Connections with the same group ID are related pipes and can share
     * authentication updates
     *
     * @param value The group identifier
     */
    private void setConnectionGroupId(Integer value) {
        _connectionGroupId = value;
    }

    private Integer getConnectionGroupId() {
        return _connectionGroupId;
    }

    private boolean useConnectionGroup() {
        // Null either before the first successful auth or after clearAuthentication.
        return _connectionGroupId != null;
    }

    @Override
    public boolean isClientEndpoint() {
        // ClientCommunicationModule uses this to pick these endpoints out of its endpoint map
        // before casting them.
        return true;
    }


    /*
     * We use this interface to create connections when we're trying to fill our ClientConnectionPool
     */
    public void setClientConnectionFactory(IClientConnectionFactory factory) {
        // A factory set here is used by every later refill in place of the default Netty factory.
        this.connectionFactory = factory;
    }

    public IClientConnectionFactory getClientConnectionFactory() {
        // Built once on first use from this endpoint's configurator, including proxy settings and
        // the required certificate subject and issuer fields.
        if (connectionFactory == null) {
            _logger.info("Creating NETTY client websocket connection factory");
            ClientConfigurator config = getClientConfigurator();
            this.connectionFactory = new NettyClientConnectionFactory.Builder()
                    .setIdlePingRate(config.getIdlePingRate())
                    .setConnectTimeout(config.getConnectTimeout())
                    .setPingTimeout(config.getPingTimeout())
                    .useHttpProxy(config.getProxyHost(), config.getProxyPort(), config.getProxyUser(),
                            config.getProxyPassCallback())
                    .requireSubjectCN(config.getSubjectCN()).requireSubjectO(config.getSubjectO())
                    .requireSubjectOU(config.getSubjectOU()).requireIssuerCN(config.getIssuerCN())
                    .requireIssuerO(config.getIssuerO()).requireIssuerOU(config.getIssuerOU())
                    .compressionEnabled(config.isCompressionEnabled())
                    .build();
        }
        return this.connectionFactory;
    }

    private int getMaxPipeCount() {
        // The configured pipe count is the target size of the pool in refillConnections.
        return getClientConfigurator().getPipeCount();
    }

    @Override
    public String toString() {
        // Shows the id, connection state and open versus maximum connections, which is the text
        // the info log lines above print for this endpoint.
        ObjectToString buf = new ObjectToString(this.getClass().getSimpleName());
        buf.append("id", getId());
        buf.append("isConnected", isConnected());
        buf.append("open connections", getOpenConnectionCount());
        buf.append("max connections", getMaxPipeCount());
        return buf.toString();
    }
}
