/*
 * Base for every frame. It holds either the raw received bytes or a context that can serialize
 * itself, and the content, size and write methods all use the raw bytes when they are present.
 * Multipart fields and header size can be set only from this package, which BrilabexMessageFactory
 * does after parsing.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.utils.StreamUtilities;
import com.brilabex.communications.common.connections.IConnection;
import com.brilabex.communications.common.contexts.BaseContext;

public abstract class BrilabexMessage {
    /**
     * In the header that the factory reads, the version byte sits at 0, the code byte at 1 and the
     * request id at 2 to 5, so the four endpoint id bytes start at 6.
     */
    private static final int ENDPOINT_OFFSET = 6;
    private static final int ENDPOINT_SIZE = 4;

    protected byte[] _messageData = null;
    protected short _packetIndex = 0;
    protected short _packetCount = 0;
    protected short _blockSize = 0;
    private short _headerSize = 0;

    protected BrilabexMessage() {

    }

    public abstract BaseContext getContext();

    public byte[] getContent() throws Exception {
        if (getMessageData() != null)
            return getMessageData();

        return getContext().getRawBytes();
    }

    public void writeContent(IConnection connection) throws Exception {
        if (getMessageData() != null)
            connection.sendBinaryMessage(getMessageData());

        else
            getContext().write(connection);
    }

    public byte[] getMessageData() {
        return _messageData;
    }

    public short getHeaderSize() {
        return _headerSize;
    }

    void setHeaderSize(short value) {
        _headerSize = value;
    }

    /**
     * A frame flagged multipart but carrying a packet count of 0 is reported as single part.
     */
    public boolean isMultipart() {
        return _packetCount > 0;
    }

    public short getPacketCount() {
        return _packetCount;
    }

    void setPacketCount(short value) {
        _packetCount = value;
    }

    public short getPacketIndex() {
        return _packetIndex;
    }

    void setPacketIndex(short value) {
        _packetIndex = value;
    }

    public short getBlockSize() { return _blockSize; }

    void setBlockSize(short _blockSize) {
        this._blockSize = _blockSize;
    }

    /**
     * Both the context and the raw bytes are updated, because getContent and writeContent send the
     * raw bytes first and would otherwise carry the old id.
     */
    public void assignEndpointId(int value) {
        getContext().setEndpointId(value);

        // Also patch the endpoint id inside the raw header bytes, if present
        byte[] existingMessage = getMessageData();
        if(existingMessage != null) {
            byte[] endpointBytes = StreamUtilities.integerToBytes(value);
            for(int i = 0; i < ENDPOINT_SIZE; i++)
                existingMessage[ENDPOINT_OFFSET+i] = endpointBytes[i];
        }
    }

    public int getMessageSize() throws Exception {
        if(getMessageData() != null)
            return getMessageData().length;

        return getContext().getBufferSize();
    }
}
