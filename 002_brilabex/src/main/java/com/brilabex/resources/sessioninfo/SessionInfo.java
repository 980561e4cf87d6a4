/*
 * Declares services about the calling user and their session on a Resource. They cover lookups for
 * the user's name, home mashup, language, groups, organizations, organizational units, extension
 * properties and design time permissions, plus a listing of active users and a read of the global
 * session values. Seven typed setters each pair a STRING name with a value whose baseType picks
 * the Java type. The class keeps no fields, so nothing is shared between these services and no
 * call order is required.
 */
package com.brilabex.resources.sessioninfo;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.structs.Location;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.w3c.dom.Document;

@BrilabexExtensionApiClass(since = { 6, 6 })
public class SessionInfo extends Resource {

	// Returns the user name as a bare STRING rather than a table. It takes no argument because,
	// per its description, the user is whoever is logged in.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUser", description="Get the currently logged in user", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="result", description="Currently logged in user", baseType="STRING")
	public String GetCurrentUser() throws Exception {
		return null;
	}

	// The result baseType MASHUPNAME is an entity-name type, so Java carries it as a String like
	// the other name types.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUserHomeMashup", description="Get the currently logged in user's home mashup", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="result", description="Home mashup for the currently logged in user", baseType="MASHUPNAME")
	public String GetCurrentUserHomeMashup() throws Exception {
		return null;
	}

	// Unlike every other result in this class, this one is published under the name Language
	// instead of result. A consumer that reads the output by name must ask for Language.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUserLanguage", description="Get the currently logged in user's preferred language", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="Language", description="Preferred language", baseType="STRING")
	public String GetCurrentUserLanguage() throws Exception {
		return null;
	}

	// This is the only service in the class without isOpen=true and the only one here with a row
	// cap. Its rows follow UserStatus, and maxItems declares a default of 500.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetActiveUsers", description="Get the currently logged in users", category="UserInfo")
	@BrilabexServiceResult(name="result", description="The currently logged in users", baseType="INFOTABLE", aspects={"dataShape:UserStatus"})
	public InfoTable GetActiveUsers(
			@BrilabexServiceParameter(name="maxItems", description="Maximum number of items to return", baseType="NUMBER", aspects={"defaultValue:500"}) Double maxItems
			) throws Exception {
		return null;
	}

	// This result declares no dataShape aspect, so the annotation does not fix its columns;
	// GetGlobalSessionValues is declared the same way.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUserExtensionProperties", description="Get the properties for the currently logged in user", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="result", description="Currently logged in user properties", baseType="INFOTABLE")
	public InfoTable GetCurrentUserExtensionProperties() throws Exception {
		return null;
	}

	// Groups, organizations and organizational units all come back as EntityList rows, so one
	// reader fits all three lookups.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUserGroups", description="Get the groups for the currently logged in user", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="result", description="Groups for the currently logged in user", baseType="INFOTABLE", aspects={"dataShape:EntityList"})
	public InfoTable GetCurrentUserGroups() throws Exception {
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUserOrganizations", description="Get the organizations for the currently logged in user", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="result", description="Organizations for the currently logged in user", baseType="INFOTABLE", aspects={"dataShape:EntityList"})
	public InfoTable GetCurrentUserOrganizations() throws Exception {
		return null;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetCurrentUserOrganizationalUnits", description="Get the organizational units for the currently logged in user", isOpen=true, category="UserInfo")
	@BrilabexServiceResult(name="result", description="Organizations for the currently logged in user", baseType="INFOTABLE", aspects={"dataShape:EntityList"})
	public InfoTable GetCurrentUserOrganizationalUnits() throws Exception {
		return null;
	}

	// This is the only getter in the SessionInfo category, which it shares with the seven setters
	// below.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetGlobalSessionValues", description="Get global session values", isOpen=true, category="SessionInfo")
	@BrilabexServiceResult(name="result", description="Parameter value", baseType="INFOTABLE")
	public InfoTable GetGlobalSessionValues() throws Exception {
		return null;
	}

	// Rows follow DesignTimePermissions, and this is the only service in the Permissions category.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="GetDesignTimeCollectionPermissions", description="Get the design time permissions for the current user", isOpen=true, category="Permissions")	
	@BrilabexServiceResult(name="result", description="Design time permissions for the current user", baseType="INFOTABLE", aspects={"dataShape:DesignTimePermissions"})
	public InfoTable GetDesignTimeCollectionPermissions() throws Exception
	{
		return null;
	}

	// Each setter declares no BrilabexServiceResult, matching its void return, and takes the
	// property name first and the value second. Here the value's baseType is STRING, so it maps to
	// String.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionStringValue", description="Set value for specified string global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionStringValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="STRING") String value
			) throws Exception {
	}

	// The value is a boxed Boolean, as the number setter's Double is below, so the parameter can
	// carry null where a primitive could not.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionBooleanValue", description="Set value for specified boolean global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionBooleanValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="BOOLEAN") Boolean value
			) throws Exception {
	}

	// LOCATION maps to the Location type from the primitives structs package.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionLocationValue", description="Set value for specified location global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionLocationValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="LOCATION") Location value
			) throws Exception {
	}

	// DATETIME arrives as a Joda-Time DateTime, not a java.time type, so Java callers must build
	// one with that library.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionDateTimeValue", description="Set value for specified datetime global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionDateTimeValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="DATETIME") DateTime value
			) throws Exception {
	}

	// NUMBER maps to Double here, as it does for maxItems in GetActiveUsers.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionNumberValue", description="Set value for specified number global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionNumberValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="NUMBER") Double value
			) throws Exception {
	}

	// JSON maps to the same org.json JSONObject that SearchDevices uses for its QUERY parameter,
	// so only the baseType, not the Java type, tells the two apart.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionJSONValue", description="Set value for specified JSON global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionJSONValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="JSON") JSONObject value
			) throws Exception {
	}

	// XML maps to the W3C DOM Document, the same type ExportLocalizationTables returns.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionXMLValue", description="Set value for specified XML global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionXMLValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="XML") Document value
			) throws Exception {
	}

	// The last setter takes a whole InfoTable as its value. It is the only setter whose value is
	// itself a table rather than a scalar, struct or document.
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(name="SetGlobalSessionInfoTableValue", description="Set value for specified InfoTable global session property", isOpen=true, category="SessionInfo")	
	public void SetGlobalSessionInfoTableValue(
			@BrilabexServiceParameter(name="name", description="Parameter name", baseType="STRING") String name, 
			@BrilabexServiceParameter(name="value", description="Parameter value", baseType="INFOTABLE") InfoTable value
			) throws Exception {
	}	
}
