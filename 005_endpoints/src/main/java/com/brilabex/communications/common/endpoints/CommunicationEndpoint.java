/*
 * Base for one side of a message channel: it holds the endpoint's connections, sends messages over
 * a randomly chosen one, and pairs synchronous requests with their replies. An outbound request
 * registers a ResponseSynchronizationContext in the pending-outbound map under a key before it is
 * sent. The caller then blocks on that context until a response is set or the timeout runs out,
 * and the entry is removed either way. Inbound requests are tracked by compound context id in the
 * pending-inbound map and pruned by cleanupDeadRequests once their packets stop arriving. Removing
 * the last connection notifies the observer and asks the container to drop this endpoint by id.
 */
package com.brilabex.communications.common.endpoints;

import com.brilabex.common.utils.SimplifiedConcurrentHashMap;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.coordination.RequestSynchronizationContext;
import com.brilabex.communications.common.coordination.ResponseSynchronizationContext;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.messaging.RequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;
import com.brilabex.communications.common.protocol.PacketCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CommunicationEndpoint {

	private static Logger _logger = LoggerFactory.getLogger(CommunicationEndpoint.class);
	
	/**
	 * 1 * 60 * 1000 = 60000 ms; the test is strictly greater, so a request whose last packet came
	 * 60001 ms before the scan is removed and one at exactly 60000 ms is kept.
	 */
	private static int DEAD_REQUEST_REMOVAL_TIME = 1 * 60 * 1000;   // if no packets are processed within this interval, the request is dead - remove it
	/**
	 * Also 60000 ms, measured from the previous scan, so a dead request can outlive
	 * DEAD_REQUEST_REMOVAL_TIME until the next scan that is allowed to run.
	 */
	private static int DEAD_REQUEST_CHECK_FREQUENCY = 1 * 60 * 1000; // how often to check for dead requests
	
	/**
	 * Shared by every endpoint; generateID draws from it, so the first id handed out is 1.
	 */
	private static AtomicInteger _idGenerator = new AtomicInteger();
	/**
	 * One shared no-op observer, so a new endpoint always has a non-null observer until
	 * unregisterEndpointObserver clears it.
	 */
	private static DefaultObserver _defaultObserver = new DefaultObserver();
	
	/**
	 * Stays -1 unless the id constructor or setId supplies a value; nothing here calls generateID
	 * on its own.
	 */
	private Integer _id = -1;
	private String _name = null;
	/**
	 * -1 marks an unauthenticated endpoint; isAuthenticated treats any value above -1, 0 included,
	 * as authenticated.
	 */
	private Integer _brilabexSessionId = -1;
	/**
	 * Default wait of 60000 ms, copied into each instance's _timeout and used by the sendRequest
	 * overload without a timeout.
	 */
	private static int SYNCHRONOUS_TIMEOUT = 60000;
	private IMessageProcessor _messageProcessor = null;
	private ICommunicationEndpointObserver _observer = _defaultObserver;
	private int _timeout = SYNCHRONOUS_TIMEOUT;
	/**
	 * Set at construction, so the first dead-request scan can only run once a full check interval
	 * has passed after the endpoint was created.
	 */
	private long _lastCleanupScan = System.currentTimeMillis();
	/**
	 * Copy-on-write, so ping, close and the count can iterate without the endpoint lock while
	 * register and unregister change the list under that lock.
	 */
	private List<IConnection> _connections = new CopyOnWriteArrayList<IConnection>();
	private IEndpointContainer _container = null;
	private int _maxBinaryMessageSize = 8192;
	private int _maxTextMessageSize = 1024;
	/**
	 * When true, sendMessage pings the chosen connection right after each successful write.
	 */
	private boolean _pingAfterSend = false;
	// the map of context key to ResponseSynchronizationContext for requests we make
	private SimplifiedConcurrentHashMap<Long, ResponseSynchronizationContext> _pendingOutboundRequests = new SimplifiedConcurrentHashMap<Long, ResponseSynchronizationContext>();
	
	
	// the map of context ids to RequestSynchronizationContext for inbound requests
	private SimplifiedConcurrentHashMap<Long, RequestSynchronizationContext> _pendingInboundRequests = new SimplifiedConcurrentHashMap<Long, RequestSynchronizationContext>();
	
	public int getMaxBinaryMessageSize() {
		return _maxBinaryMessageSize;
	}
	
	public void setMaxBinaryMessageSize(int value) {
		_maxBinaryMessageSize = value;
	}
	
	public int getMaxTextMessageSize() {
		return _maxTextMessageSize;
	}
	
	public void setMaxTextMessageSize(int value) {
		_maxTextMessageSize = value;
	}
	
	public void setPingAfterSend(boolean value) {
		_pingAfterSend = value;
	}
	
	protected SimplifiedConcurrentHashMap<Long, ResponseSynchronizationContext> getPendingOutboundRequests() {
		return _pendingOutboundRequests;
	}
	
	protected SimplifiedConcurrentHashMap<Long, RequestSynchronizationContext> getPendingInboundRequests() {
		return _pendingInboundRequests;
	}
	
	protected CommunicationEndpoint() { }
	
	protected CommunicationEndpoint(Integer id) {
		setId(id);
	}
	
	/**
	 * Returns the inbound context for the message's compound context id and creates and registers
	 * one on first sight. The check and the put run under a lock on the map, so two packets of the
	 * same request arriving together share one context instead of each making their own.
	 */
	protected RequestSynchronizationContext checkPendingInboundRequest(APIRequestMessage message) {
		RequestSynchronizationContext sync = null;
		
		long contextId = message.getContext().getCompoundId();
		
		synchronized(getPendingInboundRequests()) {
			if(getPendingInboundRequests().containsKey(contextId)) {
				sync = getPendingInboundRequests().get(contextId);
			}
			else {
				sync = new RequestSynchronizationContext(message);
				getPendingInboundRequests().put(contextId, sync);
			}
		}
		
		return sync;
	}

	/**
	 * The class lock and the compareAndSet wrap the counter: once it has returned
	 * Integer.MAX_VALUE, the next call resets it to 1 and then increments, so ids restart at 2.
	 */
	public static synchronized int generateID() {
		// if we're off in the weeds, reset the ID Generator
		_idGenerator.compareAndSet(Integer.MAX_VALUE, 1);
		
		int generatedID = _idGenerator.incrementAndGet();
		
		if(_logger.isDebugEnabled()) {
			_logger.debug("Generating Endpoint ID [{}]", generatedID);
		}
		
		return generatedID;
	}
	
	/**
	 * Provides whether or not we have synchronous requests that we've made 
	 * or that we have received from outside that have not been responded to yet
	 * @return true if there are any pending requests
	 */
	public boolean hasPendingRequests() {
		// The two maps are read one after the other without a lock, so the answer is only a
		// snapshot.
		return !_pendingOutboundRequests.isEmpty() || !_pendingInboundRequests.isEmpty();  
	}
	
	public Integer getId() {
		return _id;
	}
	
	protected void setId(Integer value) {
		_id = value;
	}
	
	public String getName() {
		return _name;
	}
	
	public void setName(String value) {
		_name = value;
	}
	
	public boolean isAuthenticated() {
		boolean isAuthenticated = false;
		
		// Both null and the initial -1 count as not authenticated.
		if(getBrilabexSessionId() != null && getBrilabexSessionId() > -1) {
			isAuthenticated = true;
		}
		
		return isAuthenticated;
	}
	
	public abstract boolean isClientEndpoint();
	
	public Integer getBrilabexSessionId() {
		return _brilabexSessionId;
	}
	
	/**
	 * Setting a value here means that the endpoint has successfully authenticated
	 * @param value - the session identifier of the user that has authenticated
	 */
	public void setBrilabexSessionId(Integer value) {
		_brilabexSessionId = value;
	}
	
	/**
	 * Run periodically to clean up requests that have not had packets 
	 * received for a period of time
	 */
	protected void cleanupDeadRequests() {
		// Callers may invoke this often; the scan itself only runs when more than
		// DEAD_REQUEST_CHECK_FREQUENCY ms have passed since the previous scan.
		long now = System.currentTimeMillis();

		long diff = now - _lastCleanupScan;

		if(diff > DEAD_REQUEST_CHECK_FREQUENCY) {

			if(_logger.isTraceEnabled()) {
				_logger.trace("checking for dead requests [endpoint id: {}]", getId());
			}

			// Dead contexts are collected first and removed in a second loop, so the map is not
			// changed while its values are being walked.
			ArrayList<RequestSynchronizationContext> requestsToRemove = new ArrayList<RequestSynchronizationContext>();

			for(RequestSynchronizationContext syncContext : getPendingInboundRequests().values()) {

				long lastPacketTime = syncContext.getLastPacketTime();

				long deadWindow = now - lastPacketTime;

				if(deadWindow > DEAD_REQUEST_REMOVAL_TIME) {

					if(_logger.isWarnEnabled()) {
						_logger.warn("Dead RequestSynchronizationContext found [request id: {}]", syncContext.getSyncRequestId());
					}
					
					requestsToRemove.add(syncContext);

				}
			}
			
			// remove all the dead requests
			for(RequestSynchronizationContext syncContext : requestsToRemove) {
				getPendingInboundRequests().remove(syncContext.getSyncRequestId());
			}

			// Updated only when a scan actually runs, so the interval is measured from scan to
			// scan.
			_lastCleanupScan = now;
		}
	}
	
	public void close() {
		// Closes each connection under the endpoint lock, logging and moving on past any that
		// throw so one failure does not stop the rest. The connections stay in the list; only
		// unregisterConnection removes them.
		synchronized(this) {
			if(_logger.isDebugEnabled()) {
				_logger.debug("[Endpoint id: {}] closing", getId());
			}

			for(IConnection connection : getConnections()) {
				try {
					connection.close();
				}
				catch(Exception e) {
					_logger.error("Error attempting to close connection {}: ", connection, e);
				}
				
				// Clears only the loop variable; the list entry is untouched.
				connection = null;
			}

		}
	}
	
	/**
	 * Returns whether or not the CommunicationEndpoint is fully connected
	 * @return true if there is at least 1 open connection, and the Endpoint is Authenticated
	 */
	public boolean isConnected() {
		// Needs both at least one registered connection and a session id above -1.
		return getOpenConnectionCount() > 0 && isAuthenticated();
	}
	
	private IEndpointContainer getContainer() {
		return _container;
	}
	
	public void registerContainer(IEndpointContainer value) {
		_container = value;
	}
	
	public void unregisterContainer() {
		_container = null;
	}
	
	public boolean hasContainer() {
		return getContainer() != null;
	}
	
	protected List<IConnection> getConnections() {
		return _connections;
	}
	
	public int getOpenConnectionCount() {
		// Counts registered connections; it does not check whether each one is still open.
		return getConnections().size();
	}
	
	public void registerConnection(IConnection connection) {
		synchronized(this) {
			
			// CopyOnWriteArrayList.add always returns true, so registering the same connection
			// twice lists it twice and doubles its chance of being picked by getConnection.
			boolean added = getConnections().add(connection);
			
			if(added) {
				if(_logger.isDebugEnabled()) {
					_logger.debug("[Endpoint id: {}, connection id: {}] added Connection", getId(), connection.getId());
				}    
			}
			else {
				_logger.error("[Endpoint id: {}, connection id: {}] FAILED to add Connection", getId(), connection.getId());
			}
			
		}
	}
	
	public void unregisterConnection(IConnection connection) throws Exception {
		synchronized(this) {
			
			// Removes only the first matching entry of a connection registered more than once.
			boolean removed = getConnections().remove(connection);
			
			if(removed) {
				
				if(_logger.isDebugEnabled()) {
					_logger.debug("[Endpoint id: {}, connection id: {}] removed Connection", getId(), connection.getId());
				}
				
				// Falls back to 0 if the count cannot be read, which then leads into the
				// all-closed handling below.
				int openConnectionCount = 0;
				
				try {
					openConnectionCount = getOpenConnectionCount();
				}
				catch(Exception eGetCount) {
					_logger.error("Unable To Get Open Connection Count on [endpoint id: {}] : {}", getId(), eGetCount.getMessage());
				}
				
				// Once the last connection is gone, the observer is told first and then the
				// container is asked to drop this endpoint by id. An observer failure is only
				// logged, but a container failure is rethrown as a plain Exception carrying the
				// formatted message.
				if(openConnectionCount == 0) {
					
					if(_logger.isInfoEnabled()) {
						_logger.info("All Connections are closed [endpoint id: {}]", getId());
					}
					
					if(hasEndpointObserver()) {
						try {
							getEndpointObserver().endpointClosed(this);
						}
						catch(Exception e) {
							if(_logger.isInfoEnabled()) {
								_logger.info("Error notifying CommunicationEndpoint Observer of Closed on Endpoint [id: {}]", getId());
							}
						}
					}
					
					if(hasContainer()) {
						if(_logger.isInfoEnabled()) {
							_logger.info("Notifying CommunicationEndpoint Container to remove Endpoint [id: {}]", getId());
						}
						
						try {
							getContainer().removeEndpoint(getId());
						}
						catch(Exception e) {
							
							String errorMsg = String.format("Error Removing Communication Endpoint From Container [id: %d, error: %s]",
									getId(), e.getMessage());
							
							_logger.error(errorMsg);
							
							throw new Exception(errorMsg);
						}
					}
					
				}
			}
			else {
				_logger.error("[Endpoint id: {}, connection id: {}, connection name: {}] FAILED to remove Connection - was not found", getId(), connection.getId(), getName());
			}
			
		}
	}	
	
	/**
	 * Called after a connection has been used; currently does nothing
	 * @param connection
	 */
	private void releaseConnection(IConnection connection) {
	}
	
	/**
	 * Picks a random open connection of this endpoint
	 */
	public IConnection getConnection() throws Exception {
		IConnection connection = null;
		
		if(_logger.isTraceEnabled()) {
			_logger.trace("attempting to acquire LOCK on CommunicationEndpoint [endpoint id: {}]", getId());
		}
		
		// The size and the indexed get happen under the same lock that register and unregister
		// take, so the list cannot shrink between choosing an index and reading it. For example,
		// with three connections hi is 3 and nextInt(0, 3) yields 0, 1 or 2.
		synchronized(this) {
			if(_logger.isTraceEnabled()) {
				_logger.trace("LOCK acquired successfully on CommunicationEndpoint [endpoint id: {}]", getId());
			}
			
			int lo = 0;
			int hi = getConnections().size();
			
			if(hi > 0) {
				int randomIndex = ThreadLocalRandom.current().nextInt(lo, hi);
				
				connection = getConnections().get(randomIndex);
				
				if(_logger.isTraceEnabled()) {
					_logger.trace("using websocket connection [endpoint id: {}, connection index: {}]", getId(), randomIndex);
				}
			}
			else {
				// With no connections every send fails here instead of getting a null connection.
				throw new Exception("No open connections were available on endpoint " + getId());
			}
			
		}
		
		
		return connection;
	}
	
	public void sendMessage(BrilabexMessage message) throws Exception {
		if(_logger.isTraceEnabled()) {
			_logger.trace("[msg id: {}] attempting to get available websocket connection", message.getContext().getRequestId());
		}
		
		IConnection connection = getConnection();
		
		try {
			// A message of size 8192 or less is written directly to the connection. A larger one,
			// for example 8193, is wrapped in a PacketCollection whose sendMessages writes it over
			// the same connection.
			if(message.getMessageSize() <= 8192) {
				if(_logger.isTraceEnabled()) {
					_logger.trace("[msg id: {}] sending single-packet message", message.getContext().getRequestId());
				}
				
				message.writeContent(connection);
			}
			else {
				PacketCollection packets = new PacketCollection(message);
				
				if(_logger.isTraceEnabled()) {
					_logger.trace("[msg id: {}] sending multi-packet message", message.getContext().getRequestId());
				}
				
				packets.sendMessages(connection);
			}
			
			if(_pingAfterSend) {
				connection.ping();
			}
		}
		catch(Exception e) {
			throw e;
		}
		finally {
			// releaseConnection is empty, so this finally only marks where the connection is
			// handed back.
			releaseConnection(connection);
		}
	}
	
	public void sendResponse(ResponseMessage message) throws Exception {
		if(_logger.isTraceEnabled()) {
			_logger.trace("sending response message [{}]", message);
		}
		sendMessage(message);
	}
	
	public ResponseMessage sendRequest(RequestMessage message) throws TimeoutException, Exception {
		return sendRequest(message, getTimeout());
	}
	
	public ResponseMessage sendRequest(RequestMessage message, int timeout) throws TimeoutException, Exception {
		// The request id from the message context becomes the key under which the reply is
		// matched.
		Long syncContextKey = Long.valueOf(message.getContext().getRequestId());
		return sendRequest(message, timeout, syncContextKey.longValue());
	}
	
	public ResponseMessage sendRequest(RequestMessage message, int timeout, long syncContextKey) throws TimeoutException, Exception {
		ResponseMessage response = null; 

		ResponseSynchronizationContext sync = new ResponseSynchronizationContext(message);

		try {
			// The context must be registered before the send so that a reply arriving at once can
			// find it. put returns any context already under this key; that one is replaced, and
			// its waiter can then only time out.
			ResponseSynchronizationContext orphanedSyncContext = getPendingOutboundRequests().put(syncContextKey, sync);
			if(orphanedSyncContext != null) {
				Object[] logParams = new Object[] { orphanedSyncContext.getSyncRequestId(), syncContextKey, message }; 

				_logger.warn("Response SynchronizationContext [key: {}] has been OPRHANED by new Request [new key: {}] {}  **NOTE** If there was a pending request, it will time out.", 
						logParams);
			}

			if(_logger.isDebugEnabled()) {
				_logger.debug("Sending synchronous message, waiting for response [sync key: {}, message: {}]", syncContextKey, message);
			}

			sendMessage(message);

			// await returns false when timeout ms pass without a response; with the default 60000,
			// a reply after 61 s produces a TimeoutException.
			if(!sync.await(timeout, TimeUnit.MILLISECONDS)) {
				throw new TimeoutException("Timed out " + message);
			}

			response = sync.getResponse(); 
		}
		finally {
			// Runs after success, timeout or a failed send, so the outbound entry never outlives
			// this call.
			getPendingOutboundRequests().remove(syncContextKey);
		}

		// Reached only after a successful wait, because a timeout or a send failure leaves by
		// exception first.
		response.populateFromMessage();

		if(_logger.isDebugEnabled()) {
			_logger.debug("Received synchronous message response [sync key: {}, message: {}, response: {}]", syncContextKey, message, response);
		}

		return response;
	}
	
	protected ResponseMessage sendConnectionAuthRequest(IConnection connection, AuthRequestMessage message, int timeout) throws TimeoutException, Exception {
		ResponseMessage response = null; 

		ResponseSynchronizationContext sync = new ResponseSynchronizationContext(message);

		// Keyed by request id, as in sendRequest, so it shares the pending-outbound map with
		// ordinary requests.
		Long syncContextKey = Long.valueOf(message.getContext().getRequestId());
		
		try {
			ResponseSynchronizationContext orphanedSyncContext = getPendingOutboundRequests().put(syncContextKey, sync);
			if(orphanedSyncContext != null) {
				Object[] logParams = new Object[] { orphanedSyncContext.getSyncRequestId(), syncContextKey, message }; 

				_logger.warn("Response SynchronizationContext [key: {}] has been OPRHANED by new Request [new key: {}] {}  **NOTE** If there was a pending request, it will time out.", 
						logParams);
			}

			if(_logger.isDebugEnabled()) {
				_logger.debug("Sending connection authentication message, waiting for response [sync key: {}, message: {}]", syncContextKey, message);
			}

			// Unlike sendRequest, this writes straight to the given connection instead of a random
			// one and never goes through PacketCollection.
			message.writeContent(connection);

			if(!sync.await(timeout, TimeUnit.MILLISECONDS)) {
				throw new TimeoutException("Timed out " + message);
			}

			response = sync.getResponse(); 
		}
		finally {
			getPendingOutboundRequests().remove(syncContextKey);
		}
		
		response.populateFromMessage();
		
		return response;
	}
	
	public void ping() throws Exception {
		// The first ping that throws ends the loop and propagates, so later connections are not
		// pinged.
		for(IConnection connection : getConnections()) {
			connection.ping();
		}
	}
	
	public abstract void messageReceived(BrilabexMessage message) throws Exception;
	
	public void setMessageProcessor(IMessageProcessor value) {
		_messageProcessor = value;
	}
	
	protected IMessageProcessor getMessageProcessor() {
		return _messageProcessor;
	}
	
	protected boolean hasEndpointObserver() {
		// False only after unregisterEndpointObserver, since the field starts as the shared no-op
		// observer.
		return _observer != null;
	}
	
	public void registerEndpointObserver(ICommunicationEndpointObserver value) {
		_observer = value;
	}
	
	public void unregisterEndpointObserver() {
		_observer = null;
	}
	
	protected ICommunicationEndpointObserver getEndpointObserver() {
		return _observer;
	}
	
	public int getTimeout() {
		return _timeout;
	}
	
	public void setTimeout(int value) {
		_timeout = value;
	}
	
	@Override
	public String toString() {
		
		ObjectToString buf = new ObjectToString(getClass().getSimpleName());
		buf.append("id", getId());
		// Reflects both the connection count and authentication, as in isConnected.
		buf.append("isConnected", isConnected());
		buf.append("open connections", getOpenConnectionCount());
		
		return buf.toString();
	}
	
	/**
	 * Stands in when no observer is registered, so open and close notifications are simply
	 * dropped.
	 */
	private static class DefaultObserver implements ICommunicationEndpointObserver {
		@Override
		public void endpointOpened(CommunicationEndpoint endpoint) { /* DO NOTHING */}
		@Override
		public void endpointClosed(CommunicationEndpoint endpoint) { /* DO NOTHING */}
	}
}
