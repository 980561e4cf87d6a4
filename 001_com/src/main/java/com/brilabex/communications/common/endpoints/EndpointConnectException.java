package com.brilabex.communications.common.endpoints;

/**
 * Exception thrown when an attempt to [re]connect an endpoint fails.
 */
public final class EndpointConnectException extends Exception {
    public EndpointConnectException(String message) {
        super(message);
    }

    public EndpointConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
