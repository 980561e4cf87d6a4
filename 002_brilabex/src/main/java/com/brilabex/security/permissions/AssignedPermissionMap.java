/*
 * Declares a set of permission entries, each filed under a PermissionTypes value, with calls to
 * add one Permission, remove one, or clear every entry for a type. It implements IDiffableObject,
 * so instances can be compared; both DesignTimePermissionCollection and
 * VisibilityPermissionCollection extend it.
 */
package com.brilabex.security.permissions;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6, 6})
public class AssignedPermissionMap implements IDiffableObject
{
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void addPermission(PermissionTypes permissionType, Permission permission)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void deletePermission(PermissionTypes permissionType, Permission permission)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void deleteAllPermissions(PermissionTypes permissionType)
    {
    }

    // Builds a new DifferenceCollection on each call without reading other, so the argument's
    // value, null included, does not change the result.
    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        return new DifferenceCollection();
    }
}
