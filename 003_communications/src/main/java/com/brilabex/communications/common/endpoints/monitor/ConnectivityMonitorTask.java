package com.brilabex.communications.common.endpoints.monitor;

import com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint;
import com.brilabex.communications.common.endpoints.EndpointConnectException;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ConnectivityMonitorTask is meant to run in its own thread and monitor the connection
 * of a client endpoint. When the connection is lost, it attempts to reconnect after the
 * configured reconnect delay. It also applies an optional duty cycle that disconnects
 * and reconnects the endpoint periodically.
 * 
 * @see com.brilabex.communications.client.endpoints.ClientCommunicationEndpoint
 */
public final class ConnectivityMonitorTask implements Runnable {

	private static final Logger _logger = LoggerFactory.getLogger(ConnectivityMonitorTask.class);
	/**
	 * Sleep in ms between loop iterations. setDutyCycleParameters also requires both the connected
	 * and disconnected parts of a cycle to exceed it.
	 */
	private static final int REFILL_POLL = 1000;
	/**
	 * dutyCycleOff polls pending requests every 200 ms for at most 10000 ms, about 50 checks,
	 * before closing anyway.
	 */
	private static final long PENDING_REQ_POLL = 200;
	private static final long PENDING_REQ_TIME = 10000;
	private int reconnectDelayMs;

	// Queue delay in milliseconds
	private int nextDelay;

	private ClientCommunicationEndpoint endpoint = null;
	private AtomicBoolean monitor;

	// Duty cycle parameters
	private AtomicLong cycleTimeElapsed;
	private CycleParameters dutyCycleParameters;

	/**
	 * ConnectivityMonitorTask constructor
	 * 
	 * @param endpoint  The CommunicationEndpoint to associate this ConnectivityMonitorTask with.
	 * 
	 * @param reconnectDelayInSeconds
	 *            If the connection to a given server is lost, the time elapsed
	 *            before attempting to reconnect. Measured in seconds.
	 */
	public ConnectivityMonitorTask(ClientCommunicationEndpoint endpoint, int reconnectDelayInSeconds) {
		_logger.debug("Initializing CommunicationEndpoint Connection Monitor...");
		this.setReconnectDelay(reconnectDelayInSeconds);
		// Zero makes the first reconnect attempt run at once. dutyCycleOn raises it to the
		// reconnect delay afterwards.
		this.nextDelay = 0;
		this.endpoint = endpoint;
		this.monitor = new AtomicBoolean(false);
		this.cycleTimeElapsed = new AtomicLong(0);
		this.dutyCycleParameters = new CycleParameters();
	}

	/**
	 * Get the reconnect delay in milliseconds.
	 * 
	 * @return Reconnect delay time measured in milliseconds.
	 */
	private int getReconnectDelayInMilliseconds() {
		return this.reconnectDelayMs;
	}
	
	/**
	 * Get the reconnect delay in seconds.
	 * 
	 * @return Reconnect delay time measured in seconds.
	 */
	private int getReconnectDelay() {
		// Integer division truncates, so 1500 ms reports as 1 second.
		return this.reconnectDelayMs / 1000;
	}
	
	/**
	 * Sets the reconnection delay.
	 * 
	 * @param delayInSeconds a time delay in seconds to pause the connectivity
	 *            monitor between retrying a reconnection attempt. This value is
	 *            converted and stored as milliseconds.
	 */
	private void setReconnectDelay(int delayInSeconds) {
		// Int arithmetic, so values above 2,147,483 seconds overflow.
		this.reconnectDelayMs = delayInSeconds * 1000;
	}
	
	/**
	 * Specify the Duty Cycle connect parameters to be used for the Endpoint.
	 * 
	 * @param dutyCyclePeriod The length of time, in seconds, a duty cycle will be used to control 
	 * when an Endpoint disconnects from the server. This parameter is only 
	 * used if the <code>dutyCycleConnectedPercentage</code> is less then 100%.
	 * 
	 * @param dutyCycleConnectedPercentage If the value is less than 100%, the Endpoint will disconnect 
	 * from the server after the percentage 
	 * of the <code>dutyCyclePeriod</code> passes. and reconnect
	 * when a new duty cycle starts. A value of 100 indicates the 
	 * Endpoint should stay connected.
	 *  
	 * @see #setReconnectDelay(int)
	 */
	public void setDutyCycleParameters(int dutyCyclePeriod, int dutyCycleConnectedPercentage) {
		double target = dutyCyclePeriod*1000.0 * (dutyCycleConnectedPercentage / 100.0);
		
		if(dutyCycleConnectedPercentage < 0 || dutyCycleConnectedPercentage > 100) {
			throw new IllegalArgumentException("The duty cycle percentage must be between 0 and 100.");
		}
		
		// Validate the dutyCycleParameters to make sure the duty cycle percentage and duty cycle period
		// result in at least one refill_poll between disconnection, and reconnection
		
		if(dutyCycleConnectedPercentage < 100) {
			// Both phases must be longer than REFILL_POLL. Period 60 s at 50% gives 30000 ms
			// connected and 30000 ms off, which passes. Period 2 s at 50% gives 1000 ms each,
			// which throws.
			if((REFILL_POLL >= target) || (REFILL_POLL >= ((dutyCyclePeriod*1000)-target))){
				throw new IllegalArgumentException("The duty cycle period and calculated connection duration, must be greater than the connection check rate of "+REFILL_POLL);
			}
		}
		dutyCycleParameters.set(dutyCyclePeriod*1000.0, dutyCycleConnectedPercentage);
	}

	/**
	 * Disconnect the WebSocket endpoint(s) for the duty cycle
	 */
	private void dutyCycleOff() {
		if (this.isConnected()) {
			_logger.debug("Entering duty cycle OFF");
			long pendingSleepEnd = System.currentTimeMillis() + PENDING_REQ_TIME;
			try {
				// Closing is held back while requests are pending, for up to PENDING_REQ_TIME.
				while (this.endpoint.hasPendingRequests()) {
					if (System.currentTimeMillis() > pendingSleepEnd) {						
						_logger.warn("Abandoning pending requests. Waited {} ms before switching duty cycle off.", PENDING_REQ_TIME);						
						// The return still runs the finally block, so the endpoint is closed even
						// when pending requests are abandoned.
						return;
					}
					Thread.sleep(PENDING_REQ_POLL);
				}
			} catch (InterruptedException e) {
				_logger.warn("Interrupted while waiting for pending requests to terminate", e);
			} finally {
				endpoint.close();
				// The next duty cycle ON reconnects without waiting for the reconnect delay.
				nextDelay = 0;
			}
		} else {
			_logger.trace("Skip entering duty cycle OFF - not connected");
		}
	}

	/**
	 * Re-connect the WebSocket endpoint(s) for the duty cycle
	 * @throws InterruptedException 
	 */
	private void dutyCycleOn() throws InterruptedException {
		boolean epOriginalConnectionState = isConnected();
				
		if (!epOriginalConnectionState) {
			if( _logger.isDebugEnabled() ) {
				_logger.debug("Entering duty cycle ON");						
			}
			
			try {
				if(_logger.isInfoEnabled() && !epOriginalConnectionState) {
					_logger.info("Endpoint not connected [name: {}, id: {}]. Attempting [re]connect in {} seconds...",
							endpoint.getName(), endpoint.getId(), nextDelay/1000);
				}
				// Wait before attempting the reconnection.
				Thread.sleep(nextDelay);
				
				// Use the reconnect delay for the next iteration of the loop, also after a failed attempt
				nextDelay = this.getReconnectDelayInMilliseconds();
				
				endpoint.refillConnections();
				
				if( _logger.isInfoEnabled() && !epOriginalConnectionState ) {
					if(isConnected()) {
						_logger.info("Endpoint reconnected [name: {}, id: {}]", endpoint.getName(), endpoint.getId());
					}
					else {
						_logger.info("Endpoint reconnection was unsuccessful [name: {}, id: {}]", endpoint.getName(), endpoint.getId());
					}
				}
			} catch( InterruptedException e ) {
				// Rethrown so that run() catches it and stops monitoring. Other failures are only
				// logged and retried on the next iteration.
				throw e;
			} catch( EndpointConnectException x) {
				Object[] logParams = new Object[]{ endpoint.getName(), endpoint.getId(), this.getReconnectDelay(), x.getMessage()};
				_logger.warn( "Endpoint [name: {}, id: {}] ReconnectDelay [retry in: {} seconds]: {}" , logParams);
			}
			catch (Exception e) {
				Object[] logParams = new Object[]{ endpoint.getName(), endpoint.getId(), this.getReconnectDelay(), e.getMessage()};
				_logger.warn( "Endpoint [name: {}, id: {}] reconnect failed [retry in: {} seconds]: {}", logParams);
			}
		} else {
			_logger.trace("Skip entering duty cycle ON - already connected");
		}
	}


	public boolean isConnected() {
		return this.endpoint.isConnected();
	}

	/**
	 * Allow the duty cycle to know a new cycle should start.
	 */
	public void resetDutyCycle() {
		_logger.debug("Resetting duty cycle");
		this.cycleTimeElapsed.set(0);
	}

	/**
	 * The monitors loop uses this internal flag to control when it should exit. Calling this method
	 * will cause the monitor to exit its polling loop and terminate on its next iteration.
	 */
	public void stopMonitoring() {
		boolean wasStarted = this.monitor.compareAndSet(true, false);
		if( !wasStarted ) {
			_logger.debug("Tried to stop monitor, but it was already stopped." );   			
		}
	}

	/**
	 * Start the monitoring loop. For best results, only call this method from within a thread that is about
	 * the execute the {@link #run()} method.
	 */ 
	public void startMonitoring() {
		boolean wasStopped = this.monitor.compareAndSet(false, true);
		if( !wasStopped ) {
			_logger.debug("Tried to start monitor, but it was already started." );   			
		}
	}

	/**
	 * Check the monitor flag. If it is set to true, then the monitor should sense that it is
	 * running. If the flag is false, the monitor will terminate properly.
	 * 
	 * @return True if the monitor is in the process of monitoring, false otherwise.
	 */
	public boolean isMonitoring() {
		return this.monitor.get();
	}

   @Override
   public void run() {

		this.resetDutyCycle();

		// Set the initial time marker; We will use it as the end point for the upcoming iteration.
		long lastIteration = System.currentTimeMillis();

		this.startMonitoring();

		while (this.isMonitoring()) {

			// A forced reconnect failing for any other reason than the connection stops the monitor.
			if (endpoint.shouldReconnect()) {
				try {
					this.endpoint.connect();
					_logger.info("Endpoint [id:{}] reconnection successful after reaching timeout count threshold: {}", this.endpoint.getId(), this.endpoint.isConnected());
					
					// reset the count
					endpoint.resetTimeoutCounter();
					
					// Reset the duty cycle counter so the reconnect won't immediately disconnect.
					this.resetDutyCycle();
				} catch (EndpointConnectException e) {
					// Left unconnected: the reconnect below retries after the reconnect delay.
					endpoint.resetTimeoutCounter();
					_logger.warn("Endpoint [id:{}] reconnection after reaching timeout count threshold failed: {}", this.endpoint.getId(), e.getMessage());
				} catch (Exception e) {
					this.stopMonitoring();
					_logger.error("Error occurred while reconnecting CommunicationEndpoint(s)", e);
				}					
			}
			else {
	
				// Read the period and percentage together from one synchronized snapshot.
				HashMap<String, Double> cycleParameters = this.dutyCycleParameters.get();
				double dutyCyclePeriod = cycleParameters.get(CycleParameters.DUTY_CYCLE_PERIOD);
				double targetConnectedPercentage = cycleParameters.get(CycleParameters.DUTY_CYCLE_TARGET_CONNECTED_PERCENT);
				// This is the period times the percentage, for example 120000 ms at 25% = 30000 ms
				// connected per cycle.
				double targetConnectedTime = this.dutyCycleParameters.getTargetConnectedTime();

				try {
	
					if (targetConnectedPercentage < 100) {
	
						// Elapsed time includes the loop sleep and any time spent waiting or
						// reconnecting in dutyCycleOn or dutyCycleOff.
						if (this.cycleTimeElapsed.doubleValue() >= targetConnectedTime) {
							this.dutyCycleOff();
						} else {
							this.dutyCycleOn();
						}
	
						// Restart the duty cycle should the period limit be exceeded.
						if (this.cycleTimeElapsed.doubleValue() >= dutyCyclePeriod) {
							this.resetDutyCycle();
							// The marker is restarted after the reset, so the time up to this
							// point is not counted in the new cycle.
							lastIteration = System.currentTimeMillis();
						}
	
						// Add the time elapsed since we last checked.
						this.cycleTimeElapsed.addAndGet(System.currentTimeMillis() - lastIteration);
	
						// setup to measure the time elapsed for the next iteration.
						lastIteration = System.currentTimeMillis();
					} else {
						// At 100% the endpoint is kept connected and cycle time is not tracked.
						this.dutyCycleOn();
					}
	
					Thread.sleep(REFILL_POLL);
				} catch (InterruptedException x) {
					// Any exception, including an interrupt, ends the loop because the monitor
					// flag is cleared.
					this.stopMonitoring();
					_logger.info("CommunicationEndpoint Monitor was interrupted, system is probably shutting down");
				} catch (Exception x) {
					this.stopMonitoring();
					_logger.error("Error occurred while monitoring CommunicationEndpoint(s)", x);
				}
			}
		}

		if( _logger.isInfoEnabled() ) {
			_logger.info("CommunicationEndpoint Monitor - exiting");
		}
   }

	/**
	 * CycleParameters is a helper class used to abstract duty cycle from the ConnectivityMonitor.
  	 * 
	 */
	private class CycleParameters {

		/** @see #setDutyCycleParameters(int, int) */
		public static final String DUTY_CYCLE_PERIOD = "period";

		/** @see #setDutyCycleParameters(int, int)  */
		public static final String DUTY_CYCLE_TARGET_CONNECTED_PERCENT = "targetConnectedPercent";

		/**
		 * The default cycle is 120000 ms at 100%, so the endpoint stays connected until parameters
		 * are set.
		 */
		private static final int DUTY_CYCLE_PERIOD_DEFAULT = (60 * 1000 * 2); // Two Minutes in milliseconds;

		private static final int DUTY_CYCLE_PERCENTAGE_DEFAULT = 100;
		
		private double dutyCyclePeriod;
		private double dutyCycleConnectedPercentage;
		
		public CycleParameters() {
			this(DUTY_CYCLE_PERIOD_DEFAULT, DUTY_CYCLE_PERCENTAGE_DEFAULT);
		}
		
		public CycleParameters(double dutyCyclePeriod, double dutyCyclePercentage) {
			this.set(dutyCyclePeriod, dutyCyclePercentage);
		}
		
		/**
		 * Setup new CycleParameters to be used with the ConnectivityMonitor.
		 * 
		 * @param dutyCyclePeriod A time in milliseconds used by the duty cycle to control disconnection and reconnection
		 * to a given server.
		 * 
		 * @param dutyCycleConnectedPercentage A percentage of the dutyCyclePeriod. A value of zero will start 
		 * a cycle that never connects to the server. Essentially, 
		 * the Endpoint would need to be manually connected in order to send any 
		 * messages.
		 */
		public synchronized void set(double dutyCyclePeriod, double dutyCycleConnectedPercentage) {
			this.dutyCyclePeriod = dutyCyclePeriod;
			this.dutyCycleConnectedPercentage = dutyCycleConnectedPercentage;
		}
		
		/**
		 * Gets and returns the current values of both CycleParameters.
		 * @return A HashMap containing the current CycleParameters values.
		 */
		public synchronized HashMap<String, Double> get() {
			
			// A new map is built on each call, so the caller gets a period and percentage pair
			// taken under one lock.
			HashMap<String, Double> params = new HashMap<String, Double>();
			params.put(DUTY_CYCLE_PERIOD, this.dutyCyclePeriod);
			params.put(DUTY_CYCLE_TARGET_CONNECTED_PERCENT, this.dutyCycleConnectedPercentage);
			
			return params;
		}
		
		/**
		 * Calculate and return the percentage of time used in milliseconds the endpoint is targeted to remain connected.
		 * @return the targeted connected time in milliseconds
		 */
		public double getTargetConnectedTime() {
			// Double division, so 120000 * (33 / 100) gives 39600 ms rather than truncating to 0.
			return this.dutyCyclePeriod * (this.dutyCycleConnectedPercentage / 100);
		}
	}

}
