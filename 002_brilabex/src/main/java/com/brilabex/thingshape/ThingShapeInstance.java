/*
 * For a thing shape instance built on ThingShapeImplementation, looks up a service handler or an
 * event handler by name and gives the reference to the entity that contains it.
 */
package com.brilabex.thingshape;

import com.brilabex.entities.EntityReference;
import com.brilabex.handlers.IServiceHandler;
import com.brilabex.implementation.ThingShapeImplementation;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6,6})
public final class ThingShapeInstance extends ThingShapeImplementation
{	
	@BrilabexExtensionApiMethod(since={6,6}) public IServiceHandler getServiceHandler(String serviceName) { return null; }
	@BrilabexExtensionApiMethod(since={6,6}) public EntityReference getContainer() { return null; }
	// Event handlers are typed as IServiceHandler, the same type returned for services.
	@BrilabexExtensionApiMethod(since={6,6}) public IServiceHandler getEventHandler(String eventName) { return null; }
}
