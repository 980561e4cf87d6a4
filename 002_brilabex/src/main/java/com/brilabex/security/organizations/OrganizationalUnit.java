package com.brilabex.security.organizations;

import com.brilabex.entities.collections.EntityReferenceTypeMap;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.NamedObject;

import org.json.JSONObject;

/**
 * This class is final, so unit behaviour cannot be changed by subclassing. Extensions use these
 * public members, which are marked as available from API level six point six.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class OrganizationalUnit extends NamedObject
{
    /**
     * This will assign a list of users/groups to this organizational unit.  This will override the current assignments for
     * the organizational unit. An assigned member is either a user or group that can be granted access rights to entities
     * in the BrilaBex platform.
     *
     * @param members a list of members to assign
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void AssignMembers(InfoTable members) throws Exception
    {
    }
    
    /**
     * This will add a user or group to this organizational unit.
     *
     * @param member the name of the member to add
     * @param type the member type
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void AddMember(String member, String type) throws Exception
    {
    }
    
    /**
     * This will delete a user or group from this organizational unit.
     *
     * @param member the name of the member to delete
     * @param type the member type
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void DeleteMember(String member, String type) throws Exception
    {
    }
    
    /**
     * This will return a list of users/groups that are assigned to this organizational unit.  The resulting info
     * table will have columns for the 'name' and 'type'.  The type values are either 'User' or 'Group'.  The infotable
     * will always have the correct structure, even if there are no members in the table.
     *
     * @return list of members in an InfoTable
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable GetMembers() throws Exception
    {
        // The documentation promises a table with name and type columns even when the unit has no
        // members. This body returns null, so callers must check for null.
        return null;
    }
    
    /**
     * This will return a member by name that is assigned to this organizational unit.  The resulting info table will have
     * columns for the 'name' and 'type'.  The type values are either 'User' or 'Group'.  The infotable will always have
     * the correct structure, even if there are no members in the table.
     *
     * @return a single entry of members in an InfoTable
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable GetMember(String member) throws Exception
    {
        // member is the name looked up in this unit. The result has the same structure as
        // GetMembers and is null in this body.
        return null;
    }
    
    /**
     * This will return a filtered set of users/groups that are assigned to this organizational unit.  The required
     * parameters consist of a json fragment describing the types of entities to include in the result, filter
     * text that should be contained in the returned entity names, and the maximum number of items to return The
     * resulting info table will have columns for the 'name' and 'type'.  The type values are either 'User' or
     * 'Group'.  The infotable will always have the correct structure, even if there are no members in the table.
     *
     * @return list of members in an InfoTable
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable QueryMembers(JSONObject types, String filter, Double maxItems) throws Exception
    {
        // maxItems is a boxed Double with no default on this Java path, so null can reach here.
        // This body returns null.
        return null;
    }

    /**
     * Gets the members of this organizational unit as an <code>EntityReferenceTypeMap</code>
     *
     * @return An <code>EntityReferenceTypeMap</code> containing the members of this organizational unit
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public EntityReferenceTypeMap getMembers()
    {
        // The lower-case name distinguishes this map accessor from the InfoTable service
        // GetMembers. This body returns null.
        return null;
    }
    
    /**
     * Converts the OrganizationalUnit to an InfoTable
     *
     * @return An InfoTable which represents the OrganizationalUnit
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public InfoTable toInfoTable()
    {
        // The InfoTable form of the unit is null in this body, so serialising code must guard
        // against it.
        return null;
    }
    
    /**
     * Converts a JSONObject to an OrganizationalUnit
     *
     * @param jsonObject The JSONObject which will be converted
     *
     * @return An OrganizationalUnit representing the given JSONObject
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public static OrganizationalUnit fromJSON(JSONObject jsonObject) throws Exception
    {
        // This static factory returns null for any input, including a null jsonObject, so results
        // need checking before use.
        return null;
    }
    
    /**
     * Converts the OrganizationalUnit to a JSONObject
     *
     * @return A JSONObject which represents the OrganizationalUnit
     *
     * @throws Exception
     *
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONObject toJSON() throws Exception
    {
        // The JSON form is null in this body. fromJSON is its reverse, so a round trip yields
        // null.
        return null;
    }
}
