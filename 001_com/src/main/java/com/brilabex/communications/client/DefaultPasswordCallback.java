/*
 * Password callback that returns a new zero-length char array as the secret on every call.
 */
package com.brilabex.communications.client;

public class DefaultPasswordCallback implements IPasswordCallback {

    @Override
    public char[] getSecret() {
        return new char[0];
    }

}
