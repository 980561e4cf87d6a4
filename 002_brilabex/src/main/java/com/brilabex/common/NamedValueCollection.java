/*
 * Maps String names to arbitrary Object values by extending HashMap, so every HashMap behaviour
 * applies directly, including null keys and values and unsynchronized access; the class is final.
 */
package com.brilabex.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class NamedValueCollection extends HashMap<String,Object>  {

	@BrilabexExtensionApiMethod(since = {6, 6})
	public Object getValue(String name) {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public Object getValueWithDefault(String name, Object defaultValue) {
		return null;
	}
}
