/*
 * Binding of a property to a source thing, adding a source thing name and an aspect collection
 * (through IAspectContainer) to GenericBinding. Its setters keep nothing and its getters return
 * null.
 */
package com.brilabex.things.bindings;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.collections.AspectCollection;

import org.slf4j.Logger;

@BrilabexExtensionApiClass(since={6,6})
public final class LocalPropertyBinding extends GenericBinding implements IAspectContainer {    
    // Public, static and reassignable, shared by every instance, and null until something assigns
    // it.
    public static Logger _logger = null;

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setSourceThingName(String sourceThingName) {
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public String getSourceThingName() {
    	return null;
    }

    @BrilabexExtensionApiMethod(since = {8,1,0})
	@Override
	public void setAspects(AspectCollection aspects) {
	}

    @BrilabexExtensionApiMethod(since = {8,1,0})
	@Override
	public AspectCollection getAspects() {
		return null;
	}
}
