/*
 * Holds permission entries keyed by both a PermissionTypes value and a resource name string,
 * unlike AssignedPermissionMap, which keys by type only. It is final, does not extend
 * AssignedPermissionMap, and implements IDiffableObject itself. Callers can add, delete or clear
 * entries, merge another collection in, or round-trip through JSON with a static fromJSON and an
 * instance toJSON.
 */
package com.brilabex.security.permissions;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since={6, 6})
public final class RunTimePermissionCollection implements IDiffableObject
{
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void mergePermissions(RunTimePermissionCollection permissions)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void addPermission(PermissionTypes permissionType, String resourceName, Permission permission)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void deletePermission(PermissionTypes permissionType, String resourceName, Permission permission)
    {
    }

    // Clears entries only for the given pair of type and resource name, not for the type across
    // all resources.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void deleteAllPermissions(PermissionTypes permissionType, String resourceName)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws Exception
    {
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static RunTimePermissionCollection fromJSON(JSONObject jsonObject) throws Exception
    {
        return null;
    }

    // Builds a new DifferenceCollection on each call without reading other, so the argument's
    // value does not change the result.
    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        return new DifferenceCollection();
    }
}
