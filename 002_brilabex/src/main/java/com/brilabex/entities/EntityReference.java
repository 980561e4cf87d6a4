package com.brilabex.entities;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;

/**
 * A EntityReference is used to load RootEntityies
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public class EntityReference implements Comparable<EntityReference> {

	// The class is marked canInstantiate. The overloads below build a reference from an entity, or
	// from a name plus a type given as an enum, a short index or a string.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReference(){
	}

	/**
	 * Constructs entity reference for given entity
	 * 
	 * @param entity The entity to create a reference from
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReference(RootEntity entity){
	}

	/**
	 * Constructs entity reference for given entity
	 * 
	 * @param name Name of entity we are refering to
	 * @param type Type of entity we are refering to
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReference(String name, RelationshipTypes.BrilabexRelationshipTypes type){
	}

	/**
	 * Constructs entity reference for given entity
	 * 
	 * @param entityName Name of entity we are refering to
	 * @param entityType index of type of entity we are refering to
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReference(String entityName, short entityType){
	}

	/**
	 * Constructs entity reference for given entity
	 * 
	 * @param name Name of entity we are refering to
	 * @param type Type of entity we are refering to
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReference(String name, String type){
	}

	/**
	 * @return Type of entity we are referring to (e.g. Thing, Mashup, etc)
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public RelationshipTypes.BrilabexRelationshipTypes getType() {
		return null;
	}

	/**
	 * @return Name of entity we are referring to
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getName() {
		return null;
	}

	/**
	 * @return Returns the actual RootEntity from this reference
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public RootEntity getReference() {
		// Returns a RootEntity, while getType and getName only describe the reference.
		return null;
	}

	/**
	 * @return Name of the entity
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getEntityName() {
		return null;
	}

	/**
	 * @return Name of the sub-entity
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getSubEntityName() {
		return null;
	}

	/**
	 * @return Returns the RootEntity description
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public String getDescription() {
		return null;
	}

	/**
	 * @param entityName Name of the entity to find
	 * @param entityType Type of the entity to find
	 * @return Reference to the matching entity
	 * @throws Exception If the lookup fails
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static EntityReference findByName(String entityName, RelationshipTypes.BrilabexRelationshipTypes entityType) throws Exception {
		// A static lookup by name and enum type. It declares Exception, so callers must handle a
		// failed lookup.
		return null;
	}

	// Compares against another reference. This is separate from compareTo, which joined the API
	// later.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean matches(EntityReference entityReference) {
		return false;
	}

	/**
	 * Generates a human-readable representation of thjis entity refnece
	 * @return String representation of this entity reference
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public  String  toString() {
		// Overrides Object.toString, so string concatenation and logging use this form.
		return null;
	}

	// Allows references to be sorted or used as keys in sorted collections. A negative result
	// places this reference first, and zero orders the two as equal.
	@Override
	@BrilabexExtensionApiMethod(since = {7, 4})
	public int compareTo(EntityReference o) {
		return 0;
	}

}
