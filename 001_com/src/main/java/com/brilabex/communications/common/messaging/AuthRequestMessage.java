/*
 * Carries an authentication request: the raw frame bytes plus an AuthRequestContext filled with
 * the request, endpoint and session ids and the method decoded by BrilabexMessageFactory.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.contexts.AuthRequestContext;
import com.brilabex.communications.common.contexts.RequestContext;

public final class AuthRequestMessage extends RequestMessage {
	private AuthRequestContext _requestContext = new AuthRequestContext();
	
	public AuthRequestMessage() {
		super();
	}
	
	/**
	 * Content is stored without copying, so assignEndpointId and assignSessionId later patch this
	 * same array.
	 */
	AuthRequestMessage(byte[] content, RESTAPIConstants.Method method, int requestId, int endpointId, int sessionId) {
		super();
		
		_messageData = content;
		_requestContext.setRequestId(requestId);
		_requestContext.setEndpointId(endpointId);
		_requestContext.setSessionId(sessionId);
		_requestContext.setMethod(method);
	}
	
	public AuthRequestContext getRequestContext() {
		return _requestContext;
	}	
	
	@Override
	public RequestContext getContext() {
		return _requestContext;
	}
	
	@Override
	public String toString() {			
		// Unlike APIRequestMessage, this prints no packet fields, even for a multipart frame.
		ObjectToString buf = new ObjectToString(this);
		buf.append("requestId", getRequestContext().getRequestId());
		buf.append("endpointId", getRequestContext().getEndpointId());
		buf.append("sessionId", getRequestContext().getSessionId());
		buf.append("method", getRequestContext().getMethod());
		
		return buf.toString();
	}
}
