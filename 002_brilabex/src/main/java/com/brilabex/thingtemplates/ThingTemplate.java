/*
 * Declares the full service and accessor surface of a template entity in eight groups: three
 * families of instance permissions, property, service and event definitions, subscriptions,
 * queries over implementing things, shared configuration tables, alerts with typed parameters, and
 * local and remote bindings. Annotated methods declare a service name, a category, parameter base
 * types, default aspects and result data shapes, while the unannotated methods are plain Java
 * accessors or interface overrides. In the bodies shown, each method with a result returns null,
 * except implementsShape, which returns false, and each void method has an empty body. No field is
 * declared, so no state is shared between calls and no call order is required.
 */
package com.brilabex.thingtemplates;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.entities.interfaces.IAlertProvider;
import com.brilabex.entities.interfaces.IEventMetadataProvider;
import com.brilabex.entities.interfaces.IServiceMetadataProvider;
import com.brilabex.entities.interfaces.IShapeProvider;
import com.brilabex.interfaces.IHierarchicalEntity;
import com.brilabex.interfaces.IImplementableEntity;
import com.brilabex.metadata.EventDefinition;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.permissions.DesignTimePermissionCollection;
import com.brilabex.security.permissions.IInstanceSecurable;
import com.brilabex.security.permissions.IRunTimeSecurable;
import com.brilabex.security.permissions.Permission;
import com.brilabex.security.permissions.PermissionTypes;
import com.brilabex.security.permissions.RunTimePermissionCollection;
import com.brilabex.security.permissions.VisibilityPermissionCollection;
import com.brilabex.system.subsystems.alerts.data.AlertConfigurationCollection;
import com.brilabex.thingshape.ThingShapeInstance;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.ImagePrimitive;
import com.brilabex.types.primitives.structs.Location;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Template entity carrying three instance-level permission sets (design time, run time,
 * visibility) alongside its own metadata, bindings, alerts and shared configuration tables.
 * Methods annotated with BrilabexServiceDefinition are declared as named services. The rest are
 * plain Java accessors, so a pair such as GetMashups and getMashups differs in both audience and
 * return type.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class ThingTemplate extends ServiceProviderEntity implements IRunTimeSecurable, IInstanceSecurable, IImplementableEntity, IEventMetadataProvider,
		IServiceMetadataProvider, IShapeProvider, IAlertProvider, IHierarchicalEntity {
	
	// Implements the IAlertProvider accessor for alert configurations. The result is null rather
	// than an empty collection, so a caller that iterates it must test for null first.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AlertConfigurationCollection getAlertConfigurations() {
		return null;
	}

	// Second IAlertProvider accessor, alongside getAlertConfigurations. Both return null, so
	// comparing the two, for example to separate inherited entries from local ones, yields null on
	// both sides.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AlertConfigurationCollection getEffectiveAlertConfiguration() {
		return null;
	}

	// Service form of the base template lookup. Its result is typed THINGTEMPLATENAME, so a
	// service caller receives a name string rather than the ThingTemplate object that
	// getBaseThingTemplate and getDerivedBaseThingTemplate return.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetBaseThingTemplate", description = "Get base thing template name", category = "Template")
	@BrilabexServiceResult(name = "result", description = "Base thing template name", baseType = "THINGTEMPLATENAME")
	public String GetBaseThingTemplate() {
		// Returns null whatever name was passed earlier to setBaseThingTemplateName, since no
		// field connects the two methods.
		return null;
	}

	// Plain Java getter with no service annotation, so only Java callers can reach it. It shares
	// no storage with setBaseThingTemplateName, so a get after a set still returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getBaseThingTemplateName() {
		return null;
	}

	// The value argument is discarded. A following getBaseThingTemplateName returns null rather
	// than the name passed here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setBaseThingTemplateName(String value) {
	}

	// Design time permissions, required by IInstanceSecurable, are handled by four methods: get
	// and set work on the whole collection, while add and delete take one PermissionTypes and one
	// Permission each. The result is null, so iterating it needs a null check.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public DesignTimePermissionCollection getInstanceDesignTimePermissions() {
		return null;
	}

	// Takes a whole DesignTimePermissionCollection but stores nothing, so a following
	// getInstanceDesignTimePermissions still returns null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setInstanceDesignTimePermissions(DesignTimePermissionCollection value) {
	}

	// Typed counterpart of the AddInstanceDesignTimePermission service, taking an enum and a
	// Permission object instead of strings. It declares Exception, but the empty body neither
	// records the entry nor throws.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void addInstanceDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception {
	}

	// Takes the same pair of arguments as addInstanceDesignTimePermission. Removing an entry that
	// was never added raises nothing here, because the body is empty.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void deleteInstanceDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception {
	}

	// Visibility family of the IInstanceSecurable methods. It has the same shape as the design
	// time group: whole-collection get and set, plus single-entry add and delete keyed by
	// PermissionTypes and Permission.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public VisibilityPermissionCollection getInstanceVisibilityPermissions() {
		return null;
	}

	// Replaces the whole visibility collection in form only. The argument is dropped, and
	// getInstanceVisibilityPermissions keeps returning null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setInstanceVisibilityPermissions(VisibilityPermissionCollection value) {
	}

	// Typed add for one visibility entry. The string service form,
	// AddInstanceVisibilityPermission, takes only principal and principalType, with no permission
	// type, whereas this one requires a PermissionTypes value.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void addInstanceVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception {
	}

	// Removal counterpart of addInstanceVisibilityPermission. It declares Exception, but with an
	// empty body no input, null included, raises one.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void deleteInstanceVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception {
	}

	// Run time permissions come from IRunTimeSecurable. Unlike the design time and visibility
	// groups, their add and delete methods also take a resourceName. This getter returns null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public RunTimePermissionCollection getInstanceRunTimePermissions() {
		return null;
	}

	// Whole-collection setter for run time permissions. The argument is not kept, so the getter
	// above is unaffected.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setInstanceRunTimePermissions(RunTimePermissionCollection value) {
	}

	// Run time entries are scoped per resource: resourceName sits between the permission type and
	// the Permission. It matches the resource parameter of the AddInstanceRunTimePermission
	// service, where the description says "*" covers all resources.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void addInstanceRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception {
	}

	// Takes the same three arguments as addInstanceRunTimePermission, so a removal names the
	// resource as well as the type and permission.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void deleteInstanceRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception {
	}

	// String-typed service for adding a run time permission. Per the parameter descriptions, type
	// is one of PropertyRead, PropertyWrite, ServiceInvoke, EventInvoke or EventSubscribe,
	// resource is "*" or one resource name, principalType is User or Group, and allow picks allow
	// (true) or deny (false). The body converts nothing, so unrecognised strings or nulls raise no
	// exception.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "AddInstanceRunTimePermission", description = "Add an instance  run time permission", category = "Permissions")
	public void AddInstanceRunTimePermission(@BrilabexServiceParameter(name = "type", description = "Permission type (PropertyRead PropertyWrite ServiceInvoke EventInvoke EventSubscribe)", baseType = "STRING") String type,
			@BrilabexServiceParameter(name = "resource", description = "Resource name (* = all or enter a specific resource to override)", baseType = "STRING") String resource,
			@BrilabexServiceParameter(name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType,
			@BrilabexServiceParameter(name = "allow", description = "Permission (true = allow, false = deny)", baseType = "BOOLEAN") Boolean allow)
			throws Exception {
	}

	// Delete service for run time permissions. It has no allow argument, so the caller names the
	// entry by type, resource, principal and principalType only.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteInstanceRunTimePermission", description = "Delete an instance  run time permission", category = "Permissions")
	public void DeleteInstanceRunTimePermission(@BrilabexServiceParameter(name = "type", description = "Permission type", baseType = "STRING") String type,
			@BrilabexServiceParameter(name = "resource", description = "Resource name", baseType = "STRING") String resource,
			@BrilabexServiceParameter(name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType)
			throws Exception {
	}

	// Design time add service. Unlike the run time form it has no resource parameter; the inputs
	// are type, principal, principalType and the allow flag.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "AddInstanceDesignTimePermission", description = "Add an instance design time permission", category = "Permissions")
	public void AddInstanceDesignTimePermission(@BrilabexServiceParameter(name = "type", description = "Permission type (PropertyRead PropertyWrite ServiceInvoke EventInvoke EventSubscribe)", baseType = "STRING") String type,
			@BrilabexServiceParameter(name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType,
			@BrilabexServiceParameter(name = "allow", description = "Permission (true = allow, false = deny)", baseType = "BOOLEAN") Boolean allow)
			throws Exception {
	}

	// Design time delete service. As with the run time delete, there is no allow argument, and the
	// entry is given by type, principal and principalType.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteInstanceDesignTimePermission", description = "Delete an instance design time permission", category = "Permissions")
	public void DeleteInstanceDesignTimePermission(@BrilabexServiceParameter(name = "type", description = "Permission type", baseType = "STRING") String type,
			@BrilabexServiceParameter(name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType)
			throws Exception {
	}

	// Visibility add service. It takes only a principal and a principalType, which the
	// descriptions say name an organization or organization unit rather than a user or group.
	// There is no permission type and no allow flag.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "AddInstanceVisibilityPermission", description = "Add a visibility permission", category = "Permissions")
	public void AddInstanceVisibilityPermission(@BrilabexServiceParameter(name = "principal", description = "Principal name (name of organization or organization unit)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (Organization or Organization Unit)", baseType = "STRING") String principalType)
			throws Exception {
	}

	// Visibility delete service. It takes the same two strings as AddInstanceVisibilityPermission.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteInstanceVisibilityPermission", description = "Delete a visibility permission", category = "Permissions")
	public void DeleteInstanceVisibilityPermission(@BrilabexServiceParameter(name = "principal", description = "Principal name (name of organization or organization unit)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (Organization or Organization Unit)", baseType = "STRING") String principalType)
			throws Exception {
	}

	// Returns visibility permissions as an INFOTABLE with the Permissions data shape aspect. This
	// form is not flagged isLocalOnly, while the AsJSON getter and setter that follow are.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceVisibilityPermissions", description = "Get a list of assigned visibility permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "INFOTABLE", aspects = { "dataShape:Permissions" })
	public InfoTable GetInstanceVisibilityPermissions() throws Exception {
		return null;
	}

	// JSON form of the visibility list, flagged isLocalOnly. It pairs with
	// SetInstanceVisibilityPermissionsAsJSON, whose permissions parameter is also typed JSON.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetInstanceVisibilityPermissionsAsJSON", description = "Get a list of instance visibility permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "JSON")
	public JSONObject GetInstanceVisibilityPermissionsAsJSON() throws Exception {
		return null;
	}

	// JSON setter for visibility permissions. The argument is not applied, so reading back through
	// GetInstanceVisibilityPermissionsAsJSON returns null, not the object passed in.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetInstanceVisibilityPermissionsAsJSON", description = "Set a list of instance visibility permissions", category = "Permissions")
	public void SetInstanceVisibilityPermissionsAsJSON(@BrilabexServiceParameter(name = "permissions", description = "Permissions in JSON format", baseType = "JSON") JSONObject permissions)
			throws Exception {
	}

	// Run time list as an INFOTABLE with the same Permissions data shape as the visibility and
	// design time lists. All three return null here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceRunTimePermissions", description = "Get a list of assigned instance runtime permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "INFOTABLE", aspects = { "dataShape:Permissions" })
	public InfoTable GetInstanceRunTimePermissions() throws Exception {
		return null;
	}

	// isLocalOnly JSON view of the run time permissions. Its result is typed JSON and mapped to
	// JSONObject.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetInstanceRunTimePermissionsAsJSON", description = "Get a list of assigned runtime permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "JSON")
	public JSONObject GetInstanceRunTimePermissionsAsJSON() throws Exception {
		return null;
	}

	// JSON setter for run time permissions. Nothing is stored, so a get-then-set round trip does
	// not change what the getters return.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetInstanceRunTimePermissionsAsJSON", description = "Set a list of assigned runtime permissions", category = "Permissions")
	public void SetInstanceRunTimePermissionsAsJSON(@BrilabexServiceParameter(name = "permissions", description = "Permissions in JSON format", baseType = "JSON") JSONObject permissions)
			throws Exception {
	}

	// Design time list service. It uses the Permissions data shape like the other two INFOTABLE
	// permission getters.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceDesignTimePermissions", description = "Get a list of assigned instance design time permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "INFOTABLE", aspects = { "dataShape:Permissions" })
	public InfoTable GetInstanceDesignTimePermissions() throws Exception {
		return null;
	}

	// isLocalOnly JSON getter for design time permissions, paired with the setter below.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetInstanceDesignTimePermissionsAsJSON", description = "Get a list of instance design time permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "JSON")
	public JSONObject GetInstanceDesignTimePermissionsAsJSON() throws Exception {
		return null;
	}

	// JSON setter for design time permissions. The permissions argument is ignored by the empty
	// body.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetInstanceDesignTimePermissionsAsJSON", description = "Set a list of instance design time permissions", category = "Permissions")
	public void SetInstanceDesignTimePermissionsAsJSON(@BrilabexServiceParameter(name = "permissions", description = "Permissions in JSON format", baseType = "JSON") JSONObject permissions)
			throws Exception {
	}

	// Persistence hook for run time permissions, overriding a supertype declaration. No method in
	// this class calls any of the three persist methods, so setting or adding permissions does not
	// lead to a persist call from here.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void persistInstanceRunTimePermissions() throws Exception {
	}

	// Design time persistence hook. It has an empty body, like its run time and visibility
	// siblings.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void persistInstanceDesignTimePermissions() throws Exception {
	}

	// Visibility persistence hook. It completes the trio of persist overrides and likewise does
	// nothing.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void persistInstanceVisibilityPermissions() throws Exception {
	}

	// Service that checks derivation against a template name typed THINGTEMPLATENAME. The result
	// is a Boolean object and is null here, so assigning it to a primitive boolean throws
	// NullPointerException on unboxing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "IsDerivedFromTemplate", description = "Check to see if a thing is derived from a particular thing template", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Is Derived From Template", baseType = "BOOLEAN")
	public Boolean IsDerivedFromTemplate(@BrilabexServiceParameter(name = "thingTemplateName", description = "Thing template name", baseType = "THINGTEMPLATENAME") String thingTemplateName)
			throws Exception {
		return null;
	}

	// Its result field is named status rather than result. The Boolean is null, so a caller
	// writing if (GetPropertyLogging(name)) fails with NullPointerException during unboxing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyLogging", description = "Get property logging status for a specific property", category = "DataLogging")
	@BrilabexServiceResult(name = "status", description = "Property logging status", baseType = "BOOLEAN")
	public Boolean GetPropertyLogging(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
			throws Exception {
		return null;
	}

	// Sets logging for one property by name. Both arguments are boxed and unused, so a later
	// GetPropertyLogging still returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetPropertyLogging", description = "Set property logging status for a specific property", category = "DataLogging")
	public void SetPropertyLogging(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName,
			@BrilabexServiceParameter(name = "enabled", description = "Enable/disable logging", baseType = "BOOLEAN") Boolean enabled)
			throws Exception {
	}

	// Deprecated overload with no service annotation. Its sixteen parameters match the first
	// sixteen of the annotated overload below, which adds remoteBindingAspects. Java picks the
	// overload by argument count, so a sixteen-argument call binds to this one.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Deprecated
	public void AddPropertyDefinition(String name, String description, String type, String category, String dataShape, Boolean readOnly, Boolean persistent,
			Boolean logged, String dataChangeType, Double dataChangeThreshold, Boolean remote, String remotePropertyName, Integer timeout, String pushType, Double pushThreshold,
			String defaultValue) throws Exception {
	}

	// Annotated add-or-update service. The aspects give readOnly, persistent, logged and remote a
	// default of false and timeout a default of 0. The thresholds are NUMBER, mapped to Double,
	// and remoteBindingAspects arrives as a JSONObject.
	@BrilabexExtensionApiMethod(since = { 8, 0 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddPropertyDefinition", description = "Add or update a property definition", category = "Metadata")
	public void AddPropertyDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING", aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "type", description = "Data type", baseType = "BASETYPENAME") String type,
			@BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category,
			@BrilabexServiceParameter(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME") String dataShape,
			@BrilabexServiceParameter(name = "readOnly", description = "Read only", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean readOnly,
			@BrilabexServiceParameter(name = "persistent", description = "Persist property value", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent,
			@BrilabexServiceParameter(name = "logged", description = "Log property value", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean logged,
			@BrilabexServiceParameter(name = "dataChangeType", description = "Data change type", baseType = "STRING") String dataChangeType,
			@BrilabexServiceParameter(name = "dataChangeThreshold", description = "Data change threshold", baseType = "NUMBER") Double dataChangeThreshold,
			@BrilabexServiceParameter(name = "remote", description = "Is a remote property", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote,
			@BrilabexServiceParameter(name = "remotePropertyName", description = "Remote property name", baseType = "STRING") String remotePropertyName,
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout,
			@BrilabexServiceParameter(name = "pushType", description = "Push type", baseType = "STRING") String pushType,
			@BrilabexServiceParameter(name = "pushThreshold", description = "Push threshold", baseType = "NUMBER") Double pushThreshold,
			@BrilabexServiceParameter(name = "defaultValue", description = "Default value for property", baseType = "STRING") String defaultValue,
			@BrilabexServiceParameter(name = "remoteBindingAspects", description = "Aspects for the remote binding", baseType = "JSON") JSONObject remoteBindingAspects)
			throws Exception {
	}
	
	// Bulk form: each row of values describes one property in the PropertyDefinitionWithDetails
	// shape. According to its description, ignoreInvalidDefinitions true skips bad rows and false
	// fails the whole batch, and the result uses the BulkProcessingReport shape.
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddPropertyDefinitions", description = "Add multiple property definitions at once", category = "Metadata")
	@BrilabexServiceResult(baseType = "INFOTABLE", description = "Table of information about which properties caused errors while attempting to add", name = "status", aspects = {"dataShape:BulkProcessingReport"})
	public InfoTable AddPropertyDefinitions(
			@BrilabexServiceParameter(name = "values", description = "Infotable where each row defines a property, using the PropertyDefinitionWithDetails data shape", baseType = "INFOTABLE", aspects = {"dataShape:PropertyDefinitionWithDetails"})	InfoTable values, 
			@BrilabexServiceParameter(name = "ignoreInvalidDefinitions", description = "True will skip over any invalid definitions provided, false indicates to fail the whole transaction when atleast one invalid definition is found", baseType= "BOOLEAN") Boolean ignoreInvalidDefinitions) throws Exception {
		// Returns null, so a caller expecting a report table, even with ignoreInvalidDefinitions
		// set to true, receives none.
		return null;
	}

	// Adds or updates a service definition. Both parameters and resultType are infotables of
	// FieldDefinition rows, remote defaults to false, timeout defaults to 0, and remoteServiceName
	// gives the binding name.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddServiceDefinition", description = "Add or update a service definition", category = "Metadata")
	public void AddServiceDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING", aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category,
			@BrilabexServiceParameter(name = "parameters", description = "Service parameters", baseType = "INFOTABLE", aspects = { "dataShape:FieldDefinition" }) InfoTable parameters,
			@BrilabexServiceParameter(name = "resultType", description = "Service result type", baseType = "INFOTABLE", aspects = { "dataShape:FieldDefinition" }) InfoTable resultType,
			@BrilabexServiceParameter(name = "remote", description = "Is a remote service", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote,
			@BrilabexServiceParameter(name = "remoteServiceName", description = "Remote service name", baseType = "STRING") String remoteServiceName,
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout) throws Exception {
	}

	// Adds or updates an event definition. The payload is described by a DATASHAPENAME, and remote
	// with remoteEventName marks a bound event; no timeout is declared here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddEventDefinition", description = "Add or update an event definition", category = "Metadata")
	public void AddEventDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING", aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category,
			@BrilabexServiceParameter(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME") String dataShape,
			@BrilabexServiceParameter(name = "remote", description = "Is a remote service", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote,
			@BrilabexServiceParameter(name = "remoteEventName", description = "Remote event name", baseType = "STRING") String remoteEventName) throws Exception {
	}

	// Subscriptions are addressed by three strings, thingName, eventName and propertyName.
	// EnableSubscription below takes the same three, so disable and enable must be given identical
	// arguments to address the same subscription.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "DisableSubscription", description = "Disable Subscription", category = "Subscriptions")
	public void DisableSubscription(@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName,
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName,
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
	}

	// Enable counterpart of DisableSubscription, taking the same thingName, eventName and
	// propertyName triple.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "EnableSubscription", description = "Enable Subscription", category = "Subscriptions")
	public void EnableSubscription(@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName,
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName,
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception {
	}

	// Removes a property definition by name only. It does not touch bindings or alerts keyed by
	// that name, which have their own Remove services further down.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemovePropertyDefinition", description = "Remove a property definition", category = "Metadata")
	public void RemovePropertyDefinition(@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name) throws Exception {
	}

	// Removes a service definition by name. Any remote service binding has its own
	// RemoveRemoteServiceBinding service.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveServiceDefinition", description = "Remove a service definition", category = "Metadata")
	public void RemoveServiceDefinition(@BrilabexServiceParameter(name = "name", description = "Service name", baseType = "STRING") String name) throws Exception {
	}

	// Removes an event definition by name. Its remote event binding is removed separately through
	// RemoveRemoteEventBinding.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveEventDefinition", description = "Remove a event definition", category = "Metadata")
	public void RemoveEventDefinition(@BrilabexServiceParameter(name = "name", description = "Event name", baseType = "STRING") String name) throws Exception {
	}

	// Returns the entity type rather than a name. With both this and getBaseThingTemplate
	// returning null, a loop that walks base templates until null stops after its first call.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public ThingTemplate getDerivedBaseThingTemplate() {
		return null;
	}

	// Returns references to implemented templates as an EntityReferenceCollection. There is no
	// setter for it, unlike getImplementedThingShapes.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getAllImplementedThingTemplates() {
		return null;
	}

	// Getter for implemented shapes, paired with setImplementedThingShapes. The two share no
	// storage, so the getter returns null after any set.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getImplementedThingShapes() {
		return null;
	}

	// Accepts a replacement collection of shape references and discards it.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setImplementedThingShapes(EntityReferenceCollection value) {
	}

	// IShapeProvider override that returns the instance shape as a ThingShapeInstance. It is null
	// here, so dereferencing it fails.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public ThingShapeInstance getInstanceShape() {
		return null;
	}

	// The only method in the class with a primitive result. It returns false for every argument,
	// including null, so it can sit directly in a condition, where implementsShape("X") is always
	// false.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean implementsShape(String thingShape) {
		return false;
	}

	// Entity-typed base template getter. The service GetBaseThingTemplate returns a name instead,
	// and this one returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public ThingTemplate getBaseThingTemplate() {
		return null;
	}

	// Returns an EntityReferenceTypeMap of dependencies; getImplementations below has the same
	// result type. Both return null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceTypeMap getDependencies() {
		return null;
	}

	// Returns an EntityReferenceTypeMap of implementations. A caller merging it with
	// getDependencies must guard both values for null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceTypeMap getImplementations() {
		return null;
	}

	// isLocalOnly service whose result is a THINGNAME field called name. Unlike SetValueStream, it
	// declares no checked exception.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetValueStream", description = "Get the identifier for a thing", category = "DataLogging")
	@BrilabexServiceResult(name = "name", description = "Value Stream Name", baseType = "THINGNAME")
	public String GetValueStream() {
		return null;
	}

	// The name parameter carries a thingShape aspect naming ValueStream alongside its THINGNAME
	// base type. The body does nothing with it, so GetValueStream stays null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetValueStream", description = "Set the value stream for a thing", category = "DataLogging")
	public void SetValueStream(@BrilabexServiceParameter(name = "name", description = "Value stream name", baseType = "THINGNAME", aspects = { "thingShape:ValueStream" }) String name)
			throws Exception {
	}

	// Filtered listing of implementing things, overriding a supertype declaration. maxItems is a
	// NUMBER with a default of 500 that arrives as Double, tags uses ModelTags, nameMask is a
	// pattern string and query is a JSONObject. The result has the RootEntityList shape.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "QueryImplementingThings", description = "Return a list of all the things that implement this template", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable QueryImplementingThings(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems,
			@BrilabexServiceParameter(name = "tags", description = "Tags to search on", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags,
			@BrilabexServiceParameter(name = "nameMask", description = "Name pattern", baseType = "STRING") String nameMask,
			@BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
		return null;
	}

	// Takes the same four filters and result shape as QueryImplementingThings. The description
	// says property values are included with each row.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "QueryImplementingThingsWithData", description = "Return a list of all the things that implement this template along with the thing properties and values", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things With Data", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable QueryImplementingThingsWithData(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems,
			@BrilabexServiceParameter(name = "tags", description = "Tags to search on", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags,
			@BrilabexServiceParameter(name = "nameMask", description = "Name pattern", baseType = "STRING") String nameMask,
			@BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception {
		return null;
	}

	// Filters logged properties by a BASETYPENAME and returns rows in the PropertyDefinition
	// shape. GetNumericLoggedProperties below takes no filter.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLoggedProperties", description = "Get a list of logged properties for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	public InfoTable GetLoggedProperties(@BrilabexServiceParameter(name = "type", description = "Type to filter on", baseType = "BASETYPENAME") String type) throws Exception {
		return null;
	}

	// Numeric-only variant of GetLoggedProperties with no arguments, returning the same
	// PropertyDefinition row shape.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumericLoggedProperties", description = "Get a list of logged properties for this thing that are of a numeric data type", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	public InfoTable GetNumericLoggedProperties() throws Exception {
		return null;
	}

	// It has two separate limits: maxItems bounds the number of things and maxDataItems bounds the
	// history rows per thing, both defaulting to 500. At the defaults one call may cover 500 × 500
	// = 250,000 rows. Unlike the other queries, its result declares no data shape aspect.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "QueryImplementingThingsWithPropertyHistory", description = "Return a list of all the things that implement this template along with the thing property history", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things With Property History", baseType = "INFOTABLE")
	public InfoTable QueryImplementingThingsWithPropertyHistory(@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of things", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems,
			@BrilabexServiceParameter(name = "tags", description = "Tags to search on", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags,
			@BrilabexServiceParameter(name = "nameMask", description = "Name pattern", baseType = "STRING") String nameMask,
			@BrilabexServiceParameter(name = "query", description = "Thing query definition", baseType = "QUERY") JSONObject query,
			@BrilabexServiceParameter(name = "maxDataItems", description = "Maximum number of data rows per thing", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxDataItems,
			@BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate,
			@BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate,
			@BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst,
			@BrilabexServiceParameter(name = "dataQuery", description = "Data query definition", baseType = "QUERY") JSONObject dataQuery) throws Exception {
		return null;
	}

	// It has the same nine parameters as QueryImplementingThingsWithPropertyHistory, preceded by
	// propertyNames, an infotable in the EntityList shape, which makes ten. The same 500 × 500
	// default bound applies.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "QueryImplementingThingsWithNamedPropertyHistory", description = "Return a list of all the things that implement this template along with the thing property history", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things With Named Property History", baseType = "INFOTABLE")
	public InfoTable QueryImplementingThingsWithNamedPropertyHistory(
			@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" }) InfoTable propertyNames,
			@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of things", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems,
			@BrilabexServiceParameter(name = "tags", description = "Tags to search on", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection tags,
			@BrilabexServiceParameter(name = "nameMask", description = "Name pattern", baseType = "STRING") String nameMask,
			@BrilabexServiceParameter(name = "query", description = "Thing query definition", baseType = "QUERY") JSONObject query,
			@BrilabexServiceParameter(name = "maxDataItems", description = "Maximum number of data rows per thing", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxDataItems,
			@BrilabexServiceParameter(name = "startDate", description = "Start time", baseType = "DATETIME") DateTime startDate,
			@BrilabexServiceParameter(name = "endDate", description = "End time", baseType = "DATETIME") DateTime endDate,
			@BrilabexServiceParameter(name = "oldestFirst", description = "Search/sort from oldest to newest", baseType = "BOOLEAN") Boolean oldestFirst,
			@BrilabexServiceParameter(name = "dataQuery", description = "Data query definition", baseType = "QUERY") JSONObject dataQuery) throws Exception {
		return null;
	}

	// Unfiltered listing with the RootEntityList shape. It is the no-argument counterpart of
	// QueryImplementingThings, so it has no maxItems cap.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetImplementingThings", description = "Return a list of all the things that implement this template", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable GetImplementingThings() throws Exception {
		return null;
	}

	// Unfiltered form of QueryImplementingThingsWithData, returning the same RootEntityList shape.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetImplementingThingsWithData", description = "Return a list of all the things that implement this template along with the thing properties and values", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable GetImplementingThingsWithData() throws Exception {
		return null;
	}

	// The service result carries the MashupList data shape aspect, which the Java accessor
	// getMashups below cannot express through its EntityReferenceCollection type.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetMashups", description = "Get the mashups related to this thing template", category = "Mashups")
	@BrilabexServiceResult(name = "result", description = "Mashups", baseType = "INFOTABLE", aspects = { "dataShape:MashupList" })
	public InfoTable GetMashups() throws Exception {
		return null;
	}

	// The Java accessor declares Exception, like the service form above. Its null result means a
	// for-each over it throws NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EntityReferenceCollection getMashups() throws Exception {
		return null;
	}

	// Override returning a MASHUPNAME. It declares no checked exception, unlike GetMashups.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetHomeMashup", description = "Get home mashup", category = "Mashups")
	@BrilabexServiceResult(name = "HomeMashup", description = "Home mashup", baseType = "MASHUPNAME")
	public String GetHomeMashup() {
		return null;
	}

	// Returns the effective package name as a plain STRING, not a typed entity name.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetEffectiveThingPackageName", description = "Get effective thing package", category = "Metadata")
	@BrilabexServiceResult(name = "name", description = "Effective thing package name", baseType = "STRING")
	public String GetEffectiveThingPackageName() {
		return null;
	}

	// Avatar service typed IMAGE and mapped to ImagePrimitive. It overrides a supertype
	// declaration and returns null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetAvatar", description = "Get avatar image", category = "Avatar")
	@BrilabexServiceResult(name = "Avatar", description = "Entity avatar", baseType = "IMAGE")
	public ImagePrimitive GetAvatar() throws Exception {
		return null;
	}

	// Its type filter is declared as STRING, whereas GetLoggedProperties declares its filter as
	// BASETYPENAME, so the two services validate their filter argument under different base types.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstancePropertyDefinitions", description = "Get the current property definitions for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	public InfoTable GetInstancePropertyDefinitions(@BrilabexServiceParameter(name = "type", description = "Type to filter on", baseType = "STRING") String type) throws Exception {
		return null;
	}

	// Lists event definitions in the EventDefinition shape and takes no filter.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceEventDefinitions", description = "Get the current event definitions for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Event definitions", baseType = "INFOTABLE", aspects = { "dataShape:EventDefinition" })
	public InfoTable GetInstanceEventDefinitions() throws Exception {
		return null;
	}

	// Lists service definitions in the ServiceDefinition shape and takes no filter.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceServiceDefinitions", description = "Get the current service definitions for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Service definitions", baseType = "INFOTABLE", aspects = { "dataShape:ServiceDefinition" })
	public InfoTable GetInstanceServiceDefinitions() throws Exception {
		return null;
	}

	// Reads a whole shared configuration table by name. The result is an INFOTABLE with no data
	// shape aspect, unlike most table results in this class.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetSharedConfigurationTable", description = "Get a specific shared configuration table as an InfoTable", category = "Configuration")
	@BrilabexServiceResult(name = "table", description = "table", baseType = "INFOTABLE")
	public InfoTable GetSharedConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName)
			throws Exception {
		return null;
	}

	// Looks up one row of a shared table by a string key. The result is still an INFOTABLE, not a
	// single value.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetSharedConfigurationTableRow", description = "Get a specific shared configuration table row as an InfoTable", category = "Configuration")
	@BrilabexServiceResult(name = "table", description = "table", baseType = "INFOTABLE")
	public InfoTable GetSharedConfigurationTableRow(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "key", description = "Row key value", baseType = "STRING") String key) throws Exception {
		return null;
	}

	// Reports whether a shared table is multi-row. The Boolean is null here, so unboxing it throws
	// NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "IsSharedMultiRowTable", description = "Check if a shared configuration table is a multi-row table", category = "Configuration")
	@BrilabexServiceResult(name = "result", description = "Flag if table is multi-row or not", baseType = "BOOLEAN")
	public Boolean IsSharedMultiRowTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName)
			throws Exception {
		return null;
	}

	// Replaces a whole shared table. persistent defaults to false, as on every shared-table
	// mutator below, so a caller that omits it gets the non-persisting behaviour the flag
	// describes.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetSharedConfigurationTable", description = "Set an entire shared configuration table", category = "Configuration")
	public void SetSharedConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable,
			@BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Multi-row counterpart of SetSharedConfigurationTable, with the same three parameters and the
	// same persistent default of false.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetSharedMultiRowConfigurationTable", description = "Set an entire shared multi-row configuration table", category = "Configuration")
	public void SetSharedMultiRowConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable,
			@BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Updates or adds selected rows of a multi-row table from values. The body is empty, so
	// GetSharedConfigurationTableRow still returns null afterwards.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "SetSharedConfigurationTableRows", description = "Update/add one or more rows in a shared multi-row configuration table", category = "Configuration")
	public void SetSharedConfigurationTableRows(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "values", description = "Configuration table rows to modify", baseType = "INFOTABLE") InfoTable values,
			@BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Deletes a whole table by name. persistent defaults to false.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteSharedConfigurationTable", description = "Delete an entire shared configuration table", category = "Configuration")
	public void DeleteSharedConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Deletes the rows given in values, keeping the same parameter order as
	// SetSharedConfigurationTableRows.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteSharedConfigurationTableRows", description = "Delete one or more rows from a shared multi-row configuration table", category = "Configuration")
	public void DeleteSharedConfigurationTableRows(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "values", description = "Configuration table rows to modify", baseType = "INFOTABLE") InfoTable values,
			@BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Clears all rows of a multi-row table. It needs no values argument, only the table name and
	// the persistent flag.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteAllSharedConfigurationTableRows", description = "Delete all rows from a shared multi-row configuration table", category = "Configuration")
	public void DeleteAllSharedConfigurationTableRows(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
			@BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Override returning the relationship type enum for this entity. It is null here, so a switch
	// on it throws NullPointerException.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
		return null;
	}

	// Looks up an effective service definition by name. Because the result is null for every name,
	// an unknown name cannot be told apart from a known one.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public ServiceDefinition getEffectiveServiceDefinition(String serviceName) {
		return null;
	}

	// Looks up an effective event definition by name. It returns null for any input, including
	// null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EventDefinition getEffectiveEventDefinition(String eventName) {
		return null;
	}

	// Looks up an effective property definition by name. It is null for every name, so callers
	// must guard before reading fields from it.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public PropertyDefinition getEffectivePropertyDefinition(String propertyName) {
		return null;
	}

	// Adds or updates an alert for a property. enabled defaults to false, priority to 1 and
	// persistent to false, and attributes is an INFOTABLE with no declared shape. The empty body
	// leaves HasAlert and GetAlertDefinition unchanged.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddOrUpdateAlert", description = "Add or update an alert for a property", category = "Alerts")
	public void AddOrUpdateAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertType", description = "Alert type", baseType = "STRING") String alertType,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "description", description = "Alert description", baseType = "STRING", aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "enabled", description = "Alert enabled", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean enabled,
			@BrilabexServiceParameter(name = "priority", description = "Alert priority", baseType = "INTEGER", aspects = { "defaultValue:1" }) Integer priority,
			@BrilabexServiceParameter(name = "attributes", description = "Alert attributes", baseType = "INFOTABLE") InfoTable attributes,
			@BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Removes an alert given both property and alertName, with persistent defaulting to false.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveAlert", description = "Remove an alert for a property", category = "Alerts")
	public void RemoveAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Returns only local definitions, while GetAlertDefinitions below returns the effective ones.
	// Both use the AlertDefinition shape and return null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocalAlertDefinitions", description = "Get local alert definitions for a property", category = "Alerts")
	@BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
	public InfoTable GetLocalAlertDefinitions(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception {
		return null;
	}

	// Effective alert definitions for one property, in the same shape as GetLocalAlertDefinitions.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertDefinitions", description = "Get effective alert definitions for a property", category = "Alerts")
	@BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
	public InfoTable GetAlertDefinitions(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception {
		return null;
	}

	// Returns one alert definition picked by property and alertName. The result is still an
	// infotable of AlertDefinition rows.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertDefinition", description = "Get alert definition for a property", category = "Alerts")
	@BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
	public InfoTable GetAlertDefinition(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception {
		return null;
	}

	// Tests for an alert on a property. The Boolean result is null, so a primitive check unboxes
	// it and throws NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "HasAlert", description = "Check to see if an alert is defined for a property", category = "Alerts")
	@BrilabexServiceResult(name = "result", description = "Has alert definition", baseType = "BOOLEAN")
	public Boolean HasAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception {
		return null;
	}

	// The alert parameter services address a value by the triple property, alertName and
	// parameterName. Each setter adds a typed value and a persistent flag defaulting to false.
	// This one stores a NUMBER as Double.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetNumberAlertParameter", description = "Set a numeric alert parameter", category = "Alerts")
	public void SetNumberAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "NUMBER") Double value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Typed getter for a NUMBER parameter. It returns a Double object, null here, so arithmetic on
	// the result throws NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumberAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "NUMBER")
	public Double GetNumberAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
		return null;
	}

	// INTEGER variant of the parameter setter. Its description matches the NUMBER setter's
	// wording, but its value base type is INTEGER.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetIntegerAlertParameter", description = "Set a numeric alert parameter", category = "Alerts")
	public void SetIntegerAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "INTEGER") Integer value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Reads an INTEGER parameter as an Integer object, which is null here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetIntegerAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "INTEGER")
	public Integer GetIntegerAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
		return null;
	}

	// Reads a LONG parameter as a Long object. It uses the same property, alertName and
	// parameterName triple as the other getters.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLongAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "LONG")
	public Long GetLongAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
		return null;
	}

	// Stores a BOOLEAN parameter. persistent defaults to false.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetBooleanAlertParameter", description = "Set a boolean alert parameter", category = "Alerts")
	public void SetBooleanAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "BOOLEAN") Boolean value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Reads a BOOLEAN parameter. The result is null here, so using it directly in an if statement
	// throws on unboxing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetBooleanAlertParameter", description = "Get a boolean alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "BOOLEAN")
	public Boolean GetBooleanAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
		return null;
	}

	// Stores a DATETIME parameter, mapped to a Joda DateTime.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetDateTimeAlertParameter", description = "Set a date alert parameter", category = "Alerts")
	public void SetDateTimeAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "DATETIME") DateTime value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Reads a DATETIME parameter as a Joda DateTime, which is null here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetDateTimeAlertParameter", description = "Get a date alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "DATETIME")
	public DateTime GetDateTimeAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
		return null;
	}

	// Stores a LOCATION parameter using the Location struct type.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetLocationAlertParameter", description = "Set a location alert parameter", category = "Alerts")
	public void SetLocationAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "LOCATION") Location value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Reads a LOCATION parameter. Reading its fields needs a null check, since the method returns
	// null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocationAlertParameter", description = "Get a location alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "LOCATION")
	public Location GetLocationAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception {
		return null;
	}

	// Stores a STRING parameter, with the same five-argument pattern as the other typed setters.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetStringAlertParameter", description = "Set a string alert parameter", category = "Alerts")
	public void SetStringAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "STRING") String value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent)
			throws Exception {
	}

	// Reads the binding configured on this template for one property, in the LocalPropertyBinding
	// shape. GetEffectiveLocalPropertyBinding below has the same shape but is described as
	// effective.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocalPropertyBinding", description = "Get the property binding for a property", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
	public InfoTable GetLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
			throws Exception {
		return null;
	}
	
	// Returns all effective local bindings at once, with one row per binding in the
	// LocalPropertyBinding shape.
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetEffectiveLocalPropertyBindings", description = "Get the effective local property bindings", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
	public InfoTable GetEffectiveLocalPropertyBindings() throws Exception {
		return null;
	}
	
	// Single-property form of GetEffectiveLocalPropertyBindings, keyed by propertyName.
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetEffectiveLocalPropertyBinding", description = "Get the effective local property binding for a property", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
	public InfoTable GetEffectiveLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
			throws Exception {
		return null;
	}

	// Removes the local binding of one property. It takes the property name only, not the source
	// thing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveLocalPropertyBinding", description = "Remove the local property binding for a property", category = "Bindings")
	public void RemoveLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
			throws Exception {
	}

	// Deprecated three-string overload with no service annotation. Java picks the overload by
	// argument count, so three-argument calls bind here, while the annotated overload below needs
	// the extra aspects argument.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Deprecated
	public void SetLocalPropertyBinding(String propertyName, String sourceThingName, String sourcePropertyName) throws Exception {
	}
	
	// Annotated local binding service. It adds an aspects JSONObject to the three binding strings,
	// and sourceThingName is declared as STRING rather than THINGNAME.
	@BrilabexExtensionApiMethod(since = { 8, 1, 0 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetLocalPropertyBinding", description = "Set the property binding for a property", category = "Bindings")
	public void SetLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName,
			@BrilabexServiceParameter(name = "sourceThingName", description = "Thing name to bind to", baseType = "STRING") String sourceThingName,
			@BrilabexServiceParameter(name = "sourcePropertyName", description = "Source property name", baseType = "STRING") String sourcePropertyName,
			@BrilabexServiceParameter(name = "aspects", description = "Aspects for the local binding", baseType = "JSON") JSONObject aspects) throws Exception {
	}

	// Reads the remote binding of one property in the RemotePropertyBinding shape.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemotePropertyBinding", description = "Get the remote property binding for a property", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:RemotePropertyBinding" })
	public InfoTable GetRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
			throws Exception {
		return null;
	}

	// Removes the remote binding of one property, identified by propertyName only.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemotePropertyBinding", description = "Remove the remote property binding for a property", category = "Bindings")
	public void RemoveRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
			throws Exception {
	}

	// Deprecated five-argument overload with no service annotation. It lacks the aspects,
	// cacheTime and foldType parameters of the annotated overload, so five-argument calls resolve
	// here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Deprecated
	public void SetRemotePropertyBinding(String propertyName, String sourcePropertyName, Integer timeout, String pushType, Double pushThreshold) throws Exception {
	}

	// Annotated remote binding service with eight parameters. timeout defaults to 0, while
	// cacheTime and foldType have no declared default. Per the descriptions, foldType governs
	// handling of a remote value when a connection is lost.
	@BrilabexExtensionApiMethod(since = { 8, 0 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemotePropertyBinding", description = "Set the remote property binding for a property", category = "Bindings")
	public void SetRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName,
			@BrilabexServiceParameter(name = "sourcePropertyName", description = "Source property name", baseType = "STRING") String sourcePropertyName,
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout,
			@BrilabexServiceParameter(name = "pushType", description = "Push type", baseType = "STRING") String pushType,
			@BrilabexServiceParameter(name = "pushThreshold", description = "Push threshold", baseType = "NUMBER") Double pushThreshold,
			@BrilabexServiceParameter(name = "aspects", description = "Aspects for the remote binding", baseType = "JSON") JSONObject aspects,
			@BrilabexServiceParameter(name = "cacheTime", description = "Property's cache time value at the server", baseType = "INTEGER") Integer cacheTime,
			@BrilabexServiceParameter(name = "foldType", description = "How a remote property's value should be handled by the server when a connection is lost", baseType = "STRING") String foldType)
			throws Exception {
	}

	// Reads the remote binding of one service in the RemoteServiceBinding shape.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemoteServiceBinding", description = "Get the remote service binding for a service", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Service binding", baseType = "INFOTABLE", aspects = { "dataShape:RemoteServiceBinding" })
	public InfoTable GetRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName)
			throws Exception {
		return null;
	}

	// Removes the remote binding of one service by serviceName.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemoteServiceBinding", description = "Remove the remote service binding for a service", category = "Bindings")
	public void RemoveRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName)
			throws Exception {
	}

	// Binds a service to sourceServiceName. timeout defaults to 0, and there are no aspects or
	// push settings, unlike the property form.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemoteServiceBinding", description = "Set the remote service binding for a service", category = "Bindings")
	public void SetRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName,
			@BrilabexServiceParameter(name = "sourceServiceName", description = "Source service name", baseType = "STRING") String sourceServiceName,
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout) throws Exception {
	}

	// Reads the remote binding of one event in the RemoteEventBinding shape.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemoteEventBinding", description = "Get the remote event binding for a event", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Event binding", baseType = "INFOTABLE", aspects = { "dataShape:RemoteEventBinding" })
	public InfoTable GetRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName) throws Exception {
		return null;
	}

	// Removes the remote binding of one event by eventName.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemoteEventBinding", description = "Remove the remote event binding for a event", category = "Bindings")
	public void RemoveRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName) throws Exception {
	}

	// Binds an event to sourceEventName. It takes no timeout, unlike the service and property
	// binding setters.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemoteEventBinding", description = "Set the remote event binding for a event", category = "Bindings")
	public void SetRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName,
			@BrilabexServiceParameter(name = "sourceEventName", description = "Source event name", baseType = "STRING") String sourceEventName) throws Exception {
	}
}
