/*
 * Carries a bind request: the raw frame bytes plus a BindRequestContext holding the ids and method
 * that BrilabexMessageFactory read from the header. Nothing here reads names from the body, so
 * toString reports only what the context already holds.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.contexts.BindRequestContext;
import com.brilabex.communications.common.contexts.RequestContext;

import java.io.IOException;

public final class BindRequestMessage extends RequestMessage {
	private BindRequestContext _requestContext = new BindRequestContext();
	
	public BindRequestMessage() {
		super();
	}
	
	/**
	 * This constructor is public, unlike the matching auth constructors. Content is kept by
	 * reference, not copied.
	 */
	public BindRequestMessage(byte[] content, RESTAPIConstants.Method method, int requestId, int endpointId, int sessionId) throws IOException {
		super();
		
		_messageData = content;
		_requestContext.setRequestId(requestId);
		_requestContext.setEndpointId(endpointId);
		_requestContext.setSessionId(sessionId);
		_requestContext.setMethod(method);
	}
	
	public BindRequestContext getRequestContext() {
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
		buf.append("method", getRequestContext().getMethod());
		buf.append("names", getRequestContext().getNames());
		
		return buf.toString();
	}
}
