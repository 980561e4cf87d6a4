/*
 * Defines the fixed names the web API uses: protocol names, path pieces, query parameter and
 * header names, login form fields, MIME types and default counts. It also has enums that map
 * request methods, entity characteristics and status codes to byte codes. The static helpers build
 * and split paths of the form /Brilabex/<servlet>/... and reject input that contains line breaks,
 * '<' or "..". They also match content, accept and image types, ignoring case, against sets filled
 * once in the static initializer. StatusCode pairs each HTTP number with a byte code, and
 * isRequest and isResponse tell request bytes from status bytes by range alone. The class holds
 * only static members and has no instances.
 */
package com.brilabex.common;

import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.nio.charset.Charset;
import java.util.HashSet;

/**
 * A collection of static methods and data related to defining and working with the REST API.
 */
@BrilabexExtensionApiClass(since={6,6})
public final class RESTAPIConstants {
	/* Common Protocol Strings		                                            */
	/* Any constants directly related to procotols out of HTTP, etc go here     */
	public static final String UTF8_ENCODING = "UTF-8";
	public static final String PROTOCOL_HTTP = "http";
	public static final String PROTOCOL_HTTPS = "https";
	public static final String PROTOCOL_TCP = "tcp";
	public static final String PROTOCOL_SSL = "ssl";
	public static final String PROTOCOL_FTP = "ftp";
	public static final String PROTOCOL_SFTP = "sftp";
	public static final String PROTOCOL_WS = "ws";
	public static final String PROTOCOL_WSS = "wss";
	
	/* Common REST API Strings				              		                    */
	public static final String WEBAPP_NAME = "Brilabex";
	public static final String FORM_LOGIN = "FormLogin";
    public static final String CONFIRM_PATH = "confirm";
    public static final String RESET_PATH = "reset";
	// Every path helper below joins segments with this value and also passes it to String.split,
	// where a single slash is treated as a literal character by the regular expression.
	public static final String WEBAPP_PATH_DELIMITER = "/";
	public static final String WEBAPP_SCHEME_DELIMITER = "//";	
	// With the two delimiters below, a query string is written in the form
	// ?maxItems=100&nameMask=abc, using the parameter names defined further down.
	public static final String QUERY_DELIMITER = "?";
	public static final String PARAMETER_DELIMITER = "&";
	public static final String PARAMETER_VALUE_DELIMITER = "=";
	public static final String WEBSOCKET_API_ENDPOINT = "WS";
    // Resolves to "/Brilabex/WS".
    public static final String WEBSOCKET_RELATIVE_URI = WEBAPP_PATH_DELIMITER + WEBAPP_NAME + WEBAPP_PATH_DELIMITER + WEBSOCKET_API_ENDPOINT;
	
	public static final String LOGIN_JSP_SUFFIX = ".login";
	
	/* REST API Method Strings				              		                    */
	/* Any constants directly related to the API methods go here                */
	/* Special Parameters (Non API Method) that have to be recognized        */
	
	public static final String PARAM_METHOD = "method";
	public static final String PARAM_MAXITEMS = "maxItems";
	public static final String PARAM_SEARCHTAGS = "searchTags";
	public static final String PARAM_SEARCHASPECTS = "searchAspects";
	public static final String PARAM_NAMEMASK = "nameMask";
	public static final String PARAM_METADATA = "metadata";
	public static final String PARAM_ENTITYTYPE = "entityType";
	public static final String PARAM_ENTITYNAME = "entityName";
	public static final String PARAM_THINGNAME = "Thing";
	public static final String PARAM_CHARACTERISTIC = "characteristic";
	public static final String PARAM_TARGET = "target";
	public static final String PARAM_APIMETHOD = "apiMethod";
	public static final String PARAM_WITHPERMISSIONS = "withPermissions";
	public static final String PARAM_POSTPARAMETER = "postParameter";
	public static final String PARAM_TWSR = "_twsr";
	public static final String ORGANIZATION_NAME = "OrganizationName";
	
	/* HTTP Header Strings					              		                    */
	/* Any constants directly related to HTML like headers go here              */
	public static final String LOCALHOST_STRING = "localhost";
	public static final String LOCALHOST_IPV4 = "127.0.0.1";
	
	public static final int SESSION_FOREVER = -1;
	public static final int SESSION_DEFAULT_TIMEOUT = 30;
	public static final String BRILABEX_SESSIONID = "TWORXSESSIONID";
	public static final String BRILABEX_JSESSIONID = "JSESSIONID";  // Java Session ID

	// Authenticate Challenge Header
	public static final String HEADER_AUTHENTICATE_CHALLENGE = "WWW-Authenticate";
	public static final String HEADER_AUTHENTICATE_CHALLENGE_BASIC_REALM
		  = "Basic realm=BrilaBex";

	// Authorization
	public static final String HEADER_AUTHORIZATION = "Authorization";
	public static final String HEADER_AUTHORIZATION_BASIC = "Basic";
	public static final String HEADER_AUTHORIZATION_MOBILE = "Mobile";
	public static final String HEADER_TWX_MOBILE_TOKEN = "twx-mobile-token";
	public static final String HEADER_MOBILE_AUTH_REQUIRED = "auth-required";
	
	// For attempts to read the original IP
	public static final String HEADER_X_FORWARDED_FOR1 = "x-forwarded-for";
	// The second spelling of the forwarded-for header, with upper case and an underscore, so a
	// lookup that wants to accept either form has to try both constants.
	public static final String HEADER_X_FORWARDED_FOR2 = "X_FORWARDED_FOR";
	
	// HTTP Cache Control Headers
	public static final String HEADER_COOKIE = "cookie";
	public static final String HEADER_IF_NONE_MATCH = "if-none-match";
	public static final String HEADER_IF_RANGE = "if-range";
    
    // Image Header Content-Disposition
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
	
	/* REST API Parameter Strings			              		                    */
	/* Any constants directly related to the API parameters go here             */
	public static final String PARAM_AUTHTYPE = "authType";
	public static final String PARAM_USERID = "userid";
	public static final String PARAM_USERNAME = "userName";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_PASSWORD_CALLBACK = "passwordCallback";
	public static final String PARAM_APPKEY = "appKey";
	public static final String PARAM_USE_SESSION = "x-brilabex-session";
	public static final String PARAM_IF_MODIFIED_SINCE = "If-Modified-Since";
	public static final String PARAM_IF_UNMODIFIED_SINCE = "If-Unmodified-Since";
	public static final String PARAM_LAST_MODIFIED = "Last-Modified";
	public static final String PARAM_REASON = "reason";
	public static final String PARAM_EXPIRES = "Expires";

	/* Form actions and fields			                                        */
	public static final String ACTION_LOGIN = "action-login";	
	public static final String ACTION_CONFIRM = "action-confirm-creds";	  
	public static final String ACTION_CHANGE_PASSWORD = "action-change-password";
	public static final String ACTION_LOGOUT = "Services/Logout"; 
	public static final String BRILABEX_LOGIN_PAGE = "BrilabexLogin.jsp"; 
	public static final String BRILABEX_MAIN_PAGE = "BrilabexMain.html"; 
	public static final String BRILABEX_CHANGEPASSWORD_PAGE = "BrilabexChangePassword.jsp";
	public static final String BRILABEX_FORM_USERNAME = "brilabex-form-userid";
	public static final String BRILABEX_FORM_PASSWORD = "brilabex-form-password";
	public static final String BRILABEX_FORM_FIRSTNAME = "brilabex-form-firstname";
	public static final String BRILABEX_FORM_LASTNAME = "brilabex-form-lastname";
	public static final String BRILABEX_FORM_EMAIL = "brilabex-form-email";
	public static final String BRILABEX_FORM_CURRENT_PASSWORD = "brilabex-form-current-password";
	public static final String BRILABEX_FORM_NEW_PASSWORD = "brilabex-form-new-password";
	public static final String BRILABEX_FORM_NEW_PASSWORD_CONFIRM = "brilabex-form-new-password-confirm";
	public static final String BRILABEX_FORM_ORIGINAL_URI_FIELD = "originalURI"; 
	public static final String BRILABEX_LOGIN_ERROR_MESSAGE = "loginErrorMessage";
	public static final String BRILABEX_PASSWORD_CHANGE_MESSAGE = "changePasswordResponseMessage";
	// This path is written out as a literal rather than built from WEBAPP_NAME, unlike
	// WEBSOCKET_RELATIVE_URI, so changing WEBAPP_NAME does not change this value.
	public static final String BRILABEX_HOME_URI = "/Brilabex/Home";
	public static final String LAST_ORGANIZATION_COOKIE_NAME = "LAST_FORM_ORGANIZATION";

	/* ----------------------------------------------------------------------- */
	/* Method enum															   */
	/* ----------------------------------------------------------------------- */
	@BrilabexExtensionApiClass(since={6,6})
	public enum Method { 
		// These values CANNOT be changed
		UNKNOWN((byte)0),
		GET((byte)1),
		PUT((byte)2),
		POST((byte)3),
		DELETE((byte)4),
		BINDREQUEST((byte)10),
		UNBINDREQUEST((byte)11),
		AUTHREQUEST((byte)20),
		CLEARAUTHREQUEST((byte)21),
		KEEPALIVE((byte)31),
		SUCCESS((byte) 64);

		// Byte code for each constant, set once by the constructor. The codes come in groups with
		// gaps: 1 to 4 for GET to DELETE, 10 and 11 for bind, 20 and 21 for auth, 31 for
		// keep-alive and 64 for success, which matches STATUS_SUCCESS's binary code. isAPIRequest
		// and isRequest test these ranges, so a new constant has to fit the range meant for it.
		private byte _code;

		private Method(byte code) {
			_code = code;
		}

		@BrilabexExtensionApiMethod(since={6,6})
		public byte code() {
			return(_code);
		}
		// True only for codes 1 through 4, GET to DELETE; UNKNOWN (0) and the bind, auth,
		// keep-alive and success codes all fall outside that range.
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isAPIRequest() {
			return(_code >= GET.code() && _code <= DELETE.code());
		}
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isBindRequest() {
			return(_code == BINDREQUEST.code() || _code == UNBINDREQUEST.code());
		}
		// Only AUTHREQUEST (20) matches; CLEARAUTHREQUEST (21) has its own test below, while
		// isBindRequest accepts both 10 and 11.
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isAuthRequest() {
			return(_code == AUTHREQUEST.code());
		}
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isClearAuthRequest() {
			return(_code == CLEARAUTHREQUEST.code());
		}
		// Linear search over values(). It returns null, not UNKNOWN, for a byte with no constant,
		// such as 5 or 30, unlike Characteristic.fromCode, which falls back to a constant.
		@BrilabexExtensionApiMethod(since={6,6})
		public static Method fromCode(byte code) {
			for (Method type : Method.values()) {
				if (type.code() == code) {
					return(type);
				}
			}
			return(null);
		}
	};

	// This depends on the codes for method never conflating with the status codes
	@BrilabexExtensionApiMethod(since={6,6})
	public static boolean isRequest(byte code) {
		// Accepts bytes 1 through 21, the code of CLEARAUTHREQUEST. Every Method except UNKNOWN,
		// KEEPALIVE (31) and SUCCESS (64) counts as a request, and so do unused values such as 5.
		// StatusCode binary codes start at 64, and those from 128 up are stored negative as bytes.
		// STATUS_BAD_REQUEST's 128 is held as -128, so it fails code > 0 and counts as a response.
		return(code > 0 && code <= RESTAPIConstants.Method.CLEARAUTHREQUEST.code());
	}
	// The plain complement of isRequest, so 0, KEEPALIVE's 31, SUCCESS's 64 and every negative
	// byte count as responses.
	@BrilabexExtensionApiMethod(since={6,6})
	public static boolean isResponse(byte code) {
		return(!isRequest(code));
	}
	
	@BrilabexExtensionApiClass(since={6,6})
	public enum FunctionType {
		// Unlike the other enums here, these constants carry no byte code; only their names and
		// their order of declaration tell them apart.
		NONE,
		LIST,
		QUERY,
		WRITE,
		CREATE,
		READ,
		UPDATE,
		DELETE,
		INVOKE
	} 

	
	/* ----------------------------------------------------------------------- */
	/* Characteristic enum													   */
	/* ----------------------------------------------------------------------- */
	@BrilabexExtensionApiClass(since={6,6})
	public enum Characteristic {
		// Unknown takes -1, which leaves 0 to Custom; the remaining codes run from 1 to 6 with no
		// gaps.
		Unknown((byte)-1), Custom((byte)0),
		Properties((byte)1), Services((byte)2), Events((byte)3),
		PropertiesVTQ((byte)4),
		ConfigurationTables((byte)5),
		Content((byte)6);
		
		private byte _code;
		
		private Characteristic(byte code){
			_code = code;
		}
		
		@BrilabexExtensionApiMethod(since={6,6})
		public byte code(){
			return this._code;
		}
		
		// Returns Unknown rather than null when no constant matches, for example for 7, so callers
		// always get a value back; passing -1 also yields Unknown, through its own code.
		@BrilabexExtensionApiMethod(since={6,6})
		public static Characteristic fromCode(byte code){
			for(Characteristic type : Characteristic.values()){
				if(type.code() == code) return type;
			}
			return Characteristic.Unknown;
		}
	};
	
	/** Returns the Charset instance for UTF-8 */
	@BrilabexExtensionApiMethod(since={6,6})
	public static Charset getUTF8Charset() {
		// Looks the charset up by name on every call; UTF-8 is a charset that every Java platform
		// must support, so this lookup does not fail.
		return Charset.forName(UTF8_ENCODING);
	}
	
	/* Status Codes				              		                            */
	/* Each status has an equivalent HTTP status code and a binary code          */
	@BrilabexExtensionApiClass(since={6,6})
	public enum StatusCode {
		// These HTTP status code values CANNOT be changed
		STATUS_SUCCESS((short)200, (byte)64),// binary codes for 2xx start at 0x40
		STATUS_CREATED((short)201, (byte)65),
		STATUS_ACCEPTED((short)202, (byte)66),
		STATUS_NO_CONTENT((short)204, (byte)68),
		STATUS_PARTIAL_CONTENT((short)206, (byte)70),
		STATUS_MULTIPLE_CHOICES((short)300, (byte)96),
		STATUS_MOVED_PERMANENTLY((short)301, (byte)97),
		STATUS_FOUND((short)302, (byte)98),
		STATUS_SEE_OTHER((short)303, (byte)99),
		STATUS_NOT_MODIFIED((short)304, (byte)100),
		STATUS_USE_PROXY((short)305, (byte)101),
		STATUS_TEMPORARY_REDIRECT((short)307, (byte)103),
		STATUS_BAD_REQUEST((short)400, (byte)128), // binary codes for 4xx start at 0x80
		STATUS_UNAUTHORIZED((short)401, (byte)129),
		STATUS_PAYMENT_REQUIRED((short)402, (byte)130),
		STATUS_FORBIDDEN((short)403, (byte)131),
		STATUS_NOT_FOUND((short)404, (byte)132),
		STATUS_METHOD_NOT_ALLOWED((short)405, (byte)133),
		STATUS_NOT_ACCEPTABLE((short)406, (byte)134),
		STATUS_REQUEST_TIMEOUT((short)408, (byte)136),
		STATUS_CONFLICT((short)409, (byte)137),
		STATUS_I_AM_A_TEAPOT((short)418, (byte)146),
		STATUS_I_AM_BUZZED((short)420, (byte)148),
		STATUS_INTERNAL_ERROR((short)500, (byte)160), // binary codes for 5xx start at 0xA0
		STATUS_INVALID_SESSION((short)501, (byte)161),
		STATUS_BAD_GATEWAY((short)502, (byte)162),
		STATUS_SERVICE_UNAVAILABLE((short)503, (byte)163),
		STATUS_GATEWAY_TIMEOUT((short)504, (byte)164),
		STATUS_NOT_IMPLEMENTED((short)505, (byte)165),
		STATUS_COMM_ERROR((short)700, (byte)224), // binary codes for 7xx start at 0xE0
		STATUS_SERVER_REFUSED((short)701, (byte)225),
		STATUS_SERVER_UNAVAILABLE((short)702, (byte)226),
		STATUS_COMM_TIMEOUT((short)703, (byte)227),
		STATUS_INVALID_PROTOCOL_VERSION((short)704, (byte)228);
		
		// These HTTP Codes CANNOT be changed
		private short _httpCode;
		// Within each class, the binary code is the class base plus the last two digits of the
		// HTTP number. 307 gives 0x60 + 7 = 103 and 418 gives 0x80 + 18 = 146. Values of 128 and
		// up are cast to byte and stored negative, so 160 becomes -96, and binaryCode() returns a
		// negative number for the 4xx, 5xx and 7xx statuses.
		private byte _binaryCode;

		private StatusCode(short httpCode, byte binaryCode) {
			_httpCode = httpCode;
			_binaryCode = binaryCode;
		}

		@BrilabexExtensionApiMethod(since={6,6})
		public short httpCode() {
			return(_httpCode);
		}
		
		@BrilabexExtensionApiMethod(since={6,6})
		public byte binaryCode() {
			return(_binaryCode);
		}

		// Linear search by HTTP number; returns null for numbers that have no constant, such as
		// 203 or 600.
		@BrilabexExtensionApiMethod(since={6,6})
		public static StatusCode fromHttpCode(short code) {
			for (StatusCode type : StatusCode.values()) {
				if (type.httpCode() == code) {
					return(type);
				}
			}
			return(null);
		}
		// Matches on the signed byte as stored, so an unsigned value such as 160 must be cast with
		// (byte) first. The cast gives -96, which finds STATUS_INTERNAL_ERROR. The result is null
		// for bytes with no constant, including each Method code from 1 to 31.
		@BrilabexExtensionApiMethod(since={6,6})
		public static StatusCode fromBinaryCode(byte code) {
			for (StatusCode type : StatusCode.values()) {
				if (type.binaryCode() == code) {
					return(type);
				}
			}
			return(null);
		}

		// Only codes of 400 and above count as errors here, so 2xx and 3xx statuses are not errors
		// and the 7xx communication statuses are.
		@BrilabexExtensionApiMethod(since={6,6})
		public boolean isError() {
			return(this._httpCode >= 400);
		}

		@BrilabexExtensionApiMethod(since={6,6})
		public String getStatusMessage() {
			String   rc;
			StatusCode   status;

			// Default setting
			rc = INTERNAL_ERROR_MESSAGE;

			// No two constants share an HTTP number, so this lookup returns this same constant and
			// the switch never receives null. Each constant has its own case, so the
			// INTERNAL_ERROR_MESSAGE default set above stays in place only for a constant added
			// without a case.
			status = fromHttpCode(_httpCode);
			switch(status) {
				case STATUS_SUCCESS:
					rc = SUCCESS_MESSAGE;
					break;

				case STATUS_CREATED:
					rc = "Created";
					break;

				case STATUS_ACCEPTED:
					rc = "Accepted";
					break;

				case STATUS_NO_CONTENT:
					rc = "No Content";
					break;

				case STATUS_PARTIAL_CONTENT:
					rc = "Partial Content";
					break;

				case STATUS_MULTIPLE_CHOICES:
					rc = "Multiple Choices";
					break;

				case STATUS_MOVED_PERMANENTLY:
					rc = "Moved Permanently";
					break;

				case STATUS_FOUND:
					rc = "Found";
					break;

				case STATUS_SEE_OTHER:
					rc = "See Other";
					break;

				case STATUS_NOT_MODIFIED:
					rc = "Not Modified";
					break;

				case STATUS_USE_PROXY:
					rc = "Use Proxy";
					break;

				case STATUS_TEMPORARY_REDIRECT:
					rc = "Temporary Redirect";
					break;

				case STATUS_BAD_REQUEST:
					rc = "Bad Request";
					break;

				case STATUS_UNAUTHORIZED:
					rc = "Unauthorized";
					break;

				case STATUS_PAYMENT_REQUIRED:
					rc = "Payment Required";
					break;

				case STATUS_FORBIDDEN:
					rc = "Forbidden";
					break;

				case STATUS_NOT_FOUND:
					rc = "Not Found";
					break;

				case STATUS_METHOD_NOT_ALLOWED:
					// The text is shorter than the constant's name: a 405 status reads "Not
					// Allowed", not "Method Not Allowed".
					rc = "Not Allowed";
					break;

				case STATUS_NOT_ACCEPTABLE:
					rc = "Not Acceptable";
					break;

				case STATUS_REQUEST_TIMEOUT:
					rc = "Request Timeout";
					break;

				case STATUS_CONFLICT:
					rc = "Conflict";
					break;

				case STATUS_I_AM_A_TEAPOT:
					rc = "I Am A Teapot";
					break;

				case STATUS_I_AM_BUZZED:
					rc = "I Am Buzzed";
					break;

				case STATUS_INTERNAL_ERROR:
					rc = INTERNAL_ERROR_MESSAGE;
					break;

				case STATUS_INVALID_SESSION:
					rc = "Invalid Session";
					break;

				case STATUS_BAD_GATEWAY:
					rc = "Bad Gateway";
					break;

				case STATUS_SERVICE_UNAVAILABLE:
					rc = "Service Unavailable";
					break;

				case STATUS_GATEWAY_TIMEOUT:
					rc = "Gateway Timeout";
					break;

				case STATUS_NOT_IMPLEMENTED:
					rc = "Not Implemented";
					break;

				case STATUS_COMM_ERROR:
					rc = "Comm Error";
					break;

				case STATUS_SERVER_REFUSED:
					rc = "Server Refused";
					break;

				case STATUS_SERVER_UNAVAILABLE:
					rc = "Server Unavailable";
					break;

				case STATUS_COMM_TIMEOUT:
					rc = "Comm Timeout";
					break;

				case STATUS_INVALID_PROTOCOL_VERSION:
					rc = "Invalid Protocol Version";
					break;
			}

			return(rc);
		}
	};

	/* Other Strings                                                            */
	/* Any constants that don't have a class go here                            */
	public static final String INTERNAL_ERROR_MESSAGE = "Internal Error";
	public static final String MESSAGE_FIELD_NAME = "message";
	// getStatusMessage returns this value for 200 and INTERNAL_ERROR_MESSAGE for 500 and for its
	// default, so changing either string changes those status messages.
	public static final String SUCCESS_MESSAGE = "Success";
	
	/* Headers and Mime Type Strings                                            */
	/* Any constants related to headers or mime types goes here (such as the    */
	/* representations we support)                                              */
	public static final String MIME_TYPE_XML = "text/xml";
	public static final String MIME_TYPE_HTML = "text/html";
	public static final String MIME_TYPE_ATOM = "application/atom+xml";
	public static final String MIME_TYPE_RSS = "application/rss+xml";
	public static final String MIME_TYPE_JSON = "application/json";
	public static final String MIME_TYPE_JSONCOMPRESSED = "application/json-compressed";
	public static final String MIME_TYPE_CSV = "text/csv";
	public static final String MIME_TYPE_FORMENCODED = "application/x-www-form-urlencoded";
	public static final String MIME_TYPE_FORMDATA = "multipart/form-data";
	
	// Image types
	public static final String MIME_TYPE_SVG = "image/svg+xml";
	public static final String MIME_TYPE_PNG = "image/png";
	public static final String MIME_TYPE_ZIP = "application/zip";
	public static final String MIME_TYPE_JPG = "image/jpeg";
	public static final String MIME_TYPE_GIF = "image/gif";
	public static final String MIME_TYPE_BMP = "image/bmp";
	public static final String MIME_TYPE_PDF = "application/pdf";
	public static final String MIME_TYPE_UNKNOWNIMAGE = "image/unknown";
	
	public static final String MIME_TYPE_BINARY = "application/binary";
	public static final String MIME_TYPE_OCTETSTREAM = "application/octet-stream";
	public static final String MIME_TYPE_TEXT = "text/plain";

	public static final String MIME_TYPE_APP_XML = "application/xml";

	// Both defaults are HTML, which is in both the content and the accept sets below, so a default
	// always passes the matching lookup.
	public static final String DEFAULT_CONTENT_TYPE = MIME_TYPE_HTML;
	public static final String DEFAULT_ACCEPT_TYPE = MIME_TYPE_HTML;
	// These sets are public, not final and mutable. The static block below fills them once, and
	// any later add or remove changes what the lookup helpers accept for every caller. Each entry
	// is lower case, and the helpers rely on this by lowercasing their argument first.
	public static HashSet<String> SUPPORTED_CONTENT_TYPES = new HashSet<String>();
	public static HashSet<String> SUPPORTED_ACCEPT_TYPES = new HashSet<String>();
	public static HashSet<String> SUPPORTED_IMAGE_TYPES = new HashSet<String>();

	static {
		// The accept set includes CSV, which the content set leaves out; the content set includes
		// form-encoded, which the accept set leaves out. Both sets hold binary and octet-stream.
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_HTML);
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_XML);
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_JSON);
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_JSONCOMPRESSED);
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_CSV);
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_BINARY);
		SUPPORTED_ACCEPT_TYPES.add(MIME_TYPE_OCTETSTREAM);
		
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_HTML);
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_FORMENCODED);
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_XML);
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_JSON);
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_JSONCOMPRESSED);
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_BINARY);
		SUPPORTED_CONTENT_TYPES.add(MIME_TYPE_OCTETSTREAM);
		
		// The image set holds SVG, PNG, GIF, BMP, JPEG and PDF but not ZIP or
		// MIME_TYPE_UNKNOWNIMAGE, so isImageType returns false for those two.
		SUPPORTED_IMAGE_TYPES.add(MIME_TYPE_SVG);
		SUPPORTED_IMAGE_TYPES.add(MIME_TYPE_PNG);
		SUPPORTED_IMAGE_TYPES.add(MIME_TYPE_GIF);
		SUPPORTED_IMAGE_TYPES.add(MIME_TYPE_BMP);
		
		SUPPORTED_IMAGE_TYPES.add(MIME_TYPE_JPG);
		SUPPORTED_IMAGE_TYPES.add(MIME_TYPE_PDF);
	}
	
	/* Constructor					                                            */
	/* ---------------------------------------------------------------------    */
	// Constructor is stubbed out so we can make this a "static class"          
	private RESTAPIConstants() {
		// The constructor is private, so no instance can be made outside the class; the bare
		// return does nothing.
		return;
	}
	
	/**
	 * Checks that the string does not have newlines or angle brackets in it.
	 * These are needed to prevent an HTTP Response Splitting attack.
	 * @param value The string to check
	 */
	public static void checkResponseString(String value) throws InvalidRequestException {
		// A null value counts as acceptable and returns at once; only a non-null value is scanned.
		if ( value == null )
			return;
		// A line feed, carriage return or '<' anywhere in the value rejects all of it with
		// STATUS_FORBIDDEN (403). For example, "<b>" throws while "a>b" passes, because only the
		// opening bracket is checked.
		if ( value.indexOf('\n') < 0 && value.indexOf('\r') < 0 && value.indexOf('<') < 0  ) 
			return;
		throw new InvalidRequestException("Illegal Content", StatusCode.STATUS_FORBIDDEN);
	}
	
	public static final String RELATIVE_PATH_STRING = "..";
	/**
	 * Checks that the string does not have relative directory information in it
	 * @param value The string to check
	 */
	public static void checkPath(String value) throws InvalidRequestException {
		if ( value == null )
			return;
		// A plain substring test, so any two adjacent dots are rejected, not only a ".." path
		// segment: "file..txt" throws just as "a/../b" does.
		if ( value.indexOf(RELATIVE_PATH_STRING) >= 0 ) 
		throw new InvalidRequestException("Illegal Path - Relative URLs not permitted", StatusCode.STATUS_FORBIDDEN);
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public static Method getMethod(String method) {
	    // Uppercases the name before Enum.valueOf, so "post" and "Post" both give POST. A name
	    // with no constant throws IllegalArgumentException, and a null argument throws
	    // NullPointerException at toUpperCase.
	    return(RESTAPIConstants.Method.valueOf(method.toUpperCase()));
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static String getMethodName(byte method) {
		// Maps the byte through Method.fromCode and returns that constant's name; for example, 3
		// gives "POST".
		return(RESTAPIConstants.Method.fromCode(method).name());
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static String getSupportedContentType(String type) {
	    // Returns the lowercased form when it is supported, so "Application/JSON" gives
	    // "application/json". A value that carries parameters, such as "application/json;
	    // charset=UTF-8", matches no entry and gives null.
	    String convertedType = type.toLowerCase();
	    if(SUPPORTED_CONTENT_TYPES.contains(convertedType)) {
	        return convertedType;
	    }
	    return null;
	} 
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static boolean isImageType(String type) {
		// Lowercases before the lookup, so "IMAGE/PNG" counts as an image type; unlike the two
		// getters, this returns only true or false.
		return SUPPORTED_IMAGE_TYPES.contains(type.toLowerCase());
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static String getSupportedAcceptType(String type) {
	    // Follows the same rule as getSupportedContentType but checks the accept set, so
	    // "text/CSV" gives "text/csv" here and null there.
	    String convertedType = type.toLowerCase();
	    if(SUPPORTED_ACCEPT_TYPES.contains(convertedType)) {
	        return convertedType;
	    }
	    return null;
	} 
	
	// The result always ends with a slash: null gives "/Brilabex/" and "Things" gives
	// "/Brilabex/Things/".
	@BrilabexExtensionApiMethod(since={6,6})
	public static String buildBaseURL(String servletName) {
		StringBuilder sbURL = new StringBuilder();
		sbURL.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
        sbURL.append(RESTAPIConstants.WEBAPP_NAME);
        sbURL.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
        
        // The segment and its trailing slash are added together, so an empty string is still
        // appended and gives "/Brilabex//".
        if (servletName != null){
            sbURL.append(servletName);
            sbURL.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
        }
		
		return(sbURL.toString());
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static String[] splitURI(String uri) {
		// split takes a regular expression, and "/" has no special meaning in one. A leading slash
		// gives an empty first element and trailing empty elements are dropped, so
		// "/Brilabex/Things/" gives ["", "Brilabex", "Things"].
		return(uri.split(RESTAPIConstants.WEBAPP_PATH_DELIMITER));
	}
	
	/* Build the API Method portion of the URL                                  */
	/* (i.e., everything after the servlet name)                                */
	public static String[] splitURL(String requestURI, String servletName) {
		String[] urlParts = null;
		
		/* Pull off the part of the url up to the servletName */
		if (requestURI.endsWith(RESTAPIConstants.WEBAPP_PATH_DELIMITER)) {
			// Dropping the trailing slash first decides the result when nothing follows the
			// servlet name. "/Brilabex/Things/" with "Things" leaves "", which splits to the
			// one-element array [""]. Without this step the remainder "/" would split to an empty
			// array.
			requestURI = requestURI.substring(0, requestURI.length() - 1);
		};
		// Cuts after the first occurrence of servletName anywhere in the string, not at a path
		// segment boundary. For example, "/Brilabex/Things/Foo/Properties/" with "Things" becomes
		// "/Foo/Properties".
		requestURI = requestURI.substring(requestURI.indexOf(servletName)+servletName.length());
		
		/* Split the rest of the URI by slashes */
		urlParts = requestURI.split(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
		
		return(urlParts);
	}
	
	// Each optional part is appended only when all the earlier ones are present, so a target given
	// with a null characteristic is dropped. For example, ("Things", "Foo", "Properties", null)
	// gives "/Brilabex/Things/Foo/Properties". A null entityType is appended as the text "null".
	@BrilabexExtensionApiMethod(since={6,6})
	public static String createURI(String entityType, String entityName, String characteristic, String target) {
		StringBuilder sbURI = new StringBuilder();
		
		sbURI.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
        sbURI.append(RESTAPIConstants.WEBAPP_NAME);
        sbURI.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
        sbURI.append(entityType);
        if(entityName != null){
            sbURI.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
            sbURI.append(entityName);
            if(characteristic != null){
                sbURI.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
                sbURI.append(characteristic);
                if(target != null){
                    sbURI.append(RESTAPIConstants.WEBAPP_PATH_DELIMITER);
                    sbURI.append(target);
                }
            }
        }
	
		return(sbURI.toString());
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static boolean isOK(int statusCode) {
		// Tests the 2xx range only: 200 and 299 pass, while 199 and 300 fail.
		return (statusCode>=200 && statusCode<300);
	}
	@BrilabexExtensionApiMethod(since={6,6})
	public static boolean isError(int statusCode) {
		// The complement of isOK, so informational and redirect codes such as 101 or 304 count as
		// errors here, while StatusCode.isError counts only codes from 400 up.
		return !isOK(statusCode);
	}

	public final static int DEFAULT_ITEM_COUNT = 500;
	public final static int DEFAULT_SEARCH_ITEM_COUNT = 100000;
	public final static int DEFAULT_FEED_ITEM_COUNT = 20;
	public final static int DEFAULT_TIMEOUT = 60;
	
	public final static String CONTENT_TYPE = "Content-Type";
	public final static String CONTENT_LENGTH = "Content-Length";
	public final static String ACCEPT_HEADER = "Accept";
	public final static String AVATAR_CHARACTERISTIC = "Avatar";
	public final static String DEFINITION_CHARACTERISTIC = "Definition";
	public final static String METADATA_CHARACTERISTIC = "Metadata";
	public final static String METADATAWITHPERMISSIONS_CHARACTERISTIC = "MetadataWithPermissions";
	public final static String INSTANCEMETADATA_CHARACTERISTIC = "InstanceMetadata";
	public final static String INSTANCEMETADATAWITHPERMISSIONS_CHARACTERISTIC = "InstanceMetadataWithPermissions";
	public final static String INSTANCESERVICEDEFINITIONS_CHARACTERISTIC = "InstanceServiceDefinitions";
	public final static String INSTANCEPROPERTYDEFINITIONS_CHARACTERISTIC = "InstancePropertyDefinitions";
	public final static String INSTANCEEVENTDEFINITIONS_CHARACTERISTIC = "InstanceEventDefinitions";
	public final static String FUNCTIONDEFINITIONS_CHARACTERISTIC = "FunctionDefinitions";
	public final static String IMPLEMENTINGTHINGS_CHARACTERISTIC = "ImplementingThings";
	public final static String IMPLEMENTINGTHINGSWITHDATA_CHARACTERISTIC = "ImplementingThingsWithData";
	public final static String SUMMARY_CHARACTERISTIC = "Summary";
	public final static String DESIGNTIMEPERMISSIONCHECK_CHARACTERISTIC = "DesignTimePermissionCheck";
	public final static String VISIBILITYPERMISSIONCHECK_CHARACTERISTIC = "VisibilityPermissionCheck";
	public static final String TRACE_PARAMETER = "__trace__";
	// Given as numeric char codes: 10 is the line feed and 13 the carriage return, the same
	// characters that checkResponseString rejects, though that method writes them as character
	// literals.
	public static final char NL_CHARACTER = 10;
	public static final char CR_CHARACTER = 13;
	public static final char HTML_TAG_START_CHARACTER = '<';	
	
}
