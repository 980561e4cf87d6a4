/*
 * Splits an encoded message into numbered packets for sending, and puts received packets back
 * together into one message. On the send side, the constructor parses the source header to learn
 * its length and slices the remaining payload into chunks that fit the block size. sendMessages
 * then prefixes each chunk with a multipart header. On the receive side, an instance built with
 * the no-argument constructor needs its request and endpoint ids set first, then takes each part
 * through addMessage, which takes its totals from the first part it accepts. Once isCompleted is
 * true, getCombinedPackets rebuilds a single non-multipart frame with the same field layout:
 * version, type, three ids, a multipart flag, then entity fields for API requests and the payload.
 */
package com.brilabex.communications.common.protocol;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.communications.client.ClientConfigurator;
import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.messaging.APIRequestMessage;
import com.brilabex.communications.common.messaging.BrilabexMessage;
import com.brilabex.relationships.RelationshipTypes;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PacketCollection {

	private static Logger _logger = LoggerFactory.getLogger(PacketCollection.class);

	/**
	 * Largest frame the sender aims for, headers included; the constructor subtracts header bytes
	 * from it to size each chunk, and it is written into every part header as the block size.
	 */
	private static final short blockSize = (short)(8192 - ClientConfigurator.BlockSizeCompressionAdjustment);
	/**
	 * Bytes taken by the three shorts (index, count, block size) that sendMessages adds when the
	 * source frame had none: 3 × 2 = 6.
	 */
	private static final short MULTIPART_HEADER_OFFSET = 6;

	/**
	 * Indexed by packet number minus one; on the receive side a slot stays null until that part
	 * arrives.
	 */
	private Packet[]						_packets;
	private long							_lastPacketReceiveTime = 0;
	private byte							_type = 0;
	private int								_requestId = 0;
	/**
	 * addMessage compares incoming ids against these, so a receiving instance must have
	 * setRequestId and setEndpointId called before its first part, or these defaults reject it.
	 */
	private int								_endpointId = -1;
	private int								_sessionId = -1;
	private boolean							_isAPIRequest = false;
	/**
	 * Set by calculateHeaderSize when the source frame has no multipart fields, so the constructor
	 * reserves room for the six bytes sendMessages adds.
	 */
	private boolean							_adjust4MultiPart = false; 
	private RelationshipTypes.BrilabexEntityTypes _entityType; 
	private String 							_entityName;
	/**
	 * Header length in the source frame on the send side, or in each received part on the receive
	 * side; payload bytes start at this offset.
	 */
	private short 							_headerSize = 0;
	private short							_blockSize = 0;
	private short							_receivedPacketCount = 0;
	private short							_packetCount = 0;

	public PacketCollection() {}

	public PacketCollection(BrilabexMessage message) throws Exception {
		
		if(message instanceof APIRequestMessage) {
			_isAPIRequest = true;
		}
		else {
			_isAPIRequest = false;
		}
		byte[] data = message.getContent();
		// Must run before the chunk size is computed, since it also sets the adjust flag read just
		// below.
		_headerSize = calculateHeaderSize(data);
		int dataSize = data.length - _headerSize;
		// Example: a 15-byte header (version, type, three ints, flag) with no entity fields leaves
		// blockSize − 15, then 6 less for the multipart shorts, so each sent part of 21 header
		// bytes plus data stays within blockSize.
		int effectiveBlockSize = (short) (blockSize - _headerSize);
		if (adjust4MultiPart()) {
			effectiveBlockSize -= MULTIPART_HEADER_OFFSET;
		}

		// Ceiling division: with an effective size of 8000, 20000 bytes give 2 full chunks and
		// 4000 left over, so 3 packets. An empty payload gives 0 packets, and sendMessages then
		// sends nothing.
		short packetCount = (short)(dataSize / effectiveBlockSize);
		int remainingBytes = dataSize - (packetCount * effectiveBlockSize);
		if(remainingBytes > 0)
			++packetCount;
		
		int sourcePosition = _headerSize;
		int remainingSize = dataSize;
		setRequestId(message.getContext().getRequestId());
		setEndpointId(message.getContext().getEndpointId());
		setSessionId(message.getContext().getSessionId());
		setType(message.getContext().getType());
		if(isAPIRequest()) {
			setEntityType(((APIRequestMessage)message).getRequestContext().getEntityType());
			setEntityName(((APIRequestMessage)message).getRequestContext().getEntityName());
		}
		setPacketCount(packetCount);
		_packets = new Packet[_packetCount];
		// Each part header carries the full block size, not the effective one.
		setBlockSize(blockSize);
		
		short packetIndex = 0;
		for(packetIndex = 1;packetIndex <= packetCount;++packetIndex) {
			Packet packet = new Packet();
			// Only the last chunk can be shorter; all earlier ones are exactly effectiveBlockSize.
			int bytesCopied = effectiveBlockSize;
			if(remainingSize < effectiveBlockSize) {
				bytesCopied = remainingSize;
			}
			byte[] packetData = new byte[bytesCopied];
			System.arraycopy(data, sourcePosition, packetData, 0, bytesCopied);
			packet.setData(packetData);
			sourcePosition += bytesCopied;
			remainingSize -= bytesCopied;
			
			_packets[packetIndex - 1] = packet;
		}
		
		if(_logger.isTraceEnabled()) {
			Object[] logParams = {message.getMessageSize(), packetCount, _headerSize, dataSize, effectiveBlockSize};
			_logger.trace("Created new multi-part message [original length: {}, total packets: {}, header size: {}, data size: {}, effective block size: {}]", logParams);
		}
	}
	
	private Packet[] getPackets() {
		return _packets;
	}
	
	public void sendMessages(IConnection connection) throws Exception {
		short packetIndex = 0;
		
		if(_logger.isTraceEnabled()) {
			Object[] logParams = {getRequestId(), getEndpointId(), getPacketCount()};
			_logger.trace("Preparing to send multi-part message [request id: {}, endpoint id: {}, packets: {}]", logParams);
		}
		// Each packet becomes its own frame: the original header fields with the multipart flag
		// set to 1, its index, the total count and the block size, entity fields for API requests,
		// then the chunk.
		for(Packet packet : getPackets()) {

			FastByteArrayOutputStream bos = new FastByteArrayOutputStream(getHeaderSize() + packet.getData().length);
			EnhancedDataOutputStream dos = new EnhancedDataOutputStream(bos);		    
			
			dos.writeByte(1);		// Protocol version
			dos.writeByte(getType());	// Type
			dos.writeInt(getRequestId());	// Request ID
			dos.writeInt(getEndpointId());	// Endpoint ID
			dos.writeInt(getSessionId());	// Session ID
			dos.writeByte(1);	// Multi-part Indicator
			// Incremented before writing so indices run from 1 to count, the range addMessage
			// accepts.
			packetIndex++;
			dos.writeShort(packetIndex);
			dos.writeShort(getPacketCount());
			dos.writeShort(getBlockSize());
			if(isAPIRequest()) {
				dos.writeByte(getEntityType().code());
				dos.writeUTF8(getEntityName());
			}
			dos.write(packet.getData(), 0, packet.getData().length);

			dos.flush();
			long start = System.currentTimeMillis();
			// Parts go out one at a time in array order; an exception from the connection ends the
			// loop, and later parts are not sent.
			connection.sendBinaryMessage(bos);
			long end = System.currentTimeMillis();
			dos.close();
			
			if(_logger.isTraceEnabled()) {
				Object[] logParams = {end - start, packetIndex, getPacketCount(), getRequestId(), getEndpointId(), packet.getData().length};
				_logger.trace("Message part [smbduration (ms): {}, packet index: {}, packet count: {}, request id: {}, endpoint id: {}, length: {}]", logParams);
			}
		}
	}
	
	public void addMessage(BrilabexMessage message) throws Exception {
		// Ids are checked before anything else, including on the first part, so they must already
		// be set.
		if(message.getContext().getRequestId() != _requestId) {
			String errorMsg = String.format("Multipart Request ID Does Not Match [expected: %d, actual: %d]",
					_requestId, message.getContext().getRequestId());
			throw new Exception(errorMsg);
		}
		if(message.getContext().getEndpointId() != _endpointId) {
			String errorMsg = String.format("Multipart Endpoint ID Does Not Match [expected: %d, actual: %d]",
					_endpointId, message.getContext().getEndpointId());
			throw new Exception(errorMsg);
		}
		if(!message.isMultipart())
			throw new Exception("Not A Multipart Message");

		if(_logger.isTraceEnabled())
			_logger.trace("adding message part [{}]", message);
		_lastPacketReceiveTime = System.currentTimeMillis();

		// The first accepted part fixes the count, block size, header size and ids for the whole
		// collection; later parts are cut using this same header size.
		if(_receivedPacketCount == 0) {
			short packetCount = message.getPacketCount();
			if(packetCount <= 0) {
				throw new Exception("Invalid Packet Count [" + packetCount + "] Received For Request ID [" + message.getContext().getRequestId() + "]");
			}
			// The type byte as it stands in the header: a response part parsed from raw bytes keeps
			// its context's default status.
			_type = message.getContent()[1];
			_packetCount = packetCount;
			_blockSize = message.getBlockSize();
			_headerSize = message.getHeaderSize();
			_requestId = message.getContext().getRequestId();
			_endpointId = message.getContext().getEndpointId();
			_sessionId = message.getContext().getSessionId();
			_packets = new Packet[_packetCount];
		}
		
		short packetIndex = message.getPacketIndex();
		// Indices outside 1..count are rejected; with a count of 3, index 0 or 4 throws.
		if(packetIndex > 0 && packetIndex <= _packetCount) {
			Packet newPacket = new Packet();
			byte[] messageData = message.getContent();
			// Only the bytes after the header are kept; getCombinedPackets writes a fresh header.
			byte[] data = new byte[messageData.length - getHeaderSize()];
			System.arraycopy(messageData, getHeaderSize(), data, 0, data.length);
			newPacket.setData(data);
			
			// A repeated index is tolerated only when its bytes are identical, and it is not
			// counted again, so completion depends on distinct indices.
			if(_packets[packetIndex - 1] == null) {
				_packets[packetIndex - 1] = newPacket;
				_receivedPacketCount++;
			}
			else {
				Packet existingPacket = _packets[packetIndex - 1];
				if(!Arrays.equals(existingPacket.getData(), newPacket.getData())) {
					Object[] logParams = {message, packetIndex, existingPacket.getData(), newPacket.getData()};
					_logger.error("CORRUPT message packet [message: {}, packet index: {}].  [EXISTING DATA] {} [NEW DATA] {}: ", logParams);
					throw new Exception("Duplicate Packet [" + packetIndex + "] Received For Request ID [" + _requestId + "]");
				}
				else {
					_logger.warn("DUPLICATE message packet [message: {}, packet index: {}] has been ignored!", message, packetIndex);
				}
			}
		}
		else {
			throw new Exception("Invalid Packet [" + packetIndex + "] Received For Request ID [" + _requestId + "] - Expected [" + _packetCount + "]");
		}
	}
			
	private boolean isAPIRequest() {
		return _isAPIRequest;
	}
	
	public void setAPIRequest(boolean value) {
		_isAPIRequest = value;
	}
		
	private boolean adjust4MultiPart() {
		return _adjust4MultiPart;
	}

	private void setAdjust4MultiPart(boolean value) {
		_adjust4MultiPart = value;
	}

	public RelationshipTypes.BrilabexEntityTypes getEntityType() {
		return _entityType;
	}
	
	public void setEntityType(RelationshipTypes.BrilabexEntityTypes value) {
		_entityType = value;
	}
	
	public String getEntityName() {
		return _entityName;
	}

	public void setEntityName(String value) {
		_entityName = value;
	}

	public int getEndpointId() {
		return _endpointId;
	}

	public void setEndpointId(int value) {
		_endpointId = value;
	}

	public int getSessionId() {
		return _sessionId;
	}
	
	private void setSessionId(int value) {
		_sessionId = value;
	}
	
	public int getRequestId() {
		return _requestId;
	}

	public void setRequestId(int id) {
		_requestId = id;
	}

	/**
	 * Wall-clock time of the latest addMessage call that passed the id and multipart checks; 0
	 * until then.
	 */
	public long getLastPacketTime() {
		return _lastPacketReceiveTime;
	}

	public void setType(byte value) {
		_type = value;
	}

	public byte getType() {
		return _type;
	}
	
	public short getPacketCount() {
		return _packetCount;
	}
	
	public void setPacketCount(short value) {
		_packetCount = value;
	}

	private short getBlockSize() {
		return _blockSize;
	}
	
	public void setBlockSize(short value) {
		_blockSize = value;
	}

	private short getHeaderSize() {
		return _headerSize;
	}
	
	public void setHeaderSize(short value) {
		_headerSize = value;
	}
	
	public boolean isCompleted() {
		// Requires a positive count, so a fresh instance with no parts is never complete.
		return _packetCount > 0 && _receivedPacketCount == _packetCount;
	}
	
	public short getReceivedPacketCount() {
		return _receivedPacketCount;
	}
	
	public byte[] getCombinedPackets() {
		// Call only after isCompleted; a missing part leaves a null slot, which this loop
		// dereferences.
		int totalSize = getHeaderSize();
		for(Packet packet : _packets) {
			totalSize += packet.getData().length;
		}
		
	    FastByteArrayOutputStream bos = new FastByteArrayOutputStream(totalSize);
	    EnhancedDataOutputStream dos = null;
	    
	    try {
	        dos = new EnhancedDataOutputStream(bos);		    
	        dos.writeByte(1);	// Protocol version
	        dos.writeByte(getType());	// Type
	        dos.writeInt(getRequestId());	// Request ID
	        dos.writeInt(getEndpointId());	// Endpoint ID
	        dos.writeInt(getSessionId());	// Session ID
	        // Flag 0 and no index, count or block size shorts, so the result has the layout of a
	        // single-part frame.
	        dos.writeByte(0);	// Multi-part Indicator
	        // addMessage sets neither this flag nor the entity fields, so on the receive side they
	        // must be set through setAPIRequest, setEntityType and setEntityName for entity data
	        // to be written.
	        if(isAPIRequest()) {
				dos.writeByte(getEntityType().code());
				dos.writeUTF8(getEntityName());
			}

	        // Parts are appended in index order, which restores the payload order whatever order
	        // they arrived in.
	        for(Packet packet : _packets) {
	        	byte[] data = packet.getData();
	        	dos.write(data, 0, data.length);
	        }
	        dos.flush();
	    } catch (Exception e) {
	    } finally {
	        try {
	        	if(dos != null)
	        		dos.close();
	        }
	        catch (Exception ignored) {
	        }
	    }
		return bos.toByteArray();
	}

	private short calculateHeaderSize(byte[] data) throws Exception { 
		FastByteArrayInputStream bis = new FastByteArrayInputStream(data);
		EnhancedDataInputStream dis = new EnhancedDataInputStream(bis);

		final byte version;

		try {
			version = dis.readByte();
			if (version != 1) {
				dis.close();
				throw new InvalidRequestException("Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
			}
			
	
			// The fields are read only to move the stream past them; the returned size is the byte
			// position reached.
			byte code = dis.readByte();
			@SuppressWarnings("unused")
			int requestID = dis.readInt();
			@SuppressWarnings("unused")
			int endpointID = dis.readInt();
			@SuppressWarnings("unused")
			int sessionID = dis.readInt();
			byte isMultipart = dis.readByte();
			// A source frame already marked multipart carries the three shorts itself; otherwise
			// the constructor must reserve space for them.
			if(isMultipart != 0) {
				@SuppressWarnings("unused")
				short packet = dis.readShort();
				@SuppressWarnings("unused")
				short totalPackets = dis.readShort();
				@SuppressWarnings("unused")
				short blockSize = dis.readShort();
			}
			else {
				setAdjust4MultiPart(true);
			}
			// Entity type and name follow only when the type code is a request whose method is an
			// API request; the UTF8 name makes the header length vary from message to message.
			if(RESTAPIConstants.isRequest(code)) {
				RESTAPIConstants.Method method = RESTAPIConstants.Method.fromCode(code);
				if(method.isAPIRequest()) {
					byte entityType = dis.readByte();
					String entityName = dis.readUTF8();
				}		
			}
			// header size
			return (short) bis.position();
		}
		finally {
			dis.close();
		}
	}
}
