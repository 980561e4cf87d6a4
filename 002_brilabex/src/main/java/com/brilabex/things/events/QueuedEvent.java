/*
 * Holds one queued property change: the property it touches, the event that came with it, and the
 * new value as a VTQ, each read through its own getter.
 */
package com.brilabex.things.events;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.properties.ThingProperty;
import com.brilabex.types.primitives.structs.VTQ;

/**
 * The class is final and exposes only getters, so extensions read it but cannot subclass it.
 */
@BrilabexExtensionApiClass(since={6,6})
public final class QueuedEvent {
	@BrilabexExtensionApiMethod(since={6,6}) public ThingProperty getProperty() { return null; }	
	@BrilabexExtensionApiMethod(since={6,6}) public BrilabexEvent getEvent() { return null; }	
	@BrilabexExtensionApiMethod(since={6,6}) public VTQ getNewValue() { return null; }	
}
