/*
 * Wraps image bytes as an IPrimitiveType, built empty, from an encoded string, from raw bytes or
 * from a ByteArrayInputStream, adds a MIME type getter, and is Cloneable. The constructors and
 * setValue discard their input. getMimeType, getValue, getSerializedValue, getStringValue,
 * getBaseType, clone and convertFromObject return null, while compare and compareTo return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.io.ByteArrayInputStream;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class ImagePrimitive implements IPrimitiveType<ImagePrimitive, byte[]>, Cloneable {

	@BrilabexExtensionApiMethod(since = {6,6})
	public ImagePrimitive() {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ImagePrimitive(String encodedImage) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ImagePrimitive(byte[] bytes) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ImagePrimitive(ByteArrayInputStream byteStream) {
	}

	// Returns null for every instance, since no bytes are kept to inspect, so callers must handle
	// a null type.
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getMimeType() {

		return null;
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

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compareTo(Object value) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(ImagePrimitive v1, ImagePrimitive v2) {

		return 0;
	}

	// Declared to throw Exception; returns null for any input.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static ImagePrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public ImagePrimitive clone() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringValue() {

		return null;
	}

}
