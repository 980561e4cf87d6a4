/*
 * Declares the user-management subsystem's configuration and service surface through annotations
 * rather than through Java logic. The class-level annotations define six configuration tables:
 * session timeout, user session shapes, password hash settings, application key lifetime,
 * authentication fallback and login lockout. Each table has a fixed ordinal and a field data shape
 * with default values. The methods declare the subsystem's services: their names, categories,
 * parameters, result types and admin aspects. Start and Stop are empty lifecycle overrides, and
 * every service method's Java body either returns null or does nothing. The only shared state is
 * the string constant naming the session timeout table.
 */
package com.brilabex.system.subsystems.users;

import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.system.subsystems.Subsystem;
import com.brilabex.types.InfoTable;

/**
 * Declares the six tables in ordinal order from 0 to 5. Five of them set isMultiRow to false, so
 * each holds a single settings record. UserSessionShapes sets it to true, so it holds one row per
 * thing shape, each row carrying a single name field. Aspect strings take the form key:value, as
 * in "defaultValue:30". A selectOptions aspect lists choices separated by "|", each written as
 * value:label, so "24:24|48:48|64:64" offers three sizes whose stored value and displayed label
 * are the same. The hash table pairs an algorithm choice with salt size, hash size and iteration
 * count, with defaults of 64, 64 and 100000. In LoginLockoutSettings, loginLockedMinutes treats 0
 * as no limit, according to its description. The trailing comma after the last lockout field is
 * allowed in a Java annotation array initializer.
 */
@BrilabexConfigurationTableDefinitions
        (
                tables = {

                        @BrilabexConfigurationTableDefinition(name = "SessionTimeout",
                                description = "Session Management Settings",
                                isMultiRow = false,
                                ordinal = 0,
                                dataShape = @BrilabexDataShapeDefinition
                                        (
                                                fields = {
                                                        @BrilabexFieldDefinition(name = "timeout",
                                                                description = "Number of minutes to keep a session alive with no activity",
                                                                baseType = "NUMBER",
                                                                ordinal = 0,
                                                                aspects = {"defaultValue:30", "friendlyName:Idle Session Timeout (min)"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "userServiceSelfBypass",
                                                                description = "Allow users to call services on their own User entity regardless of permissions",
                                                                baseType = "BOOLEAN",
                                                                ordinal = 1,
                                                                aspects = {"defaultValue:true", "friendlyName:Allow users to call services on their own User entity regardless of permissions"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "restrictConcurrentUserSessions",
                                                                description = "Restrict the number of concurrent logged in user sessions",
                                                                baseType = "BOOLEAN",
                                                                ordinal = 2,
                                                                aspects = {"defaultValue:false", "friendlyName:Restrict the number of concurrent logged in user sessions"}
                                                        )
                                                }
                                        )
                        ),
                        @BrilabexConfigurationTableDefinition(name = "UserSessionShapes",
                                description = "User session shape settings",
                                isMultiRow = true,
                                ordinal = 1,
                                dataShape = @BrilabexDataShapeDefinition
                                        (
                                                fields = {
                                                        @BrilabexFieldDefinition(name = "name",
                                                                description = "Thing shape name",
                                                                baseType = "THINGSHAPENAME",
                                                                ordinal = 0,
                                                                aspects = {"friendlyName:ThingShape Name"}
                                                        )
                                                }
                                        )
                        ),
                        @BrilabexConfigurationTableDefinition(name = "HashSettings",
                                description = "Password Hash Settings",
                                isMultiRow = false,
                                ordinal = 2,
                                dataShape = @BrilabexDataShapeDefinition
                                        (
                                                fields = {
                                                        @BrilabexFieldDefinition(name = "hashAlgorithm",
                                                                description = "The hashing algorithm to use when generating hashes",
                                                                baseType = "STRING",
                                                                ordinal = 0,
                                                                aspects = {"defaultValue:PBKDF2WithHmacSHA512", "selectOptions:PBKDF2WithHmacSHA1:PBKDF2WithHmacSHA1|PBKDF2WithHmacSHA512:PBKDF2WithHmacSHA512", "friendlyName:Hashing algorithm"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "hashSaltSizeInBytes",
                                                                description = "The salt size to use when generating hashes",
                                                                baseType = "INTEGER",
                                                                ordinal = 1,
                                                                aspects = {"defaultValue:64", "selectOptions:24:24|48:48|64:64", "friendlyName:Salt size in bytes"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "hashHashSizeInBytes",
                                                                description = "The size of the hash in bytes",
                                                                baseType = "INTEGER",
                                                                ordinal = 2,
                                                                aspects = {"defaultValue:64", "selectOptions:24:24|48:48|64:64", "friendlyName:Hash size in bytes"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "hashIterationCount",
                                                                description = "The number of iterations to do when hashing, this is for slowness factor",
                                                                baseType = "INTEGER",
                                                                ordinal = 3,
                                                                aspects = {"defaultValue:100000", "friendlyName:Hashing iterations"}
                                                        )
                                                }
                                        )
                        ),
                        @BrilabexConfigurationTableDefinition(name = "ApplicationKeySettings",
                                description = "ApplicationKey Settings",
                                isMultiRow = false,
                                ordinal = 3,
                                dataShape = @BrilabexDataShapeDefinition
                                        (
                                                fields = {
                                                        @BrilabexFieldDefinition(name = "lifeTime",
                                                                description = "Number of seconds until an application key expires from its creation time",
                                                                baseType = "LONG",
                                                                ordinal = 0,
                                                                aspects = {"defaultValue:86400", "friendlyName:Application Key Lifetime (sec)"}
                                                        )
                                                }
                                        )
                        ),
                        @BrilabexConfigurationTableDefinition(name = "AuthenticationSettings",
                                description = "Authentication Settings",
                                isMultiRow = false,
                                ordinal = 4,
                                dataShape = @BrilabexDataShapeDefinition
                                        (
                                                fields = {
                                                        @BrilabexFieldDefinition(name = "defaultToHttpFormAuth",
                                                                description = "Sets HTTP Form Authentication as the default fallback authentication mechanism",
                                                                baseType = "BOOLEAN",
                                                                ordinal = 0,
                                                                aspects = {"defaultValue:false", "friendlyName:Sets HTTP Form Authentication as the default fallback mechanism"}
                                                        )
                                                }
                                        )
                        ),
                        @BrilabexConfigurationTableDefinition(name = "LoginLockoutSettings",
                                description = "Login Lockout Settings",
                                isMultiRow = false,
                                ordinal = 5,
                                dataShape = @BrilabexDataShapeDefinition
                                        (
                                                fields = {
                                                        @BrilabexFieldDefinition(name = "loginAttemptsMax",
                                                                description = "Number of times the user can attempt to log in before their accout is locked",
                                                                baseType = "INTEGER",
                                                                ordinal = 0,
                                                                aspects = {"defaultValue:5", "friendlyName:Maximum Login Attempts"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "loginAttemptsResetMinutes",
                                                                description = "Number of minutes the user has to make their maximum login attempts",
                                                                baseType = "INTEGER",
                                                                ordinal = 1,
                                                                aspects = {"defaultValue:5", "friendlyName:Minutes to Attempt Login"}
                                                        ),
                                                        @BrilabexFieldDefinition(name = "loginLockedMinutes",
                                                                description = "Number of minutes user is locked out (0 = no limit)",
                                                                baseType = "INTEGER",
                                                                ordinal = 2,
                                                                aspects = {"defaultValue:15", "friendlyName:Minutes Locked Out"}
                                                        ),
                                                }
                                        )
                        )
                }
        )

@BrilabexExtensionApiClass(
        since = {7, 2, 0}
)
public class UserManagementSubsystem extends Subsystem {
    // Holds "SessionTimeout", the same text as the name of the table at ordinal 0. That table also
    // carries the userServiceSelfBypass and restrictConcurrentUserSessions fields. If either the
    // constant or the table name is renamed, the other must change with it, or the two will no
    // longer match. The constant is public and static, so it can be used without an instance of
    // the subsystem.
    public static final String SESSION_TIMEOUT_SETTINGS = "SessionTimeout";

    /**
     * <p> If there are any actions that need to occur during the start cycle, this is the method to use.  Override
     * this method to define your sub-system start logic. </p>
     *
     * @throws Exception captures all exceptions raised
     */
    @Override
    @BrilabexServiceDefinition(name = "Start", description = "Starts the sub-system", category = "Lifecycle")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public void Start() throws Exception {
    }

    /**
     * <p> If there are any actions that need to occur during the stop cycle, this is the method to use.  Override this
     * method to define your sub-system stop logic.</p>
     *
     * @throws Exception captures all exceptions raised
     */
    @Override
    @BrilabexServiceDefinition(name = "Stop", description = "Stops the sub-system", category = "Lifecycle")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public void Stop() throws Exception {
    }

    // Declares a NUMBER result named timeout, measured in minutes. This matches the base type and
    // unit of the timeout field in the SessionTimeout table, whose default is 30. NUMBER is
    // returned here as a boxed Double, so the null that the Java body returns is a legal value.
    // Any caller that unboxes the result to a primitive double directly from this method would get
    // a NullPointerException.
    @BrilabexServiceDefinition(name = "GetPlatformSessionTimeout", description = "Returns the login session timeout in minutes", category = "Settings")
    @BrilabexServiceResult(name = "timeout", description = "Session timeout in minutes", baseType = "NUMBER")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public Double GetPlatformSessionTimeout() throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Declares an INFOTABLE result whose dataShape aspect is EntityList, meaning a list of the
    // assigned thing shapes. It takes no parameters. The assignments it lists are the kind of data
    // the multi-row UserSessionShapes table stores, one name per row. Calling the Java method
    // directly yields null rather than an empty table, so direct callers must check for null
    // before reading rows.
    @BrilabexServiceDefinition(name = "GetSessionShapes", description = "Return a list of thing shapes assigned to user sessions", category = "Sessions")
    @BrilabexServiceResult(name = "result", description = "List of assigned shapes", baseType = "INFOTABLE", aspects = {"dataShape:EntityList"})
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public InfoTable GetSessionShapes() throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Takes one parameter named name, with base type THINGSHAPENAME. That is the same name and
    // base type as the only field of the UserSessionShapes table. It is declared with no result,
    // so the service's signature gives the caller no way to tell whether the shape was actually in
    // the list.
    @BrilabexServiceDefinition(name = "DeleteSessionShape", description = "Deletes the specified thing shape from the list of those assigned as session shapes", category = "Sessions")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public void DeleteSessionShape(@BrilabexServiceParameter(name = "name", description = "Thing shape name", baseType = "THINGSHAPENAME") String name) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
    }

    // Pairs with DeleteSessionShape: both take an identical THINGSHAPENAME parameter called name
    // and are placed in the Sessions category. Neither declares a result. Nothing in this class
    // states what happens when the same shape is added twice or when the name is null.
    @BrilabexServiceDefinition(name = "AddSessionShape", description = "Adds the specified thing shape to the list of those assigned as session shapes", category = "Sessions")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public void AddSessionShape(@BrilabexServiceParameter(name = "name", description = "Thing shape name", baseType = "THINGSHAPENAME") String name) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
    }

    // Declares an INTEGER result, returned as a boxed Integer so that the body's null fits the
    // type. The service takes no parameters and is placed in the Entities category rather than
    // Sessions or Settings.
    @BrilabexServiceDefinition(name = "GetUserCount", description = "Return a count of users", category = "Entities")
    @BrilabexServiceResult(name = "result", description = "Count of users", baseType = "INTEGER")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public Integer GetUserCount() throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Takes a USERNAME and two Boolean flags that select which keys to include. According to the
    // description, at least one flag must be true to get any keys back, and both must be true to
    // get all of them; with both false, no keys are returned. The flags are boxed Booleans, so
    // either can arrive as null. The LONG lifeTime field of ApplicationKeySettings, given in
    // seconds with a default of 86400, describes how long a key lives after it is created.
    @BrilabexServiceDefinition(name = "GetApplicationKeyExpirationInfo", description = "Get application key information associated with the user specified. Must specify true to at least one parameter to return any application keys, true to both parameters if you want to return all application keys", category = "ApplicationKeys")
    @BrilabexServiceResult(name = "result", description = "Result", baseType = "INFOTABLE", aspects = {"ApplicationKeyExpirationInfoCollection"})
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public InfoTable GetApplicationKeyExpirationInfo(@BrilabexServiceParameter(name = "userName", description = "User name", baseType = "USERNAME") String userName,
            @BrilabexServiceParameter(name = "expiredKeys", description = "Expired keys", baseType = "BOOLEAN") Boolean expiredKeys,
            @BrilabexServiceParameter(name = "unexpiredKeys", description = "Unexpired keys", baseType = "BOOLEAN") Boolean unexpiredKeys) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Takes a USERNAME and a STRING key id, and declares a BOOLEAN result. The check is scoped to
    // the given user, so the same key id under a different user is a separate question. The body
    // returns null, which is neither true nor false, so direct callers must handle null before
    // treating the result as a boolean.
    @BrilabexServiceDefinition(name = "DoesApplicationKeyWithKeyIdExist", description = "Returns true if the specified key id associated with the user specified exists", category = "ApplicationKeys")
    @BrilabexServiceResult(name = "result", description = "Result", baseType = "BOOLEAN")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public Boolean DoesApplicationKeyWithKeyIdExist(@BrilabexServiceParameter(name = "userName", description = "User name", baseType = "USERNAME") String userName,
            @BrilabexServiceParameter(name = "keyId", description = "The Key Id", baseType = "STRING") String keyId) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Mirrors GetApplicationKeyExpirationInfo: its two flags, deleteExpiredKeys and
    // deleteUnexpiredKeys, follow the same rule. At least one must be true to delete anything, and
    // both must be true to delete every key for the user. It declares no result, so callers cannot
    // learn from the signature how many keys were removed. Its extension-API annotation comes
    // first and carries a different since value from the other services.
    @BrilabexExtensionApiMethod(since = {6, 6})
    @BrilabexServiceDefinition(name = "DeleteApplicationKeys", description = "Delete application keys associated with the user specified. Must specify true to at least one parameter to delete any application keys, true to both parameters if you want to delete all application keys.", category = "ApplicationKeys")
    public void DeleteApplicationKeys(@BrilabexServiceParameter(name = "userName", description = "User name", baseType = "USERNAME") String userName,
            @BrilabexServiceParameter(name = "deleteExpiredKeys", description = "Delete expired keys", baseType = "BOOLEAN") Boolean deleteExpiredKeys,
            @BrilabexServiceParameter(name = "deleteUnexpiredKeys", description = "Delete unexpired keys", baseType = "BOOLEAN") Boolean deleteUnexpiredKeys) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
    }

    // Carries the isAdmin:true aspect, as do the four settings services that follow it. The value
    // it reports matches the userServiceSelfBypass field of the SessionTimeout table, whose
    // default is true. Unlike the other two BOOLEAN settings exposed here, this class declares no
    // setter service for it.
    @BrilabexServiceDefinition(name = "IsUserServiceSelfBypass", description = "Returns whether users bypass permissions when accessing services on their own User entity", category = "Settings", aspects = {"isAdmin:true"})
    @BrilabexServiceResult(name = "result", description = "Setting state", baseType = "BOOLEAN")
    @BrilabexExtensionApiMethod(since = {7, 2, 0})
    public Boolean IsUserServiceSelfBypass() throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Takes one Boolean, formAuth, whose declared default value is false. That matches the default
    // of the defaultToHttpFormAuth field in the AuthenticationSettings table. When it is true,
    // unauthenticated users are meant to be redirected to Form Login instead of receiving a Basic
    // Auth challenge. It forms a set and read pair with IsDefaultToHttpFormAuth, and both carry
    // the same since value.
    @BrilabexServiceDefinition(name = "SetDefaultToHttpFormAuth", description = "Sets if unauthenticated users should get redirect to Form Login instead of Basic Auth challenge", category = "Settings", aspects = {"isAdmin:true"})
    @BrilabexExtensionApiMethod(since = {7, 4, 8})
    public void SetDefaultToHttpFormAuth(
            @BrilabexServiceParameter(name = "formAuth", description = "When true, unauthenticated users will get redirected to Form Login", baseType = "BOOLEAN", aspects = {"defaultValue: false"}) Boolean formAuth
    ) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
    }

    // Unlike the other getters in this class, it declares no checked exception, so Java callers do
    // not have to catch Exception around it. It still returns a boxed Boolean that may be null.
    // That null must be handled before the result is used as the form-auth fallback decision.
    @BrilabexServiceDefinition(name = "IsDefaultToHttpFormAuth", description = "Returns setting for defaulting unauthenticated users to Form Login", category = "Settings", aspects = {"isAdmin:true"})
    @BrilabexServiceResult(name = "result", description = "Setting state", baseType = "BOOLEAN")
    @BrilabexExtensionApiMethod(since = {7, 4, 8})
    public Boolean IsDefaultToHttpFormAuth() {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }

    // Takes one Boolean, restrict, with a declared default value of false. That matches the
    // default of the restrictConcurrentUserSessions field in the SessionTimeout table. It is
    // paired with GetRestrictConcurrentUserSessions, which reads the same setting back, and both
    // are admin-only.
    @BrilabexServiceDefinition(name = "SetRestrictConcurrentUserSessions", description = "Sets if should restrict the number of concurrent user sessions", category = "Settings", aspects = {"isAdmin:true"})
    @BrilabexExtensionApiMethod(since = {7, 4, 8})
    public void SetRestrictConcurrentUserSessions(
            @BrilabexServiceParameter(name = "restrict", description = "When true, users number of concurrent sessions will be restricted", baseType = "BOOLEAN", aspects = {"defaultValue: false"}) Boolean restrict
    ) throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
    }

    // Reads the same setting that SetRestrictConcurrentUserSessions writes, and declares a BOOLEAN
    // result. Its name starts with Get, unlike the Is prefix used by the other two Boolean getters
    // here, so any code that looks services up by name must use this exact spelling. The body
    // returns null.
    @BrilabexServiceDefinition(name = "GetRestrictConcurrentUserSessions", description = "Returns whether concurrent user sessions are restricted", category = "Settings", aspects = {"isAdmin:true"})
    @BrilabexServiceResult(name = "result", description = "Setting state", baseType = "BOOLEAN")
    @BrilabexExtensionApiMethod(since = {7, 4, 8})
    public Boolean GetRestrictConcurrentUserSessions() throws Exception {
        // Purposely empty method, as service doesn't have a java implementation
        return null;
    }
}
