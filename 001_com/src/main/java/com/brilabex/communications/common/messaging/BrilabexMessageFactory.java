/*
 * Decodes a received frame in three steps: it reads the fixed header, picks the message class from
 * the method code, and records how many header bytes were consumed. Request codes map to API,
 * auth, clear-auth or bind messages, and any non-request code becomes a ResponseMessage. Each
 * message keeps the whole raw array, so its body still follows the header inside it.
 */
package com.brilabex.communications.common.messaging;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.relationships.RelationshipTypes;

public final class BrilabexMessageFactory {

    /**
     * The header is a version byte, a code byte, the request id, endpoint id and session id as
     * ints, then a multipart flag byte. When the flag is non-zero, packet index, packet count and
     * block size follow as shorts.
     */
    public static BrilabexMessage fromBinary(byte[] rawmessage) throws Exception {
        BrilabexMessage message = null;
        FastByteArrayInputStream bis = new FastByteArrayInputStream(rawmessage);
        EnhancedDataInputStream dis = new EnhancedDataInputStream(bis);

        try {
            short packetIndex = 0;
            short packetCount = 0;
            short blockSize = 0;

            byte version = dis.readByte();
            // Only version 1 is accepted; any other version is rejected with an
            // invalid-protocol-version status.
            if (version != 1) {
                dis.close();
                throw new InvalidRequestException(
                        "Invalid Protocol Version ["
                                + version + "]",
                        RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
            }

            byte code = dis.readByte();
            int requestId = dis.readInt();
            int endpointId = dis.readInt();
            int sessionId = dis.readInt();

            byte isMultipart = dis.readByte();
            // Any non-zero flag byte means multipart. With a zero flag the three packet fields
            // stay 0.
            if (isMultipart != 0x00) {
                packetIndex = dis.readShort();
                packetCount = dis.readShort();
                blockSize = dis.readShort();
            }

            if (RESTAPIConstants.isRequest(code)) {
                RESTAPIConstants.Method method = RESTAPIConstants.Method.fromCode(code);

                if (method.isAPIRequest()) {
                    // Only API requests carry an entity type byte and an entity name in their
                    // header.
                    byte entityTypeCode = dis.readByte();
                    RelationshipTypes.BrilabexEntityTypes entityType;

                    // A failure in fromCode is turned into an InvalidRequestException with a
                    // not-acceptable status.
                    try {
                        entityType = RelationshipTypes.BrilabexEntityTypes.fromCode(entityTypeCode);
                    } catch (Exception eDecode) {
                        dis.close();

                        throw new InvalidRequestException(
                                "Invalid Entity Type Code Received : ["
                                        + entityTypeCode + "]",
                                RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
                    }

                    String entityName = dis.readUTF8();

                    message = new APIRequestMessage(rawmessage, method, requestId, endpointId,
                            sessionId, entityType, entityName);
                    message.setHeaderSize((short) bis.position());
                }
                else if (method.isAuthRequest()) {
                    message = new AuthRequestMessage(rawmessage, method, requestId, endpointId,
                            sessionId);
                    // The header size is the stream position after the last header field. For a
                    // non-multipart auth request that is 1+1+4+4+4+1 = 15 bytes, or 21 when the
                    // three shorts follow.
                    message.setHeaderSize((short) bis.position());
                }
                else if (method.isClearAuthRequest()) {
                    message = new ClearAuthRequestMessage(rawmessage, method, requestId, endpointId,
                            sessionId);
                    message.setHeaderSize((short) bis.position());
                }
                else if (method.isBindRequest()) {
                    message = new BindRequestMessage(rawmessage, method, requestId, endpointId,
                            sessionId);
                    message.setHeaderSize((short) bis.position());
                }
            } else {
                message = new ResponseMessage(rawmessage, requestId, endpointId, sessionId);
                message.setHeaderSize((short) bis.position());
            }

            // A request code whose method is none of the four kinds leaves message null and fails
            // here.
            if (message == null)
                throw new Exception("Unknown Message Type in BrilabexMessageFactory");

            message.setPacketCount(packetCount);
            message.setPacketIndex(packetIndex);
            message.setBlockSize(blockSize);

            return message;
        } catch (Exception e) {
            throw e;
        } finally {
            dis.close();
        }
    }
}
