/*
 * Adds session id patching to request messages. The session id sits at header offset 10, after the
 * version byte, the code byte, the request id and the endpoint id.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.utils.StreamUtilities;
import com.brilabex.communications.common.contexts.RequestContext;

public abstract class RequestMessage extends BrilabexMessage {
    private static final int SESSION_OFFSET = 10;
    private static final int SESSION_SIZE = 4;

    @Override
    public abstract RequestContext getContext();

    /**
     * Updates the context and, when raw bytes exist, overwrites bytes 10 to 13 in place.
     */
    public void assignSessionId(int value) {
        getContext().setSessionId(value);

        // Also patch the session id inside the raw header bytes, if present
        byte[] existingMessage = getMessageData();
        if(existingMessage != null) {
            byte[] endpointBytes = StreamUtilities.integerToBytes(value);
            for(int i = 0; i < SESSION_SIZE; i++)
                existingMessage[SESSION_OFFSET + i] = endpointBytes[i];
        }
    }
}
