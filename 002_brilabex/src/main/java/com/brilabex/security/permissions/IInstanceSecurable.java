/*
 * Adds design-time and visibility permissions to the run-time ones inherited from
 * IInstanceRunTimeSecurable, with the same five operations for each kind: get, set the whole
 * collection, add one, delete one, and persist. Persisting is its own call, separate from add and
 * delete.
 */
package com.brilabex.security.permissions;

/**
 * Design-time and visibility permissions, besides the run-time ones, that an entity hands on to
 * the instances built from it.
 */
public interface IInstanceSecurable extends IInstanceRunTimeSecurable
{
    DesignTimePermissionCollection getInstanceDesignTimePermissions();

    void setInstanceDesignTimePermissions(DesignTimePermissionCollection permissions);

    /**
     * Unlike the run-time add and delete, these take no resource name, only the permission type
     * and the permission.
     */
    void addInstanceDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception;

    void deleteInstanceDesignTimePermission(PermissionTypes permissionType, Permission permission) throws Exception;

    void persistInstanceDesignTimePermissions() throws Exception;

    VisibilityPermissionCollection getInstanceVisibilityPermissions();

    void setInstanceVisibilityPermissions(VisibilityPermissionCollection permissions);

    void addInstanceVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception;

    void deleteInstanceVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception;

    void persistInstanceVisibilityPermissions() throws Exception;
}
