package com.brilabex.communications.server.modules;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.SecurityClaims;
import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.IMessageProcessor;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.common.modules.CommunicationModuleBase;
import com.brilabex.communications.server.connection.jsr356.Jsr356ServerConnection;
import com.brilabex.communications.server.endpoints.IServerEndpointContainer;
import com.brilabex.communications.server.endpoints.ServerCommunicationEndpoint;
import com.brilabex.communications.server.logging.CommunicationLog;
import com.brilabex.communications.server.security.NotAuthorizedException;

import java.util.HashSet;

import org.slf4j.Logger;

/**
 * Base implementation of a communication module for the BrilaBex SDK Server
 */
public abstract class ServerCommunicationModuleBase extends CommunicationModuleBase implements IServerEndpointContainer, IMessageProcessor
{
	private static final Logger CommunicationLogger = CommunicationLog.getInstance().getLogger(ServerCommunicationModuleBase.class);
	
	@Override
	protected void initializeModule() throws Exception
	{
		// Reads the common server timeouts and initializes the server connection layer
		Integer connectionIdleTimeout =  (Integer)this.getConfiguration().getValueWithDefault(
    		    "CommonConfigTable",
    		    "idleSessionTimeout",
    		    600);
		// Unboxed to int, so a configured value that is not an Integer fails here with a
		// ClassCastException.
		int authTimeout =  (Integer)this.getConfiguration().getValueWithDefault(
    		    "CommonConfigTable",
    		    "authTimeout",
    		    3);
		int requestTimeout =  (Integer)this.getConfiguration().getValueWithDefault(
    		    "CommonConfigTable",
    		    "requestTimeout",
    		    30);
		Jsr356ServerConnection.initializeServerConnection(this, connectionIdleTimeout, authTimeout, this.getMaxBinaryMessageSize(), this.getMaxTextMessageSize(), requestTimeout);
	}
	
	@Override
	protected void startModule() throws Exception
	{
		// NOTE: Subclasses can do whatever subclass initialization they need here
	}

	@Override
	protected void stopModule() throws Exception
	{
	}
	
	/**
	 * Method to allow a derived calss to authenticate an incoming endpoint/connections
	 * @param authRequest Authentication request to validate credentials from
	 * @param endpointId ID of the endpoint requestion connection
	 * @return Response from the authentication request that indicates success or failure
	 * @throws NotAuthorizedException If the Endpoint is not authorized to connect to the server
	 */
	protected abstract ResponseMessage authenticateConnection(AuthRequestMessage authRequest, Integer endpointId) throws NotAuthorizedException;

	/**
	 * Creates the endpoint object for a newly registered endpoint
	 * @param endpointId ID assigned to the new endpoint
	 * @return The new endpoint
	 */
	protected abstract CommunicationEndpoint createNewEndpoint(Integer endpointId);

	@Override
	public final synchronized void registerServerConnection(IConnection connection, AuthRequestMessage authRequest) throws NotAuthorizedException
	{
		// NOTE: Authenticates an incoming connection and registers it with a new or an existing endpoint
		boolean registerNew = true;
		ResponseMessage authResponse = null;
		ServerCommunicationEndpoint endpoint = null;
		Integer authenticatingEndpointId = null;
		
		
		authenticatingEndpointId = authRequest.getContext().getEndpointId();
		// An id the module already knows reuses that endpoint; any other id, including one the
		// client made up, is replaced by a freshly generated one, so clients cannot pick their own
		// endpoint id.
		if (this.getEndpointsByLocalId().containsKey(authenticatingEndpointId))
			registerNew = false;
		else
		{
			// We are going to register a new ServerEndpoint for this connection
			// Generate a new endpoint id so we can register the incoming connection below
			authenticatingEndpointId = CommunicationEndpoint.generateID();
			// The new id is written into the request before authentication so the subclass sees
			// the same id it is passed.
			authRequest.assignEndpointId(authenticatingEndpointId);
		}
		
		// Handle any authentication required by the communication module implementation
		authResponse = authenticateConnection(authRequest, authenticatingEndpointId);
		
		// Extract application info from the authRequest message content object 
		try
		{
			// Runs after authenticateConnection, so the security claims read below come from the
			// request body; unreadable content is rejected as a bad request.
			authRequest.getRequestContext().initializeFromBinary(authRequest.getContent());
		}
		catch(Exception x)
		{
			throw new NotAuthorizedException(RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST, 
					"ServerCommunicationModule: Could not initialize AuthRequest from data for new ServerEndpoint");
		}
		
		// Handle any registration with the server required by the communication module implementaiton
		Integer sessionId = authResponse.getContext().getSessionId();
		SecurityClaims claims = authRequest.getRequestContext().getSecurityClaims();
		if (registerNew)
		{
			// Create and register a new endpoint and create/register its first connection
			// NOTE: Since the subclass created the AuthResponse, we assume they will have some concept
			//       of SessionId - so store that in the new ServerEndpoint
			endpoint = (ServerCommunicationEndpoint)this.createNewEndpoint(authenticatingEndpointId);
			// The session id comes from the subclass's auth response and is only stored for new
			// endpoints; a reconnect keeps the original session id.
			endpoint.setBrilabexSessionId(sessionId);
			endpoint.setEndpointSecurityClaims(claims);
			if(logger.isTraceEnabled())
			{
				String moduleName = this.getClass().getSimpleName();
				logger.trace("{} is registering as message processor for [server endpoint id: {}]", moduleName, authenticatingEndpointId);
			}
			endpoint.setMessageProcessor(this);
			endpoint.registerContainer(this);
			
			// The endpoint enters the map only after authentication and content parsing succeed,
			// so a failed attempt leaves no endpoint behind.
			this.addEndpoint(endpoint);
		}
		else
		{
			// A reconnect must present exactly the claims stored when the endpoint was first
			// registered, otherwise it is refused and no connection is attached.
			endpoint = (ServerCommunicationEndpoint)this.getEndpointsByLocalId().get(authenticatingEndpointId);
			// Throw an exception if new claims are being authenticated for the same endpoint
			if(!claims.equals(endpoint.getEndpointSecurityClaims()))
			{
				
				throw new NotAuthorizedException(RESTAPIConstants.StatusCode.STATUS_FORBIDDEN, "New security claims");
			}
		}
		
		endpoint.registerConnection(connection);
		// The id suffix is the open connection count taken right after registering, so the first
		// connection of endpoint 7 becomes "7-1"; ids are unique only while no earlier connection
		// has closed in between.
		String connectionId = authenticatingEndpointId + "-" + endpoint.getOpenConnectionCount();
		connection.setId(connectionId);
		connection.setCommunicationEndpoint(endpoint);

		if (logger.isDebugEnabled())
		{
			String endpointType = endpoint.getClass().getSimpleName();
			if (registerNew)
				logger.debug("Registering Connection with NEW {} Endpoint [{}]", endpointType, endpoint);
			else
				logger.debug("Registering Connection with EXISTING {} Endpoint [{}]", endpointType, endpoint);
		}
		
		try
		{
			if (CommunicationLogger.isDebugEnabled())
				CommunicationLogger.debug("(MESSAGE) sending AUTH response: {}", authResponse);
			
			// Sent only after the connection is attached to its endpoint, so replies from the
			// client can be routed; a send failure is logged, not thrown, and the connection stays
			// registered.
			authResponse.writeContent(connection);
		}
		catch(Exception x)
		{
			logger.error("Error sending Authentication SUCCESS response: {}", x.getMessage());
		}
	}
	
	@Override
	protected void removeEndpointFromBindingRegistry(CommunicationEndpoint removedEndpoint) throws Exception
	{
		HashSet<String> bindingsToRemove = getEndpointBindingRegistry().getEndpointBindings(removedEndpoint);
		if (bindingsToRemove != null && bindingsToRemove.size() > 0)
		{
			// Iterates over a copy because removeEndpointBinding may change the registry's own set
			// while the loop runs.
			HashSet<String> bindingList = new HashSet<String>(bindingsToRemove);
			for (String binding : bindingList)
				removeEndpointBinding(binding);
		}
	}
	
}
