package com.brilabex.communications.client.connection.netty;

/**
 * Source of the key store used for SSL connections on Android. The client configuration only
 * stores and copies it.
 */
public interface AndroidKeystoreFactory {
}
