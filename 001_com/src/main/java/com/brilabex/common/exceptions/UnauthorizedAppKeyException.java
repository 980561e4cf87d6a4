package com.brilabex.common.exceptions;

/**
 * Exception used to signal that an App Key has been misused.
 */
public class UnauthorizedAppKeyException extends Exception {
    /**
     * Create a new instance.
     */
    public UnauthorizedAppKeyException() {
    }

    /**
     * Create a new instance.
     *
     * @param message The detail message.
     */
    public UnauthorizedAppKeyException(final String message) {
        super(message);
    }

    /**
     * Create a new instance.
     *
     * @param message The detail message.
     * @param cause   The Throwable causing this Exception.
     */
    public UnauthorizedAppKeyException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
