/*
 * Keeps one client endpoint connected on a duty cycle: within a period it stays connected for a
 * set percentage of the time and closed for the rest, checking about once a second. At 100
 * percent, the default, it only reconnects when the connection is down. The run loop adds
 * wall-clock time to cycleTimeElapsed, calls dutyCycleOn while under the connected target and
 * dutyCycleOff after it, and restarts the count once a full period has passed. Period and
 * percentage live in the inner CycleParameters, whose synchronized set and get let another thread
 * change them while run reads them. stopMonitoring flips an AtomicBoolean that ends the loop.
 */
package com.brilabex.communications.common.endpoints.monitor;

import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.communications.common.endpoints.EndpointConnectException;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConnectivityMonitorTask implements Runnable {
    private static final Logger _logger = LoggerFactory.getLogger(ConnectivityMonitorTask.class);
    /**
     * Milliseconds slept between loop passes. It is also the minimum length setDutyCycleParameters
     * accepts for both the connected and the disconnected part of a cycle.
     */
    private static final int REFILL_POLL = 1000;
    /**
     * dutyCycleOff polls every 200 ms for pending requests and gives up once 10000 ms have passed.
     */
    private static final long PENDING_REQ_POLL = 200L;
    private static final long PENDING_REQ_TIME = 10000L;

    private int reconnectDelayMs;
    /**
     * Wait in ms before the next connect attempt. It starts at 0 and is reset to 0 after each
     * duty-cycle close, so that attempt is immediate; after any attempt it becomes
     * reconnectDelayMs.
     */
    private int nextDelay;
    private ClientCommunicationEndpoint endpoint = null;
    private AtomicBoolean monitor;
    /**
     * Milliseconds counted in the current cycle, measured between loop passes. It is set to 0 when
     * run starts, after a full period, and by resetDutyCycle.
     */
    private AtomicLong cycleTimeElapsed;

    private CycleParameters dutyCycleParameters;


    public ConnectivityMonitorTask(ClientCommunicationEndpoint endpoint, int reconnectDelayInSeconds) {
        _logger.debug("Initializing CommunicationEndpoint Connection Monitor...");
        setReconnectDelay(reconnectDelayInSeconds);
        this.nextDelay = 0;
        this.endpoint = endpoint;
        this.monitor = new AtomicBoolean(true);
        this.cycleTimeElapsed = new AtomicLong(0);
        this.dutyCycleParameters = new CycleParameters();
    }

    private int getReconnectDelayInMilliseconds() {
        return reconnectDelayMs;
    }

    private int getReconnectDelay() {
        return reconnectDelayMs/1000;
    }

    private void setReconnectDelay(int delayInSeconds) {
        // Seconds are stored as milliseconds in an int, so 30 becomes 30000.
        this.reconnectDelayMs = delayInSeconds * 1000;
    }

    /**
     * The period is in seconds and the percentage runs from 0 to 100. Example: period 60 at 25
     * percent gives 15000 ms connected and 45000 ms off; both exceed 1000, so it is accepted.
     * Period 2 at 25 percent gives 500 ms connected and is rejected.
     */
    public void setDutyCycleParameters(int dutyCyclePeriod, int dutyCycleConnectedPercentage) {
        double target = dutyCyclePeriod*1000.0 * (dutyCycleConnectedPercentage / 100.0);

        if (dutyCycleConnectedPercentage < 0 || dutyCycleConnectedPercentage > 100) {
            throw new IllegalArgumentException("The duty cycle percentage must be between 0 and 100.");
        }

        // we don't require that the connect time be > REFILL_POLL if the connect duration is 100%
        // if connect time <= REFILL_POLL then we'll always be connected until reaching 100%
        if( dutyCycleConnectedPercentage < 100 ) {
            // At 0 percent the target is 0, so REFILL_POLL >= target holds and 0 percent is also
            // rejected.
            if( REFILL_POLL >= target || REFILL_POLL >= (dutyCyclePeriod*1000) - target ) {
            // ouch, our period is smaller than the connection-refill poll rate, bomb!
            throw new IllegalArgumentException("The duty cycle period and calculated connection duration, must be greater than the connection check rate of "+ REFILL_POLL);
            }
        }
        // Stored in milliseconds. run picks up the new values on its next pass.
        dutyCycleParameters.set(dutyCyclePeriod*1000.0, dutyCycleConnectedPercentage);
    }

    private void dutyCycleOff() {
        if (isConnected()) {
            _logger.debug("Entering duty cycle OFF");

            // Deadline for draining: requests still pending 10000 ms from now are abandoned.
            long pendingSleepEnd = System.currentTimeMillis() + PENDING_REQ_TIME;
            try {
                while (endpoint.hasPendingRequests()) {
                    if (System.currentTimeMillis() > pendingSleepEnd) {
                        _logger.warn("Abandoning pending requests. Waited {} ms before switching duty cycle off.", PENDING_REQ_TIME);
                        break;
                    }

                    Thread.sleep(PENDING_REQ_POLL);
                }
            } catch (InterruptedException e) {
                _logger.warn("Interrupted while waiting for pending requests to terminate", e);
            } finally {
                // Reached even when the wait is interrupted, so the endpoint is always closed
                // here. Clearing nextDelay makes the next ON phase connect without waiting.
                endpoint.close();
                nextDelay = 0;
            }
        } else {
            _logger.trace("Skip entering duty cycle OFF - not connected");
        }
    }

    private void dutyCycleOn() throws InterruptedException {
        boolean epOriginalConnectionState = isConnected();
        if (!epOriginalConnectionState) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("Entering duty cycle ON");
            }

            try {
                if (_logger.isInfoEnabled() && !epOriginalConnectionState) {
                    _logger.info("Endpoint not connected [name: {}, id: {}]. Attempting [re]connect in {} seconds...",
                            new Object[]{endpoint.getName(), endpoint.getId(), nextDelay / 1000});
                }

                // Sleeps before connecting. nextDelay is 0 for the first attempt and after an OFF
                // phase, and reconnectDelayMs otherwise.
                Thread.sleep(nextDelay);

                // Set before refillConnections so that later attempts wait reconnectDelayMs
                // whether or not this attempt succeeds.
                nextDelay = getReconnectDelayInMilliseconds();
                endpoint.refillConnections();


                if (_logger.isInfoEnabled() && !epOriginalConnectionState) {
                    if (endpoint.isConnected()) {
                        _logger.info("Endpoint reconnected [name: {}, id: {}]", endpoint.getName(), endpoint.getId());
                    } else {
                        _logger.info("Endpoint reconnection was unsuccessful [name: {}, id: {}]", endpoint.getName(), endpoint.getId());
                    }
                }
            } catch(InterruptedException e) {
                // Rethrown so that run sees the interrupt and stops monitoring.
                throw e;
            } catch (EndpointConnectException x) {
                Object[] logParams = new Object[]{endpoint.getName(), endpoint.getId(), getReconnectDelay(), x.getMessage()};
                _logger.warn("Endpoint [name: {}, id: {}] ReconnectDelay [retry in: {} seconds]: {}", logParams);
            } catch(Exception e) {
                Object[] logParams = new Object[]{endpoint.getName(), endpoint.getId(), getReconnectDelay(), e.getMessage()};
                _logger.warn("Endpoint [name: {}, id: {}] reconnect failed [retry in: {} seconds]: {}", logParams);
            }
        } else {
            _logger.trace("Skip entering duty cycle ON - already connected");
        }
    }

    public boolean isConnected() {
        return endpoint.isConnected();
    }

    /**
     * Zeroes the elapsed count, which puts the loop back into the connected part of the cycle when
     * the percentage is below 100.
     */
    public void resetDutyCycle() {
        _logger.debug("Resetting duty cycle");
        this.cycleTimeElapsed.set(0L);
    }

    public void stopMonitoring() {
        // compareAndSet makes a repeated call only log. The loop exits once its current pass
        // finishes.
        boolean wasStarted = this.monitor.compareAndSet(true, false);
        if (!wasStarted) {
            _logger.debug("Tried to stop monitor, but it was already stopped.");
        }
    }

    public boolean isMonitoring() { return monitor.get(); }

    @Override
    public void run() {
        double dutyCyclePeriod;
        double targetConnectedTime;
        double targetConnectedPercentage;

        resetDutyCycle();
        long lastIteration = System.currentTimeMillis();
        while (isMonitoring()) {

            // Handle case where endpoint is set to indefinitely reconnect and has reached the timeout count threshold.
            if (endpoint.shouldReconnect()) {
                // When the endpoint asks to reconnect, the duty cycle is skipped for this pass. On
                // success its timeout counter and the cycle are reset; on failure monitoring
                // stops. Either way, continue rechecks the loop without the poll sleep.
                try {
                    endpoint.connect();

                    _logger.info("Endpoint [id:{}] reconnection successful after reaching timeout count threshold: {}",
                            endpoint.getId(), endpoint.isConnected());
                    endpoint.resetTimeoutCounter();
                    resetDutyCycle();
                } catch(Exception e) {
                    stopMonitoring();
                    _logger.error("Error occurred while reconnecting CommunicationEndpoint(s)", e);
                }
                continue;
            }

            // The map is built under the lock, so period and percentage come from the same set
            // call.
            HashMap<String, Double> cycleParameters = dutyCycleParameters.get();
            dutyCyclePeriod = cycleParameters.get(CycleParameters.DUTY_CYCLE_PERIOD);
            targetConnectedPercentage = cycleParameters.get(CycleParameters.DUTY_CYCLE_TARGET_CONNECTED_PERCENT);
            targetConnectedTime = dutyCycleParameters.getTargetConnectedTime();

            // handle the iteration of the monitoring duty cycle, connect/disconnect, sleep, etc.
            try {
                // 100% means the endpoint never has to disconnect, just make sure it is reconnected
                if (targetConnectedPercentage < 100) {
                    // Example: a period of 60000 ms at 25 percent gives a target of 15000. Passes
                    // with less than 15000 ms elapsed connect; passes from 15000 up to 60000
                    // close.
                    if (cycleTimeElapsed.doubleValue() >= targetConnectedTime) {
                        dutyCycleOff();
                    } else {
                        dutyCycleOn();
                    }

                    // Once elapsed time reaches the period, the count restarts at 0 and
                    // lastIteration moves to now, so the addition below adds about 0.
                    if(cycleTimeElapsed.doubleValue() >= dutyCyclePeriod) {
                        resetDutyCycle();
                        lastIteration = System.currentTimeMillis();
                    }

                    // Adds the wall-clock time since the last pass. That includes the 1000 ms
                    // sleep plus any time spent waiting, connecting or draining.
                    cycleTimeElapsed.addAndGet(System.currentTimeMillis() - lastIteration);
                    lastIteration = System.currentTimeMillis();
                } else {
                    dutyCycleOn();
                }

                // Passes run about once a second, so cycle boundaries are only as precise as
                // REFILL_POLL plus the time each pass takes.
                Thread.sleep(REFILL_POLL);
            } catch (InterruptedException x) {
                stopMonitoring();
                if (_logger.isInfoEnabled()) {
                    _logger.info("CommunicationEndpoint Monitor was interrupted, system is probably shutting down");
                }
            } catch (Exception x) {
                // Any exception that escapes a pass is logged and ends monitoring.
                stopMonitoring();
                _logger.error("Error occurred while monitoring CommunicationEndpoint(s)", x);
            }
        }

        if (_logger.isInfoEnabled()) {
            _logger.info("CommunicationEndpoint Monitor - exiting");
        }
    }

    /**
     * Holds the period in ms and the connected percentage. The defaults, 120000 ms at 100 percent,
     * mean the endpoint is always kept connected.
     */
    private class CycleParameters {
        public static final String DUTY_CYCLE_PERIOD = "period";
        public static final String DUTY_CYCLE_TARGET_CONNECTED_PERCENT = "targetConnectedPercent";
        private static final int DUTY_CYCLE_PERIOD_DEFAULT = 120000;
        private static final int DUTY_CYCLE_PERCENTAGE_DEFAULT = 100;

        //period (define in ms, callers passing seconds must convert)
        private double dutyCyclePeriod;

        //percentage of the period connected, always define in percentage (0.0 - 100.0)
        private double dutyCycleConnectedPercentage;

        public CycleParameters() {
            this(DUTY_CYCLE_PERIOD_DEFAULT, DUTY_CYCLE_PERCENTAGE_DEFAULT);
        }

        public CycleParameters(double dutyCyclePeriod, double dutyCyclePercentage) {
            set(dutyCyclePeriod, dutyCyclePercentage);
        }

        public synchronized void set(double dutyCyclePeriod, double dutyCycleConnectedPercentage) {
            this.dutyCyclePeriod = dutyCyclePeriod;
            this.dutyCycleConnectedPercentage = dutyCycleConnectedPercentage;
        }

        /**
         * Returns a new map on each call, so the caller holds a consistent pair of values that
         * later set calls do not change.
         */
        public synchronized HashMap<String, Double> get() {
            HashMap<String, Double> params = new HashMap<String, Double>();
            params.put(DUTY_CYCLE_PERIOD, this.dutyCyclePeriod);
            params.put(DUTY_CYCLE_TARGET_CONNECTED_PERCENT, this.dutyCycleConnectedPercentage);
            return params;
        }

        /**
         * Example: a period of 60000 ms at 25 percent gives 15000 ms.
         */
        public double getTargetConnectedTime() {
            return dutyCyclePeriod * (dutyCycleConnectedPercentage / 100.0);
        }
    }
}
