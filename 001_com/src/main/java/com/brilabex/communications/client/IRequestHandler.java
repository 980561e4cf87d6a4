package com.brilabex.communications.client;

import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;

/**
 * Handler for processing requests received over a client connection.
 */
public interface IRequestHandler {

    /**
     * Handle a supplied request.
     * @param request The request to that needs to be handled.
     * @param response The response that will be returned to the caller.
     * @throws Exception if things go bad
     */
    void handleRequest(APIRequestMessage request, ResponseMessage response) throws Exception;

}
