package com.brilabex.communications.common.protocol;

/**
 * One part of a multi-part message: the payload bytes of that part, without its header.
 */
public final class Packet {

	private byte[] _data = null;

	public byte[] getData() {
		return _data;
	}

	/**
	 * Keeps the array as given, not a copy, so later changes to it show here.
	 */
	public void setData(byte[] value) {
		_data = value;
	}
}
