package com.brilabex.security.groups;

import com.brilabex.entities.EntityReference;
import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;

/**
 * A group whose members are users and other groups.
 */
@BrilabexServiceMappings(
	mappings = @BrilabexServiceMapping(
		name = "Members", 
		description = "Group members",
		queryService = "GetGroupMember",
		deleteService = "",
		listService = "GetGroupMembers"
	)
)
@BrilabexExtensionApiClass(since = { 6, 6 })
public class Group extends ServiceProviderEntity {
	
	/**
	 * Gets all the members of this group.
	 * 
	 * @return A map of all the members of this group.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceTypeMap getMembers() {
		// This returns null rather than an empty map, so callers must null-check before reading
		// members by type.
		return null;
	}
	
	/**
	 * Adds a list of users/groups to this group.
	 * 
	 * @param members
	 * 		A list of users/groups to assign to this group.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "AssignMembers", 
		description = "Assign a list of users/groups to this group", 
		category = "Members"
	)	
	public void AssignMembers(
			@BrilabexServiceParameter(
				name = "members", 
				description = "Members", 
				baseType = "INFOTABLE",
				aspects = "dataShape:Principal"
			) InfoTable members
		) throws Exception {
		
	}
	
	/**
	 * Adds a user/group to this group.
	 * 
	 * @param member
	 * 		The name of the user/group to add to this group.
	 * @param type
	 * 		The type of the member.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "AddMember", 
		description = "Add a user/group to this group", 
		category = "Members"
	)
	public void AddMember(
			@BrilabexServiceParameter(name = "member", description = "Member", baseType = "STRING") String member,
			@BrilabexServiceParameter(name = "type", description = "Member type", baseType = "STRING") String type
		) throws Exception {
		
	}
	
	/**
	 * Removes a user/group from this group.
	 * 
	 * @param member
	 * 		The name of the user/group to remove from this group.
	 * @param type
	 * 		The type of the member.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "DeleteMember", 
		description = "Remove a user/group from this group", 
		category = "Members"
	)
	public void DeleteMember(
			@BrilabexServiceParameter(name = "member", description = "Member", baseType = "STRING") String member,
			@BrilabexServiceParameter(name = "type", description = "Member type", baseType = "STRING") String type
		) throws Exception {
		
	}
	
	/**
	 * Adds a user/group to this group.
	 * 
	 * @param member
	 * 		The user or group to add to this group.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void addGroupMember(EntityReference member) throws Exception {
		
	}
	
	/**
	 * Removes a user/group from this group.
	 * 
	 * @param member
	 * 		The user or group to remove from this group.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void deleteGroupMember(EntityReference member) throws Exception {
		
	}
	
	/**
     * Removes all users/groups from this group.
     */
	@BrilabexExtensionApiMethod(since = { 7, 4 })
	public void deleteAllGroupMembers() throws Exception {
	}
	
	/**
	 * Gets all of the groups that this group is a member of.
	 * 
	 * @return A collection of groups that this group is a member of.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getGroups() {
		// This returns null, so walking group parents from the result needs a null check first.
		return null;
	}
	
	/**
	 * Returns a list of the members of this group.
	 * 
	 * @return A data table containing matching members.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetGroupMembers", 
		description = "Get a list of members in this group", 
		category = "Members"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Group Members", 
		baseType = "INFOTABLE",
		aspects = "dataShape:GroupMember"
	)
	public InfoTable GetGroupMembers() throws Exception {
		// Exposed as the GetGroupMembers service and used as the list service in the Members
		// mapping above, so service callers receive a null result rather than an empty GroupMember
		// table.
		return null;
	}
	
	/**
	 * Returns certain members by name from this group.
	 * 
	 * @param name
	 * 		Name of the Entity you want to return in the list.
	 * @return A data table containing matching members.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetGroupMember", 
		description = "Get members by name in this group"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Group Member", 
		baseType = "INFOTABLE",
		aspects = "dataShape:GroupMember"
	)
	public InfoTable GetGroupMember(
		@BrilabexServiceParameter(name = "name", description = "Field name", baseType = "STRING") String name
	) throws Exception {
		// This is the query service in the Members mapping. The name is never read and the result
		// is null, so a lookup by name finds nothing.
		return null;
	}
	
	/**
	 * Returns a list of the members of this group.
	 * 
	 * @param entityTypes
	 * 		Entity types.
	 * @param filter
	 * 		Term filter.
	 * @param maxItems
	 * 		The maximum number of items to return from the query.
	 * @return A data table containing matching members.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "QueryGroupMembers", 
		description = "Query a list of members in this group", 
		category = "Members"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Group Members", 
		baseType = "INFOTABLE",
		aspects = "dataShape:GroupMember"
	)
	public InfoTable QueryGroupMembers(
			@BrilabexServiceParameter(name = "types", description = "Entity types", baseType = "JSON") JSONObject entityTypes,
			@BrilabexServiceParameter(name = "filter", description = "Term filter", baseType = "STRING") String filter,
			@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = {"defaultValue:500"}) Double maxItems
		) throws Exception {
		// The types filter, the term filter and maxItems are all ignored. maxItems defaults to 500
		// only when called as a service; direct Java callers may pass null, and that is accepted
		// here because the value is never read.
		return null;
	}
	
	/**
	 * Gets the list of groups that this group is a member of.
	 * 
	 * @return A data table containing the groups that this group belongs to.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetGroups", 
		description = "Get list of groups that this group is a member of", 
		category = "Members"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Result", 
		baseType = "INFOTABLE",
		aspects = "dataShape:EntityList"
	)
	public InfoTable GetGroups() throws Exception {
		// This returns null rather than an EntityList table, so service consumers must handle a
		// missing result.
		return null;
	}
	
	/**
	 * Gets the list of organizational units that this group is a member of.
	 * 
	 * @return A data table containing the organizational units that this group belongs to.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetOrganizationalUnits", 
		description = "Get list of organizational units that this group is a member of", 
		category = "Members"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Result", 
		baseType = "INFOTABLE",
		aspects = "dataShape:EntityList"
	)
	public InfoTable GetOrganizationalUnits() throws Exception {
		// This returns null, so no organizational units are reported for any group.
		return null;
	}
	
	/**
	 * Gets the list of organizations that this group is a member of.
	 * 
	 * @return A data table containing the organizations that this group belongs to.
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "GetOrganizations", 
		description = "Get list of organizations that this group is a member of", 
		category = "Members"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Result", 
		baseType = "INFOTABLE",
		aspects = "dataShape:EntityList"
	)
	public InfoTable GetOrganizations() throws Exception {
		// This returns null, so no organization membership is reported for this group.
		return null;
	}
	
	// This returns null for the entity type, so code that classifies entities by relationship type
	// must handle null for groups.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Override
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		// A subclass that needs to be classified as a group must override this method.
		return null;
	}
	
	// This is marked local only and described as unsupported for groups, and its empty body
	// ignores the mashup name, so a call succeeds but changes nothing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Override
	@BrilabexServiceDefinition(
			isLocalOnly = true,
			name = "SetHomeMashup", 
			description = "Calling SetHomeMashup on Groups is not supported",
			category = "Mashups"
		)
	public void SetHomeMashup(
			@BrilabexServiceParameter(name = "name", description = "Home mashup name", baseType = "MASHUPNAME") 
			String name) throws Exception {
	}
}
