/*
 * Declares a shape entity's service surface. It covers effective metadata lookups, queries for
 * things that implement the shape, adding and removing property, service and event definitions,
 * property logging, subscriptions, alerts and their typed parameters, local and remote bindings,
 * and instance runtime permissions. Each public method carries an extension-API annotation, and
 * most also carry a service definition giving the service name, category, result and each
 * parameter's base type and aspects. The class declares no fields, so its methods share no state
 * and need no call order. Every value-returning method here returns null and every void method has
 * an empty body.
 */
package com.brilabex.thingshape;

import com.brilabex.entities.ServiceProviderEntity;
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
import com.brilabex.security.permissions.IInstanceRunTimeSecurable;
import com.brilabex.security.permissions.Permission;
import com.brilabex.security.permissions.PermissionTypes;
import com.brilabex.security.permissions.RunTimePermissionCollection;
import com.brilabex.system.subsystems.alerts.data.AlertConfigurationCollection;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.structs.Location;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Extends ServiceProviderEntity and implements seven interfaces covering runtime security,
 * implementation, shapes, alerts, event and service metadata, and hierarchy. The class annotation
 * records a since value of {6, 6}, and most method annotations repeat it; the exceptions are lines
 * marked {7, 3}, {8, 0} or {8, 1, 0}.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class ThingShape extends ServiceProviderEntity implements IInstanceRunTimeSecurable, IImplementableEntity, IShapeProvider, IAlertProvider,
		IEventMetadataProvider, IServiceMetadataProvider, IHierarchicalEntity {

	// Looks up the effective definition for one property name. It returns null for every name,
	// including null and unknown names, so through this method callers cannot tell an unknown
	// property from a known one.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public PropertyDefinition getEffectivePropertyDefinition(String propertyName) { return null; }
	
	// Has the same contract as the property lookup, but for events. The name is not read and the
	// result is null, so a caller that dereferences it without a null check gets a
	// NullPointerException.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public EventDefinition getEffectiveEventDefinition(String eventName) { return null; }
	
	// Returns null for any argument, and the parameter is not read.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public ServiceDefinition getEffectiveServiceDefinition(String eventName) { return null; }
	
	// Returns null rather than a ThingShapeInstance, so code that walks from the shape to its
	// instance shape must handle a null result.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public ThingShapeInstance getInstanceShape() { return null; }
	
	// Returns null instead of an effective alert configuration collection, so a caller must check
	// before iterating it.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AlertConfigurationCollection getEffectiveAlertConfiguration() { return null; }
	
	// Returns null like getEffectiveAlertConfiguration; no collection, empty or otherwise, is
	// created, so local and effective configurations both come back null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public AlertConfigurationCollection getAlertConfigurations() { return null; }
	
	// Declared as the QueryImplementingThings service, returning an INFOTABLE with the
	// RootEntityList data shape aspect. maxItems is a Double because its base type is NUMBER, and
	// it declares a default value aspect of 500. The body reads none of its arguments, applies no
	// default and returns null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "QueryImplementingThings", description = "Return a list of all the things that implement this shape", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable QueryImplementingThings(
			@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems,
			@BrilabexServiceParameter(name = "tags", description = "Tags to search on", baseType = "TAGS",aspects = { "tagType:ModelTags" }) TagCollection tags,
			@BrilabexServiceParameter(name = "nameMask", description = "Name pattern", baseType = "STRING") String nameMask, 
			@BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception { return null; }

	// Takes the same four parameters and aspects as QueryImplementingThings, with a description
	// that adds the thing properties and values. It also ignores every argument, whether maxItems
	// is 500 or any other value, and returns null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "QueryImplementingThingsWithData", description = "Return a list of all the things that implement this shape along with the thing properties and values", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things With Data", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable QueryImplementingThingsWithData(
			@BrilabexServiceParameter(name = "maxItems", description = "Maximum number of items to return", baseType = "NUMBER", aspects = { "defaultValue:500" }) Double maxItems,
			@BrilabexServiceParameter(name = "tags", description = "Tags to search on", baseType = "TAGS",aspects = { "tagType:ModelTags" }) TagCollection tags,
			@BrilabexServiceParameter(name = "nameMask", description = "Name pattern", baseType = "STRING") String nameMask, 
			@BrilabexServiceParameter(name = "query", description = "Query definition", baseType = "QUERY") JSONObject query) throws Exception { return null; }
	
	// Parameterless counterpart of QueryImplementingThings, declared with the same RootEntityList
	// result aspect. Because it takes no maxItems, no 500-item default is involved. It returns
	// null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetImplementingThings", description = "Return a list of all the things that implement this shape", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable GetImplementingThings() throws Exception { return null; }
	
	// Parameterless counterpart of QueryImplementingThingsWithData, with the same result shape
	// aspect; it returns null.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetImplementingThingsWithData", description = "Return a list of all the things that implement this shape along with the thing properties and values", category = "Queries")
	@BrilabexServiceResult(name = "result", description = "Implementing Things", baseType = "INFOTABLE", aspects = { "dataShape:RootEntityList" })
	public InfoTable GetImplementingThingsWithData() throws Exception { return null; }
	
	// Service listing property definitions, with a STRING type filter and a result shaped by
	// PropertyDefinition. Unlike the lookups above, it carries no @Override. The filter is not
	// read and the result is null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstancePropertyDefinitions", description = "Get the current property definitions for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	public InfoTable GetInstancePropertyDefinitions(
			@BrilabexServiceParameter(name = "type", description = "Type to filter on", baseType = "STRING") String type) throws Exception { return null; }

	// Service listing event definitions, with the result shaped by EventDefinition. It takes no
	// filter parameter and returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceEventDefinitions", description = "Get the current event definitions for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Event definitions", baseType = "INFOTABLE", aspects = { "dataShape:EventDefinition" })
	public InfoTable GetInstanceEventDefinitions() throws Exception { return null; }
	
	// Service listing service definitions, with the result shaped by ServiceDefinition; it returns
	// null. These three metadata services set no isLocalOnly attribute, whereas the
	// definition-editing services below set it to true.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceServiceDefinitions", description = "Get the current service definitions for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Service definitions", baseType = "INFOTABLE", aspects = { "dataShape:ServiceDefinition" })
	public InfoTable GetInstanceServiceDefinitions() throws Exception { return null; }
	
	
	// Local-only service reading whether one property is logged. It returns a null Boolean, so
	// unboxing the result into a primitive boolean, for example in an if condition, throws a
	// NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetPropertyLogging", description = "Get property logging status for a specific property", category = "DataLogging")
	@BrilabexServiceResult(name = "status", description = "Property logging status", baseType = "BOOLEAN")
	public Boolean GetPropertyLogging(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { return null; }
	
	// Local-only service setting the logging flag for one property. The body is empty, so a later
	// GetPropertyLogging call still returns null whatever enabled was passed.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetPropertyLogging", description = "Set property logging status for a specific property", category = "DataLogging")
	public void SetPropertyLogging(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName,
			@BrilabexServiceParameter(name = "enabled", description = "Enable/disable logging", baseType = "BOOLEAN") Boolean enabled) throws Exception { }

	// Deprecated overload with sixteen arguments and no service annotation; it lacks the
	// remoteBindingAspects argument of the newer overload. Java picks between the two by argument
	// count, 16 here against 17. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Deprecated
	public void AddPropertyDefinition(
			String name, 
			String description, 
			String type,  
			String category,
			String dataShape,  
			Boolean readOnly, 
			Boolean persistent,
			Boolean logged,  
			String dataChangeType,
			Double dataChangeThreshold,  
			Boolean remote, 
			String remotePropertyName,  
			Integer timeout,
			String pushType,  
			Double pushThreshold, 
			String defaultValue) throws Exception { }

	// Local-only AddPropertyDefinition service with a since value of {8, 0}, adding
	// remoteBindingAspects as a JSON argument. Its aspects declare readOnly, persistent, logged
	// and remote as defaulting to false and timeout as defaulting to 0. Type is a BASETYPENAME and
	// dataShape a DATASHAPENAME. The body is empty and applies none of these defaults, so
	// GetInstancePropertyDefinitions still returns null afterwards.
	@BrilabexExtensionApiMethod(since = { 8, 0 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddPropertyDefinition", description = "Add or update a property definition", category = "Metadata")
	public void AddPropertyDefinition(
			@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING",aspects = { "defaultValue:" }) String description,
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
			@BrilabexServiceParameter(name = "remoteBindingAspects", description = "Aspects for the remote binding", baseType = "JSON") JSONObject remoteBindingAspects) throws Exception { }
	
	// Local-only service to add or update a service definition. Parameters and resultType are both
	// INFOTABLE arguments shaped by FieldDefinition, and the aspects declare remote as defaulting
	// to false and timeout to 0. The body is empty, so GetInstanceServiceDefinitions is
	// unaffected.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddServiceDefinition", description = "Add or update a service definition", category = "Metadata")
	public void AddServiceDefinition(
			@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING",aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category, 
			@BrilabexServiceParameter(name = "parameters", description = "Service parameters", baseType = "INFOTABLE", aspects = { "dataShape:FieldDefinition" }) InfoTable parameters,
			@BrilabexServiceParameter(name = "resultType", description = "Service result type", baseType = "INFOTABLE", aspects = { "dataShape:FieldDefinition" }) InfoTable resultType, 
			@BrilabexServiceParameter(name = "remote", description = "Is a remote service", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote,
			@BrilabexServiceParameter(name = "remoteServiceName", description = "Remote service name", baseType = "STRING") String remoteServiceName,
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout) throws Exception { }

	// Local-only service to add or update an event definition. It takes a DATASHAPENAME payload
	// shape, a remote flag defaulting to false in its aspects, and a remoteEventName string. The
	// body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddEventDefinition", description = "Add or update an event definition", category = "Metadata")
	public void AddEventDefinition(
			@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name,
			@BrilabexServiceParameter(name = "description", description = "Property description", baseType = "STRING",aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "category", description = "Category", baseType = "STRING") String category, 
			@BrilabexServiceParameter(name = "dataShape", description = "Data shape", baseType = "DATASHAPENAME") String dataShape, 
			@BrilabexServiceParameter(name = "remote", description = "Is a remote service", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean remote,
			@BrilabexServiceParameter(name = "remoteEventName", description = "Remote event name", baseType = "STRING") String remoteEventName) throws Exception { }

	// Local-only service taking a THINGNAME, an event name and a property name. All three are
	// plain Strings in Java. The body is empty, so nothing is disabled here and unknown names
	// raise no error.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "DisableSubscription", description = "Disable Subscription", category = "Subscriptions")
	public void DisableSubscription(
			@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName,
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName,
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { }

	// Mirror of DisableSubscription with the same three arguments. Both bodies are empty, so
	// calling them in either order gives the same outcome.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "EnableSubscription", description = "Enable Subscription", category = "Subscriptions")
	public void EnableSubscription(
			@BrilabexServiceParameter(name = "thingName", description = "Thing name", baseType = "THINGNAME") String thingName,
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName,
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { }

	
	
	
	// Local-only removal of a property definition by name. The body is empty, so removing a name
	// that was never added raises nothing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemovePropertyDefinition", description = "Remove a property definition", category = "Metadata")
	public void RemovePropertyDefinition(
			@BrilabexServiceParameter(name = "name", description = "Property name", baseType = "STRING") String name) throws Exception { }

	// Local-only removal of a service definition by name. The body is empty, and an unknown name
	// raises nothing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveServiceDefinition", description = "Remove a service definition", category = "Metadata")
	public void RemoveServiceDefinition(
			@BrilabexServiceParameter(name = "name", description = "Service name", baseType = "STRING") String name) throws Exception { }

	// Local-only removal of an event definition by name. The body is empty, with no check for an
	// unknown name.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveEventDefinition", description = "Remove a event definition", category = "Metadata")
	public void RemoveEventDefinition(
			@BrilabexServiceParameter(name = "name", description = "Event name", baseType = "STRING") String name) throws Exception { }
	
	
	// Local-only service listing logged properties, filtered by a BASETYPENAME type.
	// GetInstancePropertyDefinitions, by contrast, declares its filter as a STRING base type. It
	// returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLoggedProperties", description = "Get a list of logged properties for this thing", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	public InfoTable GetLoggedProperties(
			@BrilabexServiceParameter(name = "type", description = "Type to filter on", baseType = "BASETYPENAME") String type) throws Exception { return null; }
	
	// Local-only service with no filter argument; its description limits it to numeric logged
	// properties. It returns null, so no filtering on data type happens here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumericLoggedProperties", description = "Get a list of logged properties for this thing that are of a numeric data type", category = "Metadata")
	@BrilabexServiceResult(name = "result", description = "Property names", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	public InfoTable GetNumericLoggedProperties() throws Exception { return null; }
	

	// Returns null instead of a relationship type value, so callers comparing or branching on the
	// entity type must handle null first.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public RelationshipTypes.BrilabexRelationshipTypes getEntityType() { return null; }
	
	// Local-only service adding or updating an alert on a property. Its aspects declare enabled as
	// defaulting to false, priority to 1 and persistent to false, and attributes travel as an
	// INFOTABLE. The body is empty, so nothing is stored and HasAlert still returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "AddOrUpdateAlert", description = "Add or update an alert for a property", category = "Alerts")
	public void AddOrUpdateAlert(
			@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertType", description = "Alert type", baseType = "STRING") String alertType,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "description", description = "Alert description", baseType = "STRING",aspects = { "defaultValue:" }) String description,
			@BrilabexServiceParameter(name = "enabled", description = "Alert enabled", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean enabled,
			@BrilabexServiceParameter(name = "priority", description = "Alert priority", baseType = "INTEGER", aspects = { "defaultValue:1" }) Integer priority,
			@BrilabexServiceParameter(name = "attributes", description = "Alert attributes", baseType = "INFOTABLE") InfoTable attributes,
			@BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	// Local-only removal of one named alert from a property, with persistent defaulting to false
	// in its aspects. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveAlert", description = "Remove an alert for a property", category = "Alerts")
	public void RemoveAlert(
			@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "persistent", description = "Persist this change", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }


	
	
	// Local-only service for a property's local alert definitions, with the result shaped by
	// AlertDefinition. Its result is named AlertDefinitions rather than result. It returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocalAlertDefinitions", description = "Get local alert definitions for a property", category = "Alerts")
	@BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
	public InfoTable GetLocalAlertDefinitions(
			@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception { return null; }
	
	// Effective counterpart of GetLocalAlertDefinitions, with the same AlertDefinitions result
	// name and data shape. Both return null, so comparing the local and effective sets yields
	// nothing here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertDefinitions", description = "Get effective alert definitions for a property", category = "Alerts")
	@BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
	public InfoTable GetAlertDefinitions(
			@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property) throws Exception { return null; }
	
	
	// Local-only lookup of one alert by property and alert name. It is declared with an INFOTABLE
	// result rather than a single value, and it returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetAlertDefinition", description = "Get alert definition for a property", category = "Alerts")
	@BrilabexServiceResult(name = "AlertDefinitions", description = "Alert definition", baseType = "INFOTABLE", aspects = { "dataShape:AlertDefinition" })
	public InfoTable GetAlertDefinition(
			@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception { return null; }
	
	
	// Local-only check for whether a property has a given alert. It returns a null Boolean rather
	// than true or false, so using it as a primitive throws a NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "HasAlert", description = "Check to see if an alert is defined for a property", category = "Alerts")
	@BrilabexServiceResult(name = "result", description = "Has alert definition", baseType = "BOOLEAN")
	public Boolean HasAlert(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName) throws Exception { return null; }

	
	
	
	// Local-only setter for a NUMBER alert parameter carried as a Double. Property, alertName and
	// parameterName together name the target, and persistent defaults to false in the aspects. The
	// body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetNumberAlertParameter", description = "Set a numeric alert parameter", category = "Alerts")
	public void SetNumberAlertParameter(
			@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "NUMBER") Double value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	// Reads a NUMBER alert parameter as a Double. It returns null, so a value passed to
	// SetNumberAlertParameter does not come back here.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetNumberAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "NUMBER")
	public Double GetNumberAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception { return null; }
	
	
	// Setter for an INTEGER alert parameter. It differs from the NUMBER setter only in its service
	// name, the Integer Java type and the INTEGER base type. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetIntegerAlertParameter", description = "Set a numeric alert parameter", category = "Alerts")
	public void SetIntegerAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "INTEGER") Integer value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	// Reads an INTEGER alert parameter. It returns null, and auto-unboxing the result to int
	// throws a NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetIntegerAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "INTEGER")
	public Integer GetIntegerAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception { return null; }

	
	
	// Reads an alert parameter declared with a LONG result base type and a Long Java type. It
	// returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLongAlertParameter", description = "Get a numeric alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "LONG")
	public Long GetLongAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception { return null; }
	
	
	
	
	// Setter for a BOOLEAN alert parameter, with persistent defaulting to false in the aspects.
	// The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetBooleanAlertParameter", description = "Set a boolean alert parameter", category = "Alerts")
	public void SetBooleanAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "BOOLEAN") Boolean value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	// Reads a BOOLEAN alert parameter. It returns null rather than false, so callers must not
	// unbox it directly.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetBooleanAlertParameter", description = "Get a boolean alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "BOOLEAN")
	public Boolean GetBooleanAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception { return null; }
	
	
	// Setter for a DATETIME alert parameter, carried as a Joda-Time DateTime. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetDateTimeAlertParameter", description = "Set a date alert parameter", category = "Alerts")
	public void SetDateTimeAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "DATETIME") DateTime value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	// Reads a DATETIME alert parameter. It returns null, not a DateTime for the current instant or
	// for any fixed instant.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetDateTimeAlertParameter", description = "Get a date alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "DATETIME")
	public DateTime GetDateTimeAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception { return null; }
	
	
	// Setter for a LOCATION alert parameter, carried as a Location struct. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetLocationAlertParameter", description = "Set a location alert parameter", category = "Alerts")
	public void SetLocationAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "LOCATION") Location value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	// Reads a LOCATION alert parameter. It returns null rather than a Location instance.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocationAlertParameter", description = "Get a location alert parameter", category = "Alerts")
	@BrilabexServiceResult(name = "value", description = "Alert parameter value", baseType = "LOCATION")
	public Location GetLocationAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName) throws Exception { return null; }
	
	
	// Setter for a STRING alert parameter; the value arrives as a String. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetStringAlertParameter", description = "Set a string alert parameter", category = "Alerts")
	public void SetStringAlertParameter(@BrilabexServiceParameter(name = "property", description = "Property name", baseType = "STRING") String property,
			@BrilabexServiceParameter(name = "alertName", description = "Alert name", baseType = "STRING") String alertName,
			@BrilabexServiceParameter(name = "parameterName", description = "Parameter name", baseType = "STRING") String parameterName,
			@BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "STRING") String value,
			@BrilabexServiceParameter(name = "persistent", description = "Make it persistent", baseType = "BOOLEAN", aspects = { "defaultValue:false" }) Boolean persistent) throws Exception { }
	
	
	

	// Local-only read of a property's local binding, shaped by LocalPropertyBinding. It returns
	// null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetLocalPropertyBinding", description = "Get the property binding for a property", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
	public InfoTable GetLocalPropertyBinding(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { return null; }
	
	// Effective variant of GetLocalPropertyBinding, with a since value of {7, 3} and the same
	// LocalPropertyBinding shape. It returns null.
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetEffectiveLocalPropertyBinding", description = "Get the effective local property binding for a property", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
	public InfoTable GetEffectiveLocalPropertyBinding(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { return null; }
	
	// Plural, argument-free form for the effective local bindings, with a since value of {7, 3}
	// and the same shape. It returns null.
	@BrilabexExtensionApiMethod(since = { 7, 3 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetEffectiveLocalPropertyBindings", description = "Get the effective local property bindings", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:LocalPropertyBinding" })
	public InfoTable GetEffectiveLocalPropertyBindings() throws Exception { return null; }
	
	// Local-only removal of a property's local binding. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveLocalPropertyBinding", description = "Remove the local property binding for a property", category = "Bindings")
	public void RemoveLocalPropertyBinding(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { }
	
	
	// Deprecated three-argument local binding setter with no service annotation. The newer
	// overload adds a JSON aspects argument, so Java picks by argument count, 3 against 4. The
	// body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Deprecated
	public void SetLocalPropertyBinding(String propertyName, String sourceThingName, String sourcePropertyName) throws Exception { }
	
	// Local-only local binding setter with a since value of {8, 1, 0}, the only three-part since
	// value in the class. sourceThingName is declared as a STRING base type, not THINGNAME as in
	// the subscription services. The body is empty.
	@BrilabexExtensionApiMethod(since = { 8, 1, 0 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetLocalPropertyBinding", description = "Set the property binding for a property", category = "Bindings")
	public void SetLocalPropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName,
			@BrilabexServiceParameter(name = "sourceThingName", description = "Thing name to bind to", baseType = "STRING") String sourceThingName,
			@BrilabexServiceParameter(name = "sourcePropertyName", description = "Source property name", baseType = "STRING") String sourcePropertyName, 
			@BrilabexServiceParameter(name = "aspects", description = "Aspects for the local binding", baseType = "JSON") JSONObject aspects) throws Exception { }

	// Local-only read of a property's remote binding, shaped by RemotePropertyBinding. It returns
	// null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemotePropertyBinding", description = "Get the remote property binding for a property", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Property binding", baseType = "INFOTABLE", aspects = { "dataShape:RemotePropertyBinding" })
	public InfoTable GetRemotePropertyBinding(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { return null; }
	
	// Local-only removal of a property's remote binding. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemotePropertyBinding", description = "Remove the remote property binding for a property", category = "Bindings")
	public void RemoveRemotePropertyBinding(
			@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName) throws Exception { }
	
	
	
	// Deprecated five-argument remote binding setter with no service annotation. The newer
	// overload takes eight arguments, so argument count selects between them. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@Deprecated
	public void SetRemotePropertyBinding(String propertyName, String sourcePropertyName, Integer timeout, String pushType, Double pushThreshold) throws Exception { }
	
	// Local-only remote binding setter with a since value of {8, 0}. Beyond the deprecated form it
	// adds JSON aspects, an INTEGER cacheTime and a STRING foldType, and its aspects declare
	// timeout as defaulting to 0. The body is empty.
	@BrilabexExtensionApiMethod(since = { 8, 0 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemotePropertyBinding", description = "Set the remote property binding for a property", category = "Bindings")
	public void SetRemotePropertyBinding(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName,
			@BrilabexServiceParameter(name = "sourcePropertyName", description = "Source property name", baseType = "STRING") String sourcePropertyName, 
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout,
			@BrilabexServiceParameter(name = "pushType", description = "Push type", baseType = "STRING") String pushType, 
			@BrilabexServiceParameter(name = "pushThreshold", description = "Push threshold", baseType = "NUMBER") Double pushThreshold, 
			@BrilabexServiceParameter(name = "aspects", description = "Aspects for the remote binding", baseType = "JSON") JSONObject aspects,
			@BrilabexServiceParameter(name = "cacheTime", description = "Property's cache time value at the server", baseType = "INTEGER") Integer cacheTime, 
			@BrilabexServiceParameter(name = "foldType", description = "How a remote property's value should be handled by the server when a connection is lost", baseType = "STRING") String foldType) throws Exception { }
	
	// Local-only read of a service's remote binding, shaped by RemoteServiceBinding. It returns
	// null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemoteServiceBinding", description = "Get the remote service binding for a service", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Service binding", baseType = "INFOTABLE", aspects = { "dataShape:RemoteServiceBinding" })
	public InfoTable GetRemoteServiceBinding(
			@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName) throws Exception { return null; }
	
	// Local-only removal of a service's remote binding. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemoteServiceBinding", description = "Remove the remote service binding for a service", category = "Bindings")
	public void RemoveRemoteServiceBinding(
			@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName) throws Exception { }
	
	

	// Local-only setter binding a service to a source service name, with timeout defaulting to 0
	// in its aspects. Unlike the property binding setters, it has no aspects argument and no
	// deprecated overload. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemoteServiceBinding", description = "Set the remote service binding for a service", category = "Bindings")
	public void SetRemoteServiceBinding(@BrilabexServiceParameter(name = "serviceName", description = "Service name", baseType = "STRING") String serviceName,
			@BrilabexServiceParameter(name = "sourceServiceName", description = "Source service name", baseType = "STRING") String sourceServiceName, 
			@BrilabexServiceParameter(name = "timeout", description = "Request timeout", baseType = "INTEGER", aspects = { "defaultValue:0" }) Integer timeout) throws Exception { }

	// Local-only read of an event's remote binding, shaped by RemoteEventBinding. It returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetRemoteEventBinding", description = "Get the remote event binding for a event", category = "Bindings")
	@BrilabexServiceResult(name = "result", description = "Event binding", baseType = "INFOTABLE", aspects = { "dataShape:RemoteEventBinding" })
	public InfoTable GetRemoteEventBinding(
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName) throws Exception { return null; }
	
	// Local-only removal of an event's remote binding. The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "RemoveRemoteEventBinding", description = "Remove the remote event binding for a event", category = "Bindings")
	public void RemoveRemoteEventBinding(
			@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName) throws Exception { }

	

	// Local-only setter mapping an event to a source event name; it takes no timeout or aspects.
	// The body is empty.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetRemoteEventBinding", description = "Set the remote event binding for a event", category = "Bindings")
	public void SetRemoteEventBinding(@BrilabexServiceParameter(name = "eventName", description = "Event name", baseType = "STRING") String eventName,
			@BrilabexServiceParameter(name = "sourceEventName", description = "Source event name", baseType = "STRING") String sourceEventName) throws Exception { }

	
	

	// Returns null instead of a RunTimePermissionCollection. A collection passed to
	// setInstanceRunTimePermissions is not returned here, since no field holds it.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public RunTimePermissionCollection getInstanceRunTimePermissions() { return null; }
	// Accepts a RunTimePermissionCollection and discards it, because the class has no field to
	// keep it.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setInstanceRunTimePermissions(RunTimePermissionCollection value) { }

	
	// Permission service with no isLocalOnly attribute. Its parameter descriptions list the
	// permission types, * as the all-resources name, User or Group as the principal type, and
	// allow as true to allow or false to deny. The body is empty, so no permission is added and
	// GetInstanceRunTimePermissions still returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "AddInstanceRunTimePermission", description = "Add an instance  run time permission", category = "Permissions")
	public void AddInstanceRunTimePermission( 
			@BrilabexServiceParameter(name="type", description="Permission type (PropertyRead PropertyWrite ServiceInvoke EventInvoke EventSubscribe)", baseType="STRING") String type,
			@BrilabexServiceParameter(name="resource", description="Resource name (* = all or enter a specific resource to override)", baseType="STRING") String resource,
			@BrilabexServiceParameter(name="principal", description="Principal name (name of user or group)", baseType="STRING") String principal,
			@BrilabexServiceParameter(name="principalType", description="Principal type (User or Group)", baseType="STRING") String principalType,
			@BrilabexServiceParameter(name="allow", description="Permission (true = allow, false = deny)", baseType="BOOLEAN") Boolean allow) throws Exception { }
	
	// Deletion counterpart of AddInstanceRunTimePermission, taking the same first four arguments
	// but no allow flag. The body is empty, so deleting an unknown entry raises nothing.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "DeleteInstanceRunTimePermission", description = "Delete an instance  run time permission", category = "Permissions")
	public void DeleteInstanceRunTimePermission( 
			@BrilabexServiceParameter(name = "type", description = "Permission type", baseType = "STRING") String type,
			@BrilabexServiceParameter(name = "resource", description = "Resource name", baseType = "STRING")  String resource,
			@BrilabexServiceParameter(name = "principal", description = "Principal name (name of user or group)", baseType = "STRING") String principal,
			@BrilabexServiceParameter(name = "principalType", description = "Principal type (User or Group)", baseType = "STRING") String principalType) throws Exception  { }

	// Service listing assigned instance runtime permissions as an INFOTABLE shaped by Permissions.
	// It returns null.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name = "GetInstanceRunTimePermissions", description = "Get a list of assigned instance runtime permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "INFOTABLE", aspects = { "dataShape:Permissions" })
	public InfoTable GetInstanceRunTimePermissions() throws Exception { return null; }

	// Local-only JSON form of the permission list. It returns null rather than an empty
	// JSONObject, so calling methods on the result throws a NullPointerException.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "GetInstanceRunTimePermissionsAsJSON", description = "Get a list of assigned runtime permissions", category = "Permissions")
	@BrilabexServiceResult(name = "result", description = "Permission list", baseType = "JSON")
	public JSONObject GetInstanceRunTimePermissionsAsJSON() throws Exception { return null; }

	// Local-only setter taking the whole permission list as one JSON object. The body is empty, so
	// GetInstanceRunTimePermissionsAsJSON still returns null afterwards.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(isLocalOnly = true, name = "SetInstanceRunTimePermissionsAsJSON", description = "Set a list of assigned runtime permissions", category = "Permissions")
	public void SetInstanceRunTimePermissionsAsJSON(
			@BrilabexServiceParameter(name = "permissions", description = "Permissions in JSON format", baseType = "JSON") JSONObject permissions) throws Exception { }

	// Overrides the persist call for instance runtime permissions. The body is empty and declares
	// Exception without ever throwing one.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void persistInstanceRunTimePermissions() throws Exception { }

	// Typed add taking a PermissionTypes value, a resource name and a Permission object instead of
	// the service's strings. The body is empty.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void addInstanceRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception { }

	// Typed delete with the same three arguments as the typed add. The body is empty, so it has no
	// effect whatever is passed.
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void deleteInstanceRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception { }
}
