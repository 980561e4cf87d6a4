package com.brilabex.security.permissions;

/**
 * Run-time permissions that an entity hands on to the instances built from it.
 */
public interface IInstanceRunTimeSecurable
{
    RunTimePermissionCollection getInstanceRunTimePermissions();

    void setInstanceRunTimePermissions(RunTimePermissionCollection permissions);

    /**
     * Unlike the design-time and visibility forms of IInstanceSecurable, the run-time form also
     * takes a resource name.
     */
    void addInstanceRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception;

    void deleteInstanceRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception;

    void persistInstanceRunTimePermissions() throws Exception;
}
