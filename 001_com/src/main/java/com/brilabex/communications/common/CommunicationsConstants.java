package com.brilabex.communications.common;

/**
 * Common constants used across the communications libraries
 */
public final class CommunicationsConstants {

	/** The most current BrilaBex communications protocol version that this library supports */
	public static final byte CURRENT_PROTOCOL_VERSION = 1;
	
	/** The minimum BrilaBex communications protocol version that this library supports */
	public static final byte MINIMUM_PROTOCOL_VERSION = 1;
	
	/** Session identifier value meaning no session has been assigned yet */
	public static final int UNINITIALIZED_SESSION_ID = 0;
	
	/** Endpoint identifier value meaning no endpoint has been assigned yet */
	public static final int UNINITIALIZED_ENDPOINT_ID = 0;
	
	/** Message protocol key used in a JSONObject */
	public static final String JSON_CONTENT_PARAM_KEY = "_content_";
	
	/** Hidden constructor */
	private CommunicationsConstants() {
	}
	
}
