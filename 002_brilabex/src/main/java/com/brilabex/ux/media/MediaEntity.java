/*
 * Declares a media entity that extends a service-provider entity and acts as an SSO resource
 * provider, with its whole configuration schema declared in the class-level annotation as four
 * tables ordered by ordinal 0 to 3: single-row connection information, multi-row authorization
 * scopes, single-row SSL settings and single-row session-user settings. The string constants below
 * give the table and field names that annotation refers to, so each setting has one name shared by
 * schema and code. GetImage, GetMimeType and GetProxyUrl are exposed as platform services in the
 * Images category, while getImage, getEntityType, fromJSON and toJSON are plain Java API methods.
 */
package com.brilabex.ux.media;

import com.brilabex.entities.ServiceProviderEntity;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinition;
import com.brilabex.metadata.annotations.BrilabexConfigurationTableDefinitions;
import com.brilabex.metadata.annotations.BrilabexDataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexFieldDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.sso.ISSOResourceProvider;
import com.brilabex.types.primitives.ImagePrimitive;

import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * Base class for media entities
 *
 */
@BrilabexConfigurationTableDefinitions(tables = {
    @BrilabexConfigurationTableDefinition(
        name = MediaEntity.CONFIG_TABLE_CONTENT_SOURCE_CONNECTION_INFO,
        description = "Content Source Connection information",
        isMultiRow = false,
        ordinal = 0,
        dataShape = @BrilabexDataShapeDefinition(
            fields = {
                @BrilabexFieldDefinition(name = MediaEntity.DYNAMIC_CONTENT, description = "Display dynamic content from external URL", baseType = "BOOLEAN", ordinal = 0, aspects = {"friendlyName:Dynamic Content"}),
                @BrilabexFieldDefinition(name = MediaEntity.URL, description = "The URL to the content source", baseType = "STRING", ordinal = 1, aspects = {"friendlyName:URL"}),
                @BrilabexFieldDefinition(name = MediaEntity.IGNORE_SSL_ERRORS, description = "Ignore SSL errors", baseType = "BOOLEAN", ordinal = 2, aspects = {"friendlyName:Ignore SSL Errors"}),
                @BrilabexFieldDefinition(name = MediaEntity.TIMEOUT, description = "Timeout", baseType = "NUMBER", ordinal = 3, aspects = {"friendlyName:Timeout", "defaultValue:60"}),
                @BrilabexFieldDefinition(name = MediaEntity.AUTHENTICATION_TYPE, description = "Authentication type", baseType = "STRING", ordinal = 4, aspects = {
                    "friendlyName:AuthenticationType",
                    "selectOptions:" + 
                        MediaEntity.AUTHENTICATION_TYPE_NONE + ":none|" +
                        MediaEntity.AUTHENTICATION_TYPE_BASIC + ":basic|" + 
                        MediaEntity.AUTHENTICATION_TYPE_SSO + ":SSO|" + 
                        MediaEntity.AUTHENTICATION_TYPE_SESSION_USER + ":SessionUser",
                        "defaultValue:" + MediaEntity.AUTHENTICATION_TYPE_NONE}),
                @BrilabexFieldDefinition(name = MediaEntity.USER_ID, description = "Username for basic authentication", baseType = "STRING", ordinal = 5, aspects = {"friendlyName:AuthUsername"}),
                @BrilabexFieldDefinition(name = MediaEntity.PASSWORD, description = "Password for basic authentication", baseType = "PASSWORD", ordinal = 6, aspects = {"friendlyName:AuthPassword"}),
                @BrilabexFieldDefinition(name = MediaEntity.AUTHORIZATION_SERVER_ID, description = "Authorization Server ID", baseType = "STRING", ordinal = 7, aspects = {"friendlyName:AuthorizationServerID"}),
                @BrilabexFieldDefinition(name = MediaEntity.TEST_URL, description = "The URL to test the connection", baseType = "STRING", ordinal = 8, aspects = {"friendlyName:TestConnectionURL"})
            }
        )
    ),
    @BrilabexConfigurationTableDefinition(
        name = MediaEntity.CONFIGURATION_SCOPE_TABLE_NAME,
        description = "List of authorization server scopes",
        ordinal = 1,
        isMultiRow = true,
        dataShape = @BrilabexDataShapeDefinition(
            fields = { 
                @BrilabexFieldDefinition(name = MediaEntity.SCOPE, description = "A single scope for the authorization server.", baseType = "STRING")
            }
        )
    ),
    @BrilabexConfigurationTableDefinition(
        name = MediaEntity.SSL_CONFIG_TABLE,
        description = "SSL Connection Configuration",
        ordinal = 2,
        isMultiRow = false,
        dataShape = @BrilabexDataShapeDefinition(
            fields = {
                @BrilabexFieldDefinition(name = MediaEntity.SSL_KEYSTORE_PATH, baseType = "STRING", description = "Absolute path to the client SSL keystore", ordinal = 1, aspects = {"friendlyName:SSLKeyStorePath"}),
                @BrilabexFieldDefinition(name = MediaEntity.SSL_KEYSTORE_PASSWORD, description = "SSL Keystore Password", baseType = "PASSWORD", ordinal = 2, aspects = {"friendlyName:SSLKeyStorePassword"}),
                @BrilabexFieldDefinition(name = MediaEntity.SSL_TRUSTSTORE_PATH, description = "Absolute path to the SSL client truststore", baseType = "STRING", ordinal = 3, aspects = {"friendlyName:SSLTrustStorePath"}),
                @BrilabexFieldDefinition(name = MediaEntity.SSL_TRUSTSTORE_PASSWORD, description = "SSL Truststore Password", baseType = "PASSWORD", ordinal = 4, aspects = {"friendlyName:SSLTrustStorePassword"})
            }
        )
    ),
    @BrilabexConfigurationTableDefinition(
        name = MediaEntity.SESSION_USER_CONFIGURATION_TABLE,
        description = "Session User Configuration",
        ordinal = 3,
        isMultiRow = false,
        dataShape = @BrilabexDataShapeDefinition(
            fields = { 
                @BrilabexFieldDefinition(name = MediaEntity.SESSION_USER_QUERY_PARAMETER, description = "Session User Query Parameter", baseType = "STRING", ordinal = 1, aspects = {"friendlyName:SessionUserQueryParameter"})
            }
        )
    )
})
@BrilabexExtensionApiClass(since = { 6, 6 })
public class MediaEntity extends ServiceProviderEntity implements ISSOResourceProvider {

  // Static, so one logger is shared by every instance; it starts as null, so any use has to allow
  // for a null value.
  public static Logger _logger = null;

  // Names the single-row table whose nine fields take ordinals 0 through 8 in the class
  // annotation. Every name constant here must stay a compile-time literal, because the annotation
  // can only reference constant expressions.
  public static final String CONFIG_TABLE_CONTENT_SOURCE_CONNECTION_INFO = "ContentSourceConnectionInformation";

  // BOOLEAN field at ordinal 0 of the connection table.
  public static final String DYNAMIC_CONTENT = "dynamicContent";
  // Content source URL, a STRING at ordinal 1; TEST_URL is a separate STRING field at ordinal 8
  // used only for testing the connection.
  public static final String URL = "url";
  public static final String TEST_URL = "testUrl";
  // BOOLEAN field at ordinal 2 of the connection table.
  public static final String IGNORE_SSL_ERRORS = "ignoreSSLErrors";

  // Single-row SSL table at table ordinal 2; its four fields are numbered 1 to 4 rather than from
  // 0, and both passwords use baseType PASSWORD instead of STRING.
  public static final String SSL_CONFIG_TABLE = "SSLConnectionConfiguration";
  public static final String SSL_KEYSTORE_PATH = "SSLKeyStorePath";
  public static final String SSL_KEYSTORE_PASSWORD = "SSLKeyStorePassword";
  public static final String SSL_TRUSTSTORE_PATH = "SSLTrustStorePath";
  public static final String SSL_TRUSTSTORE_PASSWORD = "SSLTrustStorePassword";

  // The only field of the single-row session-user table, which sits at table ordinal 3.
  public static final String SESSION_USER_QUERY_PARAMETER = "SessionUserQueryParameter";
  public static final String SESSION_USER_CONFIGURATION_TABLE = "SessionUserConfigurationTable";
  // NUMBER field at ordinal 3 whose defaultValue aspect is 60; userId, password and
  // authorizationServerId follow at ordinals 5, 6 and 7 of the same connection table, with
  // password typed as PASSWORD.
  public static final String TIMEOUT = "timeout";
  public static final String USER_ID = "userId";
  public static final String PASSWORD = "password";
  public static final String AUTHORIZATION_SERVER_ID = "authorizationServerId";

  // The four values below feed the selectOptions aspect, which concatenates value:label pairs
  // separated by "|", giving "none:none|basic:basic|SSO:SSO|SessionUser:SessionUser"; the labels
  // are literal text in the annotation, so renaming a value here changes the stored value and
  // option key but not its label. The default aspect uses AUTHENTICATION_TYPE_NONE.
  public static final String AUTHENTICATION_TYPE = "authenticationType";
  public static final String AUTHENTICATION_TYPE_NONE = "none";
  public static final String AUTHENTICATION_TYPE_BASIC = "basic";
  public static final String AUTHENTICATION_TYPE_SSO = "SSO";
  public static final String AUTHENTICATION_TYPE_SESSION_USER = "SessionUser";

  // Static strings for profile configurations
  public static final String CONFIGURATION_SCOPE_TABLE_NAME = "AuthorizationServerScopesSettings";
  // Sole field of the multi-row scope table, so each row holds exactly one scope; unlike the other
  // fields it declares no ordinal or aspects.
  public static final String SCOPE = "scope";

  /**
   * Retrieve the image primitive
   * 
   * @return image primitive containing the underlying content
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public ImagePrimitive getImage() throws Exception {
    // Java-level accessor that returns an ImagePrimitive wrapper, whereas the GetImage service
    // returns the raw bytes; it is not annotated as a service, so it is only reachable from code.
    return null;
  }

  /**
   * Get the content as an image
   * 
   * @return image content
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetImage", description = "Get the content as an image", category = "Images")
  @BrilabexServiceResult(name = "result", description = "Image content", baseType = "IMAGE")
  public byte[] GetImage() throws Exception {
    // Service form of the image content: the byte array is declared to the platform with baseType
    // IMAGE under the result name "result".
    return null;
  }

  /**
   * Get the media mime type
   * 
   * @return media mime type
   * @throws Exception
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  @BrilabexServiceDefinition(name = "GetMimeType", description = "Get the mime type", category = "Images")
  @BrilabexServiceResult(name = "result", description = "Image mime type", baseType = "STRING")
  public String GetMimeType() throws Exception {
    // Service returning the media MIME type as a STRING result named "result".
    return null;
  }

  /**
   * Get the entity type for the media instance
   * 
   * @return entity type
   */
  @Override
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public RelationshipTypes.BrilabexRelationshipTypes getEntityType() {
    // Overrides the entity type reported by ServiceProviderEntity; the value is a constant of the
    // RelationshipTypes enum.
    return null;
  }

  // Service available from API 7.4, later than the rest of the class at 6.6. The defaultValue
  // aspect makes isAbsoluteTargetUrl false when a platform caller omits it, so targetUrl is then
  // read as relative; the boxed Boolean means direct Java callers can still pass null. The
  // parameter description requires the target to lie under the configured origin server.
  @BrilabexExtensionApiMethod(since = { 7, 4 })
  @BrilabexServiceDefinition(name = "GetProxyUrl", description = "Get a URL to proxy content relative to the configured origin server", category = "Images")
  @BrilabexServiceResult(name = "result", description = "proxy URL to remote content", baseType = "STRING")
  public String GetProxyUrl(@BrilabexServiceParameter(name = "targetUrl", baseType = "STRING", description = "Actual URL of content to stream.  Must be under the configured origin server") String targetUrl,
                            @BrilabexServiceParameter(name = "isAbsoluteTargetUrl", baseType = "BOOLEAN", aspects = {"defaultValue:false"}, description = "Is the provided target URL an absolute URL or relative.") Boolean isAbsoluteTargetUrl) throws Exception {
    // Returns the proxy URL as a STRING result named "result".
    return null;
  }

  /**
   * Convert JSON form to entity
   * 
   * @param jsonObject JSON representation
   * @return entity representation
   * @throws Exception whenever the object cannot be constructed.
   */
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public static MediaEntity fromJSON( JSONObject jsonObject ) throws Exception {

    // Static counterpart of toJSON that builds an entity from its JSON form; construction failures
    // surface as the declared Exception.
    return null;
  }

  /**
   * Convert this entity to JSON form
   * 
   * @return JSON representation
   * @throws Exception whenever the JSON cannot be constructed.
   */
  @Override
  @BrilabexExtensionApiMethod(since = { 6, 6 })
  public JSONObject toJSON() throws Exception {

    // Overrides the ServiceProviderEntity serialization, producing the form fromJSON reads back.
    return null;
  }
}
