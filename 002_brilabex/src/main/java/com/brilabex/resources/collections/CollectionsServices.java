/*
 * Declares a set of permission services on a Resource subclass. Each service is described entirely
 * through annotations that give its name, category, parameter names, base types, default values
 * and aspects. The services fall into three groups keyed by a collection name: run time, design
 * time and visibility. Each group has an add, a delete and a list call. An export and import pair
 * also names a file repository, a path and a file name. In each group the delete signature repeats
 * the add signature without the allow flag, and all three list calls declare an INFOTABLE result
 * with the Permissions data shape.
 */
package com.brilabex.resources.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;

/**
 * The since array on the class and on each method records the API level the annotation assigns to
 * that member. The class and the nine collection-permission services carry {6,6}, while
 * ExportUserPermissions and ImportUserPermissions carry {7,1}.
 */
@BrilabexExtensionApiClass(since = {6,6})
public class CollectionsServices extends Resource {

	// Run time permissions are the only group whose add and delete take a resource argument. Per
	// its description, * covers every resource in the collection, and a specific name overrides
	// that. The allow flag chooses grant (true) or deny (false). The service name string equals
	// the Java method name, which keeps the published name and the method in step.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "AddCollectionRunTimePermission",
			description = "Add a run time permission",
			category = "Permissions")
	public void AddCollectionRunTimePermission(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName,
			@BrilabexServiceParameter(
					name = "type",
					description = "Permission type (PropertyRead PropertyWrite ServiceInvoke EventInvoke EventSubscribe)",
					baseType = "STRING") String type,
			@BrilabexServiceParameter(
					name = "resource",
					description = "Resource name (* = all or enter a specific resource to override)",
					baseType = "STRING") String resource,
			@BrilabexServiceParameter(
					name = "principal",
					description = "Principal name (name of user or group)",
					baseType = "STRING") String principal,
			@BrilabexServiceParameter(
					name = "principalType",
					description = "Principal type (User or Group)",
					baseType = "STRING") String principalType,
			@BrilabexServiceParameter(
					name = "allow",
					description = "Permission (true = allow, false = deny)",
					baseType = "BOOLEAN") Boolean allow
	) throws Exception {

	}

	// Takes the same five identifying arguments as AddCollectionRunTimePermission but no allow
	// flag. Callers therefore identify the entry to remove by collection, type, resource and
	// principal only, and never say whether it was an allow or a deny.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "DeleteCollectionRunTimePermission",
			description = "Delete a run time permission",
			category = "Permissions"
	)
	public void DeleteCollectionRunTimePermission(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName,
			@BrilabexServiceParameter(
					name = "type",
					description = "Permission type",
					baseType = "STRING") String type,
			@BrilabexServiceParameter(
					name = "resource",
					description = "Resource name",
					baseType = "STRING") String resource,
			@BrilabexServiceParameter(
					name = "principal",
					description = "Principal name (name of user or group)",
					baseType = "STRING") String principal,
			@BrilabexServiceParameter(
					name = "principalType",
					description = "Principal type (User or Group)",
					baseType = "STRING") String principalType
	) throws Exception {

	}

	// The result annotation declares a single INFOTABLE named result, and its
	// dataShape:Permissions aspect fixes the column layout. The design time and visibility list
	// services declare the same result, so code reading their output can handle all three lists
	// alike. Only collectionName is taken, so this call offers no narrowing by type or principal.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "GetCollectionRunTimePermissions",
			description = "Get a list of assigned runtime permissions",
			category = "Permissions"
	)
	@BrilabexServiceResult(
			name = "result",
			description = "Permission list",
			baseType = "INFOTABLE",
			aspects = {"dataShape:Permissions"}
	)
	public InfoTable GetCollectionRunTimePermissions(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName
	)  throws Exception {
		return null;
	}


	// Design time grants differ from run time grants only in having no resource argument, so each
	// grant names the collection as a whole rather than one member of it. principalType says how
	// to read principal: a group name paired with principalType Group, or a user name paired with
	// User.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "AddCollectionDesignTimePermission",
			description = "Add a design time permission",
			category = "Permissions")
	public void AddCollectionDesignTimePermission(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName,
			@BrilabexServiceParameter(
					name = "type",
					description = "Permission type (PropertyRead PropertyWrite ServiceInvoke EventInvoke EventSubscribe)",
					baseType = "STRING") String type,
			@BrilabexServiceParameter(
					name = "principal",
					description = "Principal name (name of user or group)",
					baseType = "STRING") String principal,
			@BrilabexServiceParameter(
					name = "principalType",
					description = "Principal type (User or Group)",
					baseType = "STRING") String principalType,
			@BrilabexServiceParameter(
					name = "allow",
					description = "Permission (true = allow, false = deny)",
					baseType = "BOOLEAN") Boolean allow
	) throws Exception {

	}

	// Mirrors AddCollectionDesignTimePermission without the allow flag, the same pairing used by
	// the run time add and delete.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "DeleteCollectionDesignTimePermission",
			description = "Delete a design time permission",
			category = "Permissions")
	public void DeleteCollectionDesignTimePermission(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName,
			@BrilabexServiceParameter(
					name = "type",
					description = "Permission type",
					baseType = "STRING") String type,
			@BrilabexServiceParameter(
					name = "principal",
					description = "Principal name (name of user or group)",
					baseType = "STRING") String principal,
			@BrilabexServiceParameter(
					name = "principalType",
					description = "Principal type (User or Group)",
					baseType = "STRING") String principalType
	) throws Exception {

	}

	// Same contract as GetCollectionRunTimePermissions: one collectionName in and a
	// Permissions-shaped INFOTABLE out, but for the design time group.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "GetCollectionDesignTimePermissions",
			description = "Get a list of assigned design time permissions",
			category = "Permissions"
	)
	@BrilabexServiceResult(
			name = "result",
			description = "Permission list",
			baseType = "INFOTABLE",
			aspects = {"dataShape:Permissions"})
	public InfoTable GetCollectionDesignTimePermissions(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName
	)  throws Exception {
		return null;
	}


	// Visibility permissions carry no type, resource or allow argument, so the signature says only
	// who is named for the collection. Here principal is an organization or organization unit
	// rather than the user or group used by the other two groups.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "AddCollectionVisibilityPermission",
			description = "Add a visibility permission",
			category = "Permissions")
	public void AddCollectionVisibilityPermission(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName,
			@BrilabexServiceParameter(
					name = "principal",
					description = "Principal name (name of organization or organization unit)",
					baseType = "STRING") String principal,
			@BrilabexServiceParameter(
					name = "principalType",
					description = "Principal type (Organization or Organization Unit)",
					baseType = "STRING") String principalType
	) throws Exception {

	}

	// Takes exactly the add arguments because visibility has no allow flag to drop. A delete
	// therefore names the same collectionName, principal and principalType triple that an add
	// supplied.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "DeleteCollectionVisibilityPermission",
			description = "Delete a visibility permission",
			category = "Permissions")
	public void DeleteCollectionVisibilityPermission(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName,
			@BrilabexServiceParameter(
					name = "principal",
					description = "Principal name (name of organization or organization unit)",
					baseType = "STRING") String principal,
			@BrilabexServiceParameter(
					name = "principalType",
					description = "Principal type (Organization or Organization Unit)",
					baseType = "STRING") String principalType
	) throws Exception {

	}

	// The third list service, declaring the same INFOTABLE result and Permissions data shape as
	// the run time and design time lists.
	@BrilabexExtensionApiMethod(since = {6,6})
	@BrilabexServiceDefinition(
			name = "GetCollectionVisibilityPermissions",
			description = "Get a list of assigned visibility permissions",
			category = "Permissions"
	)
	@BrilabexServiceResult(
			name = "result",
			description = "Permission list",
			baseType = "INFOTABLE",
			aspects = {"dataShape:Permissions"})
	public InfoTable GetCollectionVisibilityPermissions(
			@BrilabexServiceParameter(
					name = "collectionName",
					description = "Collection name (Things, Users, ThingShapes, etc.)",
					baseType = "STRING") String collectionName
	)  throws Exception {
		return null;
	}

	// The isAdmin:true aspect in the definition is shared with ImportUserPermissions. The defaults
	// are repository SystemRepository, path / and file permissions.xml. A call that leaves every
	// argument at its default covers entity permissions but not collection permissions, because
	// includeEntityPermissions defaults to true and includeCollectionPermissions to false.
	// repositoryName is a THINGNAME restricted to the FileRepository template. tags, limited to
	// ModelTags, and projectName are marked optional, and includeDependents defaults to false.
	@BrilabexExtensionApiMethod(since = {7,1})
	@BrilabexServiceDefinition(
			name = "ExportUserPermissions",
			description = "Export permissions for entities and collections",
			category = "Permissions",
			aspects = {"isAdmin:true"})
	public void ExportUserPermissions(
			@BrilabexServiceParameter(
					name = "repositoryName",
					description = "File repository to which to export the permissions",
					baseType = "THINGNAME",
					aspects = {"thingTemplate:FileRepository", "defaultValue:SystemRepository"}
			) String repositoryName,
			@BrilabexServiceParameter(
					name = "path",
					description = "Path to which to write the permissions",
					baseType = "STRING",
					aspects = {"defaultValue:/"}
			) String path,
			@BrilabexServiceParameter(
					name = "fileName",
					description = "Name of the file in which to write the permissions",
					baseType = "STRING",
					aspects = {"defaultValue:permissions.xml"}
			) String fileName,
			@BrilabexServiceParameter(
					name = "includeCollectionPermissions",
					description = "Export the collection permissions",
					baseType = "BOOLEAN",
					aspects = {"defaultValue:false"}
			) Boolean includeCollectionPermissions,
			@BrilabexServiceParameter(
					name = "includeEntityPermissions",
					description = "Export the entity permissions",
					baseType = "BOOLEAN",
					aspects = {"defaultValue:true"}
			) Boolean includeEntityPermissions,
			@BrilabexServiceParameter(
					name = "tags",
					description = "Tags (optional)",
					baseType = "TAGS",
					aspects = {"tagType:ModelTags"}
			) TagCollection tags,
			@BrilabexServiceParameter(
					name = "projectName",
					description = "Project Name (optional)",
					baseType = "PROJECTNAME"
			) String projectName,
			@BrilabexServiceParameter(
			        name = "includeDependents",
                    description = "Include dependent projects",
                    baseType = "BOOLEAN",
                    aspects = { "defaultValue:false"}
            ) Boolean includeDependents
	) throws Exception
	{

	}

	// Takes the same repository, path and file name arguments as ExportUserPermissions, with the
	// same defaults. A file exported with default arguments therefore sits where this service
	// reads by default: SystemRepository, /, permissions.xml. It has no include flags, tags or
	// project filter, so what gets imported is set only by the file chosen.
	@BrilabexExtensionApiMethod(since = {7,1})
	@BrilabexServiceDefinition(
			name = "ImportUserPermissions",
			description = "Import permissions for entities and collections",
			category = "Permissions",
			aspects = {"isAdmin:true"})
	public void ImportUserPermissions(
			@BrilabexServiceParameter(
					name = "repositoryName",
					description = "File repository from which to import the permissions",
					baseType = "THINGNAME",
					aspects = {"thingTemplate:FileRepository", "defaultValue:SystemRepository"}
			) String repositoryName,
			@BrilabexServiceParameter(
					name = "path",
					description = "Path from which to read the permissions",
					baseType = "STRING",
					aspects = {"defaultValue:/"}
			) String path,
			@BrilabexServiceParameter(
					name = "fileName",
					description = "Name of the file from which to read the permissions",
					baseType = "STRING",
					aspects = {"defaultValue:permissions.xml"}
			) String fileName
	) throws Exception
	{

	}
}
