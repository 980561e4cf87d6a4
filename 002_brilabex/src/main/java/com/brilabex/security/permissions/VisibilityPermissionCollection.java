/*
 * Final subclass of AssignedPermissionMap with the same extra members as
 * DesignTimePermissionCollection: merging from another instance of its own class and a JSON round
 * trip through static fromJSON and instance toJSON.
 */
package com.brilabex.security.permissions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since={6, 6})
public final class VisibilityPermissionCollection extends AssignedPermissionMap
{
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void mergePermissions(VisibilityPermissionCollection permissions)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws Exception
    {
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static VisibilityPermissionCollection fromJSON(JSONObject jsonObject) throws Exception
    {
        return null;
    }
}
