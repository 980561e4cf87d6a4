package com.brilabex.security.permissions;

/**
 * Adds visibility permission access to the name, ID and owner members of ISecurable.
 */
public interface IVisibilitySecurable extends ISecurable
{
    VisibilityPermissionCollection getVisibilityPermissions();

    void setVisibilityPermissions(VisibilityPermissionCollection permissions);

    /**
     * Visibility entries carry no resource name, unlike run-time ones.
     */
    void addVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception;

    void deleteVisibilityPermission(PermissionTypes permissionType, Permission permission) throws Exception;

    void persistVisibilityPermissions() throws Exception;
}
