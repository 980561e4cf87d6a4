/*
 * Wraps an InfoTable behind the IPrimitiveType contract, with one static factory from any object
 * and another from an XML DOM element. The class has no fields, so nothing passed to a constructor
 * or to setValue reaches any getter. Every getter, both factories and clone return null, and every
 * comparison returns 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;

import org.w3c.dom.Element;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class InfoTablePrimitive implements IPrimitiveType<InfoTablePrimitive, InfoTable>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public InfoTablePrimitive() {
	}

	// The table argument is not stored, so getValue still returns null after this constructor
	// runs.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public InfoTablePrimitive(InfoTable it) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public InfoTable getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(InfoTable value) {
	}

	// Returning 0 makes any two objects compare equal, so a sorted set ordered this way would keep
	// only the first of any elements added.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(InfoTablePrimitive lhs, InfoTablePrimitive rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(InfoTable lhs, InfoTable rhs) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static InfoTablePrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public InfoTablePrimitive clone() {
		return null;
	}

	// Reads nothing from the element and throws nothing despite declaring Exception; the result is
	// null for any input, null included.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static InfoTablePrimitive convertFromXML(Element primitiveValueElement) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() {
		return null;
	}
}
