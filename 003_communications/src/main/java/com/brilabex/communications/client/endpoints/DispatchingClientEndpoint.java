/*
 * Handles every message received on a client endpoint, on the thread that delivers it. Responses
 * are looked up in the pending outbound map by request id and handed to their waiting context. API
 * requests are processed at once, or gathered part by part in the pending inbound map until
 * complete. Anything else is rejected. Any exception inside routing is caught; if the message was
 * an API request, the caller gets an internal error reply, so this method never throws.
 */
package com.brilabex.communications.client.endpoints;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.common.coordination.RequestSynchronizationContext;
import com.brilabex.communications.common.coordination.ResponseSynchronizationContext;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Routes each message a client receives by its runtime type: responses complete pending outbound
 * requests, API requests (reassembled when multipart) go to the message processor, and anything
 * else gets a bad-request reply.
 */
public final class DispatchingClientEndpoint extends ClientCommunicationEndpoint {
    private static Logger _logger = LoggerFactory.getLogger(DispatchingClientEndpoint.class);

    public DispatchingClientEndpoint(ClientConfigurator config) throws Exception {
        super(config);
    }

    @Override
    public void messageReceived(BrilabexMessage message) {
        // Runs before every routed message, whatever its type.
        this.cleanupDeadRequests();

        try {
            if (message instanceof ResponseMessage) {
                // A null lookup means no caller is waiting for this request id, and the response
                // is dropped after a warning.
                Long syncContextKey = Long.valueOf(message.getContext().getRequestId());
                ResponseSynchronizationContext sync = this.getPendingOutboundRequests().get(syncContextKey);
                if (sync != null) {
                    sync.processResponse((ResponseMessage) message);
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

                if (message.isMultipart()) {
                    // The inbound context gathers the parts; only once it reports completion is
                    // the assembled request processed.
                    RequestSynchronizationContext sync = this.checkPendingInboundRequest((APIRequestMessage) message);
                    sync.processRequest((APIRequestMessage) message);
                    if (sync.isCompleted()) {
                        try {
                            process(sync.getRequest());
                        } finally {
                            // The removal sits in finally, so a completed context is dropped even
                            // when processing throws; it is keyed by compound id, while the
                            // warning shows the request id.
                            if (this.getPendingInboundRequests().remove(message.getContext().getCompoundId()) == null) {
                                _logger.warn("RequestSynchronizationContext [request id: {}] was not found during cleanup.", message.getContext().getRequestId());
                            }
                        }
                    }
                } else {
                    process(message);
                }
            } else {
                String errorMsg = String.format("Unsupported message type received, message has been rejected: %s", message);
                _logger.warn(errorMsg);
                // The reply echoes the request, endpoint and session ids so the sender can match
                // it to its message.
                this.sendResponse(new ResponseMessage(message.getContext().getRequestId(), message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST, errorMsg, null));
            }
        } catch (Exception e) {
            String errorMsg = String.format("Error trying to process message: %s %s", e.getMessage(), message);
            _logger.error(errorMsg, e);
            // Only API requests get an error reply; a failure while handling a response or an
            // unsupported message is only logged.
            if (message instanceof APIRequestMessage) {
                try {
                    this.sendResponse(new ResponseMessage(message.getContext().getRequestId(), message.getContext().getEndpointId(), message.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, errorMsg, null));
                } catch (Exception x) {
                    // A failed error reply is logged and swallowed.
                    _logger.error("Unable to send ERROR response back to caller: {}", x.getMessage(), x);
                }
            }
        }
    }

    private void process(BrilabexMessage request) throws Exception {
        // With no processor set, every request, single or reassembled, gets an internal error
        // reply instead of being dropped.
        if (this.getMessageProcessor() != null) {
            this.getMessageProcessor().process(request, this);
        } else {
            String errorMsg = String.format("No MessageProcessor is configured, message has been rejected: %s", request);
            _logger.warn(errorMsg);
            this.sendResponse(new ResponseMessage(request.getContext().getRequestId(), request.getContext().getEndpointId(), request.getContext().getSessionId(), RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR, errorMsg, null));
        }
    }
}
