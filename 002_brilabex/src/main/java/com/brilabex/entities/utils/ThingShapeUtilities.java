/*
 * Holds static queries that, given a thing shape, return what implements it. Thing packages, thing
 * templates and things come back as an EntityReferenceCollection, and thing names come back as a
 * Set of String. The shape can be given as an EntityReference or as a ThingShape object, and name
 * lookups also accept a String.
 */
package com.brilabex.entities.utils;

import com.brilabex.entities.EntityReference;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.thingshape.ThingShape;

import java.util.Set;

/**
 * ThingShape utilities
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public final class ThingShapeUtilities {

	@BrilabexExtensionApiMethod(since={6, 6})
	public static EntityReferenceCollection getImplementingThingPackages(EntityReference shapeRef)
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public static EntityReferenceCollection getImplementingThingTemplates(EntityReference shapeRef)
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public static EntityReferenceCollection getImplementingThings(EntityReference shapeRef)
	{
		return null;
	}

	// This overload takes the ThingShape object itself instead of an EntityReference to it.
	@BrilabexExtensionApiMethod(since={6, 6})
	public static EntityReferenceCollection getImplementingThings(ThingShape shape)
	{
		return null;
	}

	// The EntityReference and String overloads of getImplementingThingNames are marked since 7.1,
	// while the ThingShape overload is marked since 6.6.
	@BrilabexExtensionApiMethod(since={7, 1})
	public static Set<String> getImplementingThingNames(EntityReference thingShapeRef)
	{
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public static Set<String> getImplementingThingNames(ThingShape thingShape) {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public static Set<String> getImplementingThingNames(String thingShapeName) {
		return null;
	}
}
