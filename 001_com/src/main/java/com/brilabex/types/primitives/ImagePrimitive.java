/*
 * Holds raw bytes for the image base type and moves them between Base64 text (JSON, XML text
 * nodes, the string value) and a length-prefixed binary stream. getMimeType labels the content by
 * sniffing its leading bytes. equals compares byte contents, hashCode caches a CRC32 of them, and
 * setValue clears that cache. compare orders only by byte length.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.Base64Decoder;
import com.brilabex.common.utils.Base64Encoder;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since={6, 6}, canInstantiate=true)
public final class ImagePrimitive implements IPrimitiveType<ImagePrimitive, byte[]>, Cloneable {
	// Shared empty array, used both as the default and after a failed Base64 decode.
	private static final byte[] EMPTY_CONTENT = new byte[0];
	private byte[] _content = EMPTY_CONTENT;
	// Cached CRC32, where 0 means not yet computed; content whose CRC is 0 is simply rehashed on
	// every call.
	private int _hash = 0;

	@BrilabexExtensionApiMethod(since={6, 6})
	public ImagePrimitive() {
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public ImagePrimitive(String encodedImage) {
		try {
			// Any decoding failure, including a malformed string, leaves empty content instead of
			// propagating the exception.
			this._content = new Base64Decoder(encodedImage).processBytes();
		} catch (Exception e) {
			this._content = EMPTY_CONTENT;
		}
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public String getMimeType() {

		String mimeType = "image/unknown";

		// Signatures are tested only when there are at least five bytes, so content of four bytes
		// or fewer yields "image/unknown". Checks run in order and the first match wins.
		if (this._content.length > 4) {
			if (this._content[0] == (byte) 0xFF && this._content[1] == (byte) 0xD8 && this._content[2] == (byte) 0xFF) {
				mimeType = "image/jpeg";
			} else if (this._content[0] == (byte) 0x47 && this._content[1] == (byte) 0x49 && this._content[2] == (byte) 0x46) {
				mimeType = "image/gif";
			} else if (this._content[0] == (byte) 0x89 && this._content[1] == (byte) 0x50 && this._content[2] == (byte) 0x4E) {
				mimeType = "image/png";
			} else if (this._content[0] == (byte) 0x42 && this._content[1] == (byte) 0x4D) {
				mimeType = "image/bmp";
			}
			else if (this._content[0] == (byte) 0x3C && (this._content[1] == (byte) 0x73 || this._content[1] == (byte) 0x53) && (this._content[2] == (byte) 0x76 || this._content[2] == (byte) 0x56) && (this._content[3] == (byte) 0x67 || this._content[3] == (byte) 0x47) ) {
				// Reached when the first byte matches and each of bytes 1 to 3 equals either of
				// its two accepted values.
				mimeType = "image/svg+xml";
			}
			//PDF file header: 25 50 44 46
			else if (this._content[0] == (byte) 0x25 && this._content[1] == (byte) 0x50 && this._content[2] == (byte) 0x44 && this._content[3] == (byte) 0x46) {
				mimeType = "application/pdf";
			}
			//ZIP file header: 50 4B 03 04
			else if (this._content[0] == (byte) 0x50 && this._content[1] == (byte) 0x4b && this._content[2] == (byte) 0x03 && this._content[3] == (byte) 0x04) {
				mimeType = "application/zip";
			}
			//Empty ZIP file header: 50 4B 05 06
			else if (this._content[0] == (byte) 0x50 && this._content[1] == (byte) 0x4b && this._content[2] == (byte) 0x05 && this._content[3] == (byte) 0x06) {
				mimeType = "application/zip";
			}
			//Spanned ZIP file header: 50 4B 07 08
			else if (this._content[0] == (byte) 0x50 && this._content[1] == (byte) 0x4b && this._content[2] == (byte) 0x07 && this._content[3] == (byte) 0x08) {
				mimeType = "application/zip";
			}

		}

		return mimeType;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public ImagePrimitive(byte[] bytes) {
		// Keeps the caller's array without copying it; clone is the method that copies.
		this._content = bytes;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public ImagePrimitive(ByteArrayInputStream byteStream) {
		// The buffer is sized from available(), so only the bytes present in the stream at
		// construction are captured.
		this._content = new byte[byteStream.available()];
		try {
			byteStream.read(_content);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public BaseTypes getBaseType() {
		return BaseTypes.IMAGE;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public byte[] getValue() {
		return this._content;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void setValue(byte[] value) {
		this._content = value;
		// cached hash belongs to the previous content
		this._hash = 0;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getSerializedValue() {
		return this.getStringValue();
	}

	public Object getJSONSerializedValue() {
		return this.getStringValue();
	}

	public void writeToGenerator(JsonGenerator generator) throws Exception {
		generator.writeString(this.getStringValue());
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compareTo(Object value) {
		// The argument is never read.
		return -1; // Images are unordered
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compare(ImagePrimitive v1, ImagePrimitive v2) {
		// Example: a 10-byte and a 20-byte image give a negative result. Two different images of
		// equal length compare as 0.
		return Integer.compare(v1.getValue().length, v2.getValue().length); // Images are unordered, arbitrarily sort by size
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public static ImagePrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof byte[]) {
			return new ImagePrimitive((byte[]) data);
		} else if (data instanceof String) {
			return new ImagePrimitive((String) data);
		} else if (data instanceof Document) {
			return convertFromXML(((Document) data).getDocumentElement());
		}

		// The trailing return null is reached only if generateConversionException returns instead
		// of throwing.
		BaseTypes.generateConversionException(data, BaseTypes.IMAGE);
		return null;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public ImagePrimitive clone() {
		// Copies the bytes so the clone and the original share no array; null content stays null.
		return new ImagePrimitive((this._content != null) ? Arrays.copyOf(this._content, this._content.length) : null);
	}

	public static ImagePrimitive convertFromXML(Element content) {
		return new ImagePrimitive(XMLUtilities.getNodeValue(content));
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public String getStringValue() {
		// Null content yields null rather than an empty string, and the JSON and XML output carry
		// that null.
		return (this._content != null) ? new Base64Encoder(this._content).processString() : null;
	}
	public Node convertToXML(final Element parent) {
		return parent.getOwnerDocument().createTextNode(getStringValue());
	}

	public static ImagePrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
		int byteCount = dis.readInt();
		// A negative length prefix is rejected before any allocation.
		if (byteCount < 0) {
			throw new IOException("Invalid image length: " + byteCount);
		}
		// Allocation is capped at 8192 bytes up front and grows only as bytes are actually read,
		// so a large length prefix does not reserve that much memory in advance. Example: 20000
		// reads 8192, then 8192, then a 3616-byte buffer; 0 skips the loop and yields an empty
		// array.
		ByteArrayOutputStream content = new ByteArrayOutputStream(Math.min(byteCount, 8192));
		byte[] buffer = new byte[Math.min(byteCount, 8192)];
		int remaining = byteCount;
		while (remaining > 0) {
			if (remaining < buffer.length) {
				// Shrinks the last buffer to the remainder so readFully does not consume bytes
				// that belong to the next value in the stream.
				buffer = new byte[remaining];
			}
			dis.readFully(buffer);
			content.write(buffer, 0, buffer.length);
			remaining -= buffer.length;
		}
		return new ImagePrimitive(content.toByteArray());
	}

	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		int byteCount = this.getValue().length;
		// Writes the int length prefix and then the raw bytes, the layout readFromStream expects.
		dos.writeInt(byteCount);
		dos.write(this.getValue());
	}

	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		return convertToXML(parent);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof ImagePrimitive) {
			ImagePrimitive that = (ImagePrimitive) obj;

			return Arrays.equals(this._content, that._content);
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Null content hashes to 0, and nothing is cached for it.
		if (this._content == null)
			return 0;

		if (this._hash == 0) {
			CRC32 hasher = new CRC32();
			hasher.update(this._content);
			// CRC32 returns an unsigned 32-bit value in a long; the cast keeps its low 32 bits.
			this._hash = (int) hasher.getValue();
		}
		return this._hash;
	}

	public Object getJSONSerializedValueForExport() throws Exception {
		return getJSONSerializedValue();
	}

	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		writeToStream(dos);

	}
}
