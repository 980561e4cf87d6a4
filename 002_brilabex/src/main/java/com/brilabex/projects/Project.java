/*
 * Represents a project entity that groups references to other entities and depends on other
 * projects, reachable both through plain Java accessors and through annotated services whose
 * results are infotables. The services mirror the accessors in infotable form, for example
 * GetEntities alongside getProjectEntities, and fromJSON and toJSON convert a project to and from
 * JSON. Every shown body returns null or does nothing, so reads yield null and the write services
 * leave the project unchanged.
 */
package com.brilabex.projects;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.interfaces.IVersionedEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.platform.common.EntityVersion;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;

import java.util.Set;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {7,1})
public class Project extends ServiceProviderEntity implements IVersionedEntity {

	@BrilabexExtensionApiMethod(since = {7,1})
	public EntityVersion getEntityVersion() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {7,1})
	public Set<String> getAllDependentProjectNames() {
		return null;
	}

	// Overrides the parent's entity type with null rather than a BrilabexRelationshipTypes
	// constant such as Project.
	@Override
	@BrilabexExtensionApiMethod(since = {7,1})
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {7,1})
	public EntityReferenceCollection getProjectEntities() throws Exception {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {7,1})
	@BrilabexServiceDefinition(name = "GetEntities", description = "Get the entities of the project", category = "Projects")
	@BrilabexServiceResult(name = "result", description = "List of entity references in the project", baseType = "INFOTABLE", aspects = {
            "dataShape:EntityReference" })
	public InfoTable GetEntities() throws Exception {
		return null;
	}

	// Marked isPrivate in its service definition while public in Java, so Java code can still call
	// it directly; the SetEntities description states that this clearing happens first.
	@BrilabexExtensionApiMethod(since = {7,1})
	@BrilabexServiceDefinition(name = "ClearEntities", description = "Remove all entities from the project", category = "Projects", isPrivate = true)
	public void ClearEntities() throws Exception {
	}

	// The entities infotable is declared with the EntityReference data shape, the same one
	// GetEntities returns, so the two services exchange the same row layout; the empty body
	// ignores the argument.
	@BrilabexExtensionApiMethod(since = {7,1})
	@BrilabexServiceDefinition(name = "SetEntities", description = "Set the entities for a project. This clears entities from the project first.", category = "Projects")
	public void SetEntities(
			@BrilabexServiceParameter(name = "entities", description = "Entity list", baseType = "INFOTABLE", aspects = {
					"dataShape:EntityReference" }) InfoTable entities)
			throws Exception {
	}
	
	// Takes three filters: a keyword search expression, tags limited by the ModelTags tag type,
	// and entity types as JSON; the empty body applies none of them.
	@BrilabexExtensionApiMethod(since = {7,1})
    @BrilabexServiceDefinition(
            name = "AddEntities",
            description = "Adds to the project of all model entities filtered by keyword query and tags",
            category = "Projects")
    public void AddEntities(
                @BrilabexServiceParameter(name = "searchExpression", description = "Search expression", baseType = "STRING") String searchExpression,
                @BrilabexServiceParameter(name = "tags", description = "Tags", baseType = "TAGS", aspects = {"tagType:ModelTags"}) TagCollection tags,
                @BrilabexServiceParameter(name = "types", description = "Entity types", baseType = "JSON") JSONObject types)
        throws Exception {
    }
	
	// Infotable counterpart of getAllDependentProjectNames, declared with the GenericStringList
	// data shape; both return null here.
	@BrilabexExtensionApiMethod(since = {7,1})
	@BrilabexServiceDefinition(name = "GetAllDependentProjectNames", description = "Get list of all of the projects that this project depends on, including itself", category = "Projects")
	@BrilabexServiceResult(name = "result", description = "List of dependent projects", baseType = "INFOTABLE", aspects = {
            "dataShape:GenericStringList" })
	public InfoTable GetAllDependentProjectNames() throws Exception {
		return null;
	}


	// Static factory paired with toJSON; since both return null, a round trip yields null.
	@BrilabexExtensionApiMethod(since = {7,1})
	public static Project fromJSON(JSONObject jsonObject) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {7,1})
	public JSONObject toJSON() throws Exception {
		return null;
	}


}
