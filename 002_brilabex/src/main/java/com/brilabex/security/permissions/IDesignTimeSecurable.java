/*
 * Adds design-time permission handling to ISecurable, so implementers also expose name, ID and
 * owner. The permission set is held as a DesignTimePermissionCollection that can be read or
 * replaced whole, edited one Permission at a time under a PermissionTypes value, or persisted.
 */
package com.brilabex.security.permissions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6, 6})
public interface IDesignTimeSecurable extends ISecurable
{
    @BrilabexExtensionApiMethod(since = {6, 6})
    DesignTimePermissionCollection getDesignTimePermissions();

    @BrilabexExtensionApiMethod(since = {6, 6})
    void setDesignTimePermissions(DesignTimePermissionCollection permissions);

    // Declares checked Exception, so callers must catch or rethrow it.
    @BrilabexExtensionApiMethod(since = {6, 6})
    void addDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception;

    @BrilabexExtensionApiMethod(since = {6, 6})
    void deleteDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception;

    // Takes no arguments and declares Exception.
    @BrilabexExtensionApiMethod(since = {6, 6})
    void persistDesignTimePermissions() throws Exception;
}
