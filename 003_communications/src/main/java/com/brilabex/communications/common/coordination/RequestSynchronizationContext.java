package com.brilabex.communications.common.coordination;

import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.BrilabexMessageFactory;
import com.brilabex.communications.common.protocol.PacketCollection;

/**
 * Collects the parts of one inbound multi-part API request; once every part has arrived,
 * getRequest returns the request rebuilt as a single-part message.
 */
public final class RequestSynchronizationContext {

	private final long _syncRequestId;
	private final int _requestId;
	private final int _sessionId;
	private final PacketCollection _packets = new PacketCollection();
	private APIRequestMessage _request = null;

	/**
	 * The collection takes the ids, entity type and name of the first part, which every later
	 * part must match.
	 */
	public RequestSynchronizationContext(APIRequestMessage message) {
		_syncRequestId = message.getContext().getCompoundId();
		_requestId = message.getContext().getRequestId();
		_sessionId = message.getContext().getSessionId();
		_packets.setRequestId(_requestId);
		_packets.setEndpointId(message.getContext().getEndpointId());
		_packets.setAPIRequest(true);
		_packets.setEntityType(message.getRequestContext().getEntityType());
		_packets.setEntityName(message.getRequestContext().getEntityName());
	}

	/**
	 * Adds one part; the part that completes the collection rebuilds the whole request.
	 */
	public synchronized void processRequest(APIRequestMessage message) throws Exception {
		_packets.addMessage(message);
		// The _request check rebuilds the request once only; a part arriving after completion
		// cannot rebuild or replace it.
		if (_packets.isCompleted() && _request == null) {
			// The combined parts are decoded as one single-part message.
			_request = (APIRequestMessage) BrilabexMessageFactory.fromBinary(_packets.getCombinedPackets());
		}
	}

	public synchronized boolean isCompleted() {
		return _request != null;
	}

	/**
	 * @return the whole request, or null while parts are missing
	 */
	public synchronized APIRequestMessage getRequest() {
		return _request;
	}

	/**
	 * The key the context is kept under in the endpoint's pending inbound requests (the compound id).
	 */
	public long getSyncRequestId() {
		return _syncRequestId;
	}

	/**
	 * Both ids come from the first part.
	 */
	public int getRequestID() {
		return _requestId;
	}

	public int getSessionID() {
		return _sessionId;
	}

	public PacketCollection getPackets() {
		return _packets;
	}

	/**
	 * Tells how long the collection has waited since its last part arrived.
	 */
	public long getLastPacketTime() {
		return _packets.getLastPacketTime();
	}
}
