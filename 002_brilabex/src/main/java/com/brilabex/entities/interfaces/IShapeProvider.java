/*
 * Describes a persistable entity that can report its name, its entity type as a
 * RelationshipTypes.BrilabexRelationshipTypes value, and its ThingShapeInstance.
 */
package com.brilabex.entities.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.thingshape.ThingShapeInstance;

/**
 * An IShapeProvider is any IPersistable entity with a getInstanceShape() method
 * 
 * 
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public interface IShapeProvider extends IPersistable {

	// getName is declared by a supertype, hence @Override, and is redeclared here so it carries
	// the extension API marker.
	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public String getName();

	@BrilabexExtensionApiMethod(since={6, 6})
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType();
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public ThingShapeInstance getInstanceShape();
}
