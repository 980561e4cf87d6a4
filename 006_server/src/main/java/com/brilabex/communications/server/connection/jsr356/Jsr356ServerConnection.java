package com.brilabex.communications.server.connection.jsr356;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;
import com.brilabex.communications.common.messaging.BrilabexMessageFactory;
import com.brilabex.communications.server.endpoints.IServerEndpointContainer;
import com.brilabex.communications.server.logging.CommunicationLog;
import com.brilabex.communications.server.security.NotAuthorizedException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;

import javax.websocket.CloseReason;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.RemoteEndpoint;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a JSR356 WebSocket server Connection.  This object is responsible
 * for sending and receiving messages over the WebSocket Connection.
 *
 */
@ServerEndpoint(value="/WS")
public final class Jsr356ServerConnection implements IConnection {
	private static final boolean USE_ASYNC = false;
	private static final String TOMCAT_SEND_TIMEOUT_PROPERTY = "org.apache.tomcat.websocket.BLOCKING_SEND_TIMEOUT";
	/**
	 * Payload used for every ping frame.
	 */
	private static byte[] SMALL_MESSAGE = { 0 };

    private static final Logger _logger = LoggerFactory.getLogger(Jsr356ServerConnection.class);
    private static final Logger CommunicationLogger = CommunicationLog.getInstance().getLogger(Jsr356ServerConnection.class);
    
	/**
	 * Initializes the static configuration shared by all Server Connections.
	 * 
	 * @param endpointContainer The Server EndpointContainer for this Server Connection
	 * @param idleSessionTimeout The idle session timeout (secs)
	 * @param authTimeout The authentication timeout (secs)
	 * @param maxBinaryMessageSize The Maximum Binary Message Size (bytes)
	 * @param maxTextMessageSize The Maximum Text Message Size (bytes)
	 * @param requestTimeout The Time a caller will be allowed to wait for a read/write to complete  (seconds)
	 */
	public static final void initializeServerConnection(IServerEndpointContainer endpointContainer, 
			                                            int idleSessionTimeout, 
			                                            int authTimeout,
			                                            int maxBinaryMessageSize,
			                                            int maxTextMessageSize,
			                                            int requestTimeout)  {
		
		//set all the configurations
		_idleSessionTimeout = idleSessionTimeout;
		// All values are stored in shared static fields, so they apply only to connections opened
		// after this call; each new session reads them in onOpen.
		_authTimeout = authTimeout;
		_serverEndpointContainer = endpointContainer;
		_maxBinaryMessageSize = maxBinaryMessageSize;
		_maxTextMessageSize = maxTextMessageSize;
		_requestTimeout = requestTimeout;
	}
    
    private static IServerEndpointContainer _serverEndpointContainer = null;
    private IServerEndpointContainer getServerEndpointContainer() {
    	return _serverEndpointContainer;
    }
    
    /**
     * Idle session timeout in seconds, applied once the first message has been received.
     */
    private static int _idleSessionTimeout = 600;
    private int getIdleSessionTimeout() {
    	return _idleSessionTimeout;
    }
    
    /**
     * Seconds a new session may stay idle before it sends its first message.
     */
    private static int _authTimeout = 3;
    private int getAuthTimeout() {
    	return _authTimeout;
    }
    
    private static int _maxBinaryMessageSize = 8192;
    private int getMaxBinaryMessageSize() {
    	return _maxBinaryMessageSize;
    }
    
    private static int _maxTextMessageSize = 1024;
    private int getMaxTextMessageSize() {
    	return _maxTextMessageSize;
    }
    
    private static int _requestTimeout = 30;
    private int getRequestTimeout() {
    	return _requestTimeout;
    }
    
    private long _createTime = 0;
    private long getCreateTime() {
    	return _createTime;
    }
    
    private String _id = null;
    private javax.websocket.Session  _session = null;
    
    private boolean connectionIsRegistered() {
    	boolean isRegistered = false;
    	if(this.getCommunicationEndpoint() != null) {
    		isRegistered = true;
    	}
    	return isRegistered;
    }

    private RemoteEndpoint.Async _asyncEndpoint = null;
    private RemoteEndpoint.Basic _basicEndpoint = null;
    
    
    //the Server Endpoint that is managing this Connection
    private CommunicationEndpoint _communicationEndpoint = null;
    
    /**
     * Returns the CommunicationEndpoint that is managing this Connection
     * @return CommunicationEndpoint
     */
    private CommunicationEndpoint getCommunicationEndpoint() {
    	return _communicationEndpoint;
    }
    
    /**
     * Sets the CommunicationEndpoint that is managing this Connection
     * @param value
     */
    @Override
    public void setCommunicationEndpoint(CommunicationEndpoint value) {
    	_communicationEndpoint = value;
    }
    
    /**
     * Called when a new WebSocket Client Connects to this Server.
     * @param session
     */
    @OnOpen
    public void onOpen(Session session) {
    	if (CommunicationLogger.isInfoEnabled()) {
    		CommunicationLogger.info("(CONNECTION) Server WebSocket OPEN [session id: {}]", session.getId());
    	}
    	
    	//set the session timeouts
    	int idleTimeout = this.getIdleSessionTimeout();
    	int authTimeout = this.getAuthTimeout();
    	int maxBinaryMessageSize = this.getMaxBinaryMessageSize();
    	int maxTextMessageSize = this.getMaxTextMessageSize();
    	
    	//blocking send timeout for the Tomcat WebSocket implementation (millis)
		session.getUserProperties().put(TOMCAT_SEND_TIMEOUT_PROPERTY, this.getRequestTimeout()*1000);
		// The property was just stored in milliseconds, so this value is the send timeout in ms
		// (30 s default gives 30000), not seconds as the debug line below labels it.
		int requestTimeout = (int)session.getUserProperties().get(TOMCAT_SEND_TIMEOUT_PROPERTY);
		_createTime = System.currentTimeMillis();
		
		if(_logger.isDebugEnabled()){
			Object[] logParams = { session.getId(),
			                       idleTimeout,
			                       requestTimeout,
			                       authTimeout, 
			                       maxBinaryMessageSize,
			                       maxTextMessageSize};
			_logger.debug("Server WebSocket opened [session: {}, idle timeout: {} (secs), request timeout: {} (secs),auth timeout: {} (secs), max binary msg: {} (bytes), max text msg: {} (bytes)]", logParams);
		}
    	
    	
    	//time the session out after the Authentication times out, unless we are authenticated, then we change it
    	session.setMaxIdleTimeout(authTimeout*1000);
    	
    	//set this here so we get any resources we need
    	session.setMaxBinaryMessageBufferSize(maxBinaryMessageSize);
    	session.setMaxTextMessageBufferSize(maxTextMessageSize);
    	
    	
    	//set the session for later use
    	this.setSession(session);
    }
    
    /**
     * provide the connection Id to the Session
     * 
     */
    @Override
    public void setId(String value) {
    	_id = value;
    }
    /**
     * get the the connection Id for the Session
     * @return the session Id , null if not set
     */
    public String getId() {
    	return _id;
    }
    
    /**
     * Return the WebSocket Session that is connected to this Connection
     * @return
     */
    private javax.websocket.Session getSession() {
    	return _session;
    }
    
    /**
     * Sets the WebSocket Session that is being used to communicate
     * with the remote client
     * @param value
     */
    private void setSession(javax.websocket.Session value) {
    	_session = value;
    }
    
    /**
     * This method is called by the WebSocket Container when
     * a WebSocket Session closes.  
     * @param reason
     */
    @OnClose
    public void onClose(CloseReason reason) {
    	try {
        	if (CommunicationLogger.isInfoEnabled()) {
        		CommunicationLogger.info("(CONNECTION) Server WebSocket CLOSED [session id: {}, reason: {}]", getSession().getId(), reason);
        	}
        	
        	
        	
    		if(_logger.isInfoEnabled()) {
    			
    			if(this.getCommunicationEndpoint() != null) {
    	    		Integer endpointId = this.getCommunicationEndpoint().getId();
    	    		String endpointName = this.getCommunicationEndpoint().getName();
    	    		Object[] logParams = {getSession().getId(), endpointId, endpointName, reason};
    	    		_logger.info("Server WebSocket closing, unregistering from Server Endpoint [ws session id: {}, endpoint id: {}, endpoint name: {}] {}", logParams);    	
    			} else {
    	    		Object[] logParams = {getSession().getId(), reason};
    	    		_logger.info("Server WebSocket is closing and has already been unregistered from Server Endpoint [ws session id: {}] {}", logParams);
    			}
    		}
        	
    		//ensure the proper unregister occurs
    		this.unregisterConnection();
    	}
    	catch(Exception x) {
    		_logger.error("WebSocket onClose problem: {}", x.getMessage(), x);
    	}
    }
    
    
    /**
     * This method is called by the WebSocket Container when
     * an error occurs on a WebSocket Session
     * @param cause
     */
    @OnError
    public void onError(Throwable cause) {
		
		try {
			
    		//log that we are closing the connection due to an unexpected condition
			if(this.getCommunicationEndpoint() != null) {
	    		Integer endpointId = this.getCommunicationEndpoint().getId();
	    		String endpointName = this.getCommunicationEndpoint().getName();
	    		Object[] logParams = {getSession().getId(), endpointId, endpointName, cause.getMessage()};
	    		_logger.warn("Server WebSocket closed unexpectedly, unregistering from Server Endpoint [ws session id: {}, endpoint id: {}, endpoint name: {}] {}", logParams);    	
			} else {
	    		Object[] logParams = {getSession().getId(),cause.getMessage()};
	    		_logger.warn("Server WebSocket closed unexpectedly and has already been unregistered from Server Endpoint [ws session id: {}] {}", logParams);
			}
	    	
			//ensure proper unregistering occurs
			this.unregisterConnection();
		}
		catch (Throwable x) {
			_logger.error("WebSocket onError problem: ",x);
		}
    }
    
    /**
     * Unregisters this Server Connection from its CommunicationEndpoint
     * @throws Exception
     */
    private synchronized void unregisterConnection() throws Exception {
    	
    	CommunicationEndpoint ep = this.getCommunicationEndpoint();
    	
    	if(ep != null) {
	    	try {
	    		this.getCommunicationEndpoint().unregisterConnection(this);
	    	} catch (Exception e) {
				throw new Exception("Unable to Unregister Server Connection [" + e.getMessage() + "]");
			}
	    	// The endpoint is cleared only after a successful unregister; if unregisterConnection
	    	// throws, the reference is kept and a later close or error callback will try again.
	    	this.setCommunicationEndpoint(null);
    	}
    }
    
    /**
     * This method is called by the WebSocket Container when
     * a text message comes in on the WebSocket Connection.
     * @param message
     * @throws IOException
     */
    @OnMessage
    public void onMessage(String message) throws IOException{
    	// Text frames are refused: the session is closed with CANNOT_ACCEPT instead of parsing the
    	// text.
    	_logger.warn("Reveived text message. Only binary messages are supported.");
    	this.getSession().close(new CloseReason(CloseReason.CloseCodes.CANNOT_ACCEPT,"Text messages not supported"));  
    }
    
    /**
     * This method is called by the WebSocket Container when
     * a binary message comes in on the WebSocket connection
     * 
     * @param rawmessage
     */
    @OnMessage
    public void onMessage(byte[] rawmessage) { 
    	
    	BrilabexMessage message = null;
    	try {
    		
        	//create the message
    		message = BrilabexMessageFactory.fromBinary(rawmessage);
    		
        	if (CommunicationLogger.isDebugEnabled()) {
        		CommunicationLogger.debug("(MESSAGE) received BINARY message over websocket [ws session id: {}, {}]", getSession().getId(), message);
        	} else if (CommunicationLogger.isTraceEnabled()) {
        		Object[] logparams = {getSession().getId(), message,  message.getContent() };
        		CommunicationLogger.trace("(MESSAGE) received BINARY message over websocket [ws session id: {}, {}] data: {}", logparams);
        	}
        	
        	//test if we are authenticated
        	if(this.connectionIsRegistered()) {
        		
        		if(_logger.isDebugEnabled()) {
                	_logger.debug("Receiving BINARY message  [ws session id: {}] {}",getSession().getId(), message);
        		}
        		this.getCommunicationEndpoint().messageReceived(message);
        	} else {
        		
        		//set the max timeout to be the idle timeout
        		this.getSession().setMaxIdleTimeout(this.getIdleSessionTimeout()*1000);
        		
        		//process the auth request
        		this.registerConnection(message);
        	}
    	} catch (Exception e) {
    		// currentMessage stays null when fromBinary throws, so the error response is built
    		// with -1 request, endpoint and session ids.
    		this.processException(true, false, e, "Error receiving message", RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, message);
		}	
    }
    
    /**
     * Registers this Server Connection with the Server EndpointContainer
     * using the AuthRequestMessage passed in.
     * 
     * @param message
     */
    private void registerConnection(BrilabexMessage message) {
    	
    	AuthRequestMessage authRequest = null;
    	
    	try {
        	if(_logger.isDebugEnabled()) {
        		_logger.debug("Registering new websocket connection [ws session id: {}] {}",getSession().getId(), message);
        	}
        	
        	//make sure the Message is of the proper type
    		if(!(message instanceof AuthRequestMessage)) {
    			String errorMsg = String.format("INVALID message type [expected: AuthRequestMessage, received: %s]", message.toString());
    			throw new NotAuthorizedException(RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST,errorMsg);
    		}
    		
    		//get the AUTH request, it contains the authentication credentials
    		authRequest = (AuthRequestMessage)message;
    		
    		//initialize the AuthRequest now
    		try {
        		// The auth request content is parsed into its request context here; any parse
        		// failure is reported as a bad request instead of an internal error.
        		authRequest.getRequestContext().initializeFromBinary(authRequest.getContent());
    		} catch(Exception x) {
    			throw new NotAuthorizedException(RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST,"Jsr356ServerConnection Could not initialize AuthRequest from data",x);
    		}
    		
    		//register the connection with the Server EndpointContainer
    		IServerEndpointContainer container = this.getServerEndpointContainer();
    		// A null container means initializeServerConnection was never called, so registration
    		// cannot proceed and the connection is rejected.
    		if( container == null) {
    			throw new NotAuthorizedException(RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, "Server EndpointContainer was not initialized!  Make sure the Communication Subsystem is configured/enabled!");
    		}
    		container.registerServerConnection(this,authRequest);
    		
    	} catch (NotAuthorizedException x) {
    		
    		//get the correct RC
			RESTAPIConstants.StatusCode rc = RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR;
			// A NotAuthorizedException without a status code is reported as an internal error.
			if(x.getStatusCode() != null) {
				rc = x.getStatusCode();
			}
    		// Auth failures both send an error response and close the socket; ordinary receive
    		// errors in onMessage send a response but keep the connection open.
    		this.processException(true, true, x, "authenticating connection", rc, authRequest);
    	} 
    	
    }
    
    
    private void processException(boolean sendErrorResponse, boolean closeConnection, Exception cause, String errorContext, RESTAPIConstants.StatusCode code, BrilabexMessage currentMessage) {
    	
    	try {
	    	StringBuilder errorBuffer = new StringBuilder();
	    	
			//construct an error message
			errorBuffer.append("Error ");
			
			//display the error context, if we have it
			if(StringUtilities.isNonEmpty(errorContext)) {
				errorBuffer.append(String.format("[context: %s]", errorContext));
			}
			
			
			//display the cause, if we have one
			if(cause != null) {
				errorBuffer.append(String.format("[cause: %s]",cause.getMessage()));
			}
			
			//get the consolidated error message
			String errorMsg = errorBuffer.toString();
        	
			// Failing to send the error response is only logged so that the close requested below
			// still happens.
			try {
				
				//send off an error response to the remote side, if asked to
				if(sendErrorResponse) {
					
					
					ResponseMessage errorResponse = this.initializeErrorResponse(currentMessage, code, errorMsg);
					
					//log the response
					if (CommunicationLogger.isDebugEnabled()) {
						CommunicationLogger.debug("(MESSAGE) sending ERROR response: {}",errorResponse);
					}
					
					//now write the response
					errorResponse.getContext().write(this);
				}
			}
			catch (Exception x) {
				_logger.error("Unable to send error ResponseMessage [details: {}, cause: {}]", new Object [] {errorMsg, x.getMessage(), x});
			}
			
			//close the underlying WebSocket if requested
			if(closeConnection) {
				// When closing, the error is logged by closeWebSocket; otherwise it is logged
				// here, so each path logs it once.
				this.closeWebSocket(errorContext, cause);
			} else {
				_logger.error("{}",errorMsg);
			}
			
    	} catch (Exception x) {
			
    		//some unexpected condition has occurred
    		String unexpectedError = x.getMessage();
    		
    		Object[] logParams = {sendErrorResponse, closeConnection, cause, errorContext, currentMessage, unexpectedError};
    		_logger.error("UNABLE to process WebSocket Server Exception [send error response: {}, close connection: {}, cause: {}, context: {}, message: {}] - UNEXPECTED Error: {}", logParams, x);
    		
    	}
		
    }
    
    
    private ResponseMessage initializeErrorResponse(BrilabexMessage message, RESTAPIConstants.StatusCode code,String errorContext ) {

		// -1 marks ids that could not be taken from the failed message, e.g. when it could not be
		// parsed at all.
		int msgId = -1;
		int endpointId = -1;
		int brilabexSessionId = -1;
		
		ResponseMessage errorResponse = null;
		
		if (message != null) {
			msgId = message.getContext().getRequestId();
			endpointId = message.getContext().getEndpointId();
			brilabexSessionId = message.getContext().getSessionId();
		}
		
		errorResponse = new ResponseMessage(msgId, endpointId, brilabexSessionId, code, errorContext, null);
		
		return errorResponse;
    }
    
    private void closeWebSocket(String errorContext, Throwable cause) {
    	try {
    		
    		//destroy the cached endpoints
    		this._basicEndpoint = null;
    		this._asyncEndpoint = null;
    		
    		//build the error
    		String errorMsg = String.format("Error [%s], Server websocket will be closed.", errorContext);
    		
    		
    		//log the error depending on the cause
    		if(cause != null) {
    			_logger.error("{}  cause: {}",errorMsg, cause.getMessage());
    		} else {
    			_logger.error("{}",errorMsg);
    		}
    		
    		//now close the socket
       		this.getSession().close(new CloseReason(CloseReason.CloseCodes.UNEXPECTED_CONDITION,errorMsg));
    	} catch (IOException e) {
    		_logger.error("Exception trying to close server websocket:  {}",e.getMessage(), e);
		}
    }
    
    /**
     * Closes the underlying WebSocket Session
     */
    public void close() throws Exception {
    	this.getSession().close();
    }
    
    /**
     * Returns true if the WebSocket Connection is connected
     * 
     * @return
     */
    public boolean isConnected() {
    	boolean isConnected = false;
    	
    	// A connection with no session yet, meaning onOpen has not run, counts as not connected.
    	if ((this.getSession() != null) && (this.getSession().isOpen())) {
    		 isConnected = true;
    	}
    	
    	return isConnected;
    }
    
    //max time to wait for the send lock (seconds)
    private int _lockWaitTime = 120;
    
    //the lock that controls sending messages over this connection
    private ReentrantLock _sendLock = new ReentrantLock();
    
    /**
     * Reports whether any thread currently holds the send lock; it does not wait or take the lock.
     */
    private boolean isBusy() {
    	return _sendLock.isLocked();
    }
    
    
    /**
     * Locks this WebSocket so it can be used
     * @throws InterruptedException 
     * @throws TimeoutException 
     */
    private void lock() throws TimeoutException, InterruptedException {
    	
    	//try to lock the entire connection so subsequent requests will block
    	boolean locked = false;
    	// Waits up to _lockWaitTime (120 s) for the send lock; all sends and pings share this lock
    	// so frames from different threads never interleave on the basic remote endpoint.
    	locked = _sendLock.tryLock(_lockWaitTime, TimeUnit.SECONDS);
    	
    	//check for a timeout
    	if(!locked) {
    		// Failing to get the lock raises TimeoutException rather than blocking forever, and no
    		// unlock is attempted because lock() threw before the try block.
    		String errorMsg = String.format("Server Connection CONTENTION, failed to acquire lock after [%d seconds]",_lockWaitTime);
    		throw new TimeoutException(errorMsg);
    	}
    }
    
    /**
     * Unlocks the WebSocket so it can be used
     */
    private void unlock() {
    	_sendLock.unlock();
    }
    
    /**
     * Called to send a message over this connection
     * 
     * @param message
     * @throws Exception 
     */
    public void sendTextMessage(String message) throws Exception {
    	
    	//lock
    	this.lock();
    	
    	try {
	    	
	    	//send the text message
        	if (CommunicationLogger.isTraceEnabled()) {
        		CommunicationLogger.trace("(MESSAGE) sending TEXT message over websocket [session id: {}, {}]", getSession().getId(), message);
        	}
        	
	    	
	    	if(_logger.isDebugEnabled()) {
	        	_logger.debug("Sending TEXT message [session id: {}] {}",getSession().getId(), message);
	    	}
	    	this.getBasicRemoteEndpoint().sendText(message);
	    	
	
	    } catch (IOException x) {
			this.closeWebSocket("Sending TEXT message", x);
			throw x;
		} finally {
	    	//unlock the connection
	    	this.unlock();
		}
    }

    /**
     * 
     * @param rawmessage
     * @throws Exception
     */
    public void sendBinaryMessage(byte[] rawmessage) throws Exception {
    	
    	//lock the connection 
    	if(_logger.isTraceEnabled()) {
    		_logger.trace("attempting to acquire LOCK on Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
    	}
    	this.lock();
    	if(_logger.isTraceEnabled()) {
    		_logger.trace("LOCK acquired on Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
    	}
    	
    	
    	try {
	    	
	    	//send the binary message
        	if (CommunicationLogger.isTraceEnabled()) {
        		CommunicationLogger.trace("(MESSAGE) sending BINARY message over websocket [ws session id: {}] data: {}", getSession().getId(), rawmessage);
        	}
        	
	    	
	    	
	    	if(_logger.isTraceEnabled()) {
	    		_logger.trace("sending binary message on Jsr356ServerConnection RemoteEndpoint.Basic [name: {}, ws session id: {}]",this.getId(), this.getSession().getId());
	    	}
	    	this.getBasicRemoteEndpoint().sendBinary(ByteBuffer.wrap(rawmessage));
	    	
	
	    } catch (IOException x) {
			this.closeWebSocket("sending BINARY message", x);
			throw x;
		} finally {
			//unlock the connection
	    	if(_logger.isTraceEnabled()) {
	    		_logger.trace("attempting to UNLOCK Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
	    	}
	    	this.unlock();
	    	if(_logger.isTraceEnabled()) {
	    		_logger.trace("successfully UNLOCKED Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
	    	}
		} 
    }
    
    /**
     * Used to send a Binary Message that has already
     * been created in a Stream
     *      
     * @param stream
     * @throws Exception
     */
    public void sendBinaryMessage(FastByteArrayOutputStream stream) throws Exception {
    	
    	//lock the connection 
    	if(_logger.isTraceEnabled()) {
    		_logger.trace("attempting to acquire LOCK on Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
    	}
    	this.lock();
    	if(_logger.isTraceEnabled()) {
    		_logger.trace("LOCK acquired on Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
    	}
    	
    	
    	try {
	    	
	    	if (CommunicationLogger.isTraceEnabled()) {
	    		CommunicationLogger.trace("(MESSAGE) sending BINARY message over websocket [ws session id: {}] data: {} bytes", getSession().getId(), stream.getSize());
	    	}
        	
	    	
	    	if(_logger.isTraceEnabled()) {
	    		_logger.trace("sending binary message on Jsr356ServerConnection RemoteEndpoint.Basic [name: {}, ws session id: {}]",this.getId(), this.getSession().getId());
	    	}
	    	// Only the first getSize() bytes are sent; the backing array from getByteArray() may
	    	// be longer than the data written into it.
	    	this.getBasicRemoteEndpoint().sendBinary(ByteBuffer.wrap(stream.getByteArray(),0,stream.getSize()));
	    	
	
	    } catch (IOException x) {
			this.closeWebSocket("sending BINARY message", x);
			throw x;
		} finally {
			//unlock the connection
	    	if(_logger.isTraceEnabled()) {
	    		_logger.trace("attempting to UNLOCK Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
	    	}
	    	this.unlock();
	    	if(_logger.isTraceEnabled()) {
	    		_logger.trace("successfully UNLOCKED Jsr356ServerConnection [name: {}, ws session id: {}]", this.getId(), this.getSession().getId());
	    	}
		} 
    }
    
    /**
     * Sends a PING message over the websocket
     * @throws Exception 
     */
    public void ping() throws Exception {
    	
    	//lock the connection 
    	this.lock();
    	
    	try {
	    	
	    	//send the PING message
        	if (CommunicationLogger.isDebugEnabled()) {
        		CommunicationLogger.debug("(MESSAGE) sending PING message over websocket [session id: {}]", getSession().getId());
        	}
    		
        	if(_logger.isDebugEnabled()) {
        		_logger.debug("Sending ping [endpoint id: {}, session id: {}]",this.getId(), this.getSession().getId());
        	}
	    	// The ping payload is the one-byte SMALL_MESSAGE array, well under the control-frame
	    	// payload limit.
	    	this.getBasicRemoteEndpoint().sendPing(ByteBuffer.wrap(SMALL_MESSAGE));
	    	
	    } catch(IOException x) {
	    	this.closeWebSocket("Sending websocket PING", x);
			throw x;
	    } finally {
	    	
	    	//unlock the connection
	    	this.unlock();
	    }
    }

    /**
     * The basic endpoint is fetched lazily once and cached; a closed session is refused here so
     * callers get a clear exception instead of a container error.
     */
    private RemoteEndpoint.Basic getBasicRemoteEndpoint() throws Exception {
    	
    	if(_basicEndpoint == null) {
    		if(!this.getSession().isOpen()) {
    			throw new Exception("WebSocket session is not open, cannot get Basic RemoteEndpoint");
    		}
    		_basicEndpoint = this.getSession().getBasicRemote();
    	}
    	return _basicEndpoint;
    }
    
    /**
     * Mirrors getBasicRemoteEndpoint for the async endpoint, which is cached and cleared in the
     * same way.
     */
    private RemoteEndpoint.Async getAsyncRemoteEndpoint() throws Exception {
    	
    	if(_asyncEndpoint == null) {
    		if(!this.getSession().isOpen()) {
    			throw new Exception("WebSocket session is not open, cannot get Async RemoteEndpoint");
    		}
    		_asyncEndpoint = this.getSession().getAsyncRemote();
    	}
    	return _asyncEndpoint;
    }
}
