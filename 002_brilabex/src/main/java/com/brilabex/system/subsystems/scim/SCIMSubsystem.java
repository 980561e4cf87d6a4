/*
 * Declares the SCIM provisioning subsystem. A class-level annotation defines six configuration
 * tables, at ordinals 0 to 5, holding a session-termination flag, user and group exclusion lists,
 * user and group default settings, and identity-provider group mappings. Each public service is
 * exposed through its BrilabexServiceDefinition annotation. The services come in six Get/Set
 * pairs, where the getter's result and the setter's parameter declare the same INFOTABLE data
 * shape, so a table read from one can be edited and handed to the other. The SSO pairs
 * (provisioning options and group mappings) are marked isLocalOnly, while the SCIM pairs
 * (exclusion lists and defaults) are not.
 */
package com.brilabex.system.subsystems.scim;

import com.brilabex.contentmanagement.ImportedEntityCollection;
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

/**
 * Tables with isMultiRow false hold a single row of settings (UserProvisioning, UserDefaults,
 * GroupDefaults), while multi-row tables hold lists (the two exclusion lists and the group
 * mappings). Table ordinals run 0 to 5 without gaps, and each data shape numbers its fields from
 * ordinal 0. Aspects are "key:value" strings. Only terminateUserSessionsOnConfigChange carries a
 * defaultValue (false); every field carries a friendlyName. UserDefaults has five fields,
 * including home and mobile mashups, while GroupDefaults has only description, project and tags.
 * Exclusion lists use the typed bases USERNAME and GROUPNAME, whereas both columns of
 * IdentityProviderGroupMappings are plain STRING.
 */
@BrilabexConfigurationTableDefinitions(
    tables = {@BrilabexConfigurationTableDefinition(
        name = "UserProvisioning", 
        description = "User Provisioning", 
        isMultiRow = false, 
        ordinal = 0, 
        dataShape = @BrilabexDataShapeDefinition( 
            fields = { 
                @BrilabexFieldDefinition(
                    name = "terminateUserSessionsOnConfigChange", 
                    description = "SCIM Terminate User Sessions On Configuration Change",
                    baseType = "BOOLEAN",
                    ordinal = 0,
                    aspects = {"defaultValue:false",
                               "friendlyName:SCIM Terminate User Sessions On Configuration Change"})})),
     @BrilabexConfigurationTableDefinition(
        name = "UserProvisioningExclusionList", 
        description = "User Provisioning Exclusion List", 
        isMultiRow = true, 
        ordinal = 1, 
        dataShape = @BrilabexDataShapeDefinition( 
            fields = { 
                @BrilabexFieldDefinition(
                    name = "brilabexUserName", 
                    description = "Brilabex User Name",
                    baseType = "USERNAME",
                    ordinal = 0,
                    aspects = {"friendlyName:Brilabex User Name"})})), 
     @BrilabexConfigurationTableDefinition(
        name = "UserDefaults", 
        description = "User Default Settings", 
        isMultiRow = false, 
        ordinal = 2, 
        dataShape = @BrilabexDataShapeDefinition( 
            fields = {                 
                @BrilabexFieldDefinition(
                    name = "userDefaultDescription", 
                    description = "SCIM Provisioning Description",
                    baseType = "STRING",
                    ordinal = 0,
                    aspects = {"friendlyName:SCIM Provisioning Description"}),
                                       
                @BrilabexFieldDefinition(
                    name = "userDefaultProjectName", 
                    description = "SCIM Provisioning Project",
                    baseType = "PROJECTNAME",
                    ordinal = 1,
                    aspects = {"friendlyName:SCIM Provisioning Project"}),
                                       
                @BrilabexFieldDefinition(
                    name = "userDefaultHomeMashupName", 
                    description = "SCIM Provisioning Home Mashup",
                    baseType = "MASHUPNAME",
                    ordinal = 2,
                    aspects = {"friendlyName:SCIM Provisioning Home Mashup"}),
                                       
                @BrilabexFieldDefinition(
                    name = "userDefaultMobileMashupName", 
                    description = "SCIM Provisioning Mobile Mashup",
                    baseType = "MASHUPNAME",
                    ordinal = 3,
                    aspects = {"friendlyName:SCIM Provisioning Mobile Mashup"}),    
                                       
                @BrilabexFieldDefinition(
                    name = "userDefaultTags", 
                    description = "SCIM Provisioning Tags",
                    baseType = "TAGS",
                    ordinal = 4,
                    aspects = {"friendlyName:SCIM Provisioning Tags"})      
  
            })),
     @BrilabexConfigurationTableDefinition(
        name = "GroupProvisioningExclusionList", 
        description = "Group Provisioning Exclusion List", 
        isMultiRow = true, 
        ordinal = 3, 
        dataShape = @BrilabexDataShapeDefinition( 
            fields = { 
                @BrilabexFieldDefinition(
                    name = "brilabexGroupName", 
                    description = "Brilabex Group Name",
                    baseType = "GROUPNAME",
                    ordinal = 0,
                    aspects = {"friendlyName:Brilabex Group Name"})})),
     @BrilabexConfigurationTableDefinition(
        name = "GroupDefaults", 
        description = "Group Default Settings", 
        isMultiRow = false, 
        ordinal = 4,
        dataShape = @BrilabexDataShapeDefinition( 
            fields = { 
                @BrilabexFieldDefinition(
                    name = "groupDefaultDescription", 
                    description = "SCIM Provisioning Description",
                    baseType = "STRING",
                    ordinal = 0,
                    aspects = {"friendlyName:SCIM Provisioning Description"}),
                                       
                @BrilabexFieldDefinition(
                    name = "groupDefaultProjectName", 
                    description = "SCIM Provisioning Project",
                    baseType = "PROJECTNAME",
                    ordinal = 1,
                    aspects = {"friendlyName:SCIM Provisioning Project"}),
                                       
                @BrilabexFieldDefinition(
                    name = "groupDefaultTags", 
                    description = "SCIM Provisioning Tags",
                    baseType = "TAGS",
                    ordinal = 2,
                    aspects = {"friendlyName:SCIM Provisioning Tags"})      
            })),
     @BrilabexConfigurationTableDefinition(name = "IdentityProviderGroupMappings",
        isMultiRow = true,
        ordinal = 5,
        description = "IdentityProviderGroupMappings",
        dataShape = @BrilabexDataShapeDefinition(
            fields = { 
                @BrilabexFieldDefinition(
                    name = "identityProviderGroupName", 
                    description = "SCIM Identity Provider Group Name",
                    baseType = "STRING",
                    ordinal = 0,
                    aspects = {"friendlyName:SCIM Identity Provider Group Name"}),
                                       
                @BrilabexFieldDefinition(
                    name = "twxGroupName", 
                    description = "Brilabex Group Name",
                    baseType = "STRING",
                    ordinal = 1,
                    aspects = {"friendlyName:Brilabex Group Name"})})) 
})
@BrilabexExtensionApiClass(since = { 8, 0, 0 })
public class SCIMSubsystem extends Subsystem {
    
    /**
     * Any necessary logic for validating configuration objects.
     * 
     * @param importedEntities Configuration being validated as part of the default import procedures
     */
    @BrilabexExtensionApiMethod(since = { 7, 3 })
    @Override
    public void validateConfiguration(ImportedEntityCollection importedEntities) throws Exception {
        
    }
    
    // Getter of the provisioning-options pair, in category SSO with isLocalOnly set. Its result
    // shape, SCIMProvisioningOptions, is not among the six table names declared on this class, so
    // its columns cannot be read from the table annotations above. The description calls it user
    // provisioning options, and UserProvisioning is the table holding the session-termination
    // flag, but nothing in the annotations links the two.
    @BrilabexExtensionApiMethod(since = { 8, 0 })
    @BrilabexServiceDefinition(name = "GetProvisioningOptions", 
                                description = "Returns Provisioning Options", 
                                category = "SSO",
                                isLocalOnly = true)
    @BrilabexServiceResult(name = "result", 
                            description = "User Provisioning Options", 
                            baseType = "INFOTABLE",
                            aspects = "dataShape:SCIMProvisioningOptions")
    public InfoTable GetProvisioningOptions() throws Exception {
        return null;
    }

    // Setter counterpart of GetProvisioningOptions. It is also SSO and local-only, and its
    // provisioningOptions parameter declares the same SCIMProvisioningOptions shape, so the
    // getter's result can be passed straight back here after editing.
    @BrilabexExtensionApiMethod(since = { 8, 0 })
    @BrilabexServiceDefinition(name = "SetProvisioningOptions", 
                                description = "Sets Provisioning Options", 
                                category = "SSO",
                                isLocalOnly = true)
    public void SetProvisioningOptions(@BrilabexServiceParameter(name = "provisioningOptions", 
                                                                  description = "", 
                                                                  baseType = "INFOTABLE", 
                                                                  aspects = "dataShape:SCIMProvisioningOptions") InfoTable provisioningOptions) throws Exception {

    }

    // The result declares data shape UserProvisioningExclusionList, the same name as the multi-row
    // configuration table at ordinal 1, whose single field is brilabexUserName of base type
    // USERNAME.
    @BrilabexServiceDefinition(   
                                    name = "GetUserProvisioningExclusionList",
                                    description = "Return the User Provisioning Exclusion List",
                                    category = "SCIM")
    @BrilabexServiceResult( name = "result",
                            description = "List of excluded users from provisioning",
                            baseType = "INFOTABLE", aspects = { "dataShape:UserProvisioningExclusionList" } )
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public InfoTable GetUserProvisioningExclusionList() throws Exception                         
    {
        return null;
    }

    // Counterpart of GetUserProvisioningExclusionList. The users parameter declares the same
    // UserProvisioningExclusionList shape, so each row carries one brilabexUserName. Like the
    // other SCIM-category services, it does not set isLocalOnly, unlike the SSO services in this
    // class.
    @BrilabexServiceDefinition(   
                                    name = "SetUserProvisioningExclusionList",
                                    description = "Set the User Provisioning Exclusion List",
                                    category = "SCIM")
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public void SetUserProvisioningExclusionList( 
        @BrilabexServiceParameter( name = "users",
                                                 description = "The user provisioning user exclusion list to set",
                                                 baseType = "INFOTABLE",
                                                 aspects = { "dataShape:UserProvisioningExclusionList" } ) InfoTable users) throws Exception                         
    {

    }
    
    // The result shape is named UserProvisioningDefaultSettings, not UserDefaults, which is the
    // single-row table at ordinal 2. The table's fields are userDefaultDescription,
    // userDefaultProjectName, userDefaultHomeMashupName, userDefaultMobileMashupName and
    // userDefaultTags, but the annotations themselves do not tie the shape to that table.
    @BrilabexServiceDefinition(   
                                    name = "GetUserProvisioningDefaults",
                                    description = "Return the User Provisioning User Default Settings",
                                    category = "SCIM")
    @BrilabexServiceResult( name = "result",
                            description = "User Defaults",
                            baseType = "INFOTABLE", aspects = { "dataShape:UserProvisioningDefaultSettings" } )
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public InfoTable GetUserProvisioningDefaults() throws Exception                         
    {
        return null;
    }

    // Takes userDefaults in the same UserProvisioningDefaultSettings shape that
    // GetUserProvisioningDefaults returns. A maintainer who changes the shape name must change it
    // on both methods, or the pair stops exchanging the same columns.
    @BrilabexServiceDefinition(   
                                    name = "SetUserProvisioningDefaults",
                                    description = "Set the User Provisioning Defaults",
                                    category = "SCIM")
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public void SetUserProvisioningDefaults( 
        @BrilabexServiceParameter( name = "userDefaults",
                                                 description = "The user provisioning user defaults",
                                                 baseType = "INFOTABLE",
                                                 aspects = { "dataShape:UserProvisioningDefaultSettings" } ) InfoTable userDefaults) throws Exception                         
    {

    }
    
    // The result shape GroupProvisioningExclusionList shares its name with the configuration table
    // at ordinal 3, whose field brilabexGroupName has base type GROUPNAME.
    @BrilabexServiceDefinition(   
                                    name = "GetGroupProvisioningExclusionList",
                                    description = "Return the Group Provisioning Exclusion List",
                                    category = "SCIM")
    @BrilabexServiceResult( name = "result",
                            description = "List of excluded group from provisioning",
                            baseType = "INFOTABLE", aspects = { "dataShape:GroupProvisioningExclusionList" } )
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public InfoTable GetGroupProvisioningExclusionList() throws Exception                         
    {
        return null;
    }

    // Counterpart of GetGroupProvisioningExclusionList. The groups parameter uses the
    // GroupProvisioningExclusionList shape, so its rows match the getter's result. It is in
    // category SCIM without isLocalOnly, like the user exclusion setter.
    @BrilabexServiceDefinition(   
                                    name = "SetGroupProvisioningExclusionList",
                                    description = "Set the Group Provisioning Exclusion List",
                                    category = "SCIM")
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public void SetGroupProvisioningExclusionList( 
        @BrilabexServiceParameter( name = "groups",
                                                 description = "The group provisioning group exclusion list to set",
                                                 baseType = "INFOTABLE",
                                                 aspects = { "dataShape:GroupProvisioningExclusionList" } ) InfoTable groups) throws Exception                         
    {

    }
    
    // Returns data in the GroupProvisioningDefaultSettings shape, whose name differs from the
    // GroupDefaults table at ordinal 4. That table has three fields (groupDefaultDescription,
    // groupDefaultProjectName, groupDefaultTags) and, unlike UserDefaults, has no mashup fields.
    @BrilabexServiceDefinition(   
                                    name = "GetGroupProvisioningDefaults",
                                    description = "Return the Group Provisioning Group Default Settings",
                                    category = "SCIM")
    @BrilabexServiceResult( name = "result",
                            description = "Group Defaults",
                            baseType = "INFOTABLE", aspects = { "dataShape:GroupProvisioningDefaultSettings" } )
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public InfoTable GetGroupProvisioningDefaults() throws Exception                         
    {
        return null;
    }

    // Takes groupDefaults in the GroupProvisioningDefaultSettings shape that
    // GetGroupProvisioningDefaults returns, pairing with it the same way
    // SetUserProvisioningDefaults pairs with its getter.
    @BrilabexServiceDefinition(   
                                    name = "SetGroupProvisioningDefaults",
                                    description = "Set the Group Provisioning Defaults",
                                    category = "SCIM")
    @BrilabexExtensionApiMethod(since = { 8, 0, 0 })
    public void SetGroupProvisioningDefaults( 
        @BrilabexServiceParameter( name = "groupDefaults",
                                                 description = "The group provisioning group defaults",
                                                 baseType = "INFOTABLE",
                                                 aspects = { "dataShape:GroupProvisioningDefaultSettings" } ) InfoTable groupDefaults) throws Exception                         
    {

    }

    // An SSO, local-only setter for group mappings. Its parameter shape,
    // UserProvisioningUserGroupMappings, has a different name from the multi-row
    // IdentityProviderGroupMappings table at ordinal 5. That table pairs identityProviderGroupName
    // with twxGroupName, one mapping per row, but the annotations do not state that this shape
    // uses those columns.
    @BrilabexExtensionApiMethod(since = { 8, 0 })
    @BrilabexServiceDefinition(name = "SetProvisioningUserGroupMappings", 
                                description = "Sets group mappings between the Identity Provider and Brilabex", 
                                category = "SSO",
                                isLocalOnly = true)
    public void SetProvisioningUserGroupMappings(@BrilabexServiceParameter(name = "groupMappings", 
                                                                            description = "User Provisioning group mappings", 
                                                                            baseType = "INFOTABLE", 
                                                                            aspects = "dataShape:UserProvisioningUserGroupMappings") InfoTable groupMappings) throws Exception {

    }
    
    // Getter counterpart of SetProvisioningUserGroupMappings. It declares the same
    // UserProvisioningUserGroupMappings result shape and the same SSO category and isLocalOnly
    // flag, so a mapping table read here has the columns the setter expects.
    @BrilabexExtensionApiMethod(since = { 8, 0 })
    @BrilabexServiceDefinition(name = "GetProvisioningUserGroupMappings", 
                                description = "Returns group mappings between the Identity Provider and Brilabex", 
                                category = "SSO",
                                isLocalOnly = true)
    @BrilabexServiceResult(name = "result", 
                            description = "User Provisioning group mappings", 
                            baseType = "INFOTABLE",
                            aspects = "dataShape:UserProvisioningUserGroupMappings")
    public InfoTable GetProvisioningUserGroupMappings() throws Exception {
        return null;
    }
}
