/*
 * Declares an organization entity, a subclass of ServiceProviderEntity, whose methods cover four
 * areas: the tree of organizational units and its connections, a mobile mashup setting, creating,
 * moving, describing and deleting units, and unit membership. Twenty-two methods carry service
 * annotations whose name equals the method name, and each annotation records a category, a base
 * type for each parameter and result, and aspects such as a data shape or a default value. Every
 * method here that returns a value returns null, and every void method has an empty body. No field
 * is declared, so no state is shared between calls and no call order is needed: a setter or adder
 * has no effect on what a later getter returns.
 */
package com.brilabex.security.organizations;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;

/**
 * All twenty-four methods below use the same extension API marker as the class. Two of them,
 * getEntityType and getOrganizationalUnit, have lower-case names and no service annotation. The
 * rest take and return the boxed types String, Double, Boolean and InfoTable, plus JSONObject in
 * QueryMembers, so any argument may arrive as null.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class Organization extends ServiceProviderEntity
{
    /**
     * Returns the relationship type of this entity
     *
     * @since 6.6
     */
    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public RelationshipTypes.BrilabexRelationshipTypes getEntityType()
    {
        // Returns null instead of a RelationshipTypes.BrilabexRelationshipTypes constant. Code
        // that calls a method on the result, or switches on it, throws NullPointerException for an
        // Organization, because a Java switch on a null enum reference throws. Check the value for
        // null before using it.
        return null;
    }
    
    /**
     * Get an organizational unit by name
     * 
     * @return an organization unit
     * 
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public OrganizationalUnit getOrganizationalUnit(String name)
    {
        // The name is never read: "A", "" and null all give null. A chained call such as
        // getOrganizationalUnit(n).GetMembers() therefore throws NullPointerException before any
        // OrganizationalUnit method runs. Test the result before using it.
        return null;
    }
    
    /**
     * Return a list of all the connections in this organization.
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetOrganizationConnections",
                                description = "Return a list of all the connections in this organization",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result",
                            description = "Organization connections",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:OrganizationConnection" })
    public InfoTable GetOrganizationConnections(@BrilabexServiceParameter(
                                                                           name = "maxDepth",
                                                                           description = "Maximum depth to search",
                                                                           baseType = "NUMBER") Double maxDepth)
                                                                                   throws Exception
    {
        // maxDepth is declared NUMBER and arrives as a Double, so it may be null or fractional. It
        // is not read: 1.0, 3.5 and null all lead here and give null. The annotation declares an
        // INFOTABLE with the OrganizationConnection data shape, but the caller gets a null
        // reference, not an empty table, so iterating over its rows needs a null check first. The
        // throws clause is never triggered by this body.
        return null;
    }
    
    /**
     * Return a list of all the child connections in this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetChildConnections",
                                description = "Return a list of all the child connections in this organization for a specific node",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result",
                            description = "Organization connections",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:OrganizationConnection" })
    public InfoTable GetChildConnections(@BrilabexServiceParameter(
                                                                    name = "name",
                                                                    description = "Name of node for whom to return children",
                                                                    baseType = "STRING") String name)
                                                                            throws Exception
    {
        // The node name is ignored, so a known name, an unknown name and null all return null. The
        // result is declared with the same OrganizationConnection data shape as
        // GetOrganizationConnections, GetParentConnections and GetSubOrganizationConnections, so
        // one consumer could handle all four. All four currently hand back null, so that consumer
        // must check for null.
        return null;
    }
    
    /**
     * Return a list of all the parent connections in this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetParentConnections",
                                description = "Return a list of all the parent connections in this organization for a specific node",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result",
                            description = "Organization connections",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:OrganizationConnection" })
    public InfoTable GetParentConnections(@BrilabexServiceParameter(
                                                                     name = "name",
                                                                     description = "Name of node for whom to return children",
                                                                     baseType = "STRING") String name)
                                                                             throws Exception
    {
        // Mirrors GetChildConnections: it takes one node name, leaves it unread and returns null.
        // A caller that merges the child and parent results into one list must check both for
        // null, or the merge throws on the first dereference.
        return null;
    }
    
    /**
     * Returns mobile mashup settings
     *
     * @return mobile mashup
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetMobileMashup", description = "Get mobile mashup", category = "Mashups")
    @BrilabexServiceResult(name = "MobileMashup", description = "Mobile mashup", baseType = "MASHUPNAME")
    public String GetMobileMashup()
    {
        // SetMobileMashup has an empty body and no field holds a mashup name. After
        // SetMobileMashup("M") this getter still returns null, not "M". The declared base type is
        // MASHUPNAME, but the Java return type is a plain String that is null here.
        return null;
    }
    
    /**
     * Sets mobile mashup settings
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "SetMobileMashup",
                                description = "Set mobile mashup",
                                category = "Mashups")
    public void SetMobileMashup(@BrilabexServiceParameter(name = "name",
                                                           description = "Mobile mashup name",
                                                           baseType = "MASHUPNAME") String name)
                                                                   throws Exception
    {
    }
    
    /**
     * Add organizational unit to an organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "AddOrganizationalUnit",
                                description = "Add an organizational unit",
                                category = "OrgUnits")
    public void AddOrganizationalUnit(@BrilabexServiceParameter(
                                                                 name = "parentName",
                                                                 description = "Name of parent organizational unit",
                                                                 baseType = "STRING") String parentName,
                                      @BrilabexServiceParameter(
                                                                 name = "name",
                                                                 description = "Name of organizational unit to add",
                                                                 baseType = "STRING") String name) throws Exception
    {
    }
    
    /**
     * Move organizational unit from an organization to another parent
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "MoveOrganizationalUnit",
                                description = "Move an organizational unit",
                                category = "OrgUnits")
    public void MoveOrganizationalUnit(@BrilabexServiceParameter(
                                                                  name = "parentName",
                                                                  description = "Name of parent organizational unit",
                                                                  baseType = "STRING") String parentName,
                                       @BrilabexServiceParameter(
                                                                  name = "name",
                                                                  description = "Name of organizational unit to add",
                                                                  baseType = "STRING") String name) throws Exception
    {
    }
    
    /**
     * Sets description for an organizational unit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "SetOrganizationalUnitDescription",
                                description = "Set/update the description of organizational unit",
                                category = "OrgUnits")
    public void SetOrganizationalUnitDescription(@BrilabexServiceParameter(
                                                                            name = "name",
                                                                            description = "Organizational Unit name",
                                                                            baseType = "STRING") String name,
                                                 @BrilabexServiceParameter(
                                                                            name = "description",
                                                                            description = "description of organizational unit",
                                                                            baseType = "STRING") String description)
                                                                                    throws Exception
    {
    }
    
    /**
     * Returns description of an organizational unit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetOrganizationalUnitDescription",
                                description = "Get the description of organizational unit",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result", description = "description of organizational unit", baseType = "STRING")
    public String GetOrganizationalUnitDescription(@BrilabexServiceParameter(
                                                                              name = "name",
                                                                              description = "Organizational Unit name",
                                                                              baseType = "STRING") String name)
                                                                                      throws Exception
    {
        // The name is not read, and SetOrganizationalUnitDescription stores nothing. So
        // SetOrganizationalUnitDescription("A", "x") followed by this call for "A" returns null,
        // not "x". AddOrganizationalUnit, MoveOrganizationalUnit and DeleteOrganizationalUnit are
        // also empty, so the units they name do not change what any getter here returns. The
        // deleteChildren flag declares a default of false through its aspect, but a Java caller
        // passes the Boolean itself, and null is accepted without error.
        return null;
    }
    
    /**
     * Delete organizational unit from the organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "DeleteOrganizationalUnit",
                                description = "Delete a specific organizational unit from the organization",
                                category = "OrgUnits")
    public void DeleteOrganizationalUnit(@BrilabexServiceParameter(
                                                                    name = "name",
                                                                    description = "Name of the organizational unit to remove",
                                                                    baseType = "STRING") String name,
                                         @BrilabexServiceParameter(
                                                                    name = "deleteChildren",
                                                                    description = "Delete children also",
                                                                    baseType = "BOOLEAN",
                                                                    aspects = { "defaultValue:false" }) Boolean deleteChildren)
                                                                            throws Exception
    {
    }
    
    /**
     * Return a list of all the connections in this suborganization.
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetSubOrganizationConnections",
                                description = "Return a list of all the connections in this suborganization",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result",
                            description = "SubOrganization connections",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:OrganizationConnection" })
    public InfoTable GetSubOrganizationConnections(@BrilabexServiceParameter(
                                                                              name = "start",
                                                                              description = "Starting organizational unit name",
                                                                              baseType = "STRING") String start,
                                                   @BrilabexServiceParameter(
                                                                              name = "maxDepth",
                                                                              description = "Maximum depth to search",
                                                                              baseType = "NUMBER") Double maxDepth)
                                                                                      throws Exception
    {
        // Takes both a starting unit name and a maximum depth, where GetOrganizationConnections
        // takes only the depth. Neither argument is read: start "A" with maxDepth 2.0 returns
        // null, as does start null with maxDepth null. The declared result is an INFOTABLE with
        // the OrganizationConnection data shape, so treat a null return as distinct from an empty
        // table.
        return null;
    }
    
    /**
     * Checks if the parent of a given organizational unit in this organization matches a specific name.
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "IsParent",
                                description = "Check if the parent of a given organizational unit in the organization matches a specific name",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result", description = "True if the parent matches, false if not", baseType = "BOOLEAN")
    public Boolean IsParent(@BrilabexServiceParameter(name = "name",
                                                       description = "Name to search for",
                                                       baseType = "STRING") String name,
                            @BrilabexServiceParameter(name = "parentName",
                                                       description = "Parent name to compare to",
                                                       baseType = "STRING") String parentName) throws Exception
    {
        // The result is a Boolean object, and here it is null, not false. Code such as if
        // (org.IsParent(n, p)) unboxes it and throws NullPointerException, and so does assigning
        // it to a boolean. Boolean.TRUE.equals(org.IsParent(n, p)) avoids the unboxing and
        // evaluates to false. The arguments are ordered (name, parentName), the reverse of the
        // (start, name) order in IsChild, IsInSubOrganization and similar methods.
        return null;
    }
    
    /**
     * Returns the parent of an organizational unit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetParentName",
                                description = "Get parent of a given organizational unit",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result", description = "Parent name", baseType = "STRING")
    public String GetParentName(@BrilabexServiceParameter(name = "name",
                                                           description = "Name to search for",
                                                           baseType = "STRING") String name) throws Exception
    {
        // Returns null for every name, including null. Calling equals on the result, as in
        // GetParentName(n).equals(p), throws NullPointerException.
        // Objects.equals(GetParentName(n), p), or writing p.equals(...) with p known to be
        // non-null, does not throw.
        return null;
    }
    
    /**
     * Checks to see if a organizational unit exists as a child of the starting organizational unit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "IsChild",
                                description = "Checks to see if a thing exists as a child of the starting thing",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result", description = "True if found, false if not", baseType = "BOOLEAN")
    public Boolean IsChild(@BrilabexServiceParameter(name = "start",
                                                      description = "Starting name",
                                                      baseType = "STRING") String start,
                           @BrilabexServiceParameter(name = "name",
                                                      description = "Name to search for",
                                                      baseType = "STRING") String name) throws Exception
    {
        // The first argument is the starting unit and the second is the one searched for; neither
        // is read. The Boolean result is null, so a direct if test or unboxing throws
        // NullPointerException, while Boolean.TRUE.equals(result) evaluates to false.
        return null;
    }
    
    /**
     * Checks to see if a organizational unit exists in this suborganization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "IsInSubOrganization",
                                description = "Checks to see if a organizational unit exists in this suborganization",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result", description = "True if found, false if not", baseType = "BOOLEAN")
    public Boolean IsInSubOrganization(@BrilabexServiceParameter(
                                                                  name = "start",
                                                                  description = "Starting name",
                                                                  baseType = "STRING") String start,
                                       @BrilabexServiceParameter(
                                                                  name = "name",
                                                                  description = "Name to search for",
                                                                  baseType = "STRING") String name) throws Exception
    {
        // Has the same (start, name) order as IsChild, and the same outcome: both strings are
        // ignored and the Boolean result is null. That null is neither true nor false, so compare
        // it with Boolean.TRUE.equals rather than unboxing it.
        return null;
    }
    
    /**
     * Checks to see if a organizational unit exists in this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "IsInOrganization",
                                description = "Checks to see if a organizational unit exists in this organization",
                                category = "OrgUnits")
    @BrilabexServiceResult(name = "result", description = "True if found, false if not", baseType = "BOOLEAN")
    public Boolean IsInOrganization(@BrilabexServiceParameter(name = "name",
                                                               description = "Name to search for",
                                                               baseType = "STRING") String name) throws Exception
    {
        // Takes only the name searched for, with no starting unit. It returns null, not false, for
        // any name, including names passed earlier to AddOrganizationalUnit, because that method
        // stores nothing.
        return null;
    }
    
    /**
     * Assign a list of users/groups to this organization unit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "AssignMembers",
                                description = "Assign a list of users/groups to this organization unit",
                                category = "Members")
    public void AssignMembers(@BrilabexServiceParameter(name = "name",
                                                         description = "Organizational Unit name",
                                                         baseType = "STRING") String name,
                              @BrilabexServiceParameter(name = "members",
                                                         description = "Members",
                                                         baseType = "INFOTABLE",
                                                         aspects = { "dataShape:Principal" }) InfoTable members)
                                                                 throws Exception
    {
    }
    
    /**
     * Add a user/group to this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "AddMember",
                                description = "Add a user/group to this organization",
                                category = "Members")
    public void AddMember(@BrilabexServiceParameter(name = "name",
                                                     description = "Organizational Unit name",
                                                     baseType = "STRING") String name,
                          @BrilabexServiceParameter(
                                                     name = "member",
                                                     description = "Member",
                                                     baseType = "STRING") String member,
                          @BrilabexServiceParameter(
                                                     name = "type",
                                                     description = "Member type must be set to either User or Group",
                                                     baseType = "STRING") String type) throws Exception
    {
    }
    
    /**
     * Remove a user/organization from this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "DeleteMember",
                                description = "Remove a user/organization from this organization",
                                category = "Members")
    public void DeleteMember(@BrilabexServiceParameter(
                                                        name = "name",
                                                        description = "Organizational Unit name",
                                                        baseType = "STRING") String name,
                             @BrilabexServiceParameter(
                                                        name = "member",
                                                        description = "Member",
                                                        baseType = "STRING") String member,
                             @BrilabexServiceParameter(
                                                        name = "type",
                                                        description = "Member type",
                                                        baseType = "STRING") String type) throws Exception
    {
    }
    
    /**
     * Get a list of members in this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetMembers",
                                description = "Get a list of members in this organization",
                                category = "Members")
    @BrilabexServiceResult(name = "result",
                            description = "Organizational Unit Members",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:EntityReferenceWithDescription" })
    public InfoTable GetMembers(@BrilabexServiceParameter(
                                                           name = "name",
                                                           description = "Organizational Unit name",
                                                           baseType = "STRING") String name) throws Exception
    {
        // AssignMembers and AddMember have empty bodies, so after AddMember("Unit", "member1",
        // "User") this call for "Unit" still returns null. That null is not an empty table with
        // the EntityReferenceWithDescription data shape. The member type text in AddMember is not
        // checked against User or Group, and DeleteMember likewise ignores all three of its
        // arguments.
        return null;
    }
    
    /**
     * Get members by name in this organization
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "GetMember",
                                description = "Get members by name in this organization",
                                category = "Members")
    @BrilabexServiceResult(name = "result",
                            description = "Organizational Unit Member",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:EntityReferenceWithDescription" })
    public InfoTable GetMember(@BrilabexServiceParameter(
                                                         name = "name",
                                                         description = "Organizational Unit name",
                                                         baseType = "STRING") String name,
                               @BrilabexServiceParameter(
                                                          name = "member",
                                                          description = "Member name",
                                                          baseType = "STRING") String member) throws Exception
    {
        // Neither the unit name nor the member name is read, so the result is null whether or not
        // the member was added earlier. A caller that counts the rows of the result to test
        // membership must first check for null.
        return null;
    }
    
    /**
     * Query a list of members in this organizational unit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    @BrilabexServiceDefinition(name = "QueryMembers",
                                description = "Query a list of members in this organizational unit",
                                category = "Members")
    @BrilabexServiceResult(name = "result",
                            description = "Organization Members",
                            baseType = "INFOTABLE",
                            aspects = { "dataShape:EntityReferenceWithDescription" })
    public InfoTable QueryMembers(@BrilabexServiceParameter(
                                                             name = "name",
                                                             description = "Organizational Unit name",
                                                             baseType = "STRING") String name,
                                  @BrilabexServiceParameter(
                                                             name = "types",
                                                             description = "Entity types",
                                                             baseType = "JSON") JSONObject types,
                                  @BrilabexServiceParameter(
                                                             name = "filter",
                                                             description = "Term filter",
                                                             baseType = "STRING") String filter,
                                  @BrilabexServiceParameter(
                                                             name = "maxItems",
                                                             description = "Maximum number of items to return",
                                                             baseType = "NUMBER",
                                                             aspects = { "defaultValue:500" }) Double maxItems)
                                                                     throws Exception
    {
        // None of the four filters is used. The types JSONObject, the filter text and maxItems are
        // all ignored, so maxItems 10.0, the declared default of 500, or a fractional value such
        // as 2.5 all give null. Because maxItems is a Double, nothing in the signature rejects
        // negative or non-integer counts. A caller that relies on the default aspect still passes
        // an explicit Double, or null, from Java.
        return null;
    }
}
