/*
 * Parses the body of a binary bind request into a BindRequestData holder. readBindData reads the
 * version byte and dispatches to a version-specific reader, and only version 1 is accepted.
 * readDataVersion1 reads the fixed header and refuses multipart frames. It then decodes a flags
 * byte that decides whether gateway strings and a routing group follow, and finally reads a short
 * count of names. Both rejection paths close the stream before throwing. When debug logging is on,
 * the time spent reading names and the decoded data are logged.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.communications.common.ObjectToString;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BindRequestInputStream extends EnhancedDataInputStream {
  private static final Logger _logger = LoggerFactory.getLogger(BindRequestInputStream.class);

  /**
   * These are bits of the flags byte. They must stay equal to the constants BindRequestContext
   * uses when writing.
   */
  private static final byte HAS_GATEWAY = 1;
  private static final byte HAS_ROUTING_GROUP = 2;

  public BindRequestInputStream(FastByteArrayInputStream stream) {
    super(stream);
  }

  /**
   * An inner, non-static class, so instances are created through an enclosing stream, as
   * readDataVersion1 does. That method fills the fields directly, and they are read back mostly
   * through getters.
   */
  public class BindRequestData {
    private byte version;
    private RESTAPIConstants.Method method;
    private int requestId;
    private int endpointId;
    private int sessionId;

    private byte isMultiPart;
    private short multiPartCurrentChunk;
    private short multiPartTotalChunk;
    private short multiPartChunkSize;

    private boolean isGateway;
    private boolean hasRoutingGroup;
    private String gatewayName;
    private String gatewayType;
    private String routingGroup;
    private ArrayList<String> names = new ArrayList<>();

    public byte getVersion() {
      return this.version;
    }

    public RESTAPIConstants.Method getMethod() {
      return this.method;
    }

    public int getRequestId() {
      return this.requestId;
    }

    public int getEndpointId() {
      return this.endpointId;
    }

    public int getSessionId() {
      return this.sessionId;
    }

    /**
     * Only the byte value 1 counts as multipart here.
     */
    public boolean isMultipart() {
      return this.isMultiPart == 1;
    }

    public boolean isGateway() {
      return this.isGateway;
    }

    public String getGatewayName() {
      return this.gatewayName;
    }

    public String getGatewayType() {
      return this.gatewayType;
    }

    public ArrayList<String> getNames() {
      return this.names;
    }

    /**
     * Fields are listed in wire order. Chunk fields, gateway strings and the routing group appear
     * only when their flag is set. The names are labelled with their count, for example names(3).
     */
    @Override
    public String toString() {
      ObjectToString buf = new ObjectToString(this);
      buf.append("version", this.version);
      buf.append("method", this.method);
      buf.append("requestId", this.requestId);
      buf.append("endpointId", this.endpointId);
      buf.append("sessionId", this.sessionId);

      buf.append("isMultipart", isMultipart());

      if (isMultipart()) {
        buf.append("multiPartCurrentChunk", this.multiPartCurrentChunk);
        buf.append("multiPartTotalChunk", this.multiPartTotalChunk);
        buf.append("multiPartChunkSize", this.multiPartChunkSize);
      }

      buf.append("isGateway", isGateway());
      if (isGateway()) {
        buf.append("gatewayName", this.gatewayName);
        buf.append("gatewayType", this.gatewayType);
      }
      
      buf.append("hasRoutingGroup", getHasRoutingGroup());
      if(getHasRoutingGroup()) {
    	  buf.append("routingGroup", this.routingGroup);
      }
      
      buf.append("names(" + this.names.size() + ")", this.names);
      return buf.toString();
    }

	public String getRoutingGroup() {
		return routingGroup;
	}

	public void setRoutingGroup(String routingGroup) {
		this.routingGroup = routingGroup;
	}

	public boolean getHasRoutingGroup() {
		return hasRoutingGroup;
	}
	
	public void setHasRoutingGroup(boolean hasRoutingGroup) {
		this.hasRoutingGroup = hasRoutingGroup;
	}
  }


  /**
   * Reads one version byte and picks the matching decoder. An unknown version closes the stream
   * and throws InvalidRequestException carrying the protocol-version status.
   */
  public BindRequestData readBindData() throws Exception {
    BindRequestData msg = null;
    byte version = readByte();

    switch (version) {
      case 1:
        msg = readDataVersion1();
        break;

      default:
        close();
        throw new InvalidRequestException("Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
    }

    return msg;
  }

  private BindRequestData readDataVersion1() throws Exception {
    BindRequestData data = new BindRequestData();
    // readBindData has already consumed the version byte, so the version is recorded here rather
    // than read again.
    data.version = 1;
    data.method = RESTAPIConstants.Method.fromCode(readByte());
    data.requestId = readInt();
    data.endpointId = readInt();
    data.sessionId = readInt();
    data.isMultiPart = readByte();

    if (data.isMultipart()) {
      close();
      throw new Exception("Context Cannot Accept Multipart Messages");
    }
    
    // Flag byte
    byte flags = readByte();
    //Is this a gateway
    data.isGateway = ((flags & HAS_GATEWAY) == HAS_GATEWAY);

    // The order is fixed: gateway name and type come before the routing group, matching the write
    // order. With flags 3, for example, three strings are read before the name count.
    if (data.isGateway()) {
      data.gatewayName = readUTF8();
      data.gatewayType = readUTF8();
    }
    //Does this binding have routing group
    data.hasRoutingGroup = ((flags & HAS_ROUTING_GROUP) == HAS_ROUTING_GROUP);
    if(data.getHasRoutingGroup()) {
    	data.routingGroup = readUTF8();
    }
    // readShort is signed, so a negative count makes the loop below run zero times.
    short nNames = readShort();

    // The clock is read only when debug is enabled, so timing costs nothing otherwise.
    long start = 0;
    if (_logger.isDebugEnabled()) {
      start = System.currentTimeMillis();
    }

    for (int i = 0; i < nNames; ++i) {
      String name = readUTF8();
      data.names.add(name);
    }

    if (_logger.isDebugEnabled()) {
      long stop = System.currentTimeMillis();
      // Building data.toString() walks every field and name, which is why it sits inside the debug
      // check.
      Object[] logParams = {nNames, stop-start, data.toString()};
      _logger.debug("{} Things added in {} ms to {}", logParams );

    }
    return data;
  }
}
