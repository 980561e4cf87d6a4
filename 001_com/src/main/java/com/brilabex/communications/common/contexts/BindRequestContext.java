/*
 * Holds a bind request made of the common request header, an optional gateway name and type, and a
 * list of names. initializeFromBinary hands parsing to BindRequestInputStream and copies the
 * parsed fields in. writeBinary emits the same layout: the header, then a gateway flag byte with
 * the two strings when the flag is set, then a short count, then each name as UTF-8.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Context used for Bind Requests.
 */
public final class BindRequestContext extends RequestContext {
  private static Logger logger = LoggerFactory.getLogger(BindRequestContext.class);

  /**
   * Starts empty rather than null, so writeBinary can take its size without a prior setNames call.
   */
  private List<String> _names = new ArrayList<String>();
  private String _gatewayName = null;
  private String _gatewayType = null;

  public List<String> getNames() {
    return _names;
  }

  /**
   * Stores the given list itself, so later changes made by the caller show up in the next write.
   */
  public void setNames(List<String> names) {
    _names = names;
  }

  /**
   * Copies the set into a new list; the order follows the set's iteration order, which a HashSet
   * does not fix.
   */
  public void setNames(HashSet<String> names) {
    _names = new ArrayList<String>();
    _names.addAll(names);
  }

  public String getGatewayName() {
    return _gatewayName;
  }

  public void setGatewayName(String value) {
    _gatewayName = value;
  }

  public String getGatewayType() {
    return _gatewayType;
  }

  public void setGatewayType(String value) {
    _gatewayType = value;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.brilabex.communications.common.contexts.BaseContext#initializeFromBinary(byte[])
   */
  @Override
  public void initializeFromBinary(byte[] message) throws Exception {
    // All header and body parsing, including the version and multipart checks, happens in
    // readBindData; its exceptions propagate before any field of this context is changed.
    BindRequestInputStream bis = new BindRequestInputStream(new FastByteArrayInputStream(message));
    BindRequestInputStream.BindRequestData brd = bis.readBindData();

    this.setMethod(brd.getMethod());
    this.setRequestId(brd.getRequestId());
    this.setEndpointId(brd.getEndpointId());
    this.setSessionId(brd.getSessionId());

    // Gateway fields are replaced only when the flag marks a gateway; otherwise any previous
    // values stay.
    if (brd.isGateway()) {
      this.setGatewayName(brd.getGatewayName());
      this.setGatewayType(brd.getGatewayType());
    }

    // An ArrayList selects the List overload, so this context shares the names list held by the
    // parsed data.
    this.setNames(brd.getNames());
    bis.close();

    // Trace Msg
    if (logger.isTraceEnabled()) {
      // The receive trace covers only the header fields; gateway values and names are not logged.
      StringBuilder buffer = new StringBuilder();
      byte bincode = this.getType();
      Method method = Method.fromCode(bincode);
      buffer.append("Recv'd Msg <<<<<<<<<\n");
      buffer.append("======BindRequestContext initializeFromBinary======\n");
      buffer.append("\tMessage Details:\n");
      if (method != null) {
        buffer.append("\tMethod/Code: " + String.format("0x%02X", bincode) + " (" + method.name() + ")\n");
      }
      else {
        buffer.append("\tMethod/Code: " + this.getType() + " (NULL)\n");
      }
      buffer.append("\tRequestID: " + this.getRequestId() + "\n");
      buffer.append("\tEndpointID: " + this.getEndpointId() + "\n");
      buffer.append("\tSessionID: " + this.getSessionId() + "\n");
      logger.trace(buffer.toString());
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.brilabex.communications.common.contexts.BaseContext#writeBinary(com.brilabex.common.
   * utils.EnhancedDataOutputStream)
   */
  @Override
  public void writeBinary(EnhancedDataOutputStream dos) throws IOException {
    dos.writeByte(1); // version
    dos.writeByte(this.getMethod().code()); // method
    dos.writeInt(this.getRequestId()); // request id
    dos.writeInt(this.getEndpointId()); // endpoint id
    dos.writeInt(this.getSessionId()); // session id
    dos.writeByte(0); // multipart

    // are we a gateway with both a name and a type
    if (StringUtilities.isNonEmpty(_gatewayName) && StringUtilities.isNonEmpty(_gatewayType)) {
      dos.writeByte(1); // yes

      // gateway name
      dos.writeUTF8(_gatewayName);

      // gateway type
      dos.writeUTF8(_gatewayType);
    }
    else {
      dos.writeByte(0); // no
    }

    // total names
    int nNames = _names.size();
    // The count is written as a short to match the readShort in
    // BindRequestInputStream.readDataVersion1.
    dos.writeShort(nNames);

    // each name
    for (String name : _names) {
      dos.writeUTF8(name);
    }

    dos.flush();

    // Trace Msg
    if (logger.isTraceEnabled()) {
      StringBuilder buffer = new StringBuilder();
      byte bincode = this.getMethod().code();
      Method method = Method.fromCode(bincode);
      buffer.append("Sending Msg <<<<<<<<<\n");
      buffer.append("======BindRequestContext writeBinary======\n");
      buffer.append("\tMessage Details:\n");
      buffer.append("\tVersion: 1\n");
      if (method != null) {
        buffer.append("\tMethod/Code: " + String.format("0x%02X", bincode) + " (" + method.name() + ")\n");
      }
      else {
        buffer.append("\tMethod/Code: " + bincode + " (NULL)\n");
      }
      buffer.append("\tRequestID: " + this.getRequestId() + "\n");
      buffer.append("\tEndpointID: " + this.getEndpointId() + "\n");
      buffer.append("\tSessionID: " + this.getSessionId() + "\n");
      buffer.append("\tMultipart: 0\n");
      logger.trace(buffer.toString());
    }
  }
}
