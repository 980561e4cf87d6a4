/*
 * Catalogues error kinds as enum constants, each holding a short numeric code given to the
 * constructor and overriding messageFormat() to return one of the shared static MessageFormat
 * patterns declared below the constants. Callers read errorCode() for the number, and
 * fromErrorCode() maps a number back to its constant. The patterns put the first argument in
 * brackets as {0}, and most add a detail as {1}; for example
 * ERROR_DATAACCESS_TIMEOUT.messageFormat().format(new Object[]{"X", "Y"}) yields "[X] Data store
 * timeout error: [Y]".
 */
package com.brilabex.common.exceptions;

import java.text.MessageFormat;

public enum ErrorCode 
{
	/**
	 * Data store errors use codes 1001 through 1015 and 1018; no constant holds 1016 or 1017, so
	 * fromErrorCode returns null for them.
	 */
	ERROR_DATAACCESS_SYNTAX(  (short) 1001 ) {
		// Each constant-specific body reads a static format field declared after the constants;
		// this works because the field is read only when messageFormat() runs, after class
		// initialization, whereas reading it from the constructor would see null.
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_SYNTAX_ERROR_MF; }
	},
	ERROR_DATAACCESS_INTEGRITY_VIOLATION(  (short) 1002 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_INTEGRITY_VIOLATION_ERROR_MF; }
	},
	ERROR_DATAACCESS_TRANSACTION(  (short) 1003 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_TRANSACTION_ERROR_MF; }
	},
	ERROR_DATAACCESS_INVALID_KEY(  (short) 1004 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_INVALID_KEY_ERROR_MF; }
	},
	ERROR_DATAACCESS_INVALID_RESULTSET(  (short) 1005 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_INVALID_RESULTSET_ERROR_MF; }
	},
	ERROR_DATAACCESS_PERMISSION_DENIED(  (short) 1006 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_PERMISSION_DENIED_ERROR_MF; }
	},
	ERROR_DATAACCESS_RESOURCE_FAILURE(  (short) 1007 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_RESOURCE_FAILURE_ERRROR_MF; }
	},
	ERROR_DATAACCESS_LOCK_ACQUIRE(  (short) 1008 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_LOCK_ACQUIRE_ERROR_MF; }
	},
	ERROR_DATAACCESS_SERVER_FAILURE(  (short) 1009 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_SERVER_ERROR_MF; }
	},
	ERROR_DATAACCESS_NOT_IMPLEMENTED(  (short) 1010 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_NOT_IMPLEMENTED_ERROR_MF; }
	},
	ERROR_DATAACCESS_COMMUNICATION(  (short) 1011 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_COMM_ERROR_MF; }
	},
	ERROR_DATAACCESS_TIMEOUT(  (short) 1012 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_TIMEOUT_ERROR_MF; }
	},
	ERROR_DATAACCESS_INVALID_SESSION(  (short) 1013 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_INVALID_SESSION_ERROR_MF; }
	},
	/**
	 * The two search-server constants map to the search formats, so their messages read as search
	 * server or search configuration errors rather than a generic data store error.
	 */
	ERROR_DATAACCESS_REMOTE_SOLR_SERVER((short) 1014) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_SEARCH_ERROR_MF; }
	},
	ERROR_DATAACCESS_SOLR_SERVER_CONFIG((short)1015) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_SEARCH_CONFIG_ERROR_MF; }
	},
	ERROR_DATAACCESS_UNKOWN(  (short) 1018 ) {
		@Override
		public MessageFormat messageFormat() { return DATAACCESS_UNKNOWN_ERROR_MF; }
	},
	/** Model access errors */
	ERROR_ACCESS_SYNTAX( (short) 2000 ) {
		// The 2000 code uses the bare "[{0}] {1}" pattern, so the second argument forms the whole
		// message text.
		@Override
		public MessageFormat messageFormat() { return ACCESS_SYNTAX_ERROR_MF; }
	},
	/**
	 * Model and access errors continue through 2009; several of their patterns have only {0}, so
	 * any further arguments passed to format are ignored.
	 */
	ERROR_MODELACCESS_VOCABULARY_NOT_FOUND ( (short) 2001 ) {
		@Override
		public MessageFormat messageFormat() { return MODELACCESS_VOCABULARY_NOT_FOUND; }
	},
	ERROR_ACCESS_NO_CONNECTION (  (short) 2002 ) {
		@Override
		public MessageFormat messageFormat() { return ACCESS_NO_CONNECTION; }
	},
	ERROR_ACCESS_TRANSACTION_FAILED (  (short) 2003 ) {
		@Override
		public MessageFormat messageFormat() { return ACCESS_TRANSACTION_FAILED; }
	},
	ERROR_ACCESS_UNRECOVERABLE ( (short) 2004 ) {
		@Override
		public MessageFormat messageFormat() { return ACCESS_UNRECOVERABLE; }
	},
	ERROR_ACCESS_INVALID_AUTHORIZATION ( (short) 2005 ) {
		@Override
		public MessageFormat messageFormat() { return ACCESS_INVALID_AUTHORIZATION; }
	},
	ERROR_ACCESS_UNKNOWN_ERROR ( (short) 2006 ) {
		@Override
		public MessageFormat messageFormat() { return ACCESS_UNKNOWN_ERROR; }
	},
	ERROR_MODELACCESS_TERM_NOT_FOUND ( (short) 2007 ) {
		@Override
		public MessageFormat messageFormat() { return MODELACCESS_TERM_NOT_FOUND; }
	},
	ERROR_MODELACCESS_INTEGRITY_VIOLATION ( (short) 2008 ) {
		@Override
		public MessageFormat messageFormat() { return MODELACCESS_INTEGRITY_VIOLATION_ERROR; }
	},
	ERROR_MODELACCESS_EXTENSION_NOT_FOUND ( (short) 2009 ) {
		@Override
		public MessageFormat messageFormat() { return MODELACCESS_EXTENSION_NOT_FOUND; }
	},
	/** Property access errors */
	ERROR_STRINGDATA_RIGHT_TRUNCATED ( (short) 22001 ) {
		// 22001 is within the short range, which ends at 32767; a larger literal would still
		// compile under the (short) cast but wrap to a negative code, e.g. 40000 becomes -25536.
		@Override
		public MessageFormat messageFormat() { return STRINGDATA_RIGHT_TRUNCATED; }
	}
	/**
	 * This semicolon ends the constant list; the fields, the abstract method and the constructor
	 * can only follow it.
	 */
	;
	
	/**
	 * The formats are static final and shared, so repeated calls to messageFormat() on a given
	 * constant return the same instance rather than a new one.
	 */
	private static final MessageFormat DATAACCESS_SYNTAX_ERROR_MF
		= new MessageFormat( "[{0}] Data store syntax error: [{1}]"); 
	private static final MessageFormat DATAACCESS_INTEGRITY_VIOLATION_ERROR_MF
		= new MessageFormat( "[{0}] Data store integrity violation error: [{1}]"); 
	private static final MessageFormat DATAACCESS_TRANSACTION_ERROR_MF
		= new MessageFormat( "[{0}] Data store transaction error: [{1}]"); 
	private static final MessageFormat DATAACCESS_INVALID_KEY_ERROR_MF
		= new MessageFormat( "[{0}] Data store invalid key error: [{1}]");
	private static final MessageFormat DATAACCESS_INVALID_RESULTSET_ERROR_MF
		= new MessageFormat( "[{0}] Data store invalid resultset error: [{1}]");
	private static final MessageFormat DATAACCESS_PERMISSION_DENIED_ERROR_MF
		= new MessageFormat( "[{0}] Data store permission denied error: [{1}]");
	private static final MessageFormat DATAACCESS_RESOURCE_FAILURE_ERRROR_MF
		= new MessageFormat( "[{0}] Data store resource failure error: [{1}]");
	private static final MessageFormat DATAACCESS_LOCK_ACQUIRE_ERROR_MF
		= new MessageFormat( "[{0}] Data store lock aquire error: [{1}]");
	private static final MessageFormat DATAACCESS_SERVER_ERROR_MF
		= new MessageFormat( "[{0}] Data store server error: [{1}]");
	private static final MessageFormat DATAACCESS_NOT_IMPLEMENTED_ERROR_MF
		= new MessageFormat( "[{0}] Data store feature not implemented error: [{1}]");
	private static final MessageFormat DATAACCESS_COMM_ERROR_MF
		= new MessageFormat( "[{0}] Data store communication error: [{1}]");
	private static final MessageFormat DATAACCESS_TIMEOUT_ERROR_MF
		= new MessageFormat( "[{0}] Data store timeout error: [{1}]");	
	private static final MessageFormat DATAACCESS_INVALID_SESSION_ERROR_MF
		= new MessageFormat("[{0}] Data store invalid session error: [{1}]");
	private static final MessageFormat DATAACCESS_SEARCH_ERROR_MF
		= new MessageFormat( "[{0}] Data store search server error: [{1}]");
	private static final MessageFormat DATAACCESS_SEARCH_CONFIG_ERROR_MF
		= new MessageFormat( "[{0}] Data store search configuration error: [{1}]");
	private static final MessageFormat DATAACCESS_UNKNOWN_ERROR_MF
		= new MessageFormat( "[{0}] Data store unknown error: [{1}]");
	private static final MessageFormat ACCESS_SYNTAX_ERROR_MF
		= new MessageFormat("[{0}] {1}"); 
	private static final MessageFormat MODELACCESS_VOCABULARY_NOT_FOUND 
		= new MessageFormat("[{0}] Vocabulary not found - "); 
	private static final MessageFormat MODELACCESS_TERM_NOT_FOUND
	= new MessageFormat("[{0}] Term not found - "); 
	private static final MessageFormat MODELACCESS_INTEGRITY_VIOLATION_ERROR
		= new MessageFormat( "[{0}] Model store integrity violation error: [{1}]"); 
	private static final MessageFormat MODELACCESS_EXTENSION_NOT_FOUND
	= new MessageFormat( "[{0}] Extension not found - "); 
	private static final MessageFormat ACCESS_NO_CONNECTION
	= new MessageFormat("[{0}] No connection. Contact the administrator.");
	private static final MessageFormat ACCESS_TRANSACTION_FAILED
	= new MessageFormat("[{0}] Transaction failed.");
	private static final MessageFormat ACCESS_UNRECOVERABLE
	= new MessageFormat("[{0}] Unrecoverable error occurred. Contact the administrator.");
	private static final MessageFormat ACCESS_INVALID_AUTHORIZATION
	= new MessageFormat("[{0}] Invalid authorization. Contact the administrator.");
	private static final MessageFormat ACCESS_UNKNOWN_ERROR
	= new MessageFormat("[{0}] Unknown error occurred. Contact the administrator if this re-occurs.");
	
	private static final MessageFormat STRINGDATA_RIGHT_TRUNCATED
	= new MessageFormat("[{0}] String or binary data would be truncated.");
	
	/**
	 * Abstract, so every constant must supply a body; adding a constant without one fails to
	 * compile.
	 */
	abstract public MessageFormat messageFormat();
	
	/**
	 * Holds the code given at construction; fromErrorCode compares against it.
	 */
	private short _errorCode;
	private byte _binaryCode;
	
	/**
	 * Takes a short, so each constant's int literal needs the (short) cast, because constructor
	 * arguments are not narrowed implicitly.
	 */
	ErrorCode( short errorCode ) 
	{
		_errorCode = errorCode;
	}
	
	public short errorCode () { 
		return _errorCode;
	}
	
	public byte binaryCode() { 
		return _binaryCode;
	}
	
	/**
	 * Scans the constants in declaration order and returns the first whose code equals the
	 * argument; the codes shown are distinct, so at most one matches, e.g. 1012 returns
	 * ERROR_DATAACCESS_TIMEOUT. values() builds a fresh array on each call, so each lookup costs a
	 * copy plus a linear pass.
	 */
	static public ErrorCode fromErrorCode( short code )
	{
		for( ErrorCode type : ErrorCode.values() )
		{
			if ( type.errorCode() == code ) {
				return type;
			}
		}
		// Unknown codes such as 1016 or 0 yield null rather than an exception, so callers must
		// check the result.
		return null;
	}
}
