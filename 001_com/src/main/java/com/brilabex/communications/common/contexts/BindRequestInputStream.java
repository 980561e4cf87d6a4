/*
 * Parses the binary bind request written by BindRequestContext.writeBinary into a BindRequestData
 * holder. readBindData reads the version byte and dispatches to the matching reader; only version
 * 1 exists. readDataVersion1 then reads the header and rejects multipart. It goes on to read the
 * optional gateway strings and the counted names, in that order.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.communications.common.ObjectToString;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper to read a BindRequest stream
 */
public class BindRequestInputStream extends EnhancedDataInputStream {
  private static final Logger _logger = LoggerFactory.getLogger(BindRequestInputStream.class);

  /**
   * Construct a bind request input stream from a fast byte array input stream.
   * 
   * @param stream The stream holding the bind request bytes
   */
  public BindRequestInputStream(FastByteArrayInputStream stream) {
    super(stream);
  }

  /**
   * Read a bind request data object from the internal stream
   * 
   * @return a bind request data object
   * @throws Exception If the protocol version is invalid, the message is multipart, or reading fails
   */
  public BindRequestData readBindData() throws Exception {
    BindRequestData msg = null;

    // The version byte is consumed here, so readDataVersion1 starts at the method byte.
    byte version = this.readByte();
    switch (version) {
      case 1:
        msg = readDataVersion1();
        break;
      default:
        // The stream is closed before throwing on an unsupported version; the caller gets an
        // InvalidRequestException carrying the protocol-version status code.
        this.close();
        throw new InvalidRequestException("Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
    }
    return msg;
  }

  private BindRequestData readDataVersion1() throws Exception {
    BindRequestData data = new BindRequestData();
    data.version = 1;
    data.method = Method.fromCode(this.readByte());
    data.requestId = this.readInt();
    data.endpointId = this.readInt();
    data.sessionId = this.readInt();
    // Only the value 1 counts as multipart, because isMultipart compares for equality; any other
    // byte lets reading continue.
    data.isMultiPart = this.readByte();
    if (data.isMultipart()) {
      this.close();
      throw new Exception("Context Cannot Accept Multipart Messages");
    }
    // As with multipart, only 1 means gateway; then the name and the type follow as UTF-8 strings,
    // otherwise the next field is the name count.
    data.isGateway = this.readByte();
    if (data.isGateway()) {
      data.gatewayName = this.readUTF8();
      data.gatewayType = this.readUTF8();
    }
    // The count is a signed short; the loop reads exactly that many strings, and a count of 0 or
    // below reads none.
    short nNames = this.readShort();

    // Timing is taken only when debug logging is on; otherwise start stays 0 and is never read.
    long start = 0;
    if (_logger.isDebugEnabled()) {
      start = System.currentTimeMillis();
    }
    for (int idx = 0; idx < nNames; idx++) {
      String name = this.readUTF8();
      data.names.add(name);
    }
    if (_logger.isDebugEnabled()) {
      long stop = System.currentTimeMillis();
      // The parameters go in an array for the debug call: the name count, the elapsed
      // milliseconds, then the parsed data's string form.
      Object[] logParams = { nNames, (stop - start), data.toString() };
      _logger.debug("{} Things added in {} ms to {}", logParams);
    }

    return data;
  }

  /**
   * Non-static inner class, so each instance is tied to an enclosing stream; the outer reader
   * assigns its private fields directly.
   */
  public class BindRequestData {
    private byte version;
    private Method method;
    private int requestId;
    private int endpointId;
    private int sessionId;
    private byte isMultiPart;
    /**
     * The chunk fields are not assigned by this reader and stay 0; readDataVersion1 throws on
     * multipart, so the data it returns never prints them in toString.
     */
    private short multiPartCurrentChunk;
    private short multiPartTotalChunk;
    private short multiPartChunkSize;
    private byte isGateway;
    private String gatewayName;
    private String gatewayType;
    private ArrayList<String> names = new ArrayList<String>();

    public byte getVersion() {
      return version;
    }

    public Method getMethod() {
      return method;
    }

    public int getRequestId() {
      return requestId;
    }

    public int getEndpointId() {
      return endpointId;
    }

    public int getSessionId() {
      return sessionId;
    }

    public boolean isMultipart() {
      return (isMultiPart == 1);
    }

    public boolean isGateway() {
      return (isGateway == 1);
    }

    public String getGatewayName() {
      return gatewayName;
    }

    public String getGatewayType() {
      return gatewayType;
    }

    /**
     * Returns the live list, not a copy; BindRequestContext ends up sharing it.
     */
    public ArrayList<String> getNames() {
      return names;
    }

    @Override
    public String toString() {
      ObjectToString buf = new ObjectToString(this);
      buf.append("version", version);
      buf.append("method", method);
      buf.append("requestId", requestId);
      buf.append("endpointId", endpointId);
      buf.append("sessionId", sessionId);
      buf.append("isMultipart", isMultipart());
      if (isMultipart()) {
        buf.append("multiPartCurrentChunk", multiPartCurrentChunk);
        buf.append("multiPartTotalChunk", multiPartTotalChunk);
        buf.append("multiPartChunkSize", multiPartChunkSize);
      }

      buf.append("isGateway", isGateway());
      if (isGateway()) {
        buf.append("gatewayName", gatewayName);
        buf.append("gatewayType", gatewayType);
      }

      buf.append("names(" + names.size() + ")", names);

      return buf.toString();
    }
  }
}
