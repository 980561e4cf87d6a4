/*
 * Carries a ready-made error ResponseMessage along with an authorization failure, so whoever
 * catches it can send that response straight back to the caller. Both constructors first pass the
 * message to Exception. They then build the response from the request's context ids, the status
 * code and that message.
 */
package com.brilabex.communications.common.security;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.communications.common.messaging.RequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;

/**
 * <p>An exception thrown when authorization fails.  Importantly this exception will contain an
 * error ResponseMessage that should be sent back to the caller.
 *
 */
public final class NotAuthorizedException extends Exception
{

    public NotAuthorizedException(RequestMessage authRequest, RESTAPIConstants.StatusCode code, String message)
    {
        super(message);
        initializeErrorResponse(authRequest, code);
    }

    public NotAuthorizedException(RequestMessage authRequest, RESTAPIConstants.StatusCode code, String message,
            Throwable cause)
    {
        super(message, cause);
        initializeErrorResponse(authRequest, code);
    }

    /**
     * Field initializers run right after super(...) returns and before the rest of the
     * constructor, so this null is set before initializeErrorResponse fills the field in.
     */
    private ResponseMessage _response = null;

    public ResponseMessage getErrorResponse()
    {
        return _response;
    }

    public boolean hasErrorResponse()
    {
        return _response != null;
    }

    private void initializeErrorResponse(RequestMessage authRequest, RESTAPIConstants.StatusCode code)
    {
        int msgId = -1, endpointId = -1, brilabexSessionId = -1;
        // With a null request, the response carries -1 as its request, endpoint and session ids.
        if(authRequest != null)
        {
            msgId = authRequest.getContext().getRequestId();
            endpointId = authRequest.getContext().getEndpointId();
            brilabexSessionId = authRequest.getContext().getSessionId();
        }

        _response = new ResponseMessage(msgId, endpointId, brilabexSessionId, code, getMessage(), null);
    }
}
