package com.brilabex.communications.common.endpoints;

import java.util.UUID;

public interface IEndpointContainer {
	/**
	 * Finds a registered connected endpoint
	 * @param globalId
	 * @throws Exception 
	 */
	public CommunicationEndpoint lookupEndpointByGlobalId(UUID globalId) throws Exception;
	
	public CommunicationEndpoint lookupEndpointByLocalId(Integer localId) throws Exception;

	/**
	 * Called from unregisterConnection, under the endpoint's lifecycle lock, once the last
	 * connection is gone.
	 */
	public void removeEndpoint(CommunicationEndpoint endpoint) throws Exception;
}
