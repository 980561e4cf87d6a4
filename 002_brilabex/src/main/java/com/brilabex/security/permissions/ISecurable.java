/*
 * Base contract for anything that can hold permissions: a name, an ID, an owner and a test for
 * whether a principal owns it.
 */
package com.brilabex.security.permissions;

import com.brilabex.entities.EntityReference;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6, 6})
public interface ISecurable
{
    @BrilabexExtensionApiMethod(since = {6, 6})
    String getName();

    @BrilabexExtensionApiMethod(since = {6, 6})
    String getID();

    @BrilabexExtensionApiMethod(since = {6, 6})
    EntityReference getOwner();

    // The principal is an EntityReference, the same type getOwner returns.
    @BrilabexExtensionApiMethod(since = {6, 6})
    boolean isOwner(EntityReference principal);
}
