/*
 * Pairs a principal, given as an EntityReference, with a boolean permitted flag. The class is
 * final, so it cannot be subclassed. A static fromJSON and an instance toJSON form a JSON round
 * trip; both declare Exception.
 */
package com.brilabex.security.permissions;

import com.brilabex.entities.EntityReference;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since={6, 6}, canInstantiate = true)
public final class Permission
{
    // Principal and flag are both passed here; the class declares no setters, so neither can be
    // changed through its API later.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Permission(EntityReference principal, boolean permitted)
    {
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public EntityReference getPrincipal()
    {
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isPermitted()
    {
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Permission fromJSON(JSONObject jsonObject) throws Exception
    {
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws Exception
    {
        return null;
    }
}
