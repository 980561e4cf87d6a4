package com.brilabex.communications.common.contexts;

import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.communications.common.connections.IConnection;

/**
 * Serves as a base class for the request/response contexts.
 */
public abstract class BaseContext {

  /**
   * The request id defaults to 0, and the endpoint and session ids default to -1, which means no
   * routing (see hasRouting).
   */
  private int _requestId = 0;
  private int _endpointId = -1;
  private int _sessionId = -1;
  /**
   * This stream is created on the first write and then cached. Changing fields afterwards does not
   * change the bytes that get sent.
   */
  private FastByteArrayOutputStream _byteStream = null;

  /**
   * Returns the 64-bit compound ID (top 32-bits are the EndpointID, bottom bits are the RequestID).
   * 
   * @return The 64-bit compound ID
   */
  public long getCompoundId() {
    long endpointId = this._endpointId;
    long requestId = this._requestId;
    // The request id is sign-extended before the add, so a negative request id borrows from the
    // endpoint half. For example, endpoint 1 and request -1 give 0xFFFFFFFF, not 0x1FFFFFFFF.
    return (endpointId << 32) + requestId;
  }

  /**
   * Returns the endpoint ID.
   * 
   * @return The endpoint ID
   */
  public int getEndpointId() {
    return _endpointId;
  }

  /**
   * Sets the endpoint ID.
   * 
   * @param value The endpoint ID
   */
  public void setEndpointId(int value) {
    _endpointId = value;
  }

  /**
   * Returns the session ID.
   * 
   * @return The session ID
   */
  public int getSessionId() {
    return _sessionId;
  }

  /**
   * Sets the session ID.
   * 
   * @param value The session ID
   */
  public void setSessionId(int value) {
    _sessionId = value;
  }

  /**
   * Indicates whether there is an associated endpoint ID.
   * 
   * @return True if the endpoint ID is 0 or larger
   */
  public boolean hasRouting() {
    return _endpointId >= 0;
  }

  /**
   * Returns the request ID.
   * 
   * @return The request ID
   */
  public int getRequestId() {
    return _requestId;
  }

  /**
   * Sets the request ID.
   * 
   * @param id The request ID
   */
  public void setRequestId(int id) {
    _requestId = id;
  }

  /**
   * Returns the byte stream for this context.
   * <p>
   * The byte stream will only exist if {@link BaseContext#getRawBytes()},
   * {@link BaseContext#writeToByteStream()}, {@link BaseContext#getBufferSize()}, or
   * {@link BaseContext#write(IConnection)} have been called.
   * </p>
   * 
   * @return The byte stream for this context, or null if it has yet to exist
   */
  public FastByteArrayOutputStream getByteStream() {
    return _byteStream;
  }

  public abstract byte getType();

  public abstract void initializeFromBinary(byte[] message) throws Exception;

  public abstract void writeBinary(EnhancedDataOutputStream dos) throws Exception;

  /**
   * Returns the raw bytes of this context.
   * <p>
   * If the byte stream does not already exist, it is written first.
   * </p>
   * 
   * @return The bytes of the byte stream
   * 
   * @throws Exception If there is a problem writing the binary version
   * 
   * @see #writeToByteStream()
   */
  public byte[] getRawBytes() throws Exception {
    // This reuses any bytes already cached, so the returned copy reflects the context as it was at
    // its first serialization.
    this.writeToByteStream();
    return this.getByteStream().toByteArray();
  }


  /**
   * Writes the context to the byte stream.
   * <p>
   * If the byte stream already exists, nothing occurs.
   * </p>
   * 
   * @throws Exception If there is a problem writing the binary version
   * 
   * @see #writeBinary(EnhancedDataOutputStream)
   */
  public void writeToByteStream() throws Exception {
    // The 8192 passed here is only the starting buffer capacity, not a limit on message size.
    if (_byteStream == null) {
      _byteStream = new FastByteArrayOutputStream(8192);
      EnhancedDataOutputStream dos = new EnhancedDataOutputStream(_byteStream);
      this.writeBinary(dos);
      dos.flush();
    }
  }

  /**
   * Calculates and returns the size of the byte stream for this context.
   * <p>
   * If the byte stream does not already exist, {@link BaseContext#writeToByteStream()} is called.
   * </p>
   * 
   * @return The size of the current byte stream, in bytes
   * 
   * @throws Exception If there is a problem writing the binary version
   */
  public int getBufferSize() throws Exception {
    if (_byteStream == null) {
      this.writeToByteStream();
    }
    return this.getByteStream().getSize();
  }

  /**
   * Writes the context to the specified connection.
   * <p>
   * If the byte stream does not already exist, {@link BaseContext#writeToByteStream()} is called.
   * </p>
   * 
   * @param connection The connection
   * 
   * @throws Exception If there is a problem writing the binary version
   */
  public void write(IConnection connection) throws Exception {
    // Repeated sends transmit the same cached bytes without re-encoding them.
    if (_byteStream == null) {
      this.writeToByteStream();
    }
    FastByteArrayOutputStream stream = this.getByteStream();
    connection.sendBinaryMessage(stream);
  }
}
