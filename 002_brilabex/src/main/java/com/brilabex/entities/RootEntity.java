/*
 * Declares the abstract entity base whose members form two layers: capitalised service methods,
 * each carrying annotations that give the service name, category, parameter base types and
 * defaults, and lower-case Java hooks that satisfy the implemented interfaces. The class-level
 * mapping annotation binds five named lists to list services by name, and each named service
 * (GetConfigurationChangeHistory and the four dependency services) is declared below, so those
 * strings must stay in step. No fields are declared and no method calls another, so no state is
 * shared and a setter's value is never seen by a getter here. The only abstract member is
 * getEntityType, which every concrete subclass must implement; three lifecycle hooks are the only
 * members marked canOverride=true.
 */
package com.brilabex.entities;

import com.brilabex.common.interfaces.IConfigurableObject;
import com.brilabex.common.interfaces.INotScriptFriendly;
import com.brilabex.contentmanagement.ImportedEntityCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.entities.interfaces.IAvatar;
import com.brilabex.entities.interfaces.ITaggableObject;
import com.brilabex.metadata.IEntityDefinition;
import com.brilabex.metadata.ThingShapeDefinitionBase;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceMapping;
import com.brilabex.metadata.annotations.BrilabexServiceMappings;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.persistence.common.PersistableNamedObject;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.context.SecurityContext;
import com.brilabex.security.permissions.DesignTimePermissionCollection;
import com.brilabex.security.permissions.IDesignTimeSecurableEntity;
import com.brilabex.security.permissions.IRunTimeSecurableEntity;
import com.brilabex.security.permissions.IVisibilitySecurableEntity;
import com.brilabex.security.permissions.Permission;
import com.brilabex.security.permissions.PermissionTypes;
import com.brilabex.security.permissions.RunTimePermissionCollection;
import com.brilabex.security.permissions.VisibilityPermissionCollection;
import com.brilabex.types.ConfigurationTable;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.primitives.ImagePrimitive;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Abstract base for every entity type: it implements the permission, visibility, avatar, aspect,
 * tag and diff interfaces. Methods with a capitalised name and a BrilabexServiceDefinition are
 * exposed as services under the annotated name. Lower-case methods are the Java side of the
 * implemented interfaces. In this class each concrete body does nothing or returns null or false.
 */
@BrilabexServiceMappings(
		mappings = { 
				@BrilabexServiceMapping(name = "ConfigurationChanges", description = "Configuration change history", queryService = "", deleteService = "", listService = "GetConfigurationChangeHistory"),				
				@BrilabexServiceMapping(name = "OutgoingDependencies", description = "Outgoing dependencies", queryService = "", deleteService = "", listService = "GetOutgoingDependencies"),
				@BrilabexServiceMapping(name = "OutgoingDependencyNetwork", description = "Outgoing dependency network", queryService = "", deleteService = "", listService = "GetOutgoingDependenciesAsNetwork"),
				@BrilabexServiceMapping(name = "IncomingDependencies", description = "Incoming dependencies", queryService = "", deleteService = "", listService = "GetIncomingDependencies"),
				@BrilabexServiceMapping(name = "IncomingDependencyNetwork", description = "Incoming dependency network", queryService = "", deleteService = "", listService = "GetIncomingDependenciesAsNetwork")				
	}									 
)
@BrilabexExtensionApiClass(since = {6,6})
public abstract class RootEntity extends PersistableNamedObject implements INotScriptFriendly, IEntityDefinition, IConfigurableObject, IDesignTimeSecurableEntity, IRunTimeSecurableEntity, IVisibilitySecurableEntity, IAvatar, IAspectContainer, ITaggableObject, IDiffableObject
{
	// Returns null rather than an empty collection, so code that reads design-time permissions
	// from an entity that does not override this must null-check before iterating.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public DesignTimePermissionCollection getDesignTimePermissions() { return null; }
	
	// Accepts any value, null included, and keeps nothing; with no backing field, a set followed
	// by getDesignTimePermissions still yields null.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void setDesignTimePermissions(DesignTimePermissionCollection value) { }
	
	// Same contract as the design-time getter: null, not an empty VisibilityPermissionCollection,
	// for any entity that does not override it.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public VisibilityPermissionCollection getVisibilityPermissions() { return null; }
	
	// Ignores its argument, so no later getVisibilityPermissions call observes the value passed
	// in.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void setVisibilityPermissions(VisibilityPermissionCollection value) { }
	
	// Null result; callers that iterate run-time permissions must test for null first.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public RunTimePermissionCollection getRunTimePermissions() { return null; }
	
	// Discards the value; getRunTimePermissions is not affected by anything passed here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override	
	 public void setRunTimePermissions(RunTimePermissionCollection value) { }
	
	// Exposed as the local-only SetOwner service; the USERNAME base type tells the service layer
	// the text is a user name. The body neither resolves the name nor forwards to
	// setOwner(EntityReference), so getOwner is unchanged after a call.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetOwner", 
		description = "Assign an owner to this entity", 
		category = "Permissions"
	)
	public void SetOwner(
		@BrilabexServiceParameter(
			name = "name", description = "User name", baseType = "USERNAME") String name) throws Exception { 
	}
	
	// String-typed service form of addRunTimePermission: type, resource, principal and
	// principalType arrive as text and allow as a boxed Boolean that may be null. Nothing is
	// parsed or forwarded, so an unrecognised type such as "Foo" raises no error here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "AddRunTimePermission", 
		description = "Add a run time permission", 
		category = "Permissions"
	)
	public void AddRunTimePermission(
		@BrilabexServiceParameter(
			name = "type", description = "Permission type (PropertyRead PropertyWrite ServiceInvoke EventInvoke EventSubscribe)", baseType = "STRING") String type, 
		@BrilabexServiceParameter(
			name = "resource", description = "Resource name (* = all or enter a specific resource (i.e. Service, Property, Event) to override)", baseType = "STRING") String resource, 
		@BrilabexServiceParameter(
			name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal, 
		@BrilabexServiceParameter(
			name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType, 
		@BrilabexServiceParameter(
			name = "allow", description = "Permission (true = allow, false = deny)", baseType = "BOOLEAN") Boolean allow) throws Exception {
	}

	// Its parameters are those of AddRunTimePermission without allow; the body ignores all four
	// and raises nothing when no matching entry exists.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "DeleteRunTimePermission", 
		description = "Delete a run time permission", 
		category = "Permissions"
	)
	public void DeleteRunTimePermission(
		@BrilabexServiceParameter(
			name = "type", description = "Permission type", baseType = "STRING") String type, 
		@BrilabexServiceParameter(
			name = "resource", description = "Resource name", baseType = "STRING") String resource, 
		@BrilabexServiceParameter(
			name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
		@BrilabexServiceParameter(
			name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType) throws Exception {
	}
	
	// Typed counterpart for Java callers, taking a PermissionTypes value instead of a type string.
	// It is declared to throw Exception, so callers must handle it even though this body never
	// throws.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override	
	public void addRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception { }
	
	// Typed delete matching addRunTimePermission; no lookup happens, so a permission that was
	// never added is accepted without complaint.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void deleteRunTimePermission(PermissionTypes permissionType,String resourceName, Permission permission) throws Exception { }
	
	
	// Shares its description with GetRunTimePermissions, which returns an InfoTable instead of
	// JSON; this form yields a null JSONObject that callers must handle.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetRunTimePermissionsAsJSON", 
		description = "Get a list of assigned runtime permissions", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "Permission list",
		baseType = "JSON"
	)
	public JSONObject GetRunTimePermissionsAsJSON() throws Exception { return null; }
	
	// Input mirror of GetRunTimePermissionsAsJSON; the JSONObject is never read, so malformed or
	// null content passes without an exception here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true,
		name = "SetRunTimePermissionsAsJSON",
		description = "Set a list of assigned runtime permissions",
		category = "Permissions"
	)	
	public void SetRunTimePermissionsAsJSON(
		@BrilabexServiceParameter(
			name = "permissions",
			description = "Permissions in JSON format",
			baseType = "JSON") JSONObject permissions) throws Exception { }
		
	
	// Declares the Permissions data shape for its result rows, the same shape used by the
	// design-time and visibility InfoTable getters.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetRunTimePermissions", 
		description = "Get a list of assigned runtime permissions", 
		category = "Permissions"
	)	
	@BrilabexServiceResult(
		name = "result",
		description = "Permission list",
		baseType = "INFOTABLE",
		aspects = "dataShape:Permissions"
	)
	public InfoTable GetRunTimePermissions() throws Exception { 
		// A null InfoTable rather than an empty one, so row-reading code must test for null first.
		return null; 
	}

	// Unlike run-time grants there is no resource parameter here; the type string names Create,
	// Read, Update or Delete for the whole entity. Nothing validates that string or the boxed
	// allow flag.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "AddDesignTimePermission", 
		description = "Add a design time permission", 
		category = "Permissions"
	)
	public void AddDesignTimePermission(
		@BrilabexServiceParameter(
			name = "type", description = "Permission type (Create, Read, Update, Delete)", baseType = "STRING") String type, 
		@BrilabexServiceParameter(
			name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
		@BrilabexServiceParameter(
			name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType,
		@BrilabexServiceParameter(
			name = "allow", description = "Permission (true = allow, false = deny)", baseType = "BOOLEAN") Boolean allow) throws Exception {
	}
	
	// Matches AddDesignTimePermission without allow; no entry is looked up, so deleting an absent
	// grant succeeds silently.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "DeleteDesignTimePermission", 
		description = "Delete a design time permission", 
		category = "Permissions"
	)
	public void DeleteDesignTimePermission(
		@BrilabexServiceParameter(
			name = "type", description = "Permission type", baseType = "STRING") String type, 
		@BrilabexServiceParameter(
			name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
		@BrilabexServiceParameter(
			name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType) throws Exception {
	}
	
	// JSON form of the design-time list; returns a null JSONObject in this class.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetDesignTimePermissionsAsJSON", 
		description = "Get a list of assigned designtime permissions", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "Permission list",
		baseType = "JSON"
	)
	public JSONObject GetDesignTimePermissionsAsJSON() throws Exception { return null; }
	
	// Accepts design-time permissions as JSON but does not read them, so calling it leaves
	// GetDesignTimePermissionsAsJSON returning null.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true,
		name = "SetDesignTimePermissionsAsJSON",
		description = "Set a list of assigned design time permissions",
		category = "Permissions"
	)	
	public void SetDesignTimePermissionsAsJSON(
		@BrilabexServiceParameter(
			name = "permissions",
			description = "Permissions in JSON format",
			baseType = "JSON") JSONObject permissions) throws Exception { }
	
	// InfoTable form of the design-time list, declared with the Permissions data shape shared by
	// the other two permission getters.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetDesignTimePermissions", 
		description = "Get a list of assigned design time permissions", 
		category = "Permissions"
	)	
	@BrilabexServiceResult(
		name = "result",
		description = "Permission list",
		baseType = "INFOTABLE",
		aspects = "dataShape:Permissions"
	)
	public InfoTable GetDesignTimePermissions() throws Exception { 
		// Null, not an empty table; callers must guard before reading rows.
		return null; 
	}
	
	// Visibility grants carry only a principal and its type, both strings, which the descriptions
	// scope to organizations or organization units; the signature has no allow flag and no
	// resource name.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "AddVisibilityPermission", 
		description = "Add a visibility permission", 
		category = "Permissions"
	)
	public void AddVisibilityPermission(
		@BrilabexServiceParameter(
			name = "principal", description = "Principal name (name of organization or organization unit)", baseType = "STRING") String principal,
		@BrilabexServiceParameter(
			name = "principalType", description = "Principal type (Organization or Organization Unit)", baseType = "STRING") String principalType) throws Exception {
	}
	
	// Same two parameters as AddVisibilityPermission; the body ignores both.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "DeleteVisibilityPermission", 
		description = "Delete a visibility permission", 
		category = "Permissions"
	)
	public void DeleteVisibilityPermission(
		@BrilabexServiceParameter(
			name = "principal", description = "Principal name (name of organization or organization unit)", baseType = "STRING") String principal,
		@BrilabexServiceParameter(
			name = "principalType", description = "Principal type (Organization or Organization Unit)", baseType = "STRING") String principalType) throws Exception {
	}	
	
	// JSON form of the visibility list; null in this class.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetVisibilityPermissionsAsJSON", 
		description = "Get a list of assigned visibility permissions", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "Permission list",
		baseType = "JSON"
	)
	public JSONObject GetVisibilityPermissionsAsJSON() throws Exception { return null; }
	
	// Takes visibility permissions as JSON without reading them; a later
	// GetVisibilityPermissionsAsJSON still returns null.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true,
		name = "SetVisibilityPermissionsAsJSON",
		description = "Set a list of assigned visibility permissions",
		category = "Permissions"
	)	
	public void SetVisibilityPermissionsAsJSON(
		@BrilabexServiceParameter(
			name = "permissions",
			description = "Permissions in JSON format",
			baseType = "JSON") JSONObject permissions) throws Exception { }
	
	// InfoTable form of the visibility list, declared with the Permissions data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetVisibilityPermissions", 
		description = "Get a list of assigned visibility permissions", 
		category = "Permissions"
	)	
	@BrilabexServiceResult(
		name = "result",
		description = "Permission list",
		baseType = "INFOTABLE",
		aspects = "dataShape:Permissions"
	)
	public InfoTable GetVisibilityPermissions() throws Exception { 
		// Null InfoTable; row-reading callers must test for it.
		return null; 
	}
	
	// Checks the current user, so no principal parameter is taken. The result is a boxed Boolean
	// and is null here; assigning it to a primitive boolean would unbox null and throw
	// NullPointerException, so callers must test for null first.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "CheckPermission", 
		description = "Check to see if an entity has a specific run time permission for the current user", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "True/false based on if the user has the specified permission",
		baseType = "BOOLEAN"
	)
	public Boolean CheckPermission(
		@BrilabexServiceParameter(
				name = "type", description = "Permission type", baseType = "STRING") String type, 
			@BrilabexServiceParameter(
				name = "name", description = "Name of the resource (i.e. property, service, event) to check", baseType = "STRING") String name) throws Exception { 
				// Null is neither true nor false, so callers cannot read this as a denial without
				// an explicit null test.
				return null; 
	}

	// The user name comes first, then type and name, so the last two positions match
	// CheckPermission; the USERNAME base type marks the first argument.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "CheckPermissionForUser", 
		description = "Check to see if an entity has a specific run time permission for a specific user", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "True/false based on if the user has the specified permission",
		baseType = "BOOLEAN"
	)
	public Boolean CheckPermissionForUser(
		@BrilabexServiceParameter(
				name = "user", description = "User name", baseType = "USERNAME") String user, 
			@BrilabexServiceParameter(
				name = "type", description = "Permission type", baseType = "STRING") String type, 
			@BrilabexServiceParameter(
				name = "name", description = "Name of the resource (i.e. property, service, event) to check", baseType = "STRING") String name) throws Exception { 
				// Null result, with the same unboxing hazard as CheckPermission.
				return null; 
	}

	// Group variant: the GROUPNAME base type replaces USERNAME, and the remaining parameters keep
	// CheckPermission's order.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "CheckPermissionForGroup", 
		description = "Check to see if an entity has a specific run time permission for a specific group", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "True/false based on if the group has the specified permission",
		baseType = "BOOLEAN"
	)
	public Boolean CheckPermissionForGroup(
		@BrilabexServiceParameter(
				name = "group", description = "Group name", baseType = "GROUPNAME") String group, 
			@BrilabexServiceParameter(
				name = "type", description = "Permission type", baseType = "STRING") String type, 
			@BrilabexServiceParameter(
				name = "name", description = "Name of the resource (i.e. property, service, event) to check", baseType = "STRING") String name) throws Exception { 
				// Null result; callers must test before unboxing.
				return null; 
	}
	
	// Design-time checks take only a type, with no resource name, matching the entity-wide
	// design-time grants.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "CheckDesignTimePermission", 
		description = "Check to see if an entity has a specific design time permission for the current user", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "True/false based on if the user has the specified permission",
		baseType = "BOOLEAN"
	)
	public Boolean CheckDesignTimePermission(
		@BrilabexServiceParameter(
				name = "type", description = "Permission type", baseType = "STRING") String type) throws Exception { 
				// Boxed null; a primitive assignment would throw NullPointerException.
				return null; 
	}

	// Design-time check for a named user, with the user first and the type second.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "CheckDesignTimePermissionForUser", 
		description = "Check to see if an entity has a specific design time permission for a specific user", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "True/false based on if the user has the specified permission",
		baseType = "BOOLEAN"
	)
	public Boolean CheckDesignTimePermissionForUser(
		@BrilabexServiceParameter(
				name = "user", description = "User name", baseType = "USERNAME") String user, 
			@BrilabexServiceParameter(
				name = "type", description = "Permission type", baseType = "STRING") String type) throws Exception { 
				// Null result for any user and type.
				return null; 
	}

	// Design-time check for a named group, typed GROUPNAME.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "CheckDesignTimePermissionForGroup", 
		description = "Check to see if an entity has a specific design time permission for a specific group", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result",
		description = "True/false based on if the group has the specified permission",
		baseType = "BOOLEAN"
	)
	public Boolean CheckDesignTimePermissionForGroup(
		@BrilabexServiceParameter(
				name = "group", description = "Group name", baseType = "GROUPNAME") String group, 
			@BrilabexServiceParameter(
				name = "type", description = "Permission type", baseType = "STRING") String type) throws Exception { 
				// Null result; callers must handle it before unboxing.
				return null; 
	}
	
	// Primitive boolean, so unlike the Check services it can never be null; an entity that does
	// not override it reports false.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isVisible() { return false; }
	
	// Overload taking an explicit security context; the context is ignored and the result is false
	// whatever it holds, null included.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isVisible(SecurityContext securityContext) { return false; }	
	
	// Throws nothing, so validation passes for any collection, null included, unless a subclass
	// overrides it.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void validateConfiguration(ImportedEntityCollection importedEntityCollections) throws Exception { }
	
	// Does not derive its text from getEntityType; it yields null even when a subclass implements
	// that method.
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getEntityTypeAsString() { return null; }
	
	// The only abstract member; every concrete subclass must return its relationship type here,
	// while every other member already has a body.
	@BrilabexExtensionApiMethod(since = {6,6})
	public abstract RelationshipTypes.BrilabexRelationshipTypes getEntityType();
	
	// No field stores the date, so GetLastModifiedDate does not reflect a value set here.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setLastModifiedDate(DateTime value) {}
	
	// Service form reporting a Joda DateTime under the DATETIME base type; it returns null here,
	// not the epoch or the current time.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetLastModifiedDate", 
		description = "Get the date edit was last modified",
		category = "Editing"
	)
	@BrilabexServiceResult(
		name = "lastModifiedDate", description = "Last modified date", baseType = "DATETIME")
	public DateTime GetLastModifiedDate() { return null; }
	
	// Primitive false, so entities that do not override it report as not editable.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isEditable() { return false; }

	// Primitive false; the three related flags below are not computed from this one.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isSystemObject() { return false; }
	
	// Returns false on its own rather than combining isEditable and isSystemObject, so overriding
	// those two does not change this result.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isEditableSystemObject() { return false; }
	
	// Independent primitive false, unaffected by isExtensionObject or setExtensionObject.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isEditableExtensionObject() { return false; }
	
	// Primitive false; entities that do not override it are not reported as theme objects.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isThemeObject() { return false; }
	
	// Reads no state, so a prior setExtensionObject(true) does not make this return true.
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isExtensionObject()
	{
		// Constant false regardless of any earlier setter call.
		return false;
	}
	
	// Discards the flag; isExtensionObject does not observe it.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setExtensionObject(boolean value){}
	
	// Carries the extension annotation but no @Override, while its setter has @Override but no
	// extension annotation; both deal in AspectCollection.
	@BrilabexExtensionApiMethod(since = {6,6})
	public AspectCollection getAspects() { return null; }
	
	// Overrides an inherited declaration, as the @Override requires, and keeps nothing, so
	// getAspects still returns null afterwards.
	@Override
	public void setAspects(AspectCollection aspects) { }
	
	// Java-side metadata as a ThingShapeDefinitionBase, distinct from the GetMetadata service that
	// answers with an InfoTable; both return null here.
	@Override
	public ThingShapeDefinitionBase getMetadata() throws Exception { return null; }
	
	// One of only three members marked canOverride=true, with initializeEntity and cleanupEntity.
	// No method in this class calls these hooks, so their order is set by whatever drives the
	// entity.
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
	public void preInitializeEntity() throws Exception { }
	
	// Overridable initialisation hook; empty here, so a subclass that skips overriding it gets no
	// initialisation from this class.
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
	public void initializeEntity() throws Exception { }
	
	// Overridable cleanup hook, separate from dispose, which lacks canOverride.
	@BrilabexExtensionApiMethod(since = {6,6}, canOverride=true)
	public void cleanupEntity() throws Exception { }
	
	// Typed design-time add; unlike addRunTimePermission it takes no resource name.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void addDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception { }
	
	// Typed design-time delete; no lookup occurs, so an absent permission is accepted.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void deleteDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception { }
	
	// None of the add or delete methods here calls this, so a caller changing permissions must
	// invoke the matching persist step itself.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void persistRunTimePermissions() throws Exception { }

	// Separate persist step for design-time permissions; empty here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void persistDesignTimePermissions() throws Exception { 	}

	// Separate persist step for visibility permissions; empty here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void persistVisibilityPermissions() throws Exception { }
	
	// Typed visibility add taking a PermissionTypes value, while the AddVisibilityPermission
	// service takes no type at all.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void addVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception { }
	
	// Typed visibility delete; the body does nothing with either argument.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public void deleteVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception { }
	
	// Named as the listService of the ConfigurationChanges mapping at the top of the class;
	// renaming this service would leave that mapping pointing at a name no service declares. Rows
	// are declared with the ConfigurationChange data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetConfigurationChangeHistory", 
		description = "Get the configuration change history", 
		category = "Editing"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Configuration changes", 
		baseType = "INFOTABLE", 
		aspects = "dataShape:ConfigurationChange"
	)
	public InfoTable GetConfigurationChangeHistory() throws Exception { return null; }
	
	// Primitive false for any principal, null included.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public boolean isOwner(EntityReference principal) { return false; }
	
	// Has no @Override, unlike isOwner and getOwner; EntityReference is not imported, so it
	// resolves from this package. The principal is not stored, so getOwner still returns null.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setOwner(EntityReference principal) { }
	
	// Null owner in this class, even after setOwner or SetOwner.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public EntityReference getOwner() { return null; }
	
	// Java getter for the tag interface, separate from the GetTags service that differs only in
	// capitalisation, so a rename must keep the two distinct.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public TagCollection getTags() { return null; }
	
	// Returns null, not an empty string, so callers that render documentation must handle null.
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getDocumentationContent() { return null; }
	
	// Discards the text; getDocumentationContent does not return it.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setDocumentationContent(String value) { }
	
	// Result is named Summary, not result as in most services, and is declared with the
	// EntitySummary data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetSummaryInformation", 
		description = "Get summary information",
		category = "Metadata"		
	)
	@BrilabexServiceResult(
		name = "Summary", description = "Summary information", baseType = "INFOTABLE", aspects= "dataShape:EntitySummary")
	public InfoTable GetSummaryInformation() throws Exception { return null; }
	
	// Declares no throws clause, unlike SetDescription; it returns null rather than an empty
	// description.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetDescription", 
		description = "Get the description for an entity",
		category = "Metadata"		
	)
	@BrilabexServiceResult(
		name = "description", description = "description", baseType = "STRING")
	public String GetDescription() { return null; }
		
	// The description marks this as an overwrite rather than an append; the body does nothing, so
	// GetDescription still returns null.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetDescription", 
		description = "Overwrite/set the description for an entity",
		category = "Metadata"		
	)	
	public void SetDescription(
		@BrilabexServiceParameter(
			name = "description", description = "Description for an entity", baseType = "STRING") String description) throws Exception { 
	}	
	
	// Declares the ModelTags tag type, shared by SetTags, AddTags and RemoveTags, so all four
	// exchange the same kind of TagCollection.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetTags", 
		description = "Get the tags for an entity",
		category = "Metadata"		
	)
	@BrilabexServiceResult(
		name = "tags", description = "tags", baseType = "TAGS", aspects = "tagType:ModelTags")
	public TagCollection GetTags() { return null; }
	
	// Described as overwrite, in contrast to AddTags, which appends; the body ignores tags.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetTags", 
		description = "Overwrite/set the tags for an entity",
		category = "Metadata"		
	)	
	public void SetTags(
		@BrilabexServiceParameter(
			name = "tags", description = "Tags for an entity", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags) throws Exception { 
	}
	
	// Table form of the tags, declared with the VocabularyTermList data shape rather than the TAGS
	// base type.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetTagsAsInfoTable", 
		description = "Get the tags for an entity as an InfoTable",
		category = "Metadata"		
	)
	@BrilabexServiceResult(
		name = "tags", description = "tags", baseType = "INFOTABLE", aspects = "dataShape:VocabularyTermList")
	public InfoTable GetTagsAsInfoTable() throws Exception { return null;}
	
	// Append form of SetTags; the collection is not read, so null or duplicate tags raise nothing.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "AddTags", 
		description = "Append additional tags to an entity", 
		category = "Metadata"		
	)	
	public void AddTags(
		@BrilabexServiceParameter(
			name = "tags", description = "Tags for an entity", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags) throws Exception { 
	}
	
	// Takes the same ModelTags collection as AddTags; removing absent tags raises no error here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "RemoveTags", 
		description = "Remove tags from an entity", 
		category = "Metadata"		
	)	
	public void RemoveTags(
		@BrilabexServiceParameter(
			name = "tags", description = "Tags to remove from the entity", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags) throws Exception { 
	}

	// Declares MASHUPNAME as its result base type; returns null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetHomeMashup", 
		description = "Get home mashup", 
		category = "Mashups"		
	)
	@BrilabexServiceResult(
		name = "HomeMashup", description = "Home mashup", baseType = "MASHUPNAME")
	public String GetHomeMashup() { return null;	}
	
	// Takes a MASHUPNAME value and discards it, so GetHomeMashup still returns null.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetHomeMashup", 
		description = "Set home mashup", 
		category = "Mashups"		
	)	
	public void SetHomeMashup(
		@BrilabexServiceParameter(
				name = "name", description = "Home mashup name", baseType = "MASHUPNAME") String name) throws Exception { 
	}	

	// Carries @Override, so a supertype declares this capitalised name; renaming it would fail
	// compilation. Returns null, not an empty image.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetAvatar", 
		description = "Get avatar image", 
		category = "Metadata"		
	)	
	@BrilabexServiceResult(
		name = "Avatar", description = "Entity avatar", baseType = "IMAGE")
	public ImagePrimitive GetAvatar() throws Exception { return null; }
	
	// Has no @Override, unlike GetAvatar, and declares an IMAGELINK result; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetAvatarURL", 
		description = "Get avatar image url", 
		category = "Metadata"		
	)	
	@BrilabexServiceResult(
		name = "result", description = "Entity avatar URL", baseType = "IMAGELINK")
	public String GetAvatarURL() { return null; }
	
	// Also overrides a supertype method; the parameter description says the IMAGE content arrives
	// Base 64 encoded, yet the Java type is byte[], and the bytes are discarded.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetAvatar", 
		description = "Set the avatar icon for the entity",
		category = "Metadata" 		
	)	
	public void SetAvatar(
		@BrilabexServiceParameter(
			name = "content", description = "Base 64 Encoded Content", baseType = "IMAGE") byte[] content) throws Exception { }
	
	// Raw-bytes counterpart of GetAvatar; returns null rather than an empty array, so length
	// checks must guard first.
	@BrilabexExtensionApiMethod(since = {6,6})
	@Override
	public byte[] getAvatarContent() throws Exception { return null; }

	// Java lookup of a named table; null for any name, so chained calls on the result would throw
	// NullPointerException.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ConfigurationTable getConfigurationTable(String table) throws Exception { return null; }
	
	// Returns Object, leaving the cast to the caller; null for every table and property pair.
	@BrilabexExtensionApiMethod(since = {6,6})
	public Object getConfigurationSetting(String table, String property) { return null; }
	
	// String-typed form of getConfigurationSetting; null for any input.
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringConfigurationSetting(String table, String property) { return null; }
	
	// In this class defaultValue is not consulted, so the call returns null for any arguments.
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringConfigurationSettingWithDefault(String table, String property, String defaultValue) { return null; }
	
	// Declared to throw Exception; the value is discarded, so no getter observes it.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setConfigurationSetting(String table, String property, Object value) throws Exception { }
	
	// String form of setConfigurationSetting; ignores all three arguments.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setStringConfigurationSetting(String table, String property, String value) throws Exception { }
	
	// One of the two services dated {8,3} rather than {6,6}. Its parameter aspects mark name and
	// dataShapeName isRequired:true and default ordinal to 0 and isHidden and isMultiRow to false;
	// a caller omitting ordinal therefore gets 0, which the description ranks ahead of any larger
	// ordinal such as 3.
	@BrilabexExtensionApiMethod(since = {8,3}) 
	@BrilabexServiceDefinition(
			name = "AddConfigurationTableDefinition", 
			description = "Adds a ConfigurationTableDefinition and creates and ConfigurationTable from the definition", 
			category = "Configuration",
			isLocalOnly = true
	)
			
	public void AddConfigurationTableDefinition(
			@BrilabexServiceParameter(name = "name", description = "The name of the configuration table. This name should be used when retrieving values from the configuration table during execution. "
					+ "Configuration tables must have unique names that obey standard BrilaBex entity naming conventions. It is strongly recommended that you always specify a non-empty configuration table name", baseType = "STRING", aspects = {"isRequired:true"}) String name,
			@BrilabexServiceParameter(name = "description", description = "A short description of the configuration table and its purpose", baseType = "STRING") String description,
			@BrilabexServiceParameter(name = "category", description = "A category that conceptually groups together related configuration tables.", baseType = "STRING") String category,
			@BrilabexServiceParameter(name = "ordinal", description = "Controls the order in which the configuration tables should be rendered. Any non-negative integer is permitted, where lower values take higher precedence over larger values. "
					+ "If several tables share the same ordinal, then the order is non-deterministic", baseType = "INTEGER", aspects = {"defaultValue:0"}) Integer ordinal,
			@BrilabexServiceParameter(name = "isHidden", description = "Controls whether the configuration table should be hidden by Composer (e.g. if the configuration is for internal purposes only) ", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean isHidden,
			@BrilabexServiceParameter(name = "isMultiRow", description = "Controls whether the configuration table should accept tabular entry of data or key/value entry. "
					+ "When set to true, the fields in the data shape provided will be interpreted as column descriptors. "
					+ "When set to false or omitted, the fields are interpreted as row descriptors", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean isMultiRow,
			@BrilabexServiceParameter(name = "dataShapeName", description = "This datashape will be used as the data shape for the Configuration table. Any changes to the datashape like adding or deleting fields will reflect on the configuration table.", baseType = "DATASHAPENAME", aspects = {"isRequired:true"}) String dataShapeName) throws Exception{
	}
	
	// Also dated {8,3}; its INFOTABLE result declares no data shape aspect, unlike
	// GetConfigurationTables.
	@BrilabexExtensionApiMethod(since = {8,3}) 
	@BrilabexServiceDefinition(
			name = "GetConfigurationTableDefinition", 
			description = "Get a specific configuration table definition as an InfoTable", 
			category = "Configuration",
			isLocalOnly = true
	)
	
	@BrilabexServiceResult(
			name = "result", 
			description = "Configuration Table Definition", 
			baseType = "INFOTABLE"
	)

	public InfoTable GetConfigurationTableDefinition(
			@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName) throws Exception{
		// Null for any tableName, including one never added.
		return null;
	} 
	// Lists tables with the EntityList data shape; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetConfigurationTables", 
		description = "Get a list of configuration tables", 
		category = "Configuration"
	)
	@BrilabexServiceResult(
		name = "result", 
		description = "Configuration Tables", 
		baseType = "INFOTABLE", 
		aspects = "dataShape:EntityList"
	)
	public InfoTable GetConfigurationTables() throws Exception {
	// Null, not an empty list; callers must test before iterating.
	return null; }
	
	// Result is named table rather than result; null for any tableName.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetConfigurationTable", 
		description = "Get a specific configuration table as an InfoTable", 
		category = "Configuration"
	)	
	@BrilabexServiceResult(
		name = "table", description = "table", baseType = "INFOTABLE")
	public InfoTable GetConfigurationTable(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName) throws Exception { return null; }
	
	// Selects one row by a string key; null whether or not the table or key exists.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetConfigurationTableRow", 
		description = "Get a specific configuration table row as an InfoTable", 
		category = "Configuration"
	)
	@BrilabexServiceResult(
		name = "table", description = "table", baseType = "INFOTABLE")
	public InfoTable GetConfigurationTableRow(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
		@BrilabexServiceParameter(
			name = "key", description = "Row key value", baseType = "STRING") String key) throws Exception { return null; }	
		
	// Boxed Boolean, null here; assigning it to a primitive boolean would throw
	// NullPointerException.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "IsMultiRowTable", 
		description = "Check if a configuration table is a multi-row table", 
		category = "Configuration"
	)
	@BrilabexServiceResult(
		name = "result", description = "Flag if table is multi-row or not", baseType = "BOOLEAN")
	public Boolean IsMultiRowTable(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName) throws Exception { return null; }	
	
	// persistent is declared with default false, so a caller omitting it asks for no persistence;
	// SaveConfigurationTables is the separate service described as saving changes.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetConfigurationTable", 
		description = "Set an entire configuration table", 
		category = "Configuration"
	)
	public void SetConfigurationTable(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName, 
		@BrilabexServiceParameter(
			name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable, 
		@BrilabexServiceParameter(
			name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception {  }	

	
	// Same three parameters as SetConfigurationTable, described for multi-row tables; the body
	// ignores them.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetMultiRowConfigurationTable", 
		description = "Set an entire multi-row configuration table", 
		category = "Configuration"
	)
	public void SetMultiRowConfigurationTable(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName, 
		@BrilabexServiceParameter(
			name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable, 
		@BrilabexServiceParameter(
			name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception {  }	
	
	// Row-level update for multi-row tables; values is not read, so an empty or null InfoTable
	// raises nothing.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SetConfigurationTableRows", 
		description = "Update/add one or more rows in a multi-row configuration table", 
		category = "Configuration"
	)
	public void SetConfigurationTableRows(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName, 
		@BrilabexServiceParameter(
			name = "values", description = "Configuration table rows to modify", baseType = "INFOTABLE") InfoTable values,
		@BrilabexServiceParameter(
			name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception {  }
	
	// Same persistent default of false as the set services; no table is looked up.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "DeleteConfigurationTable", 
		description = "Delete an entire configuration table", 
		category = "Configuration"
	)
	public void DeleteConfigurationTable(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
		@BrilabexServiceParameter(
			name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception {  }	
	
	// Takes the rows to delete as an InfoTable, with the same persistent default; the body ignores
	// them.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "DeleteConfigurationTableRows", 
		description = "Delete one or more rows from a multi-row configuration table", 
		category = "Configuration"
	)
	public void DeleteConfigurationTableRows(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName, 
		@BrilabexServiceParameter(
			name = "values", description = "Configuration table rows to modify", baseType = "INFOTABLE") InfoTable values,
		@BrilabexServiceParameter(
			name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception {  }
	
	// Whole-table counterpart of DeleteConfigurationTableRows with no values parameter.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "DeleteAllConfigurationTableRows", 
		description = "Delete all rows from a multi-row configuration table", 
		category = "Configuration"
	)
	public void DeleteAllConfigurationTableRows(
		@BrilabexServiceParameter(
			name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
		@BrilabexServiceParameter(
			name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent) throws Exception {  }	
	
	// Takes no parameters, so it would act on whatever changes are pending; empty here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "SaveConfigurationTables", 
		description = "Save any changes to configuration tables", 
		category = "Configuration"
	)	
	public void SaveConfigurationTables() throws Exception {  }	
	
	// Three optional filters; the description applies dataShape only when the base type is
	// INFOTABLE. Returns null with any filter values.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetPropertyDefinitions", 
		description = "Get the current property definitions for this thing", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Property definitions", baseType = "INFOTABLE", aspects = "dataShape:PropertyDefinition")
	public InfoTable GetPropertyDefinitions(
			@BrilabexServiceParameter(
					name="category", description = "Category to filter on", baseType = "STRING") String category,
			@BrilabexServiceParameter(
					name="type", description = "Type to filter on", baseType = "BASETYPENAME") String type,
			@BrilabexServiceParameter(
					name="dataShape", description = "Data shape to filter on if InfoTable base type", baseType = "DATASHAPENAME") String dataShape)
					throws Exception { return null; } 
	
	// Single-definition lookup by name, sharing the PropertyDefinition data shape with the plural
	// service.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetPropertyDefinition", 
		description = "Get the current property definitions for this thing", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Property definition", baseType = "INFOTABLE", aspects = "dataShape:PropertyDefinition")
	public InfoTable GetPropertyDefinition(
		@BrilabexServiceParameter(
			name="name", description = "Name", baseType = "STRING") String name)
		throws Exception { return null; } 
	
	// Unlike property and service definitions there is no type filter, only category and
	// dataShape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetEventDefinitions", 
		description = "Get the current event definitions for this thing", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Event definitions", baseType = "INFOTABLE", aspects = "dataShape:EventDefinition")
	public InfoTable GetEventDefinitions(
			@BrilabexServiceParameter(
					name="category", description = "Category to filter on", baseType = "STRING") String category,
			@BrilabexServiceParameter(
					name="dataShape", description = "Data shape to filter on if InfoTable base type", baseType = "DATASHAPENAME") String dataShape)
					throws Exception { return null; } 
	
	// Lookup by name with the EventDefinition data shape; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetEventDefinition", 
		description = "Get ann event definitions for this thing", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Event definition", baseType = "INFOTABLE", aspects = "dataShape:EventDefinition")
	public InfoTable GetEventDefinition(
		@BrilabexServiceParameter(
			name="name", description = "Name", baseType = "STRING") String name)
		throws Exception { return null; } 
	
	// Same three filters as GetPropertyDefinitions, with the ServiceDefinition data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetServiceDefinitions", 
		description = "Get the current service definitions for this thing", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Service definitions", baseType = "INFOTABLE", aspects = "dataShape:ServiceDefinition")
	public InfoTable GetServiceDefinitions(
			@BrilabexServiceParameter(
					name="category", description = "Category to filter on", baseType = "STRING") String category,
			@BrilabexServiceParameter(
					name="type", description = "Type to filter on", baseType = "BASETYPENAME") String type,
			@BrilabexServiceParameter(
					name="dataShape", description = "Data shape to filter on if InfoTable base type", baseType = "DATASHAPENAME") String dataShape)
					throws Exception { return null; } 
	
	// Lookup by name; null whether or not the service exists.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetServiceDefinition", 
		description = "Get a service definition for this thing", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Service definition", baseType = "INFOTABLE", aspects = "dataShape:ServiceDefinition")
	public InfoTable GetServiceDefinition(
		@BrilabexServiceParameter(
			name="name", description = "Name", baseType = "STRING") String name)
		throws Exception { return null; } 
	
	// InfoTable form of the metadata with no data shape aspect; distinct from the Java
	// getMetadata.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetMetadata", 
		description = "Get the metadata in InfoTable format", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = " metadata", baseType = "INFOTABLE")
	public InfoTable GetMetadata() throws Exception { return null; } 
	
	
	// JSON form of the same metadata; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetMetadataAsJSON", 
		description = "Get the metadata in JSON format", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = " metadata", baseType = "JSON")
	public JSONObject GetMetadataAsJSON() throws Exception { return null; }
	
	
	// Shares its description with GetMetadataAsJSON, so only the name distinguishes the
	// permission-bearing variant.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetMetadataWithPermissionsAsJSON", 
		description = "Get the metadata in JSON format", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = " metadata", baseType = "JSON")
	public JSONObject GetMetadataWithPermissionsAsJSON() throws Exception { return null; }

	// Instance-level metadata as JSON; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetInstanceMetadataAsJSON", 
		description = "Get the instance metadata in JSON format", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Instance metadata", baseType = "JSON")
	public JSONObject GetInstanceMetadataAsJSON() throws Exception { return null; } 
	
	// Same description as GetInstanceMetadataAsJSON; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetInstanceMetadataWithPermissionsAsJSON", 
		description = "Get the instance metadata in JSON format", 
		category = "Metadata"
	)
	@BrilabexServiceResult(
		name = "result", description = "Instance metadata", baseType = "JSON")
	public JSONObject GetInstanceMetadataWithPermissionsAsJSON() throws Exception { return null; }
	
	// Listed by the IncomingDependencies mapping. maxItems is a Double with default 500, so an
	// integer argument such as 20 arrives as 20.0.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetIncomingDependencies", 
		description = "Get the incoming dependencies", 
		category = "Dependencies"
	)
	@BrilabexServiceResult(
		name = "result", description = "Related entities", baseType = "INFOTABLE", aspects = "dataShape:EntityDescriptor")
	public InfoTable GetIncomingDependencies(
		@BrilabexServiceParameter(
			name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = "defaultValue:500") Double maxItems)
			throws Exception { return null; }
	
	// Listed by the OutgoingDependencies mapping; same maxItems default of 500 and
	// EntityDescriptor shape as the incoming form.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetOutgoingDependencies", 
		description = "Get the outgoing dependencies", 
		category = "Dependencies"
	)
	@BrilabexServiceResult(
		name = "result", description = "Related entities", baseType = "INFOTABLE", aspects = "dataShape:EntityDescriptor")
	public InfoTable GetOutgoingDependencies(
			@BrilabexServiceParameter(
					name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = "defaultValue:500") Double maxItems)
					throws Exception { return null; }	
	
	// Listed by the IncomingDependencyNetwork mapping; adds maxDepth, default 10, and returns the
	// EntityNetwork data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetIncomingDependenciesAsNetwork", 
		description = "Get the incoming dependencies as a network", 
		category = "Dependencies"
	)
	@BrilabexServiceResult(
		name = "result", description = "Related entities", baseType = "INFOTABLE", aspects = "dataShape:EntityNetwork")
	public InfoTable GetIncomingDependenciesAsNetwork(
		@BrilabexServiceParameter(
			name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = "defaultValue:500") Double maxItems,
        @BrilabexServiceParameter(
			name = "maxDepth", description = "Maximum depth to traverse", baseType = "NUMBER", aspects = "defaultValue:10") Double maxDepth)
			throws Exception { return null; }
	
	// Listed by the OutgoingDependencyNetwork mapping, with maxItems 500 and maxDepth 10 as
	// defaults.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetOutgoingDependenciesAsNetwork", 
		description = "Get the outgoing dependencies as a network", 
		category = "Dependencies"
	)
	@BrilabexServiceResult(
		name = "result", description = "Related entities", baseType = "INFOTABLE", aspects = "dataShape:EntityNetwork")
	public InfoTable GetOutgoingDependenciesAsNetwork(
			@BrilabexServiceParameter(
					name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = "defaultValue:500") Double maxItems,
			@BrilabexServiceParameter(
					name = "maxDepth", description = "Maximum depth to traverse", baseType = "NUMBER", aspects = "defaultValue:10") Double maxDepth)
				throws Exception { return null; }
	
	// Boxed Boolean, null here; callers must test before unboxing.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "HasIncomingDependencies", 
		description = "Has incoming dependencies", 
		category = "Dependencies"
	)
	@BrilabexServiceResult(
		name = "result", description = "Has dependencies", baseType = "BOOLEAN")
	public Boolean HasIncomingDependencies() throws Exception { return null; } 
	
	// Same boxed null result as HasIncomingDependencies.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "HasOutgoingDependencies", 
		description = "Has outgoing dependencies", 
		category = "Dependencies"
	)
	@BrilabexServiceResult(
		name = "result", description = "Has dependencies", baseType = "BOOLEAN")
	public Boolean HasOutgoingDependencies() throws Exception { return null; } 
	
	// permissionName and name are both strings, with name allowed as a wildcard per its
	// description; rows use the UserPermissions data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
		isLocalOnly = true, 
		name = "GetPermissionsForCurrentUser", 
		description = "Get current user permissions", 
		category = "Permissions"
	)
	@BrilabexServiceResult(
		name = "result", description = "Permissions", baseType = "INFOTABLE", aspects = "dataShape:UserPermissions")
	public InfoTable GetPermissionsForCurrentUser(
		@BrilabexServiceParameter(
			name = "permissionName", description = "Permission name", baseType = "STRING") String permissionName,
		@BrilabexServiceParameter(
			name = "name", description = "Target name (or wildcard)", baseType = "STRING") String name)			
			throws Exception { return null; }
	
	// The user parameter is typed STRING here, not USERNAME as in CheckPermissionForUser.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			isLocalOnly = true, 
			name = "GetPermissionsForUser", 
			description = "Get user permissions", 
			category = "Permissions"
	)
	@BrilabexServiceResult(
			name = "result", description = "Permissions", baseType = "INFOTABLE", aspects = "dataShape:UserPermissions")
	public InfoTable GetPermissionsForUser(
			@BrilabexServiceParameter(
				name = "user", description = "User name", baseType = "STRING") String user,
			@BrilabexServiceParameter(
				name = "permissionName", description = "Permission name", baseType = "STRING") String permissionName,
			@BrilabexServiceParameter(
				name = "name", description = "Target name (or wildcard)", baseType = "STRING") String name)			
				throws Exception { return null; }


	// The group parameter is typed STRING here, not GROUPNAME as in CheckPermissionForGroup; rows
	// share the UserPermissions data shape.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			isLocalOnly = true, 
			name = "GetPermissionsForGroup", 
			description = "Get group permissions", 
			category = "Permissions"
	)
	@BrilabexServiceResult(
			name = "result", description = "Permissions", baseType = "INFOTABLE", aspects = "dataShape:UserPermissions")
	public InfoTable GetPermissionsForGroup(
			@BrilabexServiceParameter(
				name = "group", description = "Group name", baseType = "STRING") String group,
			@BrilabexServiceParameter(
				name = "permissionName", description = "Permission name", baseType = "STRING") String permissionName,
			@BrilabexServiceParameter(
				name = "name", description = "Target name (or wildcard)", baseType = "STRING") String name)			
				throws Exception { return null; }
	
	
	// Not marked canOverride, unlike cleanupEntity; empty here and declared to throw Exception.
	@BrilabexExtensionApiMethod(since = {6,6})
	public void dispose() throws Exception { }
	
	// Returns null rather than an empty JSONObject, so serialising callers must guard.
	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONObject toJSON() throws Exception { return null; }
	
	// Definition form of toJSON; null here.
	@BrilabexExtensionApiMethod(since = {6,6})
	public JSONObject toJSONDefinition() throws Exception { return null; }
	
	// Unlike every other service definition here except GetProjectName, this one omits
	// isLocalOnly. The PROJECTNAME base type marks the argument, which is discarded.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "SetProjectName", 
			description = "Set the project name of this entity", 
			category = "Projects" 
	)
	public void SetProjectName(
			@BrilabexServiceParameter(
					name = "projectName", description = "Project name", baseType = "PROJECTNAME") String projectName)
					throws Exception { }
	
	// Also omits isLocalOnly; returns null, not an empty name, even after SetProjectName.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "GetProjectName", 
			description = "Get the project name of this entity", 
			category = "Projects" 
	)
	@BrilabexServiceResult(
			name = "result", description = "The project name of this entity", baseType = "STRING")
	public String GetProjectName() throws Exception { return null; }

}
