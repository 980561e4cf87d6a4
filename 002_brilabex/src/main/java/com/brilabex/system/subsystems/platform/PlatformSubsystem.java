/*
 * Declares the platform subsystem's settings and its services through annotations. The class-level
 * annotations define two configuration tables: a single-row PlatformInformation table holding
 * persistence, request-handling, Learning Connector, Data Connect and documentation settings, and
 * a hidden MetricsReporting table. The string constants name that table and its
 * persistence-provider fields, and hold Data Connect path fragments. Each service method's
 * annotations carry a name, a category, a result base type and, for table results, a data shape.
 * Each body as shown returns null, so the methods compute nothing themselves. The class extends
 * Subsystem and has no instance fields.
 */
package com.brilabex.system.subsystems.platform;

import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.system.subsystems.Subsystem;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;

import org.json.JSONObject;

/**
 * Each table definition gives its fields a data shape, and ordinal orders the fields within a
 * table. Each aspects entry is a key:value string, such as defaultValue:false for
 * allowMethodSwitch or a friendlyName label. PlatformInformation sets isMultiRow=false, so it
 * holds one row of eleven settings with ordinals 1 through 11. Some of its names come from the
 * constants below and some are literals, so renaming a constant changes the declared table or
 * field name. MetricsReporting is hidden, with NUMBER defaults of 24.0 for the reporting period in
 * hours and 15.0 for the enrollment delay in minutes.
 */
@BrilabexConfigurationTableDefinitions(tables = {
									@BrilabexConfigurationTableDefinition(name = PlatformSubsystem.PLATFORM_INFORMATION, description = "Platform Subsystem Settings", isMultiRow = false, dataShape = @BrilabexDataShapeDefinition(fields = {
																		@BrilabexFieldDefinition(name = PlatformSubsystem.DATA_PERSISTENCE_PROVIDER, description = "The Persistence Provider that contains the active data provider.", baseType = "PERSISTENCEPROVIDERNAME", ordinal=1, aspects = {"defaultValue:BrilabexPersistenceProvider", "friendlyName:Data Persistence Provider"}),
																		@BrilabexFieldDefinition(name = "allowMethodSwitch", description = "Allow method switching with request parameters (true is insecure).", baseType = "BOOLEAN", ordinal=2, aspects = {"defaultValue:false", "friendlyName:Allow method switching"}),
																		@BrilabexFieldDefinition(name = "filterContentType", description = "Filter content type on requests (false is insecure)", baseType = "BOOLEAN", ordinal=3, aspects = {"defaultValue:true", "friendlyName:Filter content type"}),
																		@BrilabexFieldDefinition(name = "learningConnectorEnabled", description = "Enable support for the Learning Connector", baseType = "BOOLEAN", ordinal=4, aspects = {"defaultValue:true", "friendlyName:Enable Learning Connector"}), 
																		@BrilabexFieldDefinition(name = "learningConnectorSystem", description = "The location of the Universal Learning Connector", baseType = "HYPERLINK", ordinal=5, aspects = {"defaultValue:https://learning.example/ulc/ulc.html", "friendlyName:Learning Connector location"}), 
																		@BrilabexFieldDefinition(name = "propertyPersistenceProvider", description = "The Persistence Provider that contains the active property provider.", baseType = "PERSISTENCEPROVIDERNAME", ordinal=6, aspects = {"defaultValue:BrilabexPersistenceProvider", "friendlyName:Property Persistence Provider"}),
														                @BrilabexFieldDefinition(name = "dataConnectUrl", description = "Data Connect URL path.", baseType = "STRING", ordinal=7, aspects = {"friendlyName:Data Connect URL path"}),
														                @BrilabexFieldDefinition(name = "dataConnectApplicationId", description = "Data Connect application Id.", baseType = "STRING", ordinal=8, aspects = {"friendlyName:Data Connect application Id"}),
														                @BrilabexFieldDefinition(name = "dataConnectApplicationKey", description = "Data Connect application key.", baseType = "PASSWORD", ordinal=9, aspects = {"friendlyName:Data Connect application key"}),
																		@BrilabexFieldDefinition(name = "documentationEnabled", description = "Enable support for the Documentation Help Center", baseType = "BOOLEAN", ordinal=10, aspects = {"defaultValue:true", "friendlyName:Enable Documentation Help Center"}), 
																		@BrilabexFieldDefinition(name = "allowAppKeyAsURLParam", description = "Allow Application Key as URL Parameter (false is not allowed)", baseType = "BOOLEAN", ordinal=11, aspects = {"defaultValue:false", "friendlyName:Allow Applicaiton key as URL Parameter"}), 
									})),

									@BrilabexConfigurationTableDefinition(name = "MetricsReporting", description = "BrilaBex Metrics Reporting Services Configuration", isHidden = true, ordinal = 1, dataShape = @BrilabexDataShapeDefinition(fields = {
											@BrilabexFieldDefinition(name = "optIn", description = "Opt in to metrics reporting", baseType = "BOOLEAN", ordinal = 1, aspects = {"defaultValue:false", "friendlyName:Opt in to metrics reporting"}), 
											@BrilabexFieldDefinition(name = "scn", description = "Customer number", baseType = "INTEGER", ordinal = 2, aspects = {"isReadyOnly:true", "friendlyName:Customer Number"}), 
											@BrilabexFieldDefinition(name = "trialScn", description = "Trial edition customer number", baseType = "STRING", ordinal = 2, aspects = {"isReadyOnly:true", "friendlyName:Customer Number"}), 
											@BrilabexFieldDefinition(name = "customerName", description = "Customer name", baseType = "STRING", ordinal = 3, aspects = {"isReadOnly:true", "friendlyName:Customer name"}), 
											@BrilabexFieldDefinition(name = "applicationKey", description = "Application key used to authorize this instance", baseType = "STRING", ordinal = 4, aspects = {"isReadOnly:true", "friendlyName:Application key used to authorize this instance"}), 
											@BrilabexFieldDefinition(name = "instanceId", description = "Unique Instance Identifier", baseType = "GUID", ordinal = 5, aspects = {"isHidden:true", "friendlyName:Unique Instance ID"}), 
											@BrilabexFieldDefinition(name = "remoteBindId", description = "Remote Instance Binding Identifer", baseType = "STRING", ordinal = 6, aspects = {"isHidden:true", "friendlyName:Remote Instance Binding Identifier"}),
											@BrilabexFieldDefinition(name = "remoteUrl", description = "Metrics server URL", baseType = "HYPERLINK", ordinal = 7, aspects = {"isHidden:true", "friendlyName:Metrics Reporting Server"}),
											@BrilabexFieldDefinition(name = "metricsReportingPeriodHours", description = "Period (hours) between metrics reporting.", baseType = "NUMBER", ordinal = 8, aspects = {"isHidden:true", "defaultValue:24.0", "friendlyName:Metrics Reporting Period"}),
											@BrilabexFieldDefinition(name = "metricsEnrollmentDelayMinutes", description = "Delay period (minutes) between metrics enrollment attempts.", baseType = "NUMBER", ordinal = 9, aspects = {"isHidden:true", "defaultValue:15.0", "friendlyName:Metrics Enrollment Delay"})
									}))

			})
@BrilabexExtensionApiClass(since = {7, 2, 0})
public class PlatformSubsystem extends Subsystem {		
	// Relative path fragment beginning with a slash; no code in this class combines it with the
	// dataConnectUrl setting or any other base.
	public static final String	PROPERTY_DATACONNECT_VERSIONINFO_API	= "/about/versioninfo";
	// Used as the name of the single-row settings table in the class annotation, so changing this
	// value changes that table's declared name.
	public static final String	PLATFORM_INFORMATION					= "PlatformInformation";
	// Names the ordinal 1 field of PlatformInformation, whose defaultValue aspect is
	// BrilabexPersistenceProvider.
	public static final String	DATA_PERSISTENCE_PROVIDER				= "dataPersistenceProvider";
	// Holds the same text as the literal on the ordinal 6 field, but the annotation does not
	// reference this constant, so the two must be edited together to stay in step.
	public static final String	PROPERTY_PERSISTENCE_PROVIDER			= "propertyPersistenceProvider";
	// Forms a pair with DATACONNECT_APPEND_URI under the same /transform prefix.
	public static final String	DATACONNECT_CREATE_URI 					= "/transform/create";
	public static final String	DATACONNECT_APPEND_URI 					= "/transform/append";
	// Ends with a trailing slash, unlike the other paths, so a further segment can be appended
	// without adding a separator.
	public static final String	DATACONNECT_STATUS_URI 					= "/status/dataset/";

	
	// Service in category Entities whose declared INTEGER result matches the boxed Integer return
	// type; the body returns null, so a caller receives null rather than a number.
	@BrilabexServiceDefinition(name = "GetThingCount", description = "Return a count of things", category = "Entities")
	@BrilabexServiceResult(name = "result", description = "Count of things", baseType = "INTEGER")
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public Integer GetThingCount() throws Exception {
		return null;
	}
	
	// Declares its INFOTABLE result with the ExportFile data shape, the same shape that
	// GetDataExportListing uses, so both listings share one row layout; returns null.
	@BrilabexServiceDefinition(name = "GetEntityExportListing", description = "Return a list of entity exports", category = "Exports")
	@BrilabexServiceResult(name = "result", description = "List of entity exports", baseType = "INFOTABLE", aspects = { "dataShape:ExportFile" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetEntityExportListing() throws Exception {
		return null;
	}
	
	// Counterpart of GetEntityExportListing for data exports, in the same Exports category and
	// with the same ExportFile shape; returns null.
	@BrilabexServiceDefinition(name = "GetDataExportListing", description = "Return a list of data exports", category = "Exports")
	@BrilabexServiceResult(name = "result", description = "List of data exports", baseType = "INFOTABLE", aspects = { "dataShape:ExportFile" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetDataExportListing() throws Exception {
		return null;
	}

	// Declares a STRING result in category SystemInfo; takes no parameters and returns null.
	@BrilabexServiceDefinition(name = "GetBrilabexVersion", description = "Return the current software version", category = "SystemInfo")
	@BrilabexServiceResult(name = "result", description = "Software version", baseType = "STRING")
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public String GetBrilabexVersion() throws Exception {
		return null;
	}

	// Paired with GetPlatformStats in category Statistics: this one declares the
	// PropertyDefinition shape, describing which statistics exist, while the other declares
	// SystemStatisticsByDataType for their values. Returns null.
	@BrilabexServiceDefinition(name = "GetPlatformStatsList", description = "Return a list of available statistics for the server", category = "Statistics")
	@BrilabexServiceResult(name = "result", description = "List of available statistics", baseType = "INFOTABLE", aspects = { "dataShape:PropertyDefinition" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetPlatformStatsList() throws Exception {
	    return null;
	}

	// Declares the SystemStatisticsByDataType data shape for its INFOTABLE result; takes no input
	// and returns null.
	@BrilabexServiceDefinition(name = "GetPlatformStats", description = "Return a list of values for statistics on the server", category = "Statistics")
	@BrilabexServiceResult(name = "result", description = "Statistics List", baseType = "INFOTABLE", aspects = { "dataShape:SystemStatisticsByDataType" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetPlatformStats() throws Exception {
	    return null;
	}

	// The isAdmin:true aspect marks this service, like GetPropertyWriteReport, as administrative;
	// its result uses the EntityUsageReport shape and the body returns null.
	@BrilabexServiceDefinition(name = "GetEntityUsageReport", description = "Returns entity usage report", category = "Statistics", aspects = {"isAdmin:true"})
	@BrilabexServiceResult(name = "result", description = "entity usage", baseType = "INFOTABLE", aspects = { "dataShape:EntityUsageReport" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetEntityUsageReport() throws Exception {
	    return null;
	}

	// Also carries isAdmin:true; its extension API annotation gives a since array of {7, 0, 6},
	// while the other services here give {7, 2, 0}. Returns null.
	@BrilabexServiceDefinition(name = "GetPropertyWriteReport", description = "Returns property write report", category = "Statistics", aspects = {"isAdmin:true"})
	@BrilabexServiceResult(name = "result", description = "property write report", baseType = "INFOTABLE", aspects = { "dataShape:PropertyWriteReport" })
	@BrilabexExtensionApiMethod(since = {7, 0, 6})
	public InfoTable GetPropertyWriteReport() throws Exception {
	    return null;
	}

	// The first of three services in the Extensions category takes no package name and declares
	// the ExtensionPackage shape; GetExtensionPackageDetails and GetExtensionsInUse each take one
	// package name. Returns null.
	@BrilabexServiceDefinition(name = "GetExtensionPackageList", description = "Return a list of Extension Packages", category = "Extensions")
	@BrilabexServiceResult(name = "result", description = "list of ExtensionPackages", baseType = "INFOTABLE", aspects = { "dataShape:ExtensionPackage" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetExtensionPackageList() throws Exception {
		return null;
	}
	
	// isOpen = true is set here and on the state, entity-count, entity-usage-count, base-type and
	// aspect services; the JSON base type corresponds to the org.json JSONObject return type.
	// Returns null.
	@BrilabexServiceDefinition(name = "GetAllStyleDefinitions", description = "Return a list of all style definitions", category = "StyleDefinitions", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of style definitions", baseType = "JSON")
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public JSONObject GetAllStyleDefinitions() throws Exception {
	    return null;
	}

	// Mirrors GetAllStyleDefinitions for state definitions, with the same JSON result type and the
	// same open flag; returns null.
	@BrilabexServiceDefinition(name = "GetAllStateDefinitions", description = "Return a list of all state definitions", category = "StateDefinitions", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of state definitions", baseType = "JSON")
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public JSONObject GetAllStateDefinitions() throws Exception {
		return null;
	}
	
	// Takes an entity type string, for which the description lists * and names such as Things, and
	// a TagCollection restricted by the tagType:ModelTags aspect; the body reads neither and
	// returns null.
	@BrilabexServiceDefinition(name = "GetEntityCount", description = "Return a list of entity types and a count of how many are implemented", category = "Entities", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of entity types", baseType = "INFOTABLE", aspects = { "dataShape:EntityCount" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetEntityCount(@BrilabexServiceParameter(name = "type", description = "Entity type (*, Things, DataShapes, etc.)", baseType = "STRING") String type, @BrilabexServiceParameter(name = "modelTags", description = "Model Tags", baseType = "TAGS", aspects = { "tagType:ModelTags" }) TagCollection modelTags) throws Exception {
		return null;
	}


	// Unlike GetEntityCount, takes no filter parameters and declares the EntityUsageCount shape;
	// returns null.
	@BrilabexServiceDefinition(name = "GetEntityUsageCount", description = "Return a list of entity types and a count of how many are implemented", category = "Entities", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of entity types", baseType = "INFOTABLE", aspects = { "dataShape:EntityUsageCount" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetEntityUsageCount() throws Exception {
	    return null;
	}
	
	// The characteristic parameter names a usage type such as PropertyDefinition or
	// FieldDefinition, and the result uses the EntityList shape, which GetAspects also declares;
	// the parameter is not read and null is returned.
	@BrilabexServiceDefinition(name = "GetBaseTypes", description = "Return a list of valid base types", category = "BaseTypes", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of base types", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetBaseTypes(@BrilabexServiceParameter(name = "characteristic", description = "Usage type (PropertyDefinition, FieldDefinition, etc.)", baseType = "STRING") String characteristic) throws Exception {
		return null;
	}
	
	// Declares two inputs, a base type such as STRING and the same characteristic usage type that
	// GetBaseTypes takes; neither argument is read and the body returns null.
	@BrilabexServiceDefinition(name = "GetAspects", description = "Return a list of valid aspects", category = "Aspects", isOpen = true)
	@BrilabexServiceResult(name = "result", description = "List of aspects", baseType = "INFOTABLE", aspects = { "dataShape:EntityList" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetAspects(@BrilabexServiceParameter(name = "baseType", description = "Base type (STRING, NUMBER, BOOLEAN, etc.)", baseType = "STRING") String baseType,
				    @BrilabexServiceParameter(name = "characteristic", description = "Usage type (PropertyDefinition, FieldDefinition, etc.)", baseType = "STRING") String characteristic) throws Exception {
		return null;
	}
	

	// Takes an ExtensionPackage name and declares the EntityDescriptor shape for its rows;
	// packageName is not read and null is returned.
	@BrilabexServiceDefinition(name = "GetExtensionPackageDetails", description = "Return a list of Extensions associated with the specified ExtensionPackage", category = "Extensions")
	@BrilabexServiceResult(name = "result", description = "list of ExtensionPackages", baseType = "INFOTABLE", aspects = { "dataShape:EntityDescriptor" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetExtensionPackageDetails(@BrilabexServiceParameter(name = "packageName", description = "ExtensionPackage name", baseType = "STRING") String packageName) throws Exception {
		return null;
	}

	
	// Takes the same packageName input as GetExtensionPackageDetails, but its result declares the
	// NetworkConnection data shape; returns null.
	@BrilabexServiceDefinition(name = "GetExtensionsInUse", description = "Return a list of Extensions associated with the specified ExtensionPackage that are being used", category = "Extensions")
	@BrilabexServiceResult(name = "result", description = "list of Extensions being used", baseType = "INFOTABLE", aspects = { "dataShape:NetworkConnection" })
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public InfoTable GetExtensionsInUse(@BrilabexServiceParameter(name = "packageName", description = "ExtensionPackage name", baseType = "STRING") String packageName) throws Exception {
		return null;
	}

}
