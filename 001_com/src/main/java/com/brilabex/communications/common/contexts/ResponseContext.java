package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.RESTAPIConstants.Method;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.InfoTableUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Context for responses.
 */
public final class ResponseContext extends BaseContext {
  private static Logger logger = LoggerFactory.getLogger(ResponseContext.class);

  private InfoTable _result = null;
  private RESTAPIConstants.StatusCode _resultCode = RESTAPIConstants.StatusCode.STATUS_SUCCESS;
  private String _resultMessage = null;

  /**
   * Indicates whether there's a result.
   * 
   * @return True if there's a result
   */
  public boolean hasResult() {
    return _result != null;
  }

  /**
   * Sets the result.
   * 
   * @param result The InfoTable result
   */
  public void setResult(InfoTable result) {
    _result = result;
  }

  /**
   * Returns the result.
   * 
   * @return The result of this response
   */
  public InfoTable getResult() {
    return _result;
  }

  /**
   * Sets the status code for this response.
   * 
   * @param code The status code for this response
   */
  public void setResultCode(RESTAPIConstants.StatusCode code) {
    _resultCode = code;
  }

  /**
   * Returns the status code for this response.
   * 
   * @return The status code for this response
   */
  public RESTAPIConstants.StatusCode getResultCode() {
    return _resultCode;
  }

  @Override
  public byte getType() {
    // For responses the type byte is the status code, not a method code.
    return _resultCode.binaryCode();
  }

  /**
   * Sets the result message.
   * 
   * @param message The message
   */
  public void setResultMessage(String message) {
    _resultMessage = message;
  }

  /**
   * Returns the result message.
   * 
   * @return The result message, or null if it has yet to be set
   */
  public String getResultMessage() {
    return _resultMessage;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.brilabex.communications.common.contexts.BaseContext#initializeFromBinary(byte[])
   */
  @Override
  public void initializeFromBinary(byte[] message) throws Exception {
    EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(message));
    byte version = dis.readByte();
    if (version != 1) {
      dis.close();
      throw new InvalidRequestException("Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
    }
    this.setResultCode(RESTAPIConstants.StatusCode.fromBinaryCode(dis.readByte()));
    this.setRequestId(dis.readInt());
    this.setEndpointId(dis.readInt());
    this.setSessionId(dis.readInt());
    byte isMultipart = dis.readByte();
    if (isMultipart != 0) {
      dis.close();
      throw new Exception("Context Cannot Accept Multipart Messages");
    }
    // A nonzero flag means a UTF-8 message follows. With no message, the result message keeps its
    // prior value.
    byte hasResultMessage = dis.readByte();
    if (hasResultMessage != 0) {
      this.setResultMessage(dis.readUTF8());
    }
    // A NOTHING type code read here gives a null primitive, which leaves the result as it was.
    IPrimitiveType rawResult = BaseTypes.ReadPrimitiveFromStream(dis);
    if (rawResult != null) {
      this.setResult((InfoTable) BaseTypes.ConvertToObject(rawResult, BaseTypes.INFOTABLE));
    }
    dis.close();

    // Trace Msg
    if (logger.isTraceEnabled()) {
      StringBuilder buffer = new StringBuilder();
      byte bincode = this.getResultCode().binaryCode();
      // The trace decodes a status code as a method code, so the name it prints may be unrelated
      // or null.
      Method method = Method.fromCode(bincode);
      buffer.append("Recv'd Msg <<<<<<<<<\n");
      buffer.append("======ResponseContext initializeFromBinary======\n");
      buffer.append("\tMessage Details:\n");
      buffer.append("\tVersion: " + version + "\n");
      if (method != null) {
        buffer.append("\tMethod/Code: " + String.format("0x%02X", bincode) + " (" + method.name() + ")\n");
      }
      else {
        buffer.append("\tMethod/Code: " + bincode + " (NULL)\n");
      }
      buffer.append("\tRequestID: " + this.getRequestId() + "\n");
      buffer.append("\tEndpointID: " + this.getEndpointId() + "\n");
      buffer.append("\tSessionID: " + this.getSessionId() + "\n");
      buffer.append("\tMultipart: " + isMultipart + "\n");

      buffer.append("\tResult Type: INFOTABLE\n");
      if (this.getResult() == null) {
        buffer.append("\t\tNULL\n");
      }
      else if (this.getResult().isEmpty()) {
        buffer.append("\t\tEMPTY\n");
      }
      else {
        buffer.append("" + InfoTableUtilities.prettyPrint(this.getResult()) + "\n");
      }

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
    dos.writeByte(this.getResultCode().binaryCode()); // status code
    dos.writeInt(this.getRequestId()); // request id
    dos.writeInt(this.getEndpointId()); // endpoint id
    dos.writeInt(this.getSessionId()); // session id
    dos.writeByte(0); // multipart

    // An empty message is sent as absent, so it reads back as null rather than "".
    if (StringUtilities.isNullOrEmpty(this.getResultMessage())) {
      dos.writeByte(0); // false - no result message
    }
    else {
      dos.writeByte(1); // true - is a result message
      dos.writeUTF8(this.getResultMessage()); // result message
    }

    // An empty table is sent as NOTHING, so on read it comes back as no result instead of an empty
    // InfoTable.
    if (this.getResult() == null || this.getResult().isEmpty()) {
      // no result: transmit the NOTHING type code
      dos.writeByte(BaseTypes.NOTHING.code());
    }
    else {
      try {
        // write the infotable type code followed by the contents
        dos.writeByte(BaseTypes.INFOTABLE.code());

        // save the InfoTable to the output stream
        InfoTable.toBinary(dos, this.getResult());

      }
      catch (Exception eWriteResult) {
        // wrap the exception we caught in an IOException
        throw new IOException(eWriteResult);
      }
    }

    dos.flush();

    // Trace Msg
    if (logger.isTraceEnabled()) {
      StringBuilder buffer = new StringBuilder();
      byte bincode = this.getResultCode().binaryCode();
      Method method = Method.fromCode(bincode);
      buffer.append("Sending Msg <<<<<<<<<\n");
      buffer.append("======ResponseContext writeBinary======\n");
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

      buffer.append("\tResult Type: INFOTABLE\n");
      if (this.getResult() == null) {
        buffer.append("\t\tNULL\n");
      }
      else if (this.getResult().isEmpty()) {
        buffer.append("\t\tEMPTY\n");
      }
      else {
        buffer.append("" + InfoTableUtilities.prettyPrint(this.getResult()) + "\n");
      }

      logger.trace(buffer.toString());
    }
  }
}
