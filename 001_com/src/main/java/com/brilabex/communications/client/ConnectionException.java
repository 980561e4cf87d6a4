/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.brilabex.communications.client;

public final class ConnectionException extends Exception {

    public ConnectionException(String message) {
        super(message);
    }
    
}
