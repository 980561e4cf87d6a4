/*
 * Wraps a byte array as an IPrimitiveType, built empty, from an encoded string, from raw bytes or
 * from a ByteArrayInputStream, and is Cloneable. It holds no value: the constructors and setValue
 * discard their input. getValue, getSerializedValue, getStringValue, getBaseType, clone and
 * convertFromObject all return null.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.io.ByteArrayInputStream;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class BlobPrimitive implements IPrimitiveType<BlobPrimitive, byte[]>, Cloneable {

	@BrilabexExtensionApiMethod(since = {6,6})
	public BlobPrimitive() {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public BlobPrimitive(String encodedData) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public BlobPrimitive(byte[] bytes) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public BlobPrimitive(ByteArrayInputStream byteStream) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public byte[] getValue() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setValue(byte[] value) {

	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public Object getSerializedValue() {
		return null;
	}

	// compareTo and compare both return 0, so any two blobs rank as equal whatever their bytes,
	// for example a one-byte and a ten-byte array.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compareTo(Object value) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(BlobPrimitive v1, BlobPrimitive v2) {

		return 0;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static BlobPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	// clone returns null, so callers must not dereference its result.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public BlobPrimitive clone() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringValue() {

		return null;
	}

}
