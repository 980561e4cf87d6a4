/*
 * Declares two public string constants, "Everyone" and "Development", so callers can name these
 * organizations without repeating literals.
 */
package com.brilabex.security.organizations;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = { 6, 6 })
public final class DefaultOrganizations
{
    public static final String EVERYONE = "Everyone";
    public static final String DEVELOPMENT = "Development";
}
