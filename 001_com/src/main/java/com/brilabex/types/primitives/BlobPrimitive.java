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

//Template parameters for this class:
//T: the child (recursive) class
//D: the data type returned by getValue()

@BrilabexExtensionApiClass(since={6,6}, canInstantiate=true)
public final class BlobPrimitive implements IPrimitiveType<BlobPrimitive, byte[]>, Cloneable {
	//The data this object contains
	private byte[] _content;

	//The hash for this object
	private int _hash;

	//Empty content for a blob primitive
	private final static byte[] EMPTY_CONTENT = new byte[0];

	//Size of the blocks used when reading blob content from a stream
	private final static int READ_BLOCK_SIZE = 65536;

	//Constructor
	@BrilabexExtensionApiMethod(since={6,6})
	public BlobPrimitive() {
		super();
		_content = EMPTY_CONTENT;
		_hash = 0;
	}

	//Constructor
	@BrilabexExtensionApiMethod(since={6,6})
	public BlobPrimitive(String encodedData) {
		// Delegating to the empty constructor means a string that fails to decode leaves a valid,
		// empty blob rather than an exception.
		this();
		try {
			//Decode the byte array from the string value
			_content = new Base64Decoder(encodedData).processBytes();
		} catch (Exception e) {
			//Content that cannot be decoded is left empty
			_content = EMPTY_CONTENT;
		}
	}

	//Constructor
	@BrilabexExtensionApiMethod(since={6,6})
	public BlobPrimitive(byte[] bytes) {
		super();
		// The array is stored as given, so later changes to it by the caller show through this
		// object and its cached hash can go stale.
		_content = bytes;
		_hash = 0;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public BlobPrimitive(ByteArrayInputStream byteStream) {

		// available() on a ByteArrayInputStream is the exact count of bytes left, so one read
		// fills the array.
		_content = new byte[byteStream.available()];
		try {
			byteStream.read(_content);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}

	@BrilabexExtensionApiMethod(since={6,6})
	public BaseTypes getBaseType() {
		return BaseTypes.BLOB;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public byte[] getValue() {
		return _content;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public void setValue(byte[] value) {
		this._content = value;
		this._hash = 0;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public Object getSerializedValue() {
		//Serialized as the Base64 encoded string
		return this.getStringValue();
	}
	public Object getJSONSerializedValue() {
		return this.getStringValue();
	}

	public void writeToGenerator(JsonGenerator generator) throws Exception {
		generator.writeString(this.getStringValue());
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public int compareTo(Object value) {
		//We cannot compare BLOB values
		return -1;
	}

	// Blobs of equal length compare as 0 even when their bytes differ.
	@BrilabexExtensionApiMethod(since={6,6})
	public int compare(BlobPrimitive v1, BlobPrimitive v2) {
		//Order BLOB values by their length
		return Integer.compare(v1.getValue().length, v2.getValue().length);
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public static BlobPrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof byte[]) {
			return new BlobPrimitive((byte[]) data);
		} else if (data instanceof String) {
			return new BlobPrimitive((String) data);
		} else if (data instanceof Document) {
			return BlobPrimitive.convertFromXML(((Document) data).getDocumentElement());
		} else {
			BaseTypes.generateConversionException(data, BaseTypes.BLOB);
		}

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public BlobPrimitive clone() {
		// Cloning copies the bytes so the clone does not share the array with the original.
		byte[] content = _content != null ? Arrays.copyOf(_content, _content.length) : null;
		return new BlobPrimitive(content);
	}

	//Handle conversions from XML
	public static BlobPrimitive convertFromXML(Element content) {
		return new BlobPrimitive(XMLUtilities.getNodeValue(content));
	}


	@BrilabexExtensionApiMethod(since={6,6})
	public String getStringValue() {
		return _content != null ? new Base64Encoder(_content).processString() : null;
	}

	public Node convertToXML(Element parent) {
		return parent.getOwnerDocument().createTextNode(getStringValue());
	}

	public static BlobPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
		//Retrieve the length of the Blob
		int byteCount = dis.readInt();
		// A negative length from a corrupt stream is rejected before any buffer is sized from it.
		if (byteCount < 0) {
			throw new IOException("Invalid blob length: " + byteCount);
		}

		//Read in the bytes from the stream in blocks, so memory grows only
		//as content actually arrives
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(byteCount, READ_BLOCK_SIZE));
		// The block is never larger than 64 KiB, so a huge declared length cannot force a huge
		// allocation before data arrives; e.g. 150000 bytes are read as 65536, 65536 and 18928.
		byte[] block = new byte[Math.min(byteCount, READ_BLOCK_SIZE)];
		int remaining = byteCount;
		while (remaining > 0) {
			int count = Math.min(remaining, READ_BLOCK_SIZE);
			if (block.length != count) {
				block = new byte[count];
			}
			// readFully fails on a short stream instead of returning partial content.
			dis.readFully(block);
			buffer.write(block, 0, count);
			remaining -= count;
		}
		byte[] content = buffer.toByteArray();

		//Create the resulting new BlobPrimitive
		return new BlobPrimitive(content);
	}


	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		//Write out the length of the byte array
		int byteCount = this.getValue().length;
		dos.writeInt(byteCount);

		//Write out the byte array
		dos.write(this.getValue());
	}

	@Override
	public boolean equals(Object obj) {
		//Short-circuit check
		if (this == obj) {
			return true;
		}

		if (obj instanceof BlobPrimitive) {
			BlobPrimitive that = (BlobPrimitive) obj;
			return Arrays.equals(this._content, that._content);
		}

		//If we get here, we failed the equality check
		return false;
	}

	@Override
	public int hashCode() {
		//If we have a null _content, return 0
		if (_content == null) {
			return 0;
		} else {
			//If we have not compute the hash, do it now and save it for later use
			if (_hash == 0) {
				CRC32 hasher = new CRC32();
				hasher.update(_content);
				// A CRC of 0 is treated as not computed, so such content is rehashed on every
				// call; setValue resets the cache.
				_hash = (int) hasher.getValue();
			}

			//Return the hash to the caller
			return _hash;
		}
	}

	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		return convertToXML(parent);
	}

	@Override
	public Object getJSONSerializedValueForExport() throws Exception {
		return getJSONSerializedValue();
	}

	@Override
	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		writeToStream(dos);
	}
}
