/*
 * Remote service binding that adds a queue flag to RemoteBinding's timeout.
 */
package com.brilabex.things.bindings;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6,6})
public final class RemoteServiceBinding extends RemoteBinding {
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setEnableQueue(boolean enableQueue) {
    }

    // Returns false whatever value setEnableQueue was given, because that setter keeps nothing.
    @BrilabexExtensionApiMethod(since = {6,6})
    public boolean getEnableQueue() {
    	return false;
    }
}
