/*
 * Holds static helpers around Thing. They look up a thing by name, read or replace its initialized
 * property values as a map from property name to IPrimitiveType, and run an operation over the
 * things that implement a shape and pass a filter.
 */
package com.brilabex.entities.utils;

import com.brilabex.entities.EntityReference;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Thing utilities
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public final class ThingUtilities {

	@BrilabexExtensionApiMethod(since={6, 6})
	public static Thing findThing(String thingName)
	{
		return null;
	}

	// The getter and setter use the same map shape, keyed by property name, so a map read here can
	// be passed back to setInitializedProperties.
	@BrilabexExtensionApiMethod(since={7, 2, 0})
	public static Map<String, IPrimitiveType> getInitializedProperties(Thing thing) throws Exception {
		return null;
	}

	@BrilabexExtensionApiMethod(since={7, 2, 0})
	public static void setInitializedProperties(Thing thing, Map<String, IPrimitiveType> initializedProperties) throws Exception {
	}

	// The filter is a Predicate of Thing and the operation a Consumer of Thing, and unlike the
	// property helpers it declares no checked exception.
	@BrilabexExtensionApiMethod(since={7, 2})
	public static void operateOnImplementingThings(
		EntityReference shapeRef,
		Predicate<Thing> filter,
		Consumer<Thing> op
	)
	{
	}
}
