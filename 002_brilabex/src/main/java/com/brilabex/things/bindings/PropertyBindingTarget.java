/*
 * Read-only view of a binding target, giving a thing, a thing name and a property name. It has no
 * setters, and each of the three getters returns null, so callers must handle null.
 */
package com.brilabex.things.bindings;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;

@BrilabexExtensionApiClass(since={6,6})
public final class PropertyBindingTarget {

    @BrilabexExtensionApiMethod(since = {6,6})
    public Thing getThing() {
    	return null;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public String getThingName() {
    	return null;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public String getPropertyName() {
    	return null;
    }
}
