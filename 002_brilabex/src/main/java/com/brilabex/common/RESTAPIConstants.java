/*
 * Holds the string, integer and character values that the web and REST layer shares: URL schemes
 * and delimiters, request parameter, header and cookie names, form field and page names, MIME
 * types, default counts and characteristic names. Nested enums list request methods,
 * characteristics, function kinds and status codes. Most fields are static final literals, and a
 * few are composed from others, so WEBAPP_NAME and the path delimiter feed the derived URIs. The
 * three SUPPORTED_* sets are the only non-final fields.
 */
package com.brilabex.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.nio.charset.Charset;
import java.util.HashSet;

@BrilabexExtensionApiClass(since = {6, 6})
public final class RESTAPIConstants {

	// "UTF-8" is a standard charset name that every Java runtime must support, so a lookup such as
	// Charset.forName with this name cannot fail for lack of support.
	final public static String UTF8_ENCODING = "UTF-8";

	
	final public static String PROTOCOL_HTTP = "http";
	final public static String PROTOCOL_HTTPS = "https";
	final public static String PROTOCOL_TCP = "tcp";
	final public static String PROTOCOL_SSL = "ssl";
	final public static String PROTOCOL_FTP = "ftp";
	final public static String PROTOCOL_SFTP = "sftp";
	final public static String PROTOCOL_WS = "ws";
	final public static String PROTOCOL_WSS = "wss";

	// A static final String set from a constant expression is a compile-time constant, so the
	// compiler copies its value into each class that uses it. A new value here reaches callers
	// only after they are recompiled, and the same holds for the URIs derived from it.
	final public static String WEBAPP_NAME = "Brilabex";
	final public static String FORM_LOGIN = "FormLogin";
	final public static String CONFIRM_PATH = "confirm";
	final public static String RESET_PATH = "reset";

	final public static String WEBAPP_PATH_DELIMITER = "/";
	final public static String WEBAPP_SCHEME_DELIMITER = "//";
	// Joining gives query strings such as QUERY_DELIMITER + PARAM_MAXITEMS +
	// PARAMETER_VALUE_DELIMITER + "500" + PARAMETER_DELIMITER + PARAM_NAMEMASK +
	// PARAMETER_VALUE_DELIMITER + "a*", which is "?maxItems=500&nameMask=a*". Joining does not
	// escape anything, so a value that contains "&", "=" or "?" has to be URL-encoded first.
	final public static String QUERY_DELIMITER = "?";
	final public static String PARAMETER_DELIMITER = "&";
	final public static String PARAMETER_VALUE_DELIMITER = "=";

	final static public String WEBSOCKET_API_ENDPOINT = "WS";
	// Built from the constants above: "/" + "Brilabex" + "/" + "WS" gives "/Brilabex/WS".
	// Renaming WEBAPP_NAME moves this URI and BRILABEX_HOME_URI together.
	final public static String WEBSOCKET_RELATIVE_URI = WEBAPP_PATH_DELIMITER + WEBAPP_NAME + WEBAPP_PATH_DELIMITER + WEBSOCKET_API_ENDPOINT;

	final public static String LOGIN_JSP_SUFFIX = ".login";

	//Request Parameters
	final public static String PARAM_METHOD = "method";
	// The parameter names mix camelCase, a capitalized "Thing" and a leading underscore, so code
	// should use these constants rather than retype a name.
	final public static String PARAM_MAXITEMS = "maxItems";
	final public static String PARAM_SEARCHTAGS = "searchTags";
	final public static String PARAM_SEARCHASPECTS = "searchAspects";
	final public static String PARAM_NAMEMASK = "nameMask";
	final public static String PARAM_METADATA = "metadata";
	final public static String PARAM_ENTITYTYPE = "entityType";
	final public static String PARAM_ENTITYNAME = "entityName";
	final public static String PARAM_THINGNAME = "Thing";
	final public static String PARAM_CHARACTERISTIC = "characteristic";
	final public static String PARAM_TARGET = "target";
	final public static String PARAM_APIMETHOD = "apiMethod";
	final public static String PARAM_WITHPERMISSIONS = "withPermissions";
	final public static String PARAM_POSTPARAMETER = "postParameter";
	final public static String PARAM_TWSR = "_twsr";
	final public static String ORGANIZATION_NAME = "OrganizationName";

	final public static String LOCALHOST_STRING = "localhost";
	// This is the IPv4 loopback address. A host can appear either as the name in LOCALHOST_STRING
	// or as this numeric form, so checking both covers each spelling.
	final public static String LOCALHOST_IPV4 = "127.0.0.1";

	//Session Related Parameters
	final public static int SESSION_FOREVER = -1;
	// SESSION_FOREVER is negative, so it can never equal a positive timeout such as this default
	// of 30.
	final public static int SESSION_DEFAULT_TIMEOUT = 30;
	final public static String BRILABEX_SESSIONID = "TWORXSESSIONID";
	// JSESSIONID is the session cookie name that servlet containers use by default, and it is a
	// different cookie from the one named by BRILABEX_SESSIONID.
	final public static String BRILABEX_JSESSIONID = "JSESSIONID";
	final public static String HEADER_AUTHENTICATE_CHALLENGE = "WWW-Authenticate";
	// The value follows the HTTP Basic challenge layout of a scheme token, a space and then the
	// realm parameter, which fits it as a WWW-Authenticate header value.
	final public static String HEADER_AUTHENTICATE_CHALLENGE_BASIC_REALM = "Basic realm=BrilaBex";
	final public static String HEADER_AUTHORIZATION = "Authorization";
	// These are scheme tokens that start an Authorization header value. Under HTTP Basic the value
	// is "Basic ", a space, then the base64 of user:password.
	final public static String HEADER_AUTHORIZATION_BASIC = "Basic";
	final public static String HEADER_AUTHORIZATION_MOBILE = "Mobile";
	final public static String HEADER_TWX_MOBILE_TOKEN = "twx-mobile-token";
	final public static String HEADER_MOBILE_AUTH_REQUIRED = "auth-required";

	// These are two spellings of the forwarded-for header. HTTP header names ignore case, but a
	// hyphen and an underscore are different characters, so the two constants can never match the
	// same header name.
	final public static String HEADER_X_FORWARDED_FOR1 = "x-forwarded-for";
	final public static String HEADER_X_FORWARDED_FOR2 = "X_FORWARDED_FOR";
	// HTTP header names ignore case, so these lower-case spellings match "Cookie" or
	// "If-None-Match" only under a case-insensitive comparison.
	final public static String HEADER_COOKIE = "cookie";
	final public static String HEADER_IF_NONE_MATCH = "if-none-match";
	final public static String HEADER_IF_RANGE = "if-range";
	final public static String HEADER_CONTENT_DISPOSITION = "Content-Disposition";

	final public static String PARAM_AUTHTYPE = "authType";
	final public static String PARAM_USERID = "userid";
	final public static String PARAM_USERNAME = "userName";
	final public static String PARAM_PASSWORD = "password";
	final public static String PARAM_APPKEY = "appKey";
	final public static String PARAM_USE_SESSION = "x-brilabex-session";
	// Despite the PARAM_ prefix, these four values are spelled as the standard HTTP headers for
	// conditional requests, last-modified time and expiry.
	final public static String PARAM_IF_MODIFIED_SINCE = "If-Modified-Since";
	final public static String PARAM_IF_UNMODIFIED_SINCE = "If-Unmodified-Since";
	final public static String PARAM_LAST_MODIFIED = "Last-Modified";
	final public static String PARAM_REASON = "reason";
	final public static String PARAM_EXPIRES = "Expires";

	final public static String ACTION_LOGIN = "action-login";
	final public static String ACTION_CONFIRM = "action-confirm-creds";
	final public static String ACTION_CHANGE_PASSWORD = "action-change-password";
	// ACTION_LOGOUT is the only action value that holds a "/" path separator; the other actions
	// are single hyphenated tokens.
	final public static String ACTION_LOGOUT = "Services/Logout";

	final public static String BRILABEX_LOGIN_PAGE = "BrilabexLogin.jsp";
	final public static String BRILABEX_MAIN_PAGE = "BrilabexMain.html";
	final public static String BRILABEX_CHANGEPASSWORD_PAGE = "BrilabexChangePassword.jsp";
	// All the form field names share the "brilabex-form-" prefix except the original-URI field.
	// The current, new and confirmation password fields each have their own name.
	public final static String BRILABEX_FORM_USERNAME = "brilabex-form-userid";
	public final static String BRILABEX_FORM_PASSWORD = "brilabex-form-password";
	public final static String BRILABEX_FORM_FIRSTNAME = "brilabex-form-firstname";
	public final static String BRILABEX_FORM_LASTNAME = "brilabex-form-lastname";
	public final static String BRILABEX_FORM_EMAIL = "brilabex-form-email";
	public final static String BRILABEX_FORM_CURRENT_PASSWORD = "brilabex-form-current-password";
	public final static String BRILABEX_FORM_NEW_PASSWORD = "brilabex-form-new-password";
	public final static String BRILABEX_FORM_NEW_PASSWORD_CONFIRM = "brilabex-form-new-password-confirm";
	public final static String BRILABEX_FORM_ORIGINAL_URI_FIELD = "originalURI";
	final public static String BRILABEX_LOGIN_ERROR_MESSAGE = "loginErrorMessage";
	final public static String BRILABEX_PASSWORD_CHANGE_MESSAGE = "changePasswordResponseMessage";
	// Evaluates to "/Brilabex/Home"; it shares the WEBAPP_NAME prefix with
	// WEBSOCKET_RELATIVE_URI.
	final public static String BRILABEX_HOME_URI = WEBAPP_PATH_DELIMITER + WEBAPP_NAME + "/Home";
	
	final public static String LAST_ORGANIZATION_COOKIE_NAME = "LAST_FORM_ORGANIZATION";

	final public static String INTERNAL_ERROR_MESSAGE = "Internal Error";
	final public static String MESSAGE_FIELD_NAME = "message";
	final public static String SUCCESS_MESSAGE = "Success";

	// Media type names ignore case, so a received "Text/HTML" equals MIME_TYPE_HTML only under a
	// case-insensitive comparison. A received Content-Type may also carry parameters such as ";
	// charset=UTF-8" that must be removed before an exact match.
	final public static String MIME_TYPE_XML = "text/xml";
	final public static String MIME_TYPE_HTML = "text/html";
	final public static String MIME_TYPE_ATOM = "application/atom+xml";
	final public static String MIME_TYPE_RSS = "application/rss+xml";
	final public static String MIME_TYPE_JSON = "application/json";
	final public static String MIME_TYPE_JSONCOMPRESSED = "application/json-compressed";
	final public static String MIME_TYPE_CSV = "text/csv";
	// A url-encoded form body is name=value pairs joined with "=" and "&", as with the delimiters
	// above. A multipart/form-data body sends each field as its own part and names a boundary
	// parameter in its Content-Type.
	final public static String MIME_TYPE_FORMENCODED = "application/x-www-form-urlencoded";
	final public static String MIME_TYPE_FORMDATA = "multipart/form-data";
	final public static String MIME_TYPE_SVG = "image/svg+xml";
	final public static String MIME_TYPE_PNG = "image/png";
	final public static String MIME_TYPE_ZIP = "application/zip";
	final public static String MIME_TYPE_JPG = "image/jpeg";
	final public static String MIME_TYPE_GIF = "image/gif";
	final public static String MIME_TYPE_BMP = "image/bmp";
	final public static String MIME_TYPE_PDF = "application/pdf";
	final public static String MIME_TYPE_UNKNOWNIMAGE = "image/unknown";
	final public static String MIME_TYPE_BINARY = "application/binary";
	final public static String MIME_TYPE_OCTETSTREAM = "application/octet-stream";
	final public static String MIME_TYPE_TEXT = "text/plain";
	// text/xml and application/xml both label XML, so a check against only one of them misses
	// content labelled with the other.
	final public static String MIME_TYPE_APP_XML = "application/xml";

	// Both defaults alias MIME_TYPE_HTML, so each evaluates to "text/html" and is inlined into
	// callers like the other final strings.
	final public static String DEFAULT_CONTENT_TYPE = MIME_TYPE_HTML;
	final public static String DEFAULT_ACCEPT_TYPE = MIME_TYPE_HTML;

	// These sets are not final and have no initializer, so each reads as null until some code
	// assigns a set. HashSet.contains relies on String.equals, so lookups are case-sensitive:
	// "TEXT/HTML" is not found where "text/html" is stored.
	public static HashSet<String> SUPPORTED_CONTENT_TYPES;
	public static HashSet<String> SUPPORTED_ACCEPT_TYPES;
	public static HashSet<String> SUPPORTED_IMAGE_TYPES;

	// These are standard HTTP header names, and HTTP matches header names without regard to case.
	final public static String CONTENT_TYPE = "Content-Type";
	final public static String CONTENT_LENGTH = "Content-Length";
	final public static String ACCEPT_HEADER = "Accept";

	// As compile-time constants, these defaults of 500, 100000 and 20 items are copied into each
	// calling class file, so a change takes effect in a caller only after that caller is
	// recompiled.
	final public static int DEFAULT_ITEM_COUNT = 500;
	final public static int DEFAULT_SEARCH_ITEM_COUNT = 100000;
	final public static int DEFAULT_FEED_ITEM_COUNT = 20;
	final public static int DEFAULT_TIMEOUT = 60;

	//these are the possible characteristic values
	final public static String AVATAR_CHARACTERISTIC = "Avatar";

	// Each characteristic name is a separate literal even when it extends another, as
	// "MetadataWithPermissions" extends "Metadata". Renaming a base value therefore leaves its
	// variants unchanged.
	final public static String DEFINITION_CHARACTERISTIC = "Definition";
	final public static String METADATA_CHARACTERISTIC = "Metadata";
	final public static String METADATAWITHPERMISSIONS_CHARACTERISTIC = "MetadataWithPermissions";
	final public static String INSTANCEMETADATA_CHARACTERISTIC = "InstanceMetadata";
	final public static String INSTANCEMETADATAWITHPERMISSIONS_CHARACTERISTIC = "InstanceMetadataWithPermissions";
	final public static String INSTANCESERVICEDEFINITIONS_CHARACTERISTIC = "InstanceServiceDefinitions";
	final public static String INSTANCEPROPERTYDEFINITIONS_CHARACTERISTIC = "InstancePropertyDefinitions";
	final public static String INSTANCEEVENTDEFINITIONS_CHARACTERISTIC = "InstanceEventDefinitions";
	final public static String FUNCTIONDEFINITIONS_CHARACTERISTIC = "FunctionDefinitions";
	final public static String IMPLEMENTINGTHINGS_CHARACTERISTIC = "ImplementingThings";
	final public static String IMPLEMENTINGTHINGSWITHDATA_CHARACTERISTIC = "ImplementingThingsWithData";
	final public static String SUMMARY_CHARACTERISTIC = "Summary";
	final public static String DESIGNTIMEPERMISSIONCHECK_CHARACTERISTIC = "DesignTimePermissionCheck";
	final public static String VISIBILITYPERMISSIONCHECK_CHARACTERISTIC = "VisibilityPermissionCheck";

	// ".." is the parent-directory segment; resolving "/a/b/../c" drops "b" and gives "/a/c".
	final public static String RELATIVE_PATH_STRING = "..";

	final public static String TRACE_PARAMETER = "__trace__";

	// '\n' is character 10 and '\r' is character 13. HTTP header lines end with CR followed by LF,
	// which is CR_CHARACTER and then NL_CHARACTER.
	final public static char NL_CHARACTER = '\n';
	final public static char CR_CHARACTER = '\r';
	
	// '<' opens every HTML tag.
	final public static char HTML_TAG_START_CHARACTER = '<';

	// ordinal() and values() follow declaration order, which is neither alphabetical nor HTTP
	// order, so GET has ordinal 5 here. Inserting or reordering constants shifts every later
	// ordinal. valueOf matches names exactly, so Method.valueOf("get") throws
	// IllegalArgumentException.
	@BrilabexExtensionApiClass(since = {6, 6})
	public enum Method {
		AUTHREQUEST, CLEARAUTHREQUEST, DELETE, UNBINDREQUEST, POST, GET, BINDREQUEST, UNKNOWN, PUT;

		@BrilabexExtensionApiMethod(since = {6, 6})
		public byte code() {
			return 0;
		}

		@BrilabexExtensionApiMethod(since = {6, 6})
		public boolean isAPIRequest() {
			return false;
		}

		@BrilabexExtensionApiMethod(since = {6, 6})
		public boolean isBindRequest() {
			return false;
		}

		@BrilabexExtensionApiMethod(since = {6, 6})
		public boolean isAuthRequest() {
			return false;
		}

		@BrilabexExtensionApiMethod(since = {6, 6})
		public boolean isClearAuthRequest() {
			return false;
		}

		@BrilabexExtensionApiMethod(since = {6, 6})
		public static Method fromCode(byte code) {
			return null;
		}
	}

	// The constant names mix casing, as in "Services" and "PropertiesVTQ". valueOf matches them
	// exactly, so Characteristic.valueOf("services") throws IllegalArgumentException while
	// "Services" succeeds.
	@BrilabexExtensionApiClass(since = {6, 6})
	public enum Characteristic {
		Services, PropertiesVTQ, ConfigurationTables, Unknown, Events, Content, Custom, Properties;

		@BrilabexExtensionApiMethod(since = {6, 6})
		public byte code() {
			return 0;
		}

		@BrilabexExtensionApiMethod(since = {6, 6})
		public static Characteristic fromCode(byte code) {
			return null;
		}

	}

	// The ";" after the closing brace is an empty declaration that Java allows. This enum declares
	// no methods, so only the members every enum has, such as name() and ordinal(), identify a
	// constant.
	@BrilabexExtensionApiClass(since = {6, 6})
	public enum FunctionType {

		READ, DELETE, CREATE, QUERY, UPDATE, NONE, LIST, INVOKE, WRITE
	};

	
	// The constants are not in HTTP numeric order, so ordinal() says nothing about a status
	// number: STATUS_USE_PROXY is ordinal 0 and STATUS_ACCEPTED is 1. httpCode() returns a short,
	// which holds any three-digit HTTP status, while binaryCode() returns a byte, which holds at
	// most 127.
	@BrilabexExtensionApiClass(since = {6, 6})
	public enum StatusCode {
		
		STATUS_USE_PROXY, STATUS_ACCEPTED, STATUS_BAD_GATEWAY, STATUS_REQUEST_TIMEOUT, STATUS_SERVER_REFUSED, STATUS_I_AM_A_TEAPOT, STATUS_CONFLICT, STATUS_SEE_OTHER, STATUS_METHOD_NOT_ALLOWED, STATUS_FOUND, STATUS_TEMPORARY_REDIRECT, STATUS_BAD_REQUEST, STATUS_SERVER_UNAVAILABLE, STATUS_NOT_IMPLEMENTED, STATUS_NOT_MODIFIED, STATUS_INVALID_SESSION, STATUS_PAYMENT_REQUIRED, STATUS_COMM_ERROR, STATUS_MOVED_PERMANENTLY, STATUS_INVALID_PROTOCOL_VERSION, STATUS_INTERNAL_ERROR, STATUS_NOT_FOUND, STATUS_NOT_ACCEPTABLE, STATUS_CREATED, STATUS_GATEWAY_TIMEOUT, STATUS_I_AM_BUZZED, STATUS_MULTIPLE_CHOICES, STATUS_SUCCESS, STATUS_UNAUTHORIZED, STATUS_NO_CONTENT, STATUS_PARTIAL_CONTENT, STATUS_FORBIDDEN, STATUS_SERVICE_UNAVAILABLE, STATUS_COMM_TIMEOUT;
		
		@BrilabexExtensionApiMethod(since = {6, 6})
		public short httpCode() {
			return 0;
		}
		
		@BrilabexExtensionApiMethod(since = {6, 6})
		public byte binaryCode() {
			return 0;
		}
		
		@BrilabexExtensionApiMethod(since = {6, 6})
		public boolean isError() {
			return false;
		}
		
		@BrilabexExtensionApiMethod(since = {6, 6})
		public String getStatusMessage() {
			return null;
		}
		
		@BrilabexExtensionApiMethod(since = {6, 6})
		public static StatusCode fromHttpCode(short code) {
			return null;
		}
		
		@BrilabexExtensionApiMethod(since = {6, 6})
		public static StatusCode fromBinaryCode(byte code) {
			return null;
		}
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isRequest(byte code) {
		return false;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isResponse(byte code) {
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static Charset getUTF8Charset() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static Method getMethod(String method) {
		return null;
	}


	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String getMethodName(byte method) {
		return null;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String getSupportedContentType(String type) {

		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isImageType(String type) {
		return false;
	}
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String getSupportedAcceptType(String type) {

		return null;
	}


	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String buildBaseURL(String servletName) {

		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String[] splitURI(String uri) {

		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String createURI(String entityType, String entityName, String characteristic, String target) {
		return null;
	}

	// The static isError(int) here and the instance isError() in StatusCode do not clash, because
	// they belong to different types and take different parameters.
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isOK(int statusCode) {
		return false;
	}
	
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isError(int statusCode) {
		return false;
	}
	
}
