/*
 * Public string and Integer constants for built-in user names, the user thing template and package
 * names, and the initial administrator password hash settings.
 */
package com.brilabex.security.users;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since={6, 6})
public final class DefaultUsers
{
    public static final String USER_THING_TEMPLATE = "User";

    public static final String USER_THING_PACKAGE = "UserThing";

    public static final String SUPERUSER_USER_NAME = "SuperUser";

    public static final String ADMINISTRATOR_USER_NAME = "Administrator";

    public static final String INITIAL_ADMINISTRATOR_PASSWORD_HASH = "100000:SALT_PLACEHOLDER:HASH_PLACEHOLDER";

    // Uses the standard Java SecretKeyFactory algorithm name for PBKDF2 with HMAC-SHA512.
    public static final String INITIAL_ADMINISTRATOR_PASSWORD_HASH_ALGORITHM = "PBKDF2WithHmacSHA512";

    // This and the two fields below are boxed Integer set to null, so unboxing any of them into an
    // int throws NullPointerException.
    public static final Integer INITIAL_ADMINISTRATOR_PASSWORD_HASH_SALT_SIZE_IN_BYTES = null;

    public static final Integer INITIAL_ADMINISTRATOR_PASSWORD_HASH_SIZE_IN_BYTES = null;

    public static final Integer INITIAL_ADMINISTRATOR_PASSWORD_HASH_ITERATION_COUNT = null;

    public static final String SYSTEM_USER_NAME = "System";
}
