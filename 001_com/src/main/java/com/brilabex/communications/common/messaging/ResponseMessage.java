/*
 * Carries a response in one of two forms. It is either received raw bytes, where only the ids are
 * known until populateFromMessage parses the rest, or a context built locally with a status code,
 * message and result that is serialized on send.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.contexts.BaseContext;
import com.brilabex.communications.common.contexts.ResponseContext;
import com.brilabex.types.InfoTable;

public final class ResponseMessage extends BrilabexMessage {
	private ResponseContext _responseContext = new ResponseContext();
	
	public ResponseMessage() {
		super();
	}
	
	/**
	 * Replaces the default context with the caller's object, so the message and the caller share
	 * it.
	 */
	public ResponseMessage(ResponseContext context) {
		super();
		_responseContext = context;
	}
	
	public ResponseMessage(byte[] content, int requestId, int endpointId, int sessionId) {
		super();
		
		_messageData = content;
		_responseContext.setRequestId(requestId);
		_responseContext.setEndpointId(endpointId);
		_responseContext.setSessionId(sessionId);
	}
	
	public ResponseMessage(int requestId, int endpointId, int sessionId, RESTAPIConstants.StatusCode code, String message, InfoTable result) {
		super();
		
		_responseContext.setRequestId(requestId);
		_responseContext.setEndpointId(endpointId);
		_responseContext.setSessionId(sessionId);		
		_responseContext.setResultCode(code);
		_responseContext.setResultMessage(message);
		_responseContext.setResult(result);
	}	
	
	/**
	 * A shorthand for a status-only reply with an empty message and a null result.
	 */
	public ResponseMessage(int requestId, int endpointId, int sessionId, RESTAPIConstants.StatusCode code) {
		this(requestId,endpointId,sessionId,code,"",null);
	}
	
	public ResponseContext getResponseContext() {
		return _responseContext;
	}
	
	/**
	 * Parses the output of getContent into the context. When raw bytes are present, that output is
	 * the whole received frame with its header; otherwise it is the context's own serialized
	 * bytes.
	 */
	public void populateFromMessage() throws Exception {
		getResponseContext().initializeFromBinary(getContent());
	}
	
	@Override
	public BaseContext getContext() {
		return _responseContext;
	}
		
	@Override
	public String toString() {			
		ObjectToString buf = new ObjectToString(this);
		buf.append("requestId", getResponseContext().getRequestId());
		buf.append("endpointId", getResponseContext().getEndpointId());
		buf.append("sessionId", getResponseContext().getSessionId());
		buf.append("code", getResponseContext().getResultCode());
		// Packet fields are printed whether or not the response is multipart.
		buf.append("multipart", isMultipart());
		buf.append("packet #", getPacketIndex());
		buf.append("total packets", getPacketCount());
		
		return buf.toString();
	}	
}
