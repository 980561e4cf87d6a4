/*
 * Remote property binding that adds a push type (DataChangeType), a push threshold, a fold type
 * and an aspect collection to RemoteBinding's timeout. Each setter keeps nothing and each getter
 * returns null. getPushThreshold returns a boxed Double, so unboxing the null result to double
 * throws NullPointerException.
 */
package com.brilabex.things.bindings;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.constants.DataChangeType;
import com.brilabex.types.constants.FoldTypes;

import org.slf4j.Logger;

@BrilabexExtensionApiClass(since={6,6})
public final class RemotePropertyBinding extends RemoteBinding implements IAspectContainer {  
    // Static, public and reassignable, shared by every instance. It stays null until assigned and
    // is a separate field from LocalPropertyBinding._logger.
    public static Logger _logger = null;

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setPushType(DataChangeType pushType) {
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public DataChangeType getPushType() {
    	return null;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setPushThreshold(Double threshold) {
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public Double getPushThreshold() {
    	return null;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setFoldType(FoldTypes value) {
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public FoldTypes getFoldType() {
    	return null;
    }

    @BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void setAspects(AspectCollection aspects) {
	}

    @BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public AspectCollection getAspects() {
		return null;
	}
}
