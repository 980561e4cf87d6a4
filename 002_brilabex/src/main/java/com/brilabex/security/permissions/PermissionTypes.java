/*
 * Lists eleven kinds of permission and declares helpers that convert between a constant, its name
 * and an int code, and that sort a name or code into run-time, design-time or visibility kinds.
 * Three public static arrays are declared with those group names.
 */
package com.brilabex.security.permissions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6, 6})
public enum PermissionTypes
{
    // Declaration order fixes ordinal() and the order of values(), so reordering or inserting
    // constants changes anything derived from them.
    EventSubscribe,
    Read,
    Delete,
    PropertyWrite,
    Create,
    PropertyRead,
    ServiceInvoke,
    Metadata,
    Visibility,
    EventInvoke,
    Update;

    @BrilabexExtensionApiMethod(since = {6, 6})
    public int code()
    {
        return 0;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static PermissionTypes fromString(String name)
    {
        return null;
    }

    // Overloaded on a String name and an int code, so callers holding either form can test it
    // without converting first.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean isRunTimePermission(String name)
    {
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean isRunTimePermission(int code)
    {
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean isDesignTimePermission(String name)
    {
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean isDesignTimePermission(int code)
    {
        return false;
    }

    // Unlike the run-time and design-time tests, this one has only an int overload.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean isVisibilityPermission(int code)
    {
        return false;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static PermissionTypes fromCode(int code)
    {
        return null;
    }

    public static PermissionTypes RUNTIME_PERMISSIONS[];

    public static PermissionTypes DESIGNTIME_PERMISSIONS[];

    public static PermissionTypes VISIBILITY_PERMISSIONS[];

}
