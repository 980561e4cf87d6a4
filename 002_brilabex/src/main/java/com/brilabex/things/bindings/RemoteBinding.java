/*
 * Binding with a timeout, and the base of RemotePropertyBinding and RemoteServiceBinding.
 */
package com.brilabex.things.bindings;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6,6})
public class RemoteBinding extends GenericBinding {
    // getTimeout always returns this constant, 0, because setTimeout keeps nothing.
    public static final int DEFAULT_TIMEOUT = 0;

    @BrilabexExtensionApiMethod(since = {6,6})
    public int getTimeout() {
    	return DEFAULT_TIMEOUT;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setTimeout(int timeout) {
    }
}
