package com.brilabex.communications.common.coordination;

import com.brilabex.communications.common.messaging.BrilabexMessageFactory;
import com.brilabex.communications.common.messaging.RequestMessage;
import com.brilabex.communications.common.messaging.ResponseMessage;
import com.brilabex.communications.common.protocol.PacketCollection;
import com.brilabex.communications.common.utils.TimedLock;

import java.util.concurrent.TimeUnit;

/**
 * Lets the sender of a request wait for its response. A multi-part response is collected part by
 * part, and the waiter is woken once it is whole.
 */
public final class ResponseSynchronizationContext {

	private final RequestMessage _request;
	private final TimedLock _lock = new TimedLock();
	private PacketCollection _packets = null;
	private ResponseMessage _response = null;

	public ResponseSynchronizationContext(RequestMessage request) {
		_request = request;
	}

	public long getSyncRequestId() {
		// Keyed by the plain request id, unlike the compound id used for inbound requests.
		return _request.getContext().getRequestId();
	}

	/**
	 * Takes a response or one part of it; wakes the waiter when the response is complete.
	 */
	public synchronized void processResponse(ResponseMessage message) throws Exception {
		// A single-part response is taken whole and wakes the waiter at once.
		if (!message.isMultipart()) {
			_response = message;
		} else {
			// The collection is created on the first part and takes its ids from that part.
			if (_packets == null) {
				_packets = new PacketCollection();
				_packets.setRequestId(message.getContext().getRequestId());
				_packets.setEndpointId(message.getContext().getEndpointId());
			}
			_packets.addMessage(message);
			// While parts are missing, the waiter stays blocked.
			if (!_packets.isCompleted()) {
				return;
			}
			_response = (ResponseMessage) BrilabexMessageFactory.fromBinary(_packets.getCombinedPackets());
		}
		_lock.signal();
	}

	public boolean await(long time, TimeUnit unit) {
		return _lock.await(time, unit);
	}

	/**
	 * Null until the response is complete, even after await has given up.
	 */
	public synchronized ResponseMessage getResponse() {
		return _response;
	}

	/**
	 * Milliseconds from the request to its complete response; 0 while waiting.
	 */
	public long getDuration() {
		return _lock.getDuration();
	}
}
