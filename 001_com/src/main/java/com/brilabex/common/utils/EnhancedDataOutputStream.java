/*
 * Writes strings as UTF-8 bytes preceded by their byte length. A length of 127 or less takes one
 * byte. Longer lengths take a four-byte big-endian int with its top bit set, so a reader can tell
 * the two forms apart from the high bit of the first byte. The char-array form zeroes the caller's
 * array after encoding it.
 */
package com.brilabex.common.utils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class EnhancedDataOutputStream extends DataOutputStream {

	private Charset UTF8 = Charset.forName("UTF-8");

	public EnhancedDataOutputStream(OutputStream out) {
		super(out);
	}
	
	public void writeUTF8(String val) throws IOException { 
		byte[] utf8Bytes = val.getBytes(this.UTF8);
		// Lengths 0 to 127 fit in one byte with the high bit clear; for example, 200 bytes become
		// writeInt(0x800000C8), so the first byte written is 0x80.
		if (utf8Bytes.length <= 127) {

			this.writeByte((byte) utf8Bytes.length);
		} else {

			// Set 32nd bit to 1 to indicate a 4 byte length.
			int length = utf8Bytes.length | 0x80000000;
			this.writeInt(length);
		}

		this.write(utf8Bytes, 0, utf8Bytes.length);
	}
	
	public void writeUTF8(char[] val) throws IOException { 
		ByteBuffer buff = this.UTF8.encode(CharBuffer.wrap(val));
		// The buffer from encode can be larger than the encoded data, so only the bytes from
		// position to limit are copied.
		byte[] utf8Bytes = Arrays.copyOfRange(buff.array(), buff.position(), buff.limit());

		// The caller's array is all zeros after this call and no longer holds the text.
		Arrays.fill(val, '\0'); // clear sensitive data

		if (utf8Bytes.length <= 127) {

			this.writeByte((byte) utf8Bytes.length);
		} else {

			// Set 32nd bit to 1 to indicate a 4 byte length.
			int length = utf8Bytes.length | 0x80000000;
			this.writeInt(length);
		}

		this.write(utf8Bytes, 0, utf8Bytes.length);
	}
}
