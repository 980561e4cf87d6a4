/*
 * Processes one BrilabexMessage together with the endpoint it concerns, and may throw any
 * Exception.
 */
package com.brilabex.communications.common.endpoints;

import com.brilabex.communications.common.messaging.BrilabexMessage;

public interface IMessageProcessor {
    void process(BrilabexMessage msg, CommunicationEndpoint endpoint) throws Exception;
}
