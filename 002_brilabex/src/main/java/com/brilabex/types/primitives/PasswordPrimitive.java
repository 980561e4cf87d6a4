/*
 * Holds a password String behind the IPrimitiveType contract, adding an instance method for an
 * encrypted form and a static method that maps a string to a decrypted one. No field is kept, so
 * the constructor and setValue store nothing. getValue, getStringValue, getSerializedValue,
 * getEncryptedValue, getDecryptedValue, clone and convertFromObject return null, and comparisons
 * return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class PasswordPrimitive implements IPrimitiveType<PasswordPrimitive, String>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public PasswordPrimitive() {
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public PasswordPrimitive(String newPassword) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(String newPrimitiveValue) {
	}

	// The throws clause forces callers to catch or propagate Exception, even though this body
	// throws nothing.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() throws Exception {
		return null;
	}

	// Builds nothing from any stored password, since none is kept, and returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getEncryptedValue() throws Exception {
		return null;
	}

	// Being static, this needs no instance. The parameter is ignored and null comes back for every
	// input.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static String getDecryptedValue(String unencodedValue) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(PasswordPrimitive lhs, PasswordPrimitive rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static PasswordPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public PasswordPrimitive clone() {
		return null;
	}
}
