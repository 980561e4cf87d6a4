/*
 * A Runnable that loops over a given list of client endpoints, calling refillConnections on each,
 * then sleeps for a delay in seconds (10 by default) before the next pass. Each endpoint's
 * connection state is read before and after its refill, so reconnect success or failure is logged
 * only for endpoints that started disconnected. A failure on one endpoint is logged and the pass
 * moves on to the next endpoint. Only an InterruptedException ends the loop.
 */
package com.brilabex.communications.common.endpoints.monitor;

import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.communications.common.endpoints.EndpointConnectException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CommunicationEndpointMonitorTask implements Runnable {
    private static Logger _logger = LoggerFactory.getLogger(CommunicationEndpointMonitorTask.class);

    /**
     * Seconds between passes. It is multiplied by 1000 before Thread.sleep, so the delay given to
     * the constructor is also in seconds.
     */
    private int _delay = 10;
    /**
     * The caller's list is stored by reference and iterated again on every pass.
     */
    private List<ClientCommunicationEndpoint> _endpoints = null;

    public CommunicationEndpointMonitorTask(List<ClientCommunicationEndpoint> endpoints) {
        if (_logger.isDebugEnabled()) {
            _logger.debug("Initializing CommunicationEndpoint Connection Monitor...");
        }
        _endpoints = endpoints;
    }

    public CommunicationEndpointMonitorTask(List<ClientCommunicationEndpoint> endpoints, int delay) {
        if (_logger.isDebugEnabled()) {
            _logger.debug("Initializing CommunicationEndpoint Connection Monitor...");
        }
        _endpoints = endpoints;
        _delay = delay;
    }

    private List<ClientCommunicationEndpoint> getEndpoints() {
        return _endpoints;
    }

    private int getDelay() {
        return _delay;
    }

    private void setDelay(int delay) {
        this._delay = delay;
    }

    @Override
    public void run() {
        boolean monitor = true;

        while (monitor) {
            try {
                if (_logger.isDebugEnabled()) {
                    _logger.debug("CommunicationEndpoint Monitor - checking for disconnected endpoints");
                }

                for (ClientCommunicationEndpoint ep : getEndpoints()) {
                    // Captured before refillConnections so the log lines below compare the state
                    // from before the refill with the state after it.
                    boolean epOriginalConnectionState = ep.isConnected();
                    try {
                        if (_logger.isInfoEnabled() && !epOriginalConnectionState) {
                            _logger.info("Endpoint not connected [name: {}, id: {}]. Attempting [re]connect...", ep.getName(), ep.getId());
                        }

                        // Called for every endpoint, whether connected or not. Only the logging
                        // depends on the earlier state.
                        ep.refillConnections();

                        if (_logger.isInfoEnabled() && !epOriginalConnectionState) {
                            if (ep.isConnected()) {
                                _logger.info("Endpoint reconnected [name: {}, id: {}]", ep.getName(), ep.getId());
                            } else {
                                _logger.info("Endpoint reconnection was unsuccessful [name: {}, id: {}]", ep.getName(), ep.getId());
                            }
                        }
                    } catch (EndpointConnectException x) {
                        Object[] logParams = new Object[] {ep.getName(), ep.getId(), getDelay(), x.getMessage()};
                        _logger.warn("Endpoint [name: {}, id: {}] reconnect failed [retry in: {} secs]: {}", logParams);
                    } catch (RuntimeException x) {
                        Object[] logParams = new Object[] {ep.getName(), ep.getId(), x};
                        _logger.error("Error occurred while refilling CommunicationEndpoint [name: {}, id: {}]", logParams);
                    }
                }
                // The delay is in whole seconds, so the default of 10 sleeps 10000 ms. An
                // interrupt during this sleep is what normally ends the loop.
                Thread.sleep(getDelay() * 1000);
            } catch (InterruptedException x) {
                monitor = false;
                if (_logger.isInfoEnabled()) {
                    _logger.info("CommunicationEndpoint Monitor was interrupted, system is probably shutting down");
                }
            } catch (Exception x) {
                _logger.error("Error occurred while monitoring CommunicationEndpoint(s)", x);
            }
        }

        if (_logger.isInfoEnabled()) {
            _logger.info("CommunicationEndpoint Monitor - exiting");
        }
    }

}
