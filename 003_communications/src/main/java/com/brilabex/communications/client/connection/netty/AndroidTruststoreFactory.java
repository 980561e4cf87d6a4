package com.brilabex.communications.client.connection.netty;

/**
 * Source of the trust store used for SSL connections on Android. The client configuration only
 * stores and copies it.
 */
public interface AndroidTruststoreFactory {
}
