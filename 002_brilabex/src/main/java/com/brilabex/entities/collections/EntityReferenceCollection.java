/*
 * Holds EntityReference values as an ArrayList and also implements IDiffableObject. It adds
 * membership tests, either by reference or by name and type, plus bulk add and remove using
 * another collection of the same kind. It also converts to an InfoTable and to and from a JSON
 * array. Because it extends ArrayList, the plain list methods stay available alongside the member
 * methods, and callers can use either.
 */
package com.brilabex.entities.collections;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.entities.EntityReference;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * This collection maintains a list of EntityReferences.
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class EntityReferenceCollection extends ArrayList<EntityReference> implements IDiffableObject {
	
	// This overload lets a caller test membership from a name and a type without first building an
	// EntityReference.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean containsMember(String entityName, RelationshipTypes.BrilabexRelationshipTypes entityType) {
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean containsMember(EntityReference anEntity) {
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addMember(EntityReference anEntity) {
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public void addMembers(EntityReferenceCollection aCollection) {
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public void removeMember(EntityReference anEntity) {
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public void removeMembers(EntityReferenceCollection aCollection) {
	}
	

	@BrilabexExtensionApiMethod(since = {6, 6})
	public InfoTable toInfoTable() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public JSONArray toJSON() throws Exception {
		return null;
	}
	// Static counterpart of toJSON. It returns a new collection rather than filling an existing
	// one, and like toJSON it is declared to throw Exception.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static EntityReferenceCollection fromJSON(JSONArray jsonArray) throws Exception {
		return null;
	}

	// Each call builds a new DifferenceCollection, and the other argument is never read.
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		return new DifferenceCollection();
	}
}
