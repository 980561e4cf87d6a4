/*
 * Extends AssignedPermissionMap with merging from another collection of the same type and a JSON
 * round trip. fromJSON is static, so a collection can be rebuilt without an existing instance;
 * both JSON calls declare Exception.
 */
package com.brilabex.security.permissions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since={6, 6})
public class DesignTimePermissionCollection extends AssignedPermissionMap
{
    // Takes only a DesignTimePermissionCollection, so a VisibilityPermissionCollection cannot be
    // merged in, although both share a parent.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void mergePermissions(DesignTimePermissionCollection permissions)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws Exception
    {
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static DesignTimePermissionCollection fromJSON(JSONObject jsonObject) throws Exception
    {
        return null;
    }
}
