package com.brilabex.communications.client;

/**
 * Supplies the SSL password as a char array so the caller can clear it after use.
 */
public interface IPasswordCallback {

    /**
     * Returns the password to use for an SSL Connection
     * @return The password to use for SSL Connection
     */
    public char[] getSecret();

}
