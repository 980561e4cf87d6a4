package com.brilabex.communications.server.security;

import com.brilabex.common.RESTAPIConstants;

/**
 * Thrown when a server connection may not be registered; the status code is the one sent back to
 * the client in the error response.
 */
public final class NotAuthorizedException extends Exception
{
    /**
     * Set once by either constructor and never reassigned; a null code is stored and handed back
     * by getStatusCode as is.
     */
    private final RESTAPIConstants.StatusCode _statusCode;

    public NotAuthorizedException(RESTAPIConstants.StatusCode code, String message)
    {
        super(message);
        _statusCode = code;
    }

    public NotAuthorizedException(RESTAPIConstants.StatusCode code, String message, Throwable cause)
    {
        super(message, cause);
        _statusCode = code;
    }

    public RESTAPIConstants.StatusCode getStatusCode()
    {
        return _statusCode;
    }
}
