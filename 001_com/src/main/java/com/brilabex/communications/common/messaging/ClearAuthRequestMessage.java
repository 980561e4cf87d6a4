/*
 * Carries a request to clear authentication, built by BrilabexMessageFactory from the raw frame.
 * It reuses AuthRequestContext, so it holds the same ids and method as AuthRequestMessage and
 * differs only in its class.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.contexts.AuthRequestContext;
import com.brilabex.communications.common.contexts.RequestContext;

public final class ClearAuthRequestMessage extends RequestMessage {
	private AuthRequestContext _requestContext = new AuthRequestContext();
	
	public ClearAuthRequestMessage() {
		super();
	}

	/**
	 * Content is stored by reference, so patches from assignEndpointId or assignSessionId land in
	 * the same array the factory decoded.
	 */
	ClearAuthRequestMessage(byte[] content, RESTAPIConstants.Method method, int requestId, int endpointId, int sessionId) {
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
		ObjectToString buf = new ObjectToString(this);
		buf.append("requestId", getRequestContext().getRequestId());
		buf.append("endpointId", getRequestContext().getEndpointId());
		buf.append("sessionId", getRequestContext().getSessionId());
		buf.append("method", getRequestContext().getMethod());
		
		return buf.toString();
	}
}
