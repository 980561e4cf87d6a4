package com.brilabex.communications.common.endpoints;

import com.brilabex.common.RESTAPIConstants;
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
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CommunicationEndpoint {
	private static Logger _logger = LoggerFactory.getLogger(CommunicationEndpoint.class);
	
	private static int DEAD_REQUEST_REMOVAL_TIME = 60000;
	private static int DEAD_REQUEST_CHECK_FREQUENCY = 60000;
	
	private static AtomicInteger _idGenerator = new AtomicInteger();
	
	private static DefaultObserver _defaultObserver = new DefaultObserver();
	
	private final int id;
	private final UUID globalId;
	private String _name = null;
	private Integer _brilabexSessionId = -1;
	private static int SYNCHRONOUS_TIMEOUT = 60*1000;
	
	private IMessageProcessor _messageProcessor = null;
	/**
	 * Starts with an observer that does nothing, so close handling works before one is registered;
	 * unregistering sets null, which hasEndpointObserver checks.
	 */
	private ICommunicationEndpointObserver _observer = _defaultObserver;
	private int _timeout = SYNCHRONOUS_TIMEOUT;
	private long _lastCleanupScan = System.currentTimeMillis();
	
	/**
	 * Copy-on-write so reads, random picks and pings can go through the list without taking the
	 * lifecycle lock.
	 */
	private List<IConnection> _connections = new CopyOnWriteArrayList<IConnection>();
	private IEndpointContainer _container = null;
	
	private int _maxBinaryMessageSize = 8192;
	private int _maxTextMessageSize = 1024;
	private boolean _pingAfterSend = false;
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

	/**
	 * Forces the endpoint to send a ping message after sending a message
	 */
	public void setPingAfterSend(boolean value) {
		_pingAfterSend = value;
	}
	
	private final Object endpointLifecycleSync = new Object();
	
	/**
	 * Internal method used to get the synchronization contexts of outbound requests
	 * that are still waiting for a response, keyed by sync context key.
	 */
	protected SimplifiedConcurrentHashMap<Long,ResponseSynchronizationContext> getPendingOutboundRequests() {
		return _pendingOutboundRequests;
	}
	
	private SimplifiedConcurrentHashMap<Long,ResponseSynchronizationContext> _pendingOutboundRequests = new SimplifiedConcurrentHashMap<Long,ResponseSynchronizationContext>();
	
	protected SimplifiedConcurrentHashMap<Long,RequestSynchronizationContext> getPendingInboundRequests() {
		return _pendingInboundRequests;
	}

	private SimplifiedConcurrentHashMap<Long,RequestSynchronizationContext> _pendingInboundRequests = new SimplifiedConcurrentHashMap<Long,RequestSynchronizationContext>();
	
	protected CommunicationEndpoint(int inId) {
		this(inId, UUID.randomUUID());
	}

	/**
	 * Constructor
	 * @param inId
	 * @param inGlobalId
	 */
	protected CommunicationEndpoint(int inId, UUID inGlobalId) {
		this.id = inId;
		this.globalId = inGlobalId;
	}
	
	/**
	 * Tracks inbound requests
	 * This is a thread safe method used to check for existing in-flight requests
	 * and create/track the new request on the endpoint 
	 * @param message
	 * @return the existing or newly created request synchronization context for the message
	 */
	 protected RequestSynchronizationContext checkPendingInboundRequest(APIRequestMessage message) {
		RequestSynchronizationContext sync = null;
		
		long contextId = message.getContext().getCompoundId();
		
		// any new request coming into the endpoint must be synchronized with all existing requests
		synchronized(getPendingInboundRequests()) {
			if(getPendingInboundRequests().containsKey(contextId)) {
				sync = getPendingInboundRequests().get(contextId);
			}
			else {
				sync = new RequestSynchronizationContext(message);
				getPendingInboundRequests().put(contextId,sync);
			}
		}		
		return sync;
	}
	
	/**
	 * Generates IDs for Endpoints
	 * These are not globally unique.
	 */
	synchronized public static int generateID() {
		// Wraps the counter before it can overflow: at Integer.MAX_VALUE it is reset to 1, so the
		// next ID is 2 and IDs stay positive; ID 1 is issued only once, and IDs repeat after
		// wrapping.
		_idGenerator.compareAndSet(Integer.MAX_VALUE, 1);
		int generatedID = _idGenerator.incrementAndGet();
		
		if(_logger.isDebugEnabled()) {
			_logger.debug("Generating Endpoint ID [{}]", generatedID);
		}
		
		return generatedID;
	}
	
	public boolean hasPendingRequests() {
		return !_pendingOutboundRequests.isEmpty() ||
			   !_pendingInboundRequests.isEmpty();
	}
	
	public Integer getId() {
		return id;
	}
	
	public UUID getGlobalId() {
		return globalId;
	}

	public String getName() {
		return _name;
	}
	
	public void setName(String value) {
		_name = value;
	}
	
	/**
	 * Authenticated means a session id has been set to zero or above; the default of -1 and null
	 * both count as not authenticated.
	 */
	public boolean isAuthenticated() {
		boolean isAuthenticated = false;
		
		if(this.getBrilabexSessionId() != null) {
			if(this.getBrilabexSessionId().intValue() > -1) {
				isAuthenticated = true;
			}
		}
		
		return isAuthenticated;
	}
	
	public abstract boolean isClientEndpoint();
	
	/**
	 * Retrieves the BrilaBex specific session id associated with this communication endpoint
	 * @return session id
	 */
	public Integer getBrilabexSessionId() {
		return _brilabexSessionId;
	}
	
	/**
	 * Sets the BrilaBex specific session id associated with this communication endpoint
	 * @param value - session id
	 */
	public void setBrilabexSessionId(Integer value) {
		_brilabexSessionId = value;
	}
	
	/**
	 * Removes any request packets that meet the criteria for a "dead" request transaction. 
	 */
	protected void cleanupDeadRequests() {
		// Delete any dead requests 
		// but just do a quick check on this thread to see if we're past 
		// the queue poll interval
		long now = System.currentTimeMillis();
		long diff = now - _lastCleanupScan;

		// The scan runs at most once per DEAD_REQUEST_CHECK_FREQUENCY ms of this endpoint's calls,
		// so a request goes away between 60 and about 120 seconds after its last packet, and only
		// if something keeps calling this method.
		if (diff > DEAD_REQUEST_CHECK_FREQUENCY) {
			if (_logger.isTraceEnabled()) {
				_logger.trace("checking for dead requests [endpoint id: {}]", getId());
			}
			// Dead contexts are collected first and removed in a second pass, so the map is not
			// changed while its values are being read.
			ArrayList<RequestSynchronizationContext> requestsToRemove = new ArrayList<RequestSynchronizationContext>();
			for (RequestSynchronizationContext syncContext : getPendingInboundRequests().values()) {
				long lastPacketTime = syncContext.getLastPacketTime();
				long deadWindow = now - lastPacketTime;
				
				if(deadWindow > DEAD_REQUEST_REMOVAL_TIME) {
					requestsToRemove.add(syncContext);
				}
			}
			
			// Clean['em up!
			for (RequestSynchronizationContext syncContext : requestsToRemove) {
				
				// Removal is by sync request id rather than by the key the entry was scanned
				// under; the null check keeps the log to entries this call really removed.
				if (null != getPendingInboundRequests().remove(syncContext.getSyncRequestId())) {
					
					if(_logger.isDebugEnabled()) {
						_logger.debug("Dead RequestSynchronizationContext found. [syncRequestId: {}, endpointId: {}, sessionId: {}, requestId: {},   packetCount: {}, packetsRecieved: {}, lastChunkReceivedTime: {}, now: {},  entityName: {}, entityType: {}, requestType: {} ]", 
								syncContext.getSyncRequestId(),
								syncContext.getPackets().getEndpointId(),
								syncContext.getSessionID(),
								syncContext.getRequestID(),
								syncContext.getPackets().getPacketCount(),
								syncContext.getPackets().getReceivedPacketCount(),
								syncContext.getLastPacketTime(),
								System.currentTimeMillis(),
								syncContext.getPackets().getEntityName(),
								syncContext.getPackets().getEntityType().name(),
								RESTAPIConstants.Method.fromCode(syncContext.getPackets().getType()).name()
								);
					}
					
				}
			}
			// Set only after a full scan, so calls in between return at once.
			_lastCleanupScan = now;
		}
	}
	
	public void close() {
		// synchronized so that two different threads cannot modify the number of connections at the same time
		synchronized(getEndpointLifecycleSync())	{
			if(_logger.isDebugEnabled()) {
				_logger.debug("[Endpoint id: {}] closing", getId());
			}
			// The copy-on-write list gives a snapshot, so a connection that unregisters itself
			// while being closed does not break the loop, and one failing close does not stop the
			// rest.
			for(IConnection connection : getConnections()) {
				try {
					connection.close();
				} catch(Exception e) {
					_logger.error("Error attempting to close connection {}: ", connection, e);
				} finally {
					connection = null;
				}
			}
		}
	}

	/**
	 * Both an open connection and a session id are needed; a connected but unauthenticated
	 * endpoint reports false.
	 */
	public boolean isConnected() {
		return this.getOpenConnectionCount() > 0 && this.isAuthenticated();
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

	/**
	 * Returns the collection of Connections currently stored for this CommunicationEndpoint
	 * @return _connections
	 */
	protected List<IConnection> getConnections() {
		return _connections;
	}
	
	/**
	 * Gets the number of open connections
	 */
	public int getOpenConnectionCount() {
		return getConnections().size();
	}
	
	/**
	 * Registers a connection with this endpoint
	 * @param connection
	 */
	public void registerConnection(IConnection connection) {
		// synchronized so that two different threads cannot modify the number of connections at the same time
		synchronized(getEndpointLifecycleSync()) {
			boolean added = getConnections().add(connection);
			if (added) {
				if(_logger.isDebugEnabled()) {
	    			_logger.debug("[Endpoint id: {}, connection id: {}] added Connection", getId(), connection.getId());
	    		}			
			} else {
				_logger.error("[Endpoint id: {}, connection id: {}] FAILED to add Connection", getId(), connection.getId());
			}
		}
	}
	
	public void unregisterConnection(IConnection connection) throws Exception {
		// synchronized so that two different threads cannot modify the number of connections at the same time
		synchronized(getEndpointLifecycleSync()){
			boolean removed = getConnections().remove(connection);
			if (removed) {
				if(_logger.isDebugEnabled()) {
	    			_logger.debug("[Endpoint id: {}, connection id: {}] removed Connection", getId(), connection.getId());
	    		}
				
				int openConnectionCount = 0;
				try {
					openConnectionCount = getOpenConnectionCount();
				} catch (Exception eGetCount) {
					_logger.error("Unable To Get Open Connection Count on [endpoint id: {}] : {}", getId(), eGetCount.getMessage());
				}
				
				// A failed count is treated as zero, so losing the count still runs the observer
				// and container teardown.
				if (openConnectionCount == 0) {
					if (_logger.isInfoEnabled()) {
						_logger.info("All Connections are closed [endpoint id: {}]", getId());
					}
					
					// the observer is notified before the container
					if(hasEndpointObserver()) {
						try {
							// An observer error is logged and ignored so the container is still
							// told to remove this endpoint.
							getEndpointObserver().endpointClosed(this);
						} catch(Exception e) {
							if(_logger.isInfoEnabled()) {
				    			_logger.info("Error notifying CommunicationEndpoint Observer of Closed on Endpoint [id: {}]", getId());
				    		}
						}
					}
					// ask the container to remove this endpoint
					if(hasContainer()) {
						if(_logger.isInfoEnabled()) {
			    			_logger.info("Notifying CommunicationEndpoint Container to remove Endpoint [id: {}]", getId());
			    		}
						try {
							getContainer().removeEndpoint(this);
						} catch (Exception e) {
							String errorMsg = String.format("Error Removing Communication Endpoint From Container [id: %d, error: %s]", getId(), e.getMessage());
							_logger.error(errorMsg);
							// Thrown while the lifecycle lock is held; the connection has already
							// been removed from the list.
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
	 * Called when a connection has been released from a request or is otherwise ready to make a new request.
	 * @param connection
	 */
	private void releaseConnection(IConnection connection) {
	}
	
	/**
	 * Gets a connection that can be responsible for sending data.
	 * Returns a randomly chosen open connection
	 * @return an open connection
	 * @throws Exception if no open connections are available
	 */
	public IConnection getConnection() throws Exception {
		_logger.trace("start attempting to getConnection from CommunicationEndpoint [endpoint id: {}]", getId());
		// retry if the connection list shrinks between reading its size and getting the element
		while(true) {
			try {
				_logger.trace("attempting to getConnection from CommunicationEndpoint [endpoint id: {}]", getId());
				int lo = 0;
				int hi = getConnections().size();
				// An empty list throws rather than waiting for a connection to be registered.
				if (hi <= 0) {
					throw new Exception("No open connections were available on endpoint "+getId());
				}
				// The upper bound is exclusive: with 3 connections the index is 0, 1 or 2.
				int randomIndex = ThreadLocalRandom.current().nextInt(lo, hi);
				_logger.trace("using websocket connection [endpoint id: {}, connection index: {}]", getId(), randomIndex);
				// If another thread removed a connection after the size was read, get throws
				// IndexOutOfBoundsException and the loop picks again with the new size.
				return getConnections().get(randomIndex);
			} catch (IndexOutOfBoundsException ioobe) {
				_logger.debug("Count shrunk while getting a connection");
			}
		}
	}
	
	public void sendMessage(BrilabexMessage message) throws Exception {
		if(_logger.isTraceEnabled()) {
			_logger.trace("[msg id: {}] attempting to get available websocket connection", message.getContext().getRequestId());
		}
		
		IConnection connection = getConnection();
		try {
			// Messages up to 8192 bytes go as one write; larger ones are split into a
			// PacketCollection. This fixed limit does not follow _maxBinaryMessageSize.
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
			// The ping goes over the same connection that carried the message.
			if (_pingAfterSend) {
				connection.ping();
			}
		} catch (Exception e) {
			throw e;
		} finally {
			releaseConnection(connection);
		}
	}
	
	/**
	 * Sends a unidirectional response message to the BrilaBex server
	 * @param message
	 * @throws Exception 
	 */
	public void sendResponse(ResponseMessage message) throws Exception {
		if(_logger.isTraceEnabled()) {
			_logger.trace("sending response message [{}]", message);
		}
		// Send it
		sendMessage(message);
	}
	
	/**
	 * Sends a synchronous message to the BrilaBex server
	 * @param message
	 * @throws Exception 
	 * @throws TimeoutException 
	 */
	public ResponseMessage sendRequest(RequestMessage message) throws TimeoutException, Exception
	{
		return sendRequest(message, this.getTimeout());
	}
	
	/**
	 * Sends a synchronous message to the BrilaBex server
	 * @param message - Request Message that will be sent to the BrilaBex server
	 * @param timeout - amount of time in milliseconds to wait for the response
	 * @throws Exception 
	 * @throws TimeoutException 
	 */
	public ResponseMessage sendRequest(RequestMessage message, int timeout) throws TimeoutException, Exception
	{
		Long syncContextKey = (long)message.getContext().getRequestId();
		return sendRequest(message, timeout, syncContextKey);
	}
	
	/**
	 * Sends a synchronous message to the BrilaBex server
	 * @param message - Request Message that will be sent to the BrilaBex server
	 * @param timeout - amount of time in milliseconds to wait for the response
	 * @param syncContextKey - key used to store response synchronization context in pending requests message
	 * @throws Exception 
	 * @throws TimeoutException 
	 */
	public ResponseMessage sendRequest(RequestMessage message, int timeout, long syncContextKey) throws TimeoutException, Exception
	{
		ResponseMessage response = null;
		// Create message as a syncronization context
		ResponseSynchronizationContext sync = new ResponseSynchronizationContext(message);
		
		// At this point we have a synchronization object which will become available when we get a response for the messageKey
		try
		{
			// A key is held by one pending request at a time; an earlier context under the same
			// key is dropped from the map, so its response can no longer be delivered and its
			// waiter will time out.
			ResponseSynchronizationContext orphanedSyncContext = _pendingOutboundRequests.put(syncContextKey, sync);
			if(orphanedSyncContext != null) {
				Object[] logParams = {orphanedSyncContext.getSyncRequestId(), syncContextKey, message};
				_logger.warn("Response SynchronizationContext [key: {}] has been OPRHANED by new Request [new key: {}] {}  "
						   + "**NOTE** If there was a pending request, it will time out.", logParams);
			}
			
			// Send it
			if(_logger.isDebugEnabled()) {
				_logger.debug("Sending synchronous message, waiting for response [sync key: {}, message: {}]", syncContextKey, message);
			}
			sendMessage(message);

			// Block on the synchronization object until woken when the response arrives
			boolean fired = sync.await(timeout, TimeUnit.MILLISECONDS);
			if(fired == false)
			{
				// Should not hit here, this indicates a non-responsive remote host
				throw new TimeoutException("Timed out " + message);				
			}
			// Well, looks like we should be able to respond now
			response = sync.getResponse();
		}
		finally
		{
			// Runs on success, timeout and send failure alike, so no context outlives its call; a
			// late response for this key finds nothing to wake.
			_pendingOutboundRequests.remove(syncContextKey);
		}

		// Reached only after a successful wait; a timeout or send failure has already thrown, so
		// response is set here unless the context itself returned none.
		response.populateFromMessage();
		if(_logger.isDebugEnabled()) {
			_logger.debug("Received synchronous message response [sync key: {}, message: {}, response: {}]", new Object[] {syncContextKey, message, response});
		}
		return response;
	}

	/**
	 * Sends a synchronous authentication request to the server over the specified connection.
	 * @param clientConnection connection to send the authentication request over to the server.
	 * @param message authentication request to send to the server.
	 * @param timeout how long to wait before throwing a timeout exception.
	 * @return response from the server.
	 * @throws TimeoutException
	 * @throws Exception
	 */
	protected ResponseMessage sendConnectionAuthRequest(IConnection clientConnection, AuthRequestMessage message, int timeout) throws TimeoutException, Exception
	{
		ResponseMessage response = null;
		
		// Create message as a syncronization context
		ResponseSynchronizationContext sync = new ResponseSynchronizationContext(message);
		// Keyed by request id like sendRequest, so an auth request and another pending request
		// with the same id will displace each other.
		Long syncContextKey = (long)message.getContext().getRequestId();

		try
		{
			ResponseSynchronizationContext orphanedSyncContext = _pendingOutboundRequests.put(syncContextKey, sync);
			if(orphanedSyncContext != null) {
				Object[] logParams = {orphanedSyncContext.getSyncRequestId(), syncContextKey, message};
				_logger.warn("Response SynchronizationContext [key: {}] has been OPRHANED by new Request [new key: {}] {}  "
						   + "**NOTE** If there was a pending request, it will time out.", logParams);
			}
			
			// Send it over the connection
			if(_logger.isDebugEnabled()) {
				_logger.debug("Sending connection authentication message, waiting for response [sync key: {}, message: {}]", syncContextKey, message);
			}
			// Written straight to the given connection, not through sendMessage, so it works
			// before the connection is registered or the endpoint is authenticated; no packet
			// splitting or ping-after-send applies.
			message.writeContent(clientConnection);

			// Block on the synchronization object until woken when the response arrives
			boolean fired = sync.await(timeout, TimeUnit.MILLISECONDS);
			if(fired == false)
			{
				// Should not hit here, this indicates a non-responsive remote host
				throw new TimeoutException("Timed out " + message);				
			}
			// Well, looks like we should be able to respond now
			response = sync.getResponse();
		}
		finally
		{
			_pendingOutboundRequests.remove(syncContextKey);
		}

		response.populateFromMessage();
		return response;
	}
	
	/**
	 * Ping each socket to keep session alive
	 * @throws Exception
	 */
	public void ping() throws Exception {
		for(IConnection connection : getConnections()) {
			connection.ping();
		}
	}
	
	/**
	 * Accepts any message received on this endpoint.
	 */
	abstract public void messageReceived(BrilabexMessage message) throws Exception;
	
	public void setMessageProcessor(IMessageProcessor value) {
		_messageProcessor = value;
	}
	
	protected IMessageProcessor getMessageProcessor() {
		return _messageProcessor;
	}
	
	protected boolean hasEndpointObserver() {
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
	

	public Object getEndpointLifecycleSync() {
		return endpointLifecycleSync;
	}

	
	// Inner classes
	
	private static class DefaultObserver implements ICommunicationEndpointObserver	
	{
		public void endpointOpened(CommunicationEndpoint endpoint) {}
		public void endpointClosed(CommunicationEndpoint endpoint) {}
	}
	
	@Override
	public String toString() {
		ObjectToString buf = new ObjectToString(getClass().getSimpleName());
		buf.append("id", getId());
		buf.append("globalId", getGlobalId());
		buf.append("isConnected", isConnected());
		buf.append("open connections", getOpenConnectionCount());		
		return buf.toString();
	}
}
