package com.brilabex.communications.common.endpoints;

/**
 * Exception thrown when an attempt to [re]connect an endpoint fails.
 */
public final class EndpointConnectException extends Exception {
    /**
     * The constructors are private, so only code inside this class can create instances.
     */
    private EndpointConnectException(String message) {
        super(message);
    }

    private EndpointConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
