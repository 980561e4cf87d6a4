/*
 * Routes each incoming message by its runtime type. A response is matched to a waiting outbound
 * request by its request id. An API request goes to the configured message processor; a multipart
 * one goes only after all its parts are gathered. Auth, clear-auth and bind requests also go to
 * the processor. Any other type is rejected. When no processor is set, or dispatch throws, a
 * request is answered with an error response that reuses its request id, endpoint id and session
 * id so the caller can match it. The pending outbound and inbound request maps come from the base
 * class through getters.
 */
package com.brilabex.communications.server.endpoints;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.coordination.RequestSynchronizationContext;
import com.brilabex.communications.common.coordination.ResponseSynchronizationContext;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.AuthRequestMessage;
import com.brilabex.communications.common.messaging.BindRequestMessage;
import com.brilabex.communications.common.messaging.ClearAuthRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DispatchingServerEndpoint extends ServerCommunicationEndpoint {
    private static Logger _logger = LoggerFactory.getLogger(DispatchingServerEndpoint.class);

    public DispatchingServerEndpoint(Integer id) {
        super(id);
    }

    /**
     * Each call first runs cleanupDeadRequests and then dispatches. Exceptions thrown while
     * dispatching are caught below and logged, so they never leave this method.
     */
    @Override
    public void messageReceived(BrilabexMessage message) {
        this.cleanupDeadRequests();

        try {
            if (message instanceof ResponseMessage) {
                // The int request id is boxed as a Long for the lookup. In a map with Long keys,
                // an Integer 42 would never match key 42L, because Integer and Long are never
                // equal.
                Long standardSyncContextKey = Long.valueOf(((ResponseMessage)message).getContext().getRequestId());
                ResponseSynchronizationContext sync = this.getPendingOutboundRequests().get(standardSyncContextKey);
                // A null context means no outbound request is waiting under that id. The response
                // is logged and dropped, and nothing is sent back.
                if (sync != null) {
                    sync.processResponse((ResponseMessage)message);
                    // The debug guard skips building the Object array and reading the duration
                    // when debug logging is off.
                    if (_logger.isDebugEnabled()) {
                        _logger.debug("RESPONSE received [endpoint id: {}, duration: {}], {}", new Object[]{this.getId(), sync.getDuration(), message});
                    }
                } else {
                    _logger.warn("NULL MessageSynchronizationContext! Request either timed-out waiting for this response, or it was received by mistake: {}", message);
                }
            } else if (message instanceof APIRequestMessage) {
                if (_logger.isDebugEnabled()) {
                    _logger.debug("API REQUEST received [endpoint id: {}] {}", this.getId(), message);
                }

                // Multipart parts are collected in the context returned by
                // checkPendingInboundRequest. Until isCompleted is true, the part is absorbed and
                // no reply is sent. The processor then receives the assembled sync.getRequest(),
                // not the last part.
                if (message.isMultipart()) {
                    // The id is captured once, for the error response and the cleanup warning
                    // below.
                    int requestId = message.getContext().getRequestId();
                    RequestSynchronizationContext sync = this.checkPendingInboundRequest((APIRequestMessage)message);
                    sync.processRequest((APIRequestMessage)message);
                    if (sync.isCompleted()) {
                        // The finally block removes the completed context even when the processor
                        // throws. The exception still reaches the outer catch, which replies with
                        // an internal error.
                        try {
                            if (this.getMessageProcessor() != null) {
                                this.getMessageProcessor().process(sync.getRequest(), this);
                            } else {
                                String errorMsg = String.format("No MessageProcessor is configured, message has been rejected: %s", message);
                                _logger.warn(errorMsg);
                                ResponseMessage errorResponse = new ResponseMessage(requestId, message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, errorMsg, null);
                                this.sendResponse(errorResponse);
                            }
                        } finally {
                            // Inbound contexts are keyed by the compound id, not by the plain
                            // request id used for outbound responses.
                            RequestSynchronizationContext removedContext = this.getPendingInboundRequests().remove(message.getContext().getCompoundId());
                            if (removedContext == null) {
                                _logger.warn("RequestSynchronizationContext [request id: {}] was not found during cleanup.", requestId);
                            }
                        }
                    }
                } else if (this.getMessageProcessor() != null) {
                    this.getMessageProcessor().process(message, this);
                } else {
                    String errorMsg = String.format("No MessageProcessor is configured, message has been rejected: %s", message);
                    _logger.warn(errorMsg);
                    ResponseMessage errorResponse = new ResponseMessage(message.getContext().getRequestId(), message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, errorMsg, null);
                    this.sendResponse(errorResponse);
                }
            } else if (message instanceof AuthRequestMessage || message instanceof ClearAuthRequestMessage || message instanceof BindRequestMessage) {
                if (_logger.isDebugEnabled()) {
                    if (message instanceof AuthRequestMessage) {
                        _logger.debug("AUTH REQUEST received [endpoint id: {}] {}", this.getId(), message);
                    } else if (message instanceof ClearAuthRequestMessage) {
                        _logger.debug("CLEAR AUTH REQUEST received [endpoint id: {}] {}", this.getId(), message);
                    } else if (message instanceof BindRequestMessage) {
                        _logger.debug("BIND REQUEST received [endpoint id: {}] {}", this.getId(), message);
                    }
                }

                if (this.getMessageProcessor() != null) {
                    this.getMessageProcessor().process(message, this);
                } else {
                    String errorMsg = String.format("No MessageProcessor is configured, message has been rejected: %s", message);
                    _logger.warn(errorMsg);
                    ResponseMessage errorResponse = new ResponseMessage(message.getContext().getRequestId(), message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, errorMsg, null);
                    this.sendResponse(errorResponse);
                }
            } else {
                // An unknown type is a caller error, so it gets STATUS_BAD_REQUEST rather than
                // STATUS_INTERNAL_ERROR.
                String errorMsg = String.format("Unsupported message type received, message has been rejected: %s", message);
                _logger.warn(errorMsg);
                ResponseMessage errorResponse = new ResponseMessage(message.getContext().getRequestId(), message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST, errorMsg, null);
                this.sendResponse(errorResponse);
            }
        } catch (Exception e) {
            String errorMsg = String.format("Error trying to process message: %s %s", e.getMessage(), message);
            _logger.error(errorMsg, e);
            // Only request types get an error reply. A failure while handling a ResponseMessage,
            // or while rejecting an unsupported type, is only logged, so no reply is ever sent to
            // a response.
            if (message instanceof APIRequestMessage || message instanceof AuthRequestMessage || message instanceof ClearAuthRequestMessage || message instanceof BindRequestMessage) {
                // The nested try keeps a failed error reply from escaping; it is logged and the
                // method returns normally.
                try {
                    ResponseMessage errorResponse = new ResponseMessage(message.getContext().getRequestId(), message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, errorMsg, null);
                    this.sendResponse(errorResponse);
                } catch (Exception x) {
                    _logger.error("Unable to send ERROR response back to caller: {}", x.getMessage(), x);
                }
            }
        }

    }
}
