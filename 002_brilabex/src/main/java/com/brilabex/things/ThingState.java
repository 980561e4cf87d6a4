package com.brilabex.things;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * States that a Thing can be in.
 */
@BrilabexExtensionApiClass(since={6,6})
public enum ThingState {
    /**
     * The thing is disabled
     */
    DISABLED,
    /**
     * The thing is starting up
     */
    STARTING,
    /**
     * The thing is in error
     */
    ERROR,
    /**
     * The thing is stopping
     */
    STOPPING,
    /**
     * The thing is stopped
     */
    OFF,
    /**
     * The thing is running
     */
    ON
}
