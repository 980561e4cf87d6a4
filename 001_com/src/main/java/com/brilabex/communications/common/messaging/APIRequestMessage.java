/*
 * Represents an API request as the raw frame bytes inherited from BrilabexMessage plus an
 * APIRequestContext holding the header ids, method, entity type and entity name.
 * BrilabexMessageFactory uses the package-private constructor once it has decoded the header.
 * Other callers use the public constructor, which takes the method as its wire code byte.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.contexts.APIRequestContext;
import com.brilabex.communications.common.contexts.RequestContext;
import com.brilabex.relationships.RelationshipTypes;

public final class APIRequestMessage extends RequestMessage {
	private APIRequestContext _requestContext = new APIRequestContext();
	
	public APIRequestMessage() {
		super();
	}
	
	/**
	 * Used by BrilabexMessageFactory with an already decoded method. Content is kept by reference,
	 * not copied, so later header patches write into the caller's array.
	 */
	APIRequestMessage(byte[] content, RESTAPIConstants.Method method, int id, int endpointId, int sessionId, RelationshipTypes.BrilabexEntityTypes entityType, String entityName) {
		super();
		
		_messageData = content;
		_requestContext.setRequestId(id);
		_requestContext.setEndpointId(endpointId);
		_requestContext.setSessionId(sessionId);
		_requestContext.setMethod(method);
		_requestContext.setEntityType(entityType);
		_requestContext.setEntityName(entityName);
	}
	
	/**
	 * Matches the factory constructor except that the method arrives as a byte code and is
	 * converted by Method.fromCode.
	 */
	public APIRequestMessage(byte[] content, byte method, int id, int endpointId, int sessionId, RelationshipTypes.BrilabexEntityTypes entityType, String entityName) {
		super();
		
		_messageData = content;
		_requestContext.setRequestId(id);
		_requestContext.setEndpointId(endpointId);
		_requestContext.setSessionId(sessionId);
		_requestContext.setMethod(RESTAPIConstants.Method.fromCode(method));
		_requestContext.setEntityType(entityType);
		_requestContext.setEntityName(entityName);
	}
	
	public APIRequestContext getRequestContext() {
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
		buf.append("entityName", getRequestContext().getEntityName());
		buf.append("characteristic", getRequestContext().getCharacteristic().name());
		buf.append("target", getRequestContext().getTarget());
		
		// Packet fields are printed only when the packet count is above zero, because isMultipart
		// tests that count.
		if(isMultipart()) {
			buf.append("multipart", isMultipart());
			buf.append("packet #", getPacketIndex());
			buf.append("total packets", getPacketCount());
		}
		
		return buf.toString();
	}
}
