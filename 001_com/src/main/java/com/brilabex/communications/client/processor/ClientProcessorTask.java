package com.brilabex.communications.client.processor;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.communications.client.IRequestHandler;
import com.brilabex.communications.client.IResponseHandler;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one message on a pool thread: requests always produce a response, and responses are passed
 * to the response handler.
 */
public final class ClientProcessorTask implements Runnable {
	private static final Logger LOG = LoggerFactory.getLogger(ClientProcessorTask.class);

	private BrilabexMessage _message = null;
	private CommunicationEndpoint _endpoint = null;
	private IRequestHandler _requestHandler = null;
	private IResponseHandler _responseHandler = null;

	ClientProcessorTask(BrilabexMessage message, CommunicationEndpoint endpoint, IRequestHandler requestHandler, IResponseHandler responseHandler) {
		_message = message;
		_endpoint = endpoint;
		_requestHandler = requestHandler;
		_responseHandler = responseHandler;
	}

	@Override
	public void run() {
		LOG.trace("{} processing message. {}", _endpoint.getName(), _message);

		// if this is a request, forward off to the registered api handler. Requests may not be accepted, if a request handler is not registered an error is returned.
		if (_message instanceof APIRequestMessage) {
			// Copies request, endpoint and session ids so the peer can match this response to its
			// request.
			ResponseMessage response = new ResponseMessage();
			response.getContext().setRequestId(_message.getContext().getRequestId());
			response.getContext().setEndpointId(_message.getContext().getEndpointId());
			response.getContext().setSessionId(_message.getContext().getSessionId());

			// check if the client even accepts ... if it doesn't sending a 403
			if (_requestHandler != null) {

				APIRequestMessage request = (APIRequestMessage) _message;

				try {
					// parse the binary content and pass to the application
					request.getRequestContext().initializeFromBinary(request.getContent());
					
					// The handler fills in the response; exceptions below overwrite its result
					// code and message.
					_requestHandler.handleRequest(request, response);
				} catch (GenericHTTPException e) {
					// handle exceptions being thrown by the handler
					response.getResponseContext().setResultCode(e.getStatusCode());
					response.getResponseContext().setResultMessage(e.getWebStatusMessage());
				} catch (Exception e) {
					// any unhandled exception gets a 500
					response.getResponseContext().setResultCode(RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR);
					response.getResponseContext().setResultMessage(e.getMessage());
				}

			} else { // if there is no request handler, send a 403
				// Only reached if the task was built with a null request handler;
				// ClientMessageProcessor rejects that case before submitting.
				response.getResponseContext().setResultCode(RESTAPIConstants.StatusCode.STATUS_FORBIDDEN);
				response.getResponseContext().setResultMessage("This Client Does Not Accept Requests");
			}

			// A send failure is logged only, so the pool thread survives and the peer gets
			// nothing.
			try {
				_endpoint.sendResponse(response);
			} catch (Exception e) {
				LOG.error("Could not send response message. " + _message, e);
			}

		} else if (_message instanceof ResponseMessage) {
			try {
				// forward to the client application (or api)
				if (_responseHandler != null) {
					_responseHandler.handleResponse((ResponseMessage) _message);
				}
			} catch (Exception e) {
				LOG.error("Exception while processing response. " + _message, e);
			}
		}
	}
}
