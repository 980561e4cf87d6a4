/*
 * Declares the entity-management services of a platform Resource. They create, clone, update and
 * delete users, groups, things, thing templates, thing shapes, organizations, networks, media,
 * projects, tag vocabularies, localization tables, application keys, notification definitions and
 * contents, and style definitions. They also read single entities as JSON, list entities, and set
 * visibility and run-time permissions over groups of entities. Each public method pairs a
 * BrilabexServiceDefinition naming the service with one BrilabexServiceParameter per argument, and
 * methods that return data add a BrilabexServiceResult that describes the returned value. The
 * class declares no fields and no method calls another, so no state is shared between services.
 * Permission services and the notification services carry the isAdmin:true aspect, and several
 * InfoTable parameters pin their row layout to a named data shape through a dataShape aspect.
 */
package com.brilabex.resources.entities;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Every service on this resource is defined by its annotations. The names in
 * BrilabexServiceDefinition and BrilabexServiceParameter form the service contract, not the Java
 * method or parameter names, so renaming a Java identifier leaves callers unaffected while editing
 * an annotation name does not. Each Java type stays paired with its baseType as used throughout
 * this class. STRING and the typed entity-name base types map to String, TAGS to TagCollection,
 * INFOTABLE to InfoTable, BOOLEAN to Boolean, NUMBER to Double, DATETIME to the Joda DateTime,
 * IMAGE to byte[], and JSON and QUERY to JSONObject.
 */
@BrilabexExtensionApiClass(since={6,6})
public class EntityServices extends Resource {

	// Removes one application key. Its name is typed APPLICATIONKEYNAME rather than STRING, so the
	// argument refers to an existing key, while CreateApplicationKey takes its new name as a plain
	// STRING. The return type is void, so callers learn of failure only through the declared
	// Exception.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteApplicationKey", description = "Delete an application key", category = "ApplicationKeys")
	public void DeleteApplicationKey(
			@BrilabexServiceParameter(name="name", description="ApplicationKey name", baseType="APPLICATIONKEYNAME") String name
			) throws Exception {
	}

	// Has seven parameters, the most of any service declared here: the new key's name and
	// description, the owning user, model tags, an IP whitelist, a client name and an expiration
	// date. The user is typed USERNAME, so it refers to an existing user, while every other text
	// argument is a free STRING. The whitelist is a single STRING, so a caller with several
	// addresses must fold them into that one value; this declaration fixes no format for doing so.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateApplicationKey", description = "Create a new application key", category = "ApplicationKeys")
	public void CreateApplicationKey(
			@BrilabexServiceParameter(name="name", description="Application key name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="Application key description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="user", description="Associated user name", baseType="USERNAME") String user,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="whitelist", description="IP whitelist", baseType="STRING") String whitelist,
			@BrilabexServiceParameter(name="clientName", description="clientName", baseType="STRING") String clientName,
			@BrilabexServiceParameter(name="expirationDate", description="Expiration date", baseType="DATETIME") DateTime expirationDate
			) throws Exception {
	}

	// Deletes one user, named by a USERNAME argument. DeleteUserWithOptions is the variant that
	// identifies the user through a UserOptions InfoTable row instead of a bare name.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteUser", description = "Delete a user", category = "Users")
	public void DeleteUser(
			@BrilabexServiceParameter(name="name", description="User name", baseType="USERNAME") String name
			) throws Exception {
	}

	// Deletes a network by its NETWORKNAME. It is the counterpart of CreateNetwork, which also
	// receives the network's connections table.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteNetwork", description = "Delete a network", category = "Networks")
	public void DeleteNetwork(
			@BrilabexServiceParameter(name="name", description="Network name", baseType="NETWORKNAME") String name
			) throws Exception {
	}

	// Deletes one media entity. The MEDIAENTITYNAME base type makes the argument a reference to an
	// existing entity, as created by CreateMediaEntity.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteMediaEntity", description = "Delete a media entity", category = "Media")
	public void DeleteMediaEntity(
			@BrilabexServiceParameter(name="name", description="Media entity name", baseType="MEDIAENTITYNAME") String name
			) throws Exception {
	}

	// Deletes an organization by ORGANIZATIONNAME. It is the counterpart of CreateOrganization,
	// which also names the organization's top-level organizational unit when it creates it.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteOrganization", description = "Delete an organization", category = "Organizations")
	public void DeleteOrganization(
			@BrilabexServiceParameter(name="name", description="Organization name", baseType="ORGANIZATIONNAME") String name
			) throws Exception {
	}

	// Deletes one group, named by a GROUPNAME reference, as created by CreateGroup.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteGroup", description = "Delete a group", category = "Groups")
	public void DeleteGroup(
			@BrilabexServiceParameter(name="name", description="Group name", baseType="GROUPNAME") String name
			) throws Exception {
	}

	// Deletes one thing by THINGNAME. Shapes added with AddShapeToThing belong to the thing, while
	// the thing shape entities themselves are removed separately through DeleteThingShape.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteThing", description = "Delete a thing", category = "Things")
	public void DeleteThing(
			@BrilabexServiceParameter(name="name", description="Thing name", baseType="THINGNAME") String name
			) throws Exception {
	}

	// Deletes a thing template by THINGTEMPLATENAME. It is the counterpart of CreateThingTemplate
	// and CloneThingTemplate, both of which produce templates addressed by this name type.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteThingTemplate", description = "Delete a thing template", category = "ThingTemplates")
	public void DeleteThingTemplate(
			@BrilabexServiceParameter(name="name", description="Thing template name", baseType="THINGTEMPLATENAME") String name
			) throws Exception {
	}

	// Deletes a thing shape by THINGSHAPENAME. This is the same name type that AddShapeToThing and
	// AddShapeToThingTemplate take for the shape they attach.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "DeleteThingShape", description = "Delete a thing shape", category = "ThingShapes")
	public void DeleteThingShape(
			@BrilabexServiceParameter(name="name", description="Thing shape name", baseType="THINGSHAPENAME") String name
			) throws Exception {
	}

	// Deletes a project by PROJECTNAME. It carries the since value {7,1}, the same as
	// CreateProject, rather than the {6,6} shared by the other deletes above.
	@BrilabexExtensionApiMethod(since={7,1})
	@BrilabexServiceDefinition(name = "DeleteProject", description = "Delete a Project", category = "Projects")
	public void DeleteProject(
			@BrilabexServiceParameter(name="name", description="Project name", baseType="PROJECTNAME") String name
			) throws Exception {
	}

	//  Create Methods
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateUser", description = "Create a new user", category = "Users")
	public void CreateUser(
			@BrilabexServiceParameter(name="name", description="New user name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New user description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="password", description="New user password", baseType="STRING") String password
			) throws Exception {
	}

	// Copies an existing user into a new one. The source is a USERNAME reference, while the new
	// name is a plain STRING because that user does not exist yet. Description, tags and password
	// apply to the new user, so the copy gets its own password rather than the source's.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CloneUser", description = "Clone an existing user", category = "Users")
	public void CloneUser(
			@BrilabexServiceParameter(name="sourceUserName", description="Existing user name", baseType="USERNAME") String sourceUserName,
			@BrilabexServiceParameter(name="name", description="New user name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New user description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="password", description="New user password", baseType="STRING") String password
			) throws Exception {
	}
	
	// Takes exactly the same five parameters, in the same order and with the same base types, as
	// CloneUser. Only the service name and description differ; the description states that group
	// memberships are copied as well. A caller therefore switches between the two behaviours
	// purely by the service name it invokes.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CloneUserWithGroups", description = "Clone an existing user and clone group memberships", category = "Users")
	public void CloneUserWithGroups(
			@BrilabexServiceParameter(name="sourceUserName", description="Existing user name", baseType="USERNAME") String sourceUserName,
			@BrilabexServiceParameter(name="name", description="New user name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New user description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="password", description="New user password", baseType="STRING") String password
			) throws Exception {
	}

	// Creates a user from a single InfoTable whose rows follow the UserOptions data shape, instead
	// of the separate name, description, tags and password arguments of CreateUser. Per the
	// parameter description, the userName field inside that table is required.
	@BrilabexExtensionApiMethod(since = {7,4})
	@BrilabexServiceDefinition(name = "CreateUserWithOptions", description = "Creates a user", category = "Users")
	public void CreateUserWithOptions(
			@BrilabexServiceParameter(name = "userOptions", description = "Create a user according to the given user options. The userName in the UserOptions is required.", baseType = "INFOTABLE", aspects = {"dataShape:UserOptions"}) InfoTable userOptions
	) throws Exception {}

	// Uses the same UserOptions InfoTable contract as CreateUserWithOptions, and again userName is
	// required. The table both selects the user to update and carries the new option values.
	@BrilabexExtensionApiMethod(since = {7,4})
	@BrilabexServiceDefinition(name = "UpdateUserWithOptions", description = "Updates a user", category = "Users")
	public void UpdateUserWithOptions(
			@BrilabexServiceParameter(name = "userOptions", description = "Update the user for the given user options. The userName in the UserOptions is required.", baseType = "INFOTABLE", aspects = {"dataShape:UserOptions"}) InfoTable userOptions
	) throws Exception {}

	// Completes the options-based trio with CreateUserWithOptions and UpdateUserWithOptions. Only
	// the userName in the UserOptions table is documented as required to pick the user to delete.
	@BrilabexExtensionApiMethod(since = {7,4})
	@BrilabexServiceDefinition(name = "DeleteUserWithOptions", description = "Delete a user", category = "Users")
	public void DeleteUserWithOptions(
			@BrilabexServiceParameter(name = "userOptions", description = "Delete the user for the given user options. The userName in the UserOptions is required.", baseType = "INFOTABLE", aspects = {"dataShape:UserOptions"}) InfoTable userOptions
	) throws Exception {}

	// Creates a group from a name, a description and model tags only. Membership is not part of
	// this signature.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateGroup", description = "Create a new group", category = "Groups")
	public void CreateGroup(
			@BrilabexServiceParameter(name="name", description="New group name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New group description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}

	// Creates a data shape whose field definitions arrive as an InfoTable. This parameter has no
	// dataShape aspect, unlike connections on CreateNetwork, so this declaration does not pin the
	// layout of the field-definition rows.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateDataShape", description = "Create a new data shape", category = "DataShapes")
	public void CreateDataShape(
			@BrilabexServiceParameter(name="name", description="New data shape name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New data shape description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="fields", description="Info table with field definitions", baseType="INFOTABLE") InfoTable fields
			) throws Exception {}

	// Shares its exact parameter list with CreateModelTagVocabulary: name, description, tags and
	// the dynamic flag. The two differ only in service name and in category (DataTags here). The
	// dynamic flag is a Boolean wrapper, so a missing value can reach the method as null rather
	// than false.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateDataTagVocabulary", description = "Create a new data tag vocabulary", category = "DataTags")
	public void CreateDataTagVocabulary(
			@BrilabexServiceParameter(name="name", description="New vocabulary name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New vocabulary description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="dynamic", description="Make the vocabulary dynamic", baseType="BOOLEAN") Boolean dynamic
			) throws Exception {}

	// Creates a model tag vocabulary, filed under the ModelTags category. This is the same
	// category name that appears as the tagType aspect on the tags parameters throughout this
	// class.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateModelTagVocabulary", description = "Create a new model tag vocabulary", category = "ModelTags")
	public void CreateModelTagVocabulary(
			@BrilabexServiceParameter(name="name", description="New vocabulary name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New vocabulary description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="dynamic", description="Make the vocabulary dynamic", baseType="BOOLEAN") Boolean dynamic
			) throws Exception {}
	
	// Creates a network whose connections are given as InfoTable rows of the NetworkConnection
	// data shape, so each row must carry that shape's fields.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateNetwork", description = "Create a new network", category = "Networks")
	public void CreateNetwork(
			@BrilabexServiceParameter(name="name", description="New network name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New network description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="connections", description="Connections", aspects={"dataShape:NetworkConnection"}, baseType="INFOTABLE") InfoTable connections
			) throws Exception {}
	
	// Creates an organization and, in the same call, names and describes its top-level
	// organizational unit through topOUName and topOUDescription. Both are free STRING values
	// because the unit is new.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateOrganization", description = "Create a new organization", category = "Organizations")
	public void CreateOrganization(
			@BrilabexServiceParameter(name="name", description="New organization name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New organization description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="topOUName", description="Top level organizational unit in the Organization", baseType="STRING") String topOUName,
			@BrilabexServiceParameter(name="topOUDescription", description="Description for the top level organizational unit", baseType="STRING") String topOUDescription
			) throws Exception {}
	
	// Creates a localization table whose name also serves as the language, per the parameter
	// description. SetLocalizationTableNames later attaches native and common names to such a
	// table.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateLocalizationTable", description = "Create a new localization table", category = "LocalizationTables")
	public void CreateLocalizationTable(
			@BrilabexServiceParameter(name="name", description="New localization table name, i.e. language", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New localization table description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}
	
	// Keyed by locale instead of name; its description says the call updates the table if it
	// exists and creates it otherwise. It carries nativeName and commonName alongside the usual
	// description and tags, and holds the since value {7,4}.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "SetLocalizationTableNames", description = "Update or create a localization table with native and common name", category = "LocalizationTables")
	public void SetLocalizationTableNames(
			@BrilabexServiceParameter(name="locale", description="Localization table name or language", baseType="STRING") String locale,
			@BrilabexServiceParameter(name="nativeName", description="Localization table native name or native language", baseType="STRING") String nativeName,
			@BrilabexServiceParameter(name="commonName", description="Localization table common name or common language", baseType="STRING") String commonName,
			@BrilabexServiceParameter(name="description", description="Localization table description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}
	
	// Creates a media entity from raw bytes passed through the IMAGE base type. No size or format
	// limit is declared, so any constraint on content comes from whatever handles the call.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateMediaEntity", description = "Create a new media entity", category = "Media")
	public void CreateMediaEntity(
			@BrilabexServiceParameter(name="name", description="New media name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New media description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="content", description="Media content", baseType="IMAGE") byte[] content
			) throws Exception {}
	
	// Replaces only the content of an existing media entity. Description and tags set by
	// CreateMediaEntity are not parameters here, so they cannot be changed through this service.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "UpdateMediaEntity", description = "Update a media entity", category = "Media")
	public void UpdateMediaEntity(
			@BrilabexServiceParameter(name="name", description="Existing media name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="content", description="Media content", baseType="IMAGE") byte[] content
			) throws Exception {}
	
	// Creates a thing from an existing template. thingTemplateName is typed THINGTEMPLATENAME, so
	// it must refer to a template, while the new thing's own name is a plain STRING.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateThing", description = "Create a new thing", category = "Things")
	public void CreateThing(
			@BrilabexServiceParameter(name="name", description="New thing name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New thing description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="thingTemplateName", description="Thing template name", baseType="THINGTEMPLATENAME") String thingTemplateName
			) throws Exception {}
	
	// Uses the same parameter names and base types as CreateThing. Here, however,
	// thingTemplateName is the base template that the new template is built from, per the service
	// description, not the template of a thing.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateThingTemplate", description = "Create a new thing template from a base template", category = "ThingTemplates")
	public void CreateThingTemplate(
			@BrilabexServiceParameter(name="name", description="New thing template name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New thing template description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="thingTemplateName", description="Base thing template name", baseType="THINGTEMPLATENAME") String thingTemplateName
			) throws Exception {}
	
	// Creates a thing shape from name, description and tags only. Unlike CreateThingTemplate, it
	// names no base entity. Its category string is ThingShape.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CreateThingShape", description = "Create a new thing shape", category = "ThingShape")
	public void CreateThingShape(
			@BrilabexServiceParameter(name="name", description="New thing shape name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New thing shape description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}

	// Takes a dependsOn STRING for the project's dependencies. Here tags is the last Java
	// parameter instead of the third, so positional Java callers must follow this order, while
	// service callers bind by the annotation names.
	@BrilabexExtensionApiMethod(since={7,1})
	@BrilabexServiceDefinition(name = "CreateProject", description = "Create a new project", category = "Projects")
	public void CreateProject(
			@BrilabexServiceParameter(name="name", description="New project name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New project description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="dependsOn", description="New extension description", baseType="STRING") String dependsOn,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
	) throws Exception {}

	// Copies an existing thing, referenced through THINGNAME, under a new STRING name, with a
	// fresh description and tags applied to the copy.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CloneThing", description = "Clone an existing thing with a new name", category = "Things")
	public void CloneThing(
			@BrilabexServiceParameter(name="sourceThingName", description="Existing thing name", baseType="THINGNAME") String sourceThingName,
			@BrilabexServiceParameter(name="name", description="New thing name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New thing description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}

	// Follows the clone pattern of CloneThing. The source is a THINGTEMPLATENAME reference, and
	// the new template's name, description and tags are plain values.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CloneThingTemplate", description = "Clone an existing thing template with a new name", category = "ThingTemplates")
	public void CloneThingTemplate(
			@BrilabexServiceParameter(name="sourceThingTemplateName", description="Existing thing template name", baseType="THINGTEMPLATENAME") String sourceThingTemplateName,
			@BrilabexServiceParameter(name="name", description="New thing name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New thing description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}
	
	// Follows the same clone pattern for thing shapes. The source is typed THINGSHAPENAME, and the
	// new name, description and tags describe the copy.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "CloneThingShape", description = "Clone an existing thing shape with a new name", category = "ThingShapes")
	public void CloneThingShape(
			@BrilabexServiceParameter(name="sourceThingShapeName", description="Existing thing shape name", baseType="THINGSHAPENAME") String sourceThingShapeName,
			@BrilabexServiceParameter(name="name", description="New thing name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New thing description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}
	
	// Attaches a shape to a thing. Both arguments are typed entity names, THINGNAME and
	// THINGSHAPENAME, so both must refer to existing entities. RemoveShapeFromThing takes the
	// identical pair to undo this.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "AddShapeToThing", description = "Add a thing shape to an existing thing", category = "Things")
	public void AddShapeToThing(
			@BrilabexServiceParameter(name="name", description="Thing name", baseType="THINGNAME") String name,
			@BrilabexServiceParameter(name="thingShapeName", description="Thing shape name", baseType="THINGSHAPENAME") String thingShapeName
			) throws Exception {}
	
	// Attaches a shape to a thing template using the THINGTEMPLATENAME and THINGSHAPENAME pair.
	// RemoveShapeFromThingTemplate takes the same pair to reverse it.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "AddShapeToThingTemplate", description = "Add a thing shape to an existing thing template", category = "ThingTemplates")
	public void AddShapeToThingTemplate(
			@BrilabexServiceParameter(name="name", description="Thing template name", baseType="THINGTEMPLATENAME") String name,
			@BrilabexServiceParameter(name="thingShapeName", description="Thing shape name", baseType="THINGSHAPENAME") String thingShapeName
			) throws Exception {}
	
	// Reverses AddShapeToThing with the same two typed names: the thing and the shape to detach
	// from it.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "RemoveShapeFromThing", description = "Remove a thing shape from an existing thing", category = "Things")
	public void RemoveShapeFromThing(
			@BrilabexServiceParameter(name="name", description="Thing name", baseType="THINGNAME") String name,
			@BrilabexServiceParameter(name="thingShapeName", description="Thing shape name", baseType="THINGSHAPENAME") String thingShapeName
			) throws Exception {}
	
	// Reverses AddShapeToThingTemplate using the same template and shape name pair.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "RemoveShapeFromThingTemplate", description = "Remove a thing shape from an existing thing template", category = "ThingTemplates")
	public void RemoveShapeFromThingTemplate(
			@BrilabexServiceParameter(name="name", description="Thing template name", baseType="THINGTEMPLATENAME") String name,
			@BrilabexServiceParameter(name="thingShapeName", description="Thing shape name", baseType="THINGSHAPENAME") String thingShapeName
			) throws Exception {}
	
	// Takes only the template's THINGTEMPLATENAME. The service description calls for restarting
	// the template's dependencies, and nothing else is passed in.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "RestartDependenciesForThingTemplate", description = "Restart dependencies for an existing thing template", category = "ThingTemplates")
	public void RestartDependenciesForThingTemplate(
			@BrilabexServiceParameter(name="name", description="Thing template name", baseType="THINGTEMPLATENAME") String name
			) throws Exception {}
	
	// Takes only a THINGSHAPENAME and returns nothing. It is the thing-shape counterpart of
	// RestartDependenciesForThingTemplate.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "RestartDependenciesForThingShape", description = "Restart dependencies for an existing thing template", category = "ThingShapes")
	public void RestartDependenciesForThingShape(
			@BrilabexServiceParameter(name="name", description="Thing shape name", baseType="THINGSHAPENAME") String name
			) throws Exception {}
	
	// Declares no category, unlike most services here. The type argument is a collection name in
	// the plural form given in its description (Things, Mashups, Users), whereas GetEntityList
	// expects the singular entity type (Thing, Mashup, User), so the two are not interchangeable.
	// The result is declared with the JSON base type under the name result.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "ReadEntityAsJSON",  description = "Read an entity as JSON")
	@BrilabexServiceResult(name="result", description="Entity definition", baseType="JSON")
	public JSONObject ReadEntityAsJSON(
			@BrilabexServiceParameter(name="type", description="Entity Collection Type (Things, Mashups, Users, etc)", baseType="STRING") String type,
			@BrilabexServiceParameter(name="name", description="Entity Name", baseType="STRING") String name
			) throws Exception {
		return null;
	}
	
	// Has the same parameters and result declaration as ReadEntityAsJSON, including the plural
	// collection type. Only the service name and description differ; this one reads the entity's
	// definition.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "ReadEntityDefinitionAsJSON",  description = "Read the definition for an entity as JSON")
	@BrilabexServiceResult(name="result", description="Entity definition", baseType="JSON")
	public JSONObject ReadEntityDefinitionAsJSON(
			@BrilabexServiceParameter(name="type", description="Entity Collection Type (Things, Mashups, Users, etc)", baseType="STRING") String type,
			@BrilabexServiceParameter(name="name", description="Entity Name", baseType="STRING") String name
			) throws Exception {
		return null;
	}
	
	// Lists model entities filtered by singular entity type, a name pattern and model tags. The
	// result rows follow the RootEntityList data shape. maxItems is a Double because it is
	// declared NUMBER, and its aspect gives a default of 500, so code needing an int count must
	// convert it, e.g. 500.0 becomes 500 via intValue().
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "GetEntityList", description = "Retrieve a list of all model entities")
	@BrilabexServiceResult(name="result", description="Matching entries", baseType="INFOTABLE", aspects={"dataShape:RootEntityList"})
	public InfoTable GetEntityList(
			@BrilabexServiceParameter(name="type", description="Entity Type (Thing, Mashup, User, etc)", baseType="STRING") String type,
			@BrilabexServiceParameter(name="nameMask", description="Entity name pattern to match", baseType="STRING") String nameMask,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", aspects={"defaultValue:500"}, baseType="NUMBER") Double maxItems
			) throws Exception {
		return null;
	}

	// Extends GetEntityList with permissionType, e.g. ServiceInvoke or PropertyRead, and
	// permissionTarget, both inserted between nameMask and tags. It keeps the same RootEntityList
	// result shape and the 500 default on maxItems.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "GetEntityListWithPermissionMask", description = "Retrieve a list of all model entities for which the current user has a specific permission")
	@BrilabexServiceResult(name="result", description="Matching entries", baseType="INFOTABLE", aspects={"dataShape:RootEntityList"})
	public InfoTable GetEntityListWithPermissionMask(
			@BrilabexServiceParameter(name="type", description="Entity Type (Thing, Mashup, User, etc)", baseType="STRING") String type,
			@BrilabexServiceParameter(name="nameMask", description="Entity name pattern to match", baseType="STRING") String nameMask,
			@BrilabexServiceParameter(name="permissionType", description="Permission Type (ServiceInvoke, PropertyRead, PropertyWrite, etc.)", baseType="STRING") String permissionType,
			@BrilabexServiceParameter(name="permissionTarget", description="Permission target", baseType="STRING") String permissionTarget,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", aspects={"defaultValue:500"}, baseType="NUMBER") Double maxItems
			) throws Exception {
		return null;
	}

	// Accepts a thing name or an identifier, so the parameter is a free STRING rather than
	// THINGNAME. The result is a Boolean wrapper, which can hold null, so unboxing it without a
	// check can throw a NullPointerException.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "IsRemoteThingBound",  description = "Check to see if a remote thing is bound")
	@BrilabexServiceResult(name="result", description="Binding status", baseType="BOOLEAN")
	public Boolean IsRemoteThingBound(
			@BrilabexServiceParameter(name="name", description="Thing Name or Identifier", baseType="STRING") String name
			) throws Exception {
		return null;
	}

	// Maps an identifier to a thing name. The result is declared THINGNAME while the Java return
	// type is String, so callers receive a plain string that names a thing.
	@BrilabexExtensionApiMethod(since={6,6})
	@BrilabexServiceDefinition(name = "GetThingNameForIdentifier",  description = "Get the thing name associated with an identifier")
	@BrilabexServiceResult(name="result", description="Thing name", baseType="THINGNAME")
	public String GetThingNameForIdentifier(
			@BrilabexServiceParameter(name="identifier", description="Identifier", baseType="STRING") String identifier
			) throws Exception {
		return null;
	}

	// Selects the affected entities by model tags and a project. includeDependents defaults to
	// false through its aspect, extending the set to dependent projects only when true. A single
	// organizationName names whose visibility applies, and the service carries the isAdmin:true
	// aspect.
	@BrilabexExtensionApiMethod(since={7,1})
	@BrilabexServiceDefinition(name = "SetEntityVisibility", description = "Set visibility on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void SetEntityVisibility(
			@BrilabexServiceParameter(name="organizationName", description="Name of the Organization to use for visibility permissions", baseType="STRING") String organizationName,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
			) throws Exception {
	}

	// Has the same four parameters as SetEntityVisibility but the since value {7,2}. Per its
	// description it adds visibility to the selected entities.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "AddEntityVisibility", description = "Add visibility to a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void AddEntityVisibility(
			@BrilabexServiceParameter(name="organizationName", description="Name of the Organization to use for visibility permissions", baseType="STRING") String organizationName,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
	) throws Exception {}

	// Mirrors SetEntityVisibility's parameters for deleting visibility. Tags, project and
	// includeDependents, defaulting to false, choose the entities, and organizationName names the
	// organization whose visibility is removed.
	@BrilabexExtensionApiMethod(since={7,1})
	@BrilabexServiceDefinition(name = "DeleteEntityVisibility", description = "Delete visibility on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void DeleteEntityVisibility(
			@BrilabexServiceParameter(name="organizationName", description="Name of the Organization to use for visibility permissions", baseType="STRING") String organizationName,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
			) throws Exception {
	}

	// Plural form of SetEntityVisibility: organizations or organizational units arrive as
	// InfoTable rows of the EntityReference data shape instead of one organizationName. Its
	// description states that it replaces all existing visibility on the selected entities.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "SetEntityVisibilities", description = "Set visibility on a set of entities for multiple Organizations/OrganizationalUnits. This replaces all existing visibility for the Entities.", category = "Permissions", aspects={"isAdmin:true"})
	public void SetEntityVisibilities(
			@BrilabexServiceParameter(name="organizationReferences", description="List of Organizations/OrganizationalUnits to use for visibility permissions", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable organizationReferences,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
        ) throws Exception {
	}

	// Takes the same EntityReference table and selection parameters as SetEntityVisibilities, but
	// its description speaks of adding visibility rather than replacing it.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "AddEntityVisibilities", description = "Add visibility on a set of entities for multiple Organizations/OrganizationalUnits", category = "Permissions", aspects={"isAdmin:true"})
	public void AddEntityVisibilities(
			@BrilabexServiceParameter(name="organizationReferences", description="List of Organizations/OrganizationalUnits to use for visibility permissions", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable organizationReferences,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
	) throws Exception {}

	// Completes the plural visibility trio. It removes visibility for each EntityReference row
	// from the entities chosen by tags, project and includeDependents.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "DeleteEntityVisibilities", description = "Delete visibility on a set of entities for multiple Organizations/OrganizationalUnits", category = "Permissions", aspects={"isAdmin:true"})
	public void DeleteEntityVisibilities(
			@BrilabexServiceParameter(name="organizationReferences", description="List of Organizations/OrganizationalUnits to use for visibility permissions", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable organizationReferences,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
			) throws Exception {
	}

	// Chooses things through entityName with entityType, either ThingShape or ThingTemplate per
	// the description, plus a QUERY-typed JSONObject filter, instead of tags and projects.
	// Organizations come as EntityReference rows, and its description says it replaces existing
	// visibility on those things.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "SetThingVisibility", description = "Set visibility on a set of entities. This replaces all existing visibility for the Things.", category = "Permissions", aspects={"isAdmin:true"})
	public void SetThingVisibility(
			@BrilabexServiceParameter(name="organizationReferences", description="List of Organizations/OrganizationalUnits to use for visibility permissions", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable organizationReferences,
			@BrilabexServiceParameter(name="entityName", description="Thing shape or template name", baseType="STRING") String entityName,
			@BrilabexServiceParameter(name="entityType", description="ThingShape or ThingTemplate", baseType="STRING") String entityType,
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query
			) throws Exception {
	}

	// Shares SetThingVisibility's parameters: EntityReference rows, the shape or template name and
	// type, and a query. Its description says it adds visibility.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "AddThingVisibility", description = "Add visibility on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void AddThingVisibility(
			@BrilabexServiceParameter(name="organizationReferences", description="List of Organizations/OrganizationalUnits to use for visibility permissions", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable organizationReferences,
			@BrilabexServiceParameter(name="entityName", description="Thing shape or template name", baseType="STRING") String entityName,
			@BrilabexServiceParameter(name="entityType", description="ThingShape or ThingTemplate", baseType="STRING") String entityType,
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query
	) throws Exception {}

	// Deletes visibility from the things selected by entityName, entityType and query, for each
	// EntityReference row supplied.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "DeleteThingVisibility", description = "Delete visibility on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void DeleteThingVisibility(
			@BrilabexServiceParameter(name="organizationReferences", description="List of Organizations/OrganizationalUnits to use for visibility permissions", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable organizationReferences,
			@BrilabexServiceParameter(name="entityName", description="Thing shape or template name", baseType="STRING") String entityName,
			@BrilabexServiceParameter(name="entityType", description="ThingShape or ThingTemplate", baseType="STRING") String entityType,
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query
			) throws Exception {
	}

	// Grants or denies run-time permission to one principal: name is the user or group and type is
	// User or Group. allow is declared with a default of true through its aspect. Entities are
	// chosen by tags, project and includeDependents, which defaults to false.
	@BrilabexExtensionApiMethod(since={7,1})
	@BrilabexServiceDefinition(name = "SetEntityPermission", description = "Set run time permissions on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void SetEntityPermission(
			@BrilabexServiceParameter(name="name", description="Name of the User or Group for run time permissions", baseType="STRING") String name,
			@BrilabexServiceParameter(name="type", description="User or Group", baseType="STRING") String type,
			@BrilabexServiceParameter(name="allow", description="Is the User or Group allowed run time permission", aspects={"defaultValue:true"}, baseType="BOOLEAN") Boolean allow,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
	) throws Exception {}

	// Applies a RunTimePermissions InfoTable instead of a single principal and allow flag. Its
	// description states it replaces all existing permissions on the selected entities.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "SetResourceEntityPermission", description = "Set run time permissions for a resource on a set of entities. This replaces all existing permissions for the entities.", category = "Permissions", aspects={"isAdmin:true"})
	public void SetResourceEntityPermission(
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents,
			@BrilabexServiceParameter(name="permissions", description="Resource permissions", baseType="INFOTABLE", aspects={"dataShape:RunTimePermissions"}) InfoTable permissions
			) throws Exception {
	}

	// Takes the same tags, project, includeDependents and RunTimePermissions table as
	// SetResourceEntityPermission. Its description says it adds permissions rather than replacing
	// them.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "AddResourceEntityPermission", description = "Add run time permissions for a resource to a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void AddResourceEntityPermission(
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents,
			@BrilabexServiceParameter(name="permissions", description="Resource permissions", baseType="INFOTABLE", aspects={"dataShape:RunTimePermissions"}) InfoTable permissions
	) throws Exception {}

	// Mirrors SetEntityPermission but has no allow flag, since it deletes the principal's run-time
	// permissions. The principal is given as name plus a User or Group type.
	@BrilabexExtensionApiMethod(since={7,1})
	@BrilabexServiceDefinition(name = "DeleteEntityPermission", description = "Delete run time permissions on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void DeleteEntityPermission(
			@BrilabexServiceParameter(name="name", description="Name of the User or Group for run time permissions", baseType="STRING") String name,
			@BrilabexServiceParameter(name="type", description="User or Group", baseType="STRING") String type,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents
		) throws Exception {
	}

	// Removes the permissions listed in a RunTimePermissions InfoTable from entities chosen by
	// tags, project and includeDependents, which defaults to false.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "DeleteResourceEntityPermission", description = "Delete run time permissions for a resource on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void DeleteResourceEntityPermission(
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="projectName", description="Project name", baseType="PROJECTNAME") String projectName,
			@BrilabexServiceParameter(name="includeDependents", description="Include dependent projects", aspects={"defaultValue:false"}, baseType="BOOLEAN") Boolean includeDependents,
			@BrilabexServiceParameter(name="permissions", description="Resource permissions", baseType="INFOTABLE", aspects={"dataShape:RunTimePermissions"}) InfoTable permissions
			) throws Exception {
	}

	// Chooses things by shape or template name, entityType and a QUERY filter, and applies
	// RunTimePermissions rows. Its description says all existing permissions on those things are
	// replaced.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "SetThingPermission", description = "Set run time permissions on a set of Things. This replaces all existing permissions for the Things.", category = "Permissions", aspects={"isAdmin:true"})
	public void SetThingPermission(
			@BrilabexServiceParameter(name="entityName", description="Thing shape or template name", baseType="STRING") String entityName,
			@BrilabexServiceParameter(name="entityType", description="ThingShape or ThingTemplate", baseType="STRING") String entityType,
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query,
			@BrilabexServiceParameter(name="permissions", description="Resource permissions", baseType="INFOTABLE", aspects={"dataShape:RunTimePermissions"}) InfoTable permissions
	) throws Exception {}

	// Shares SetThingPermission's four parameters. Its description says the permissions are added
	// to the matching things.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "AddThingPermission", description = "Add run time permissions to a set of Things", category = "Permissions", aspects={"isAdmin:true"})
	public void AddThingPermission(
			@BrilabexServiceParameter(name="entityName", description="Thing shape or template name", baseType="STRING") String entityName,
			@BrilabexServiceParameter(name="entityType", description="ThingShape or ThingTemplate", baseType="STRING") String entityType,
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query,
			@BrilabexServiceParameter(name="permissions", description="Resource permissions", baseType="INFOTABLE", aspects={"dataShape:RunTimePermissions"}) InfoTable permissions
	) throws Exception {}

	// Deletes the permissions in the RunTimePermissions table from the things matched by
	// entityName, entityType and query.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "DeleteThingPermission", description = "Delete run time permissions on a set of entities", category = "Permissions", aspects={"isAdmin:true"})
	public void DeleteThingPermission(
			@BrilabexServiceParameter(name="entityName", description="Thing shape or template name", baseType="STRING") String entityName,
			@BrilabexServiceParameter(name="entityType", description="ThingShape or ThingTemplate", baseType="STRING") String entityType,
			@BrilabexServiceParameter(name="query", description="Query definition", baseType="QUERY") JSONObject query,
			@BrilabexServiceParameter(name="permissions", description="Resource permissions", baseType="INFOTABLE", aspects={"dataShape:RunTimePermissions"}) InfoTable permissions
	) throws Exception {}

	// Takes no parameters and carries the isAdmin:true aspect. The result rows follow the
	// LockedUsers data shape.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "GetLockedUsers", description = "Return list of locked users", category = "Security", aspects={"isAdmin:true"})
	@BrilabexServiceResult(name="result", description="List of locked users", baseType="INFOTABLE", aspects={"dataShape:LockedUsers"})
	public InfoTable GetLockedUsers(
	) throws Exception {
		return null;
	}

	// Deletes a model tag vocabulary. The name is typed STRING rather than a typed entity name, so
	// the declaration does not mark it as a reference to an existing entity.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "DeleteModelTagVocabulary", description = "Delete a model tag vocabulary", category = "ModelTags")
	public void DeleteModelTagVocabulary(
			@BrilabexServiceParameter(name="name", description="New vocabulary name", baseType="STRING") String name
	) throws Exception {}

	// Counterpart of CreateDataTagVocabulary. It takes only the vocabulary name as a plain STRING.
	@BrilabexExtensionApiMethod(since={7,2})
	@BrilabexServiceDefinition(name = "DeleteDataTagVocabulary", description = "Delete a data tag vocabulary", category = "DataTags")
	public void DeleteDataTagVocabulary(
			@BrilabexServiceParameter(name="name", description="New vocabulary name", baseType="STRING") String name
	) throws Exception {}

	// Creates a notification definition and links notification contents through InfoTable rows of
	// the EntityReference data shape. Those rows refer to contents such as the ones
	// CreateNotificationContent makes. The service carries the isAdmin:true aspect.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "CreateNotificationDefinition", description = "Create a new notification definition", category = "Notifications", aspects={"isAdmin:true"})
	public void CreateNotificationDefinition(
			@BrilabexServiceParameter(name="name", description="New notification definition name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New notification definition description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="notificationContents", description="List of NotificationContents for the new notification definition", baseType="INFOTABLE", aspects={"dataShape:EntityReference"}) InfoTable notificationContents
			) throws Exception {}

	// Deletes a notification definition by STRING name. Like the other notification services, it
	// carries the isAdmin:true aspect.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "DeleteNotificationDefinition", description = "Delete a notification definition", category = "NotificationDefinitions", aspects={"isAdmin:true"})
	public void DeleteNotificationDefinition(
			@BrilabexServiceParameter(name="name", description="New notification definition name", baseType="STRING") String name
			) throws Exception {}

	// Copies an existing notification definition under a new name with its own description and
	// tags. The source name is a plain STRING here rather than a typed entity name.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "CloneNotificationDefinition", description = "Clone a notification definition", category = "NotificationDefinitions", aspects={"isAdmin:true"})
	public void CloneNotificationDefinition(
			@BrilabexServiceParameter(name="sourceNotificationDefinitionName", description="Existing notification definition name", baseType="STRING") String sourceNotificationDefinitionName,
			@BrilabexServiceParameter(name="name", description="New notification definition name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New notification definition description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}

	// Creates a notification content bound to a handler given by handlerID and handlerEntity, both
	// free STRING values. The pairing between the two is not checked by this declaration.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "CreateNotificationContent", description = "Create a new notification content", category = "NotificationContents", aspects={"isAdmin:true"})
	public void CreateNotificationContent(
			@BrilabexServiceParameter(name="name", description="New notification content name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New notification content description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="handlerID", description="New notification content handler ID", baseType="STRING") String handlerID,
			@BrilabexServiceParameter(name="handlerEntity", description="New notification content handler name", baseType="STRING") String handlerEntity
			) throws Exception {}

	// Deletes one notification content by STRING name. The service carries the isAdmin:true
	// aspect.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "DeleteNotificationContent", description = "Delete a notification content", category = "NotificationContents", aspects={"isAdmin:true"})
	public void DeleteNotificationContent(
			@BrilabexServiceParameter(name="name", description="Notification content name", baseType="STRING") String name
			) throws Exception {}

	// Clones a notification content using the same pattern as CloneNotificationDefinition: a
	// source name, then the new name, description and tags.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "CloneNotificationContent", description = "Clone a notification content", category = "NotificationContents", aspects={"isAdmin:true"})
	public void CloneNotificationContent(
			@BrilabexServiceParameter(name="sourceNotificationContentName", description="Existing notification content name", baseType="STRING") String sourceNotificationContentName,
			@BrilabexServiceParameter(name="name", description="New notification content name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New notification content description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags
			) throws Exception {}

	// Creates a style definition whose content arrives as a JSON object. Unlike the notification
	// services, it has no isAdmin aspect.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "CreateStyleDefinition", description = "Create a new style definition", category = "StyleDefinitions")
	public void CreateStyleDefinition(
			@BrilabexServiceParameter(name="name", description="New style definition name", baseType="STRING") String name,
			@BrilabexServiceParameter(name="description", description="New style definition description", baseType="STRING") String description,
			@BrilabexServiceParameter(name="tags", description="Tags", aspects={"tagType:ModelTags"}, baseType="TAGS") TagCollection tags,
			@BrilabexServiceParameter(name="content", description="Style definition content in JSON format", baseType="JSON") JSONObject content
	) throws Exception {

	}

	// Deletes a style definition addressed by the STYLEDEFINITIONNAME type, which refers to an
	// existing entity rather than a free string.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "DeleteStyleDefinition", description = "Delete a style definition", category = "StyleDefinitions")
	public void DeleteStyleDefinition(
			@BrilabexServiceParameter(name="name", description="Style definition name", baseType="STYLEDEFINITIONNAME") String name
	) throws Exception {

	}

	// Replaces only the JSON content of an existing style definition. The description and tags
	// given at creation are not parameters here, so they stay as they were.
	@BrilabexExtensionApiMethod(since={7,4})
	@BrilabexServiceDefinition(name = "UpdateStyleDefinition", description = "Update a style definition entity", category = "StyleDefinitions")
	public void UpdateStyleDefinition(
			@BrilabexServiceParameter(name="name", description="Existing style definition name", baseType="STYLEDEFINITIONNAME") String name,
			@BrilabexServiceParameter(name="content", description="Style definition content in JSON format", baseType="JSON") JSONObject content

	) throws Exception {

	}
}
