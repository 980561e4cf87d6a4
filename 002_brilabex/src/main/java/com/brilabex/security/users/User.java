/*
 * Declares a user entity for the Brilabex extension API: a ServiceProviderEntity that also
 * implements IAvatar and IPropertyProvider. Its methods fall into three kinds: annotated services,
 * plain Java accessors, and overrides of inherited property and configuration operations. Each
 * capitalised service carries a BrilabexServiceDefinition giving its name, its category and, on
 * some, isLocalOnly. BrilabexServiceParameter and BrilabexServiceResult annotations give each
 * argument's and result's name and base type as strings. Every method body here is empty or
 * returns a fixed null or false, so what callers get is defined by these signatures and their
 * metadata. The class holds no state beyond seven public string constants, and no method needs
 * another called first.
 */
package com.brilabex.security.users;

import com.brilabex.common.utils.ScriptFriendlyArrayList;
import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.entities.interfaces.IAvatar;
import com.brilabex.entities.interfaces.IPropertyProvider;
import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.metadata.collections.PropertyDefinitionCollection;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.groups.Group;
import com.brilabex.security.organizations.OrganizationalUnit;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Every public member below also carries its own BrilabexExtensionApiMethod since array, and
 * several of them differ from this class-level value.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class User extends ServiceProviderEntity implements IAvatar, IPropertyProvider {
   
   // As public static final Strings, these are compile-time constants, so other classes that read
   // them get the value inlined and must be recompiled if it changes.
   public static final String PERSISTENT_PROPERTY_PREFIX = "PersistentValue";
   // Holds exactly the same string, "UserExtensions", as USER_EXTENSIONS_THINGSHAPE, so a value
   // compared by equals cannot show which of the two constants it came from.
   public static final String USER_EXTENSIONS_TABLE_NAME = "UserExtensions";
   public static final String CONFIGURATION_TABLE_NAME = "Settings";
   public static final String USER_EXTENSIONS_THINGSHAPE = "UserExtensions";
   // These three constants hold the lower-case strings "name", "value" and "lastUpdateTime". Java
   // string comparison is case-sensitive, so "Name" does not equal USER_EXTENSIONS_NAME_ROW.
   public static final String USER_EXTENSIONS_NAME_ROW = "name";
   public static final String USER_EXTENSIONS_VALUE_ROW = "value";
   public static final String USER_EXTENSIONS_DATE_ROW = "lastUpdateTime";
   
   // Overrides an inherited declaration with an empty body. The service annotation adds
   // isLocalOnly and the STRING base type for description.
   @Override
   @BrilabexServiceDefinition(name = "SetDescription", description = "Overwrite/set the description for an entity", category = "Metadata", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void SetDescription(@BrilabexServiceParameter(name = "description", description = "Description for an entity", baseType = "STRING") String description) throws Exception {}
   
   // SetTags and AddTags have the same parameter shape: a TagCollection with baseType TAGS and
   // aspect tagType:ModelTags. Only the service name and description separate overwrite from
   // append.
   @Override
   @BrilabexServiceDefinition(name = "SetTags", description = "Overwrite/set the tags for an entity", category = "Metadata", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void SetTags(@BrilabexServiceParameter(name = "tags", description = "Tags for an entity", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags) throws Exception {}
   
   @Override
   @BrilabexServiceDefinition(name = "AddTags", description = "Append additional tags to an entity", category = "Metadata", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void AddTags(@BrilabexServiceParameter(name = "tags", description = "Tags for an entity", baseType = "TAGS", aspects = "tagType:ModelTags") TagCollection tags) throws Exception {}
   
   // Unlike most services here, it has no throws clause, so Java callers need no try block.
   @BrilabexServiceDefinition(name = "ResetSecurityContext", description = "Reset cached security context", category = "Security")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void ResetSecurityContext() {}
   
   // The result's base type is MASHUPNAME while the Java type is String. This body returns null,
   // so callers must allow for a null name.
   @BrilabexServiceDefinition(name = "GetMobileMashup", description = "Get mobile mashup", category = "Mashups")
   @BrilabexServiceResult(name = "MobileMashup", description = "Mobile mashup", baseType = "MASHUPNAME")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String GetMobileMashup() { return null; }
   
   @BrilabexServiceDefinition(name = "SetMobileMashup", description = "Set mobile mashup", category = "Mashups")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void SetMobileMashup(@BrilabexServiceParameter(name = "name", description = "Mobile mashup name", baseType = "MASHUPNAME") String name) throws Exception {}
   
   // Shares the name parameter with SetPersistentValue. The JSON base type maps to an org.json
   // JSONObject on both sides, and this body returns null for any name.
   @BrilabexServiceDefinition(name = "GetPersistentValue", description = "Get persistent value", category = "SessionInfo")
   @BrilabexServiceResult(name = "result", description = "Parameter value", baseType = "JSON")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public JSONObject GetPersistentValue(@BrilabexServiceParameter(name = "name", description = "Parameter name", baseType = "STRING") String name) throws Exception { return null; }
   
   @BrilabexServiceDefinition(name = "SetPersistentValue", description = "Set persistent value", category = "SessionInfo")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void SetPersistentValue(@BrilabexServiceParameter(name = "name", description = "Parameter name", baseType = "STRING") String name,
         @BrilabexServiceParameter(name = "value", description = "Parameter value", baseType = "JSON") JSONObject value) throws Exception {}
   
   // Takes three STRING parameters. Neither the signature nor the empty body checks that
   // newPassword matches newPasswordConfirm. AssignNewPassword below has the same parameters minus
   // oldPassword.
   @BrilabexServiceDefinition(name = "ChangePassword", description = "Change password", category = "Security")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void ChangePassword(@BrilabexServiceParameter(name = "oldPassword", description = "Previous Password", baseType = "STRING") String oldPassword,
         @BrilabexServiceParameter(name = "newPassword", description = "New Password", baseType = "STRING") String newPassword,
         @BrilabexServiceParameter(name = "newPasswordConfirm", description = "New Password Confirmation", baseType = "STRING") String newPasswordConfirm) throws Exception {}
   
   @BrilabexServiceDefinition(name = "AssignNewPassword", description = "Assign new password", category = "Security")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void AssignNewPassword(@BrilabexServiceParameter(name = "newPassword", description = "New Password", baseType = "STRING") String newPassword,
         @BrilabexServiceParameter(name = "newPasswordConfirm", description = "New Password Confirmation", baseType = "STRING") String newPasswordConfirm) throws Exception {}
   
   // The preferences arrive as one STRING, not a list. Any splitting on commas would have to
   // happen inside this body, which is empty.
   @BrilabexServiceDefinition(name = "SetLanguagePreferences", description = "Set the user's language preferences", category = "Properties")
   @BrilabexExtensionApiMethod(since = {6, 6, 5})
   public void SetLanguagePreferences(@BrilabexServiceParameter(name = "preferences", description = "New preferences, ordered best first, comma separated", baseType = "STRING") String preferences) throws Exception {
   }
   
   // The result is an INFOTABLE bound to the SystemInformation data shape. Here it returns null,
   // so reading rows without a null check throws NullPointerException.
   @BrilabexServiceDefinition(name = "GetUserPreferenceInfo", description = "Get the attributes of the User entity that an unprivileged user may see", category = "Properties")
   @BrilabexServiceResult(name = "result", description = "Preference-related user attributes", baseType = "INFOTABLE", aspects = "dataShape:SystemInformation")
   @BrilabexExtensionApiMethod(since = {6, 6, 5})
   public InfoTable GetUserPreferenceInfo() throws Exception {
     return null;
   }
   
   // DisableUser, EnableUser and IsEnabled form one group. IsEnabled reports the state the other
   // two change, and here it returns false.
   @BrilabexServiceDefinition(name = "DisableUser", description = "Service to disable a user.", category = "Security")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void DisableUser() throws Exception {}
   
   @BrilabexServiceDefinition(name = "EnableUser", description = "Service to enable a user.", category = "Security")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void EnableUser() throws Exception {}
   
   @BrilabexServiceDefinition(name = "IsEnabled", description = "Get Enabled Status", category = "Security")
   @BrilabexServiceResult(name = "enabled", description = "Enabled status", baseType = "BOOLEAN")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public boolean IsEnabled() throws Exception { return false; }
   
   // LockUser, UnlockUser and IsLocked form a separate group with their own since value. Locked
   // and enabled are declared as independent states, each with its own query.
   @BrilabexServiceDefinition(name = "LockUser", description = "Service to lock a user.", category = "Security")
   @BrilabexExtensionApiMethod(since = {7, 2})
   public void LockUser() throws Exception {}
   
   @BrilabexServiceDefinition(name = "UnlockUser", description = "Service to unlock a user.", category = "Security")
   @BrilabexExtensionApiMethod(since = {7, 2})
   public void UnlockUser() throws Exception {}
   
   // Its result is named "result", while IsEnabled names its result "enabled". Callers that read
   // results by name need a different key for each.
   @BrilabexServiceDefinition(name = "IsLocked", description = "Get Locked Status", category = "Security")
   @BrilabexServiceResult(name = "result", description = "Locked status", baseType = "BOOLEAN")
   @BrilabexExtensionApiMethod(since = {7, 2})
   public boolean IsLocked() throws Exception { return false; }
   
   // The three membership services return INFOTABLEs in the EntityList data shape. That is the
   // same shape the named-property services below take as input.
   @BrilabexServiceDefinition(name = "GetGroups", description = "Get list of groups that this user is a member of", category = "Groups")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = "dataShape:EntityList")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetGroups() throws Exception { return null; }
   
   @BrilabexServiceDefinition(name = "GetOrganizationalUnits", description = "Get list of organizational units that this user is a member of", category = "OrgUnits")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = "dataShape:EntityList")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetOrganizationalUnits() throws Exception { return null; }
   
   @BrilabexServiceDefinition(name = "GetOrganizations", description = "Get list of organizations that this user is a member of", category = "Organizations")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = "dataShape:EntityList")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetOrganizations() throws Exception { return null; }

   // Both flags are boxed Booleans, so Java callers may pass null as well as true or false. The
   // body returns null for every combination.
   @BrilabexServiceDefinition(name = "GetApplicationKeyExpirationInfo", description = "Get application key expiration info associated with this user.  Must specify true to at least one parameter to return any application keys, true to both parameters if you want to return all application keys", category = "ApplicationKeys")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = "dataShape:ApplicationKeyExpirationInfo")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetApplicationKeyExpirationInfo(@BrilabexServiceParameter(name = "expiredKeys", description = "Expired keys", baseType = "BOOLEAN") Boolean expiredKeys, @BrilabexServiceParameter(name = "unexpiredKeys", description = "Unexpired keys", baseType = "BOOLEAN") Boolean unexpiredKeys) throws Exception { return null; }

   // Returns a boxed Boolean, unlike IsEnabled and IsLocked. The null it returns here throws
   // NullPointerException if unboxed into a boolean.
   @BrilabexServiceDefinition(name = "DoesApplicationKeyWithKeyIdExist", description = "Returns true if the specified key id associated with this user exists", category = "ApplicationKeys")
   @BrilabexServiceResult(name = "result", description = "Result", baseType = "BOOLEAN")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public Boolean DoesApplicationKeyWithKeyIdExist(@BrilabexServiceParameter(name = "keyId", description = "The Key Id", baseType = "STRING") String keyId) throws Exception { return null; }

   @BrilabexServiceDefinition(name = "DeleteApplicationKeys", description = "Delete application keys associated with this user. Must specify true to at least one parameter to delete any application keys, true to both parameters if you want to delete all application keys.", category = "ApplicationKeys")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void DeleteApplicationKeys(@BrilabexServiceParameter(name = "deleteExpiredKeys", description = "Delete expired keys", baseType = "BOOLEAN") Boolean deleteExpiredKeys, @BrilabexServiceParameter(name = "deleteUnexpiredKeys", description = "Delete unexpired keys", baseType = "BOOLEAN") Boolean deleteUnexpiredKeys) throws Exception {}

   // A plain accessor with no service annotation. It returns an EntityReferenceCollection, not the
   // INFOTABLE of GetGroups, and the two names differ only in the case of their first letter.
   @BrilabexExtensionApiMethod(since = {6, 6})
   public EntityReferenceCollection getGroups() { return null; }

   @BrilabexExtensionApiMethod(since = {6, 6})
   public void addGroup(Group group) throws Exception {}
   
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void deleteGroup(Group group) throws Exception {}
   
   // Returns names as a ScriptFriendlyArrayList of String rather than entity references. Here it
   // returns null, so iterating the result directly throws.
   @BrilabexExtensionApiMethod(since = {6, 6})
   public ScriptFriendlyArrayList<String> getOrganizationalUnitNames() { return null; }
   
   @BrilabexExtensionApiMethod(since = {6, 6})
   public ScriptFriendlyArrayList<String> getOrganizationNames() { return null; }
   
   // The parameter is named organization but typed OrganizationalUnit; the type decides what may
   // be passed. deleteOrganizationalUnit below has the same signature.
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void addOrganizationalUnit(OrganizationalUnit organization) throws Exception {}
   
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void deleteOrganizationalUnit(OrganizationalUnit organization) throws Exception {}
   
   // Overrides an inherited lookup by property name. It returns null for any name, matching
   // getInstancePropertyDefinitions, which also returns null.
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public PropertyDefinition getInstancePropertyDefinition(String name) { return null; }
   
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public PropertyDefinitionCollection getInstancePropertyDefinitions() { return null; }
  
   // Returns a single String, whereas SetLanguagePreferences takes several preferences packed into
   // one comma-separated String.
   @BrilabexExtensionApiMethod(since = {7, 4})
   public String getLanguage() { return null; }
   
   // These five overrides take a property name and return null or false here. So hasProperty
   // reports false for every name, and getPropertyType gives no BaseTypes value.
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public IPrimitiveType getPropertyValue(String propertyName) throws Exception { return null; }
   
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public BaseTypes getPropertyType(String propertyName) { return null; }
   
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public boolean hasProperty(String propertyName) { return false; }
   
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable getPropertyValuesAsInfoTable() throws Exception { return null; }
   
   // Accepts an IPrimitiveType, the type getPropertyValue returns, so a value that was read can be
   // passed back without conversion.
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void setPropertyValue(String propertyName, IPrimitiveType value) throws Exception {}
  
   @Override
   @BrilabexExtensionApiMethod(since = {6, 6})
   public RelationshipTypes.BrilabexRelationshipTypes getEntityType() { return null; }
    
   // Exposed as an isLocalOnly service, unlike getPropertyValuesAsInfoTable. Both return an
   // InfoTable, and both return null here.
   @BrilabexServiceDefinition(name = "GetPropertyValues", description = "Get the current property values for this thing", category = "Properties", isLocalOnly = true)
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetPropertyValues() throws Exception { return null; }
   
   @BrilabexServiceDefinition(name = "SetPropertyValues", description = "Get a subset of the current property values for this thing", category = "Properties", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public void SetPropertyValues(@BrilabexServiceParameter(name = "values", description = "Property values", baseType = "INFOTABLE") InfoTable values) throws Exception {}
   
   // Takes the wanted property names as an EntityList INFOTABLE, the same shape GetGroups and the
   // other membership services return.
   @BrilabexServiceDefinition(name = "GetNamedPropertyValues", description = "Get a subset of the current property values for this thing", category = "Properties", isLocalOnly = true)
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetNamedPropertyValues(@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = "dataShape:EntityList") InfoTable propertyNames) throws Exception { return null; }
   
   @BrilabexServiceDefinition(name = "GetPropertyValuesVTQ", description = "Get the current property values for this thing as VTQ", category = "Properties", isLocalOnly = true)
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetPropertyValuesVTQ() throws Exception { return null; }
   
   // Takes the same input as GetNamedPropertyValues. Its result aspect sets isMultiRow to false,
   // an aspect GetPropertyValuesVTQ does not declare.
   @BrilabexServiceDefinition(name = "GetNamedPropertyValuesVTQ", description = "Get the current property values for this thing as VTQ", category = "Properties", isLocalOnly = true)
   @BrilabexServiceResult(name = "result", description = "Property values", baseType = "INFOTABLE", aspects = "isMultiRow: false")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public InfoTable GetNamedPropertyValuesVTQ(@BrilabexServiceParameter(name = "propertyNames", description = "Property names", baseType = "INFOTABLE", aspects = "dataShape:EntityList") InfoTable propertyNames) throws Exception { return null; }
   
   // Takes one property name and returns its quality as a STRING. GetPropertyTime below returns
   // the timestamp as a DATETIME mapped to a Joda DateTime; both return null here.
   @BrilabexServiceDefinition(name = "GetPropertyQuality", description = "Get the quality for a specific property", category = "Properties", isLocalOnly = true)
   @BrilabexServiceResult(name = "Quality", description = "Quality value", baseType = "STRING")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public String GetPropertyQuality(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
      throws Exception { return null; }
   
   @BrilabexServiceDefinition(name = "GetPropertyTime", description = "Get the timestamp for a specific property", category = "Properties", isLocalOnly = true)
   @BrilabexServiceResult(name = "Time", description = "Time value", baseType = "DATETIME")
   @BrilabexExtensionApiMethod(since = {6, 6})
   public DateTime GetPropertyTime(@BrilabexServiceParameter(name = "propertyName", description = "Property name", baseType = "STRING") String propertyName)
      throws Exception { return null; }
   
   // Declared final, like the five configuration services after it, so no subclass can override
   // them. The persistent flag's aspect declares a default of false, but as a boxed Boolean it can
   // still arrive as null from Java.
   @Override
   @BrilabexServiceDefinition(name = "SetConfigurationTable", description = "Set an entire configuration table", category = "Configuration", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public final void SetConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
      @BrilabexServiceParameter(name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable,
      @BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent)
      throws Exception {}
   
   @Override
   @BrilabexServiceDefinition(name = "SetMultiRowConfigurationTable", description = "Set an entire multi-row configuration table", category = "Configuration", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public final void SetMultiRowConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
      @BrilabexServiceParameter(name = "configurationTable", description = "Configuration table content", baseType = "INFOTABLE") InfoTable configurationTable,
      @BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent)
      throws Exception {}
   
   // Its values parameter holds only the rows to update or add, not a whole table as in the two
   // services above.
   @Override
   @BrilabexServiceDefinition(name = "SetConfigurationTableRows", description = "Update/add one or more rows in a multi-row configuration table", category = "Configuration", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public final void SetConfigurationTableRows(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
      @BrilabexServiceParameter(name = "values", description = "Configuration table rows to modify", baseType = "INFOTABLE") InfoTable values,
      @BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent)
      throws Exception {}
   
   // Needs only the table name and the persistent flag, with no table content.
   @Override
   @BrilabexServiceDefinition(name = "DeleteConfigurationTable", description = "Delete an entire configuration table", category = "Configuration", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public final void DeleteConfigurationTable(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
      @BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent)
      throws Exception {}
   
   // Takes the same parameters as SetConfigurationTableRows, with values naming rows to remove
   // instead of rows to write.
   @Override
   @BrilabexServiceDefinition(name = "DeleteConfigurationTableRows", description = "Delete one or more rows from a multi-row configuration table", category = "Configuration", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public final void DeleteConfigurationTableRows(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
      @BrilabexServiceParameter(name = "values", description = "Configuration table rows to modify", baseType = "INFOTABLE") InfoTable values,
      @BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent)
      throws Exception {}
   
   // Like DeleteConfigurationTable, it takes no rows. Its description limits it to clearing the
   // rows of a multi-row table.
   @Override
   @BrilabexServiceDefinition(name = "DeleteAllConfigurationTableRows", description = "Delete all rows from a multi-row configuration table", category = "Configuration", isLocalOnly = true)
   @BrilabexExtensionApiMethod(since = {6, 6})
   public final void DeleteAllConfigurationTableRows(@BrilabexServiceParameter(name = "tableName", description = "Configuration table name", baseType = "STRING") String tableName,
      @BrilabexServiceParameter(name = "persistent", description = "Persist these changes", baseType = "BOOLEAN", aspects = {"defaultValue:false"}) Boolean persistent)
      throws Exception {}

}
