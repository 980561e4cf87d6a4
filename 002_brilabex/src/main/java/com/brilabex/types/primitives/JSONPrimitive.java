/*
 * Holds an org.json JSONObject behind the IPrimitiveType contract, with a static factory from any
 * object and a second compare overload that takes raw JSONObject values. Having no fields, it
 * keeps nothing from the constructor or from setValue. The getters, clone and convertFromObject
 * return null, and all compare methods return 0.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import org.json.JSONObject;

@BrilabexExtensionApiClass(canInstantiate = true, since = { 6, 6 })
public final class JSONPrimitive implements IPrimitiveType<JSONPrimitive, JSONObject>, Cloneable {
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public JSONPrimitive() {
	}

	// The JSONObject passed in is not kept, so getValue afterwards still returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public JSONPrimitive(JSONObject values) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public JSONObject getValue() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object value) {
		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(JSONPrimitive lhs, JSONPrimitive rhs) {
		return 0;
	}

	// This overload also returns 0, so comparing raw JSONObject values gives the same all-equal
	// answer as comparing the wrappers.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(JSONObject a, JSONObject b) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static JSONPrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(JSONObject newJSONObject) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public JSONPrimitive clone() {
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
