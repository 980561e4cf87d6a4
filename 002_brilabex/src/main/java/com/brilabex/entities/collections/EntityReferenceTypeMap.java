package com.brilabex.entities.collections;

import com.brilabex.common.utils.SimplifiedConcurrentHashMap;
import com.brilabex.entities.EntityReference;
import com.brilabex.entities.RootEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;

/**
 * Maps a single entity reference type to a collection of entity names
 * 
 *
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class EntityReferenceTypeMap extends SimplifiedConcurrentHashMap<RelationshipTypes.BrilabexRelationshipTypes, EntityReferenceNameMap> {
	
	/**
	 * Returns a collection of the given type
	 * 
	 * @param aType Entity type to filter on
	 * @return Collection of the given type
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public EntityReferenceCollection getEntityCollection(RelationshipTypes.BrilabexRelationshipTypes aType) {
		// Keys are relationship types and values are name sets. This builds references for the
		// single type given.
		return null;
	}
	
	/**
	 * @param aMember EntityReference of item to check
	 * @return True if entity with given name and type is present in this collection 
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean containsMember(EntityReference aMember) {
		// A match needs both name and type. The same name stored under a different type key does
		// not count.
		return false;
	}
	
	/**
	 * Removes an item 
	 * @param aMember
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void removeMember(EntityReference aMember) {
	}
	
	/**
	 * Helper method for removing entity reference based on RootEntity
	 * @param anEntity
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void removeMember(RootEntity anEntity) {
	}

	/**
	 * Adds an EntityReference member
	 * @param aMember
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addMember(EntityReference aMember) {
	}
	
	/**
	 * Helper method for adding entity reference replacement based on RootEntity
	 * @param anEntity
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addMember(RootEntity anEntity) {
	}

	/**
	 * Adds a set of EntityReference members
	 * @param aCollection Collection of entity refernces to add
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addMembers(EntityReferenceCollection aCollection) {
	}
	
	// Merges a whole map. The Unique variants below skip references that were already added.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addMembers(EntityReferenceTypeMap aMap) {
	}

	/**
	 * Adds an EntityReference member if the entitity reference has not already been added
	 * @param aMember
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addUniqueMember(EntityReference aMember) {
	}

	/**
	 * Helper method for adding entity reference replacements based on RootEntity
	 * @param anEntity
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addUniqueMember(RootEntity anEntity) {
	}


	/**
	 * Adds a set of EntityReference members if the each of the entity reference ha not ben addeed
	 * @param aCollection Collection of entity refernces to add
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addUniqueMembers(EntityReferenceCollection aCollection) {
	}
	
	// The map form of addUniqueMembers. Each reference is added only if it is not already present.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addUniqueMembers(EntityReferenceTypeMap aMap) {
	}

	/**
	 * Remove a set of relationships from this map 
	 * @param aCollection Collection of entity refernces to remove
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	void removeMembers(EntityReferenceCollection aCollection) {
	}
	
	// Only this map form of removeMembers is public. The collection form above is package-private.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void removeMembers(EntityReferenceTypeMap aMap) {
	}
	
	
	// Answers whether any reference is held across all types.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean hasMembers() {
		return false;
	}
	
	// Returns the count as an int across the whole map.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public int getDependencyCount() {
		return 0;
	}

}
