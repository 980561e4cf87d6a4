package com.brilabex.communications.common.connections;

import com.brilabex.common.utils.FastByteArrayOutputStream;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;

/**
 * An interface designed to abstract interactions on some type
 * of open network link.
 */
public interface IConnection {

	/** 
	 * Sets the unique connection identifier.  
	 */
	public void setId(String id);
	
	/** 
	 * Returns the existing connection identifier. 
	 */
	public String getId();
	
	/**
	 * Places a callback
	 * @param endpoint the handler 
	 */
	public void setCommunicationEndpoint(CommunicationEndpoint endpoint);
	
	/**
	 * Returns true if connected
	 */
	public boolean isConnected();
    
    /**
     * Close connection.
     * @throws Exception If there an error closing the connection.
     */
    public void close() throws Exception;
     
    /**
    * Sends the text message to the server through the existing connection.
	* @param message The message to send.
	 * @throws Exception If there an error sending the text message. 
	*/
	public void sendTextMessage(String message) throws Exception;
  
	/**
	 * Sends the binary message to the server through the existing connection.
	 * @param message The message to send.
	 * @throws Exception If there an error sending the binary message. 
	 */
	public void sendBinaryMessage(FastByteArrayOutputStream message) throws Exception;

	/**
	 * Sends the binary message to the server through the existing connection.
	 * @param message The message to send.
	 * @throws Exception If there an error sending the binary message. 
	 */
	public void sendBinaryMessage(byte[] message) throws Exception;
	
	/**
	 * Sends a ping. The other end should receive the pong. This is a pass through method.
	 * @throws Exception If there an error sending the ping. 
	 */
	public void ping() throws Exception;
}
