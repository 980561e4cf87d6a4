package com.brilabex.communications.client;

import com.brilabex.communications.common.messaging.ResponseMessage;

/**
 * Handler for processing responses received over a client connection.
 */
public interface IResponseHandler {

    /**
     * Handle a Response.
     * @param response The response
     * @throws Exception if things go bad
     */
    public void handleResponse(ResponseMessage response) throws Exception;

}
