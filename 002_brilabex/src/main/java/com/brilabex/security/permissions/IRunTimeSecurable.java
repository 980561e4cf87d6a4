package com.brilabex.security.permissions;

/**
 * Adds run-time permission access to the name, ID and owner members of ISecurable. Run-time
 * entries also take the name of the resource (property, service, event) they apply to.
 */
public interface IRunTimeSecurable extends ISecurable
{
    RunTimePermissionCollection getRunTimePermissions();

    void setRunTimePermissions(RunTimePermissionCollection permissions);

    /**
     * Unlike visibility entries, a run-time entry is also bound to one named resource.
     */
    void addRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception;

    void deleteRunTimePermission(PermissionTypes permissionType, String resourceName, Permission permission) throws Exception;

    void persistRunTimePermissions() throws Exception;
}
