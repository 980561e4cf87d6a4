/*
 * Serializes an auth request as a fixed header followed by a count and key/value pairs of security
 * claims, which are resolved from the stored password callback. initializeFromBinary reads back
 * only the header fields. It rejects any version other than 1 and any multipart message. Both
 * directions log the header at trace level. BaseContext calls writeBinary to fill its byte stream
 * only while that stream is null, so later writes reuse the first bytes.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.communications.client.DefaultPasswordCallback;
import com.brilabex.communications.client.IPasswordCallback;
import com.brilabex.communications.common.SecurityClaims;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Context for auth requests.
 */
public final class AuthRequestContext extends RequestContext {
  /**
   * Starts as a DefaultPasswordCallback, so writeBinary has a callback to build claims from even
   * if setSecurityClaims is never called.
   */
  private IPasswordCallback _claims = new DefaultPasswordCallback();
  private static Logger logger = LoggerFactory.getLogger(AuthRequestContext.class);

  /*
   * (non-Javadoc)
   * 
   * @see com.brilabex.communications.common.contexts.BaseContext#initializeFromBinary(byte[])
   */
  @Override
  @Deprecated
  public void initializeFromBinary(byte[] message) throws Exception {
    // Fields are read in the same order writeBinary writes them; the claim count and pairs that
    // follow the header are not read here.
    EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(message));
    byte version = dis.readByte();
    // Only protocol version 1 is understood; the stream is closed before the exception so it is
    // not left open when the message is rejected.
    if (version != 1) {
      dis.close();
      throw new InvalidRequestException("Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
    }
    // The method byte is decoded through Method.fromCode; getType later re-encodes it from this
    // stored value for the trace.
    setMethod(Method.fromCode(dis.readByte()));
    setRequestId(dis.readInt());
    setEndpointId(dis.readInt());
    setSessionId(dis.readInt());
    byte isMultipart = dis.readByte();
    // Any nonzero flag is rejected, matching writeBinary, which always writes 0 here.
    if (isMultipart != 0) {
      dis.close();
      throw new Exception("Context Cannot Accept Multipart Messages");
    }

    dis.close();

    // Trace Msg
    if (logger.isTraceEnabled()) {
      StringBuilder buffer = new StringBuilder();
      // getType comes from the method set above, so the trace shows the decoded method rather than
      // the raw byte that was read.
      byte bincode = this.getType();
      Method method = Method.fromCode(bincode);
      buffer.append("Recv'd Msg <<<<<<<<<\n");
      buffer.append("======AuthRequestContext initializeFromBinary======\n");
      buffer.append("\tMessage Details:\n");
      buffer.append("\tVersion: " + version + "\n");
      if (method != null) {
        buffer.append("\tMethod/Code: " + String.format("0x%02X", bincode) + " (" + method.name() + ")\n");
      }
      else {
        buffer.append("\tMethod/Code: " + this.getType() + " (NULL)\n");
      }
      buffer.append("\tRequestID: " + this.getRequestId() + "\n");
      buffer.append("\tEndpointID: " + this.getEndpointId() + "\n");
      buffer.append("\tSessionID: " + this.getSessionId() + "\n");
      buffer.append("\tMultipart: " + isMultipart + "\n");
      logger.trace(buffer.toString());
    }
  }

  public IPasswordCallback getSecurityClaims() {
    return _claims;
  }

  /**
   * Replaces the callback that writeBinary builds claims from; it only affects a write made before
   * BaseContext has cached its byte stream.
   */
  public void setSecurityClaims(IPasswordCallback value) {
    _claims = value;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.brilabex.communications.common.contexts.BaseContext#writeBinary(com.brilabex.common.
   * utils.EnhancedDataOutputStream)
   */
  @Override
  public void writeBinary(EnhancedDataOutputStream dos) throws IOException {
    // Header layout, in order: version 1, method code, request ID, endpoint ID, session ID,
    // multipart flag 0; a reader must take the fields in exactly this order.
    dos.writeByte(1); // version
    dos.writeByte(this.getMethod().code()); // method
    dos.writeInt(this.getRequestId()); // request id
    dos.writeInt(this.getEndpointId()); // endpoint id
    dos.writeInt(this.getSessionId()); // session id
    dos.writeByte(0); // multipart

    // write each of the security claims
    Map<String, Object> claims = SecurityClaims.fromAppKeyCallback(getSecurityClaims()).getClaims();

    // Trace
    if (claims.size() > 0) {
      AuthRequestContext.logger.debug("Building AuthRequest with security claims");
    }
    else {
      AuthRequestContext.logger.debug("Building AuthRequest without security claims");
    }

    // Resolve each value first, so a claim whose value fails is left out of both the count and the
    // written entries.
    Map<String, char[]> resolved = new LinkedHashMap<String, char[]>();
    // Each value is cast to IPasswordCallback and its secret taken; a failed cast or a throwing
    // getSecret lands in the catch, so with claims a and b where b fails, resolved holds only a
    // and the count written is 1.
    for (String key : claims.keySet()) {
      try {
        resolved.put(key, ((IPasswordCallback) claims.get(key)).getSecret());
      }
      catch (Exception e) {
        // The warning carries the exception but not the claim key, and the loop moves on to the
        // next claim.
        AuthRequestContext.logger.warn("Encountered problem setting security claim. Skipping.", e);
      }
    }

    // Total
    int nClaims = resolved.size();
    // A reader must take this one count byte, then that many key and value string pairs, in the
    // LinkedHashMap's insertion order.
    dos.writeByte(nClaims);

    // Each claim...
    for (Map.Entry<String, char[]> entry : resolved.entrySet()) {
      // Key
      dos.writeUTF8(entry.getKey());

      // Value
      dos.writeUTF8(entry.getValue());
    }
    // Emptying the map drops its references to the secret char arrays once they have been written.
    resolved.clear();

    claims.clear();
    claims = null;

    // Pushes the header and claim bytes to the underlying stream; BaseContext.writeToByteStream
    // flushes again after this method returns.
    dos.flush();

    // Trace Msg
    if (logger.isTraceEnabled()) {
      // The trace reports only the header values written above; claim keys and secrets are never
      // logged.
      byte bincode = this.getType();
      Method method = Method.fromCode(bincode);
      StringBuilder buffer = new StringBuilder();
      buffer.append("Sending Msg <<<<<<<<<\n");
      buffer.append("======AuthRequestContext writeBinary======\n");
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
