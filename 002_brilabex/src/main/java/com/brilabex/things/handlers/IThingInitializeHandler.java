/*
 * Callback run with the Thing being initialized; the handler may throw any exception, and it
 * belongs to the API from 7.4.
 */
package com.brilabex.things.handlers;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;

@BrilabexExtensionApiClass(since = { 7, 4 })
public interface IThingInitializeHandler {
	@BrilabexExtensionApiMethod(since = { 7, 4 })
	public void handleInitializeThing(Thing thing) throws Exception;
}
