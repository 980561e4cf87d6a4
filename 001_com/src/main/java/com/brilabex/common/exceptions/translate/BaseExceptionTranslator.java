package com.brilabex.common.exceptions.translate;

import com.brilabex.common.RESTAPIConstants.StatusCode;
import com.brilabex.common.exceptions.DataAccessException;
import com.brilabex.common.exceptions.ErrorCode;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.exceptions.BrilabexRuntimeException;
import com.brilabex.common.utils.StringUtilities;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BaseExceptionTranslator translates exceptions to {@link DataAccessException} and
 * {@link BrilabexRuntimeException} objects. Subclasses register the exceptions to be translated.
 */

public abstract class BaseExceptionTranslator implements ExceptionTranslator {
    private static final Logger LOG = LoggerFactory.getLogger(BaseExceptionTranslator.class);

    /**
     * Shared by every translator instance. It is filled in the constructor, so it stays empty
     * until some subclass is first constructed. Codes not listed here give a null status in
     * toServiceException.
     */
    private static Map<ErrorCode, StatusCode> ERRORCODE_TO_RESTSTATUS = new HashMap<ErrorCode, StatusCode>();
    /**
     * Keyed by the exact class name from getClass().getName(), so a subclass of a registered
     * exception does not match. The map is static, so registrations from different subclasses
     * build up together, and a later put for the same name replaces the earlier code.
     */
    private static Map<String, ErrorCode> EXCEPTION_TO_ERRORCODE = new HashMap<String, ErrorCode>();
    protected static final String EXCEPTION_NAME = "Exception";

    protected static ExceptionTranslator INSTANCE = null;

    /**
     * Calls an abstract method from the constructor. populateExceptionsToErrorCodesMap therefore
     * runs before the subclass's field initialisers, and must not rely on them.
     */
    protected BaseExceptionTranslator() {
        mapErrorCodesToHttpStatusCodes();
        populateExceptionsToErrorCodesMap();
    }

    /**
     * Runs on every construction. Re-putting the same keys leaves the map unchanged.
     */
    private static void mapErrorCodesToHttpStatusCodes(){
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_INTEGRITY_VIOLATION, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_SYNTAX, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_TRANSACTION, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_COMMUNICATION, StatusCode.STATUS_COMM_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_INVALID_KEY, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_INVALID_RESULTSET, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_INVALID_SESSION, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_LOCK_ACQUIRE, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_NOT_IMPLEMENTED, StatusCode.STATUS_NOT_IMPLEMENTED);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_PERMISSION_DENIED, StatusCode.STATUS_UNAUTHORIZED);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_RESOURCE_FAILURE, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_SERVER_FAILURE, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_TIMEOUT, StatusCode.STATUS_COMM_TIMEOUT);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_REMOTE_SOLR_SERVER, StatusCode.STATUS_INTERNAL_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_SOLR_SERVER_CONFIG, StatusCode.STATUS_COMM_ERROR);
        ERRORCODE_TO_RESTSTATUS.put(ErrorCode.ERROR_DATAACCESS_UNKOWN, StatusCode.STATUS_INTERNAL_ERROR);
    }

    protected abstract void populateExceptionsToErrorCodesMap();

    /**
     * className must be the fully qualified name, as returned by Class.getName(), or lookups will
     * never find it.
     */
    protected void addToExceptionsToErrorCodesMap(String className, ErrorCode errorCode) {
        EXCEPTION_TO_ERRORCODE.put(className, errorCode);
    }

    /**
     * Returns true if a suitable translation is available for the given exception
     *
     * @param exception - the exception to be translated
     * @return true if a suitable translation is available, otherwise false
     * <p>
     * Logic checks if the exception type has a corresponding entry listed in
     * the EXCEPTION_TO_ERRORCODE map
     */
    public boolean isTranslationAvailable(Exception exception) {
        // A null exception has no translation.
        if(exception != null) {
            if(EXCEPTION_TO_ERRORCODE.containsKey(exception.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isTranslationAvailable(String exceptionName) {
        if(exceptionName != null) {
            if(EXCEPTION_TO_ERRORCODE.containsKey(exceptionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Detect the exception type, weaving the original exception in as the
     * cause and re-throw the translated exception.
     *
     * @param isRuntime - if true throw {@link BrilabexRuntimeException} otherwise throw {@link DataAccessException}
     * @param originalException - the original exception to translate
     * @throws DataAccessException : the translated {@link DataAccessException}
     * @throws BrilabexRuntimeException : the translated {@link BrilabexRuntimeException}
     */
    public void rethrowTranslated(boolean isRuntime, Exception originalException)
            throws DataAccessException, BrilabexRuntimeException {
        // Passes null for message, web status message and status code. The thrown exception then
        // has no explicit status, and toServiceException falls back to ERRORCODE_TO_RESTSTATUS.
        rethrowTranslated(isRuntime, null, null, null, originalException);
    }

    /**
     * Detect the exception type, weaving the original exception in as the
     * cause and re-throw the translated exception.
     *
     * @param isRuntime - if true throw {@link BrilabexRuntimeException} otherwise throw {@link DataAccessException}
     * @param message - message text; the thrown exception's message is taken from the translated error code
     * @param originalException - the original exception to translate
     * @throws DataAccessException : the translated {@link DataAccessException}
     * @throws BrilabexRuntimeException : the translated {@link BrilabexRuntimeException}
     */
    public void rethrowTranslated(boolean isRuntime, String message, Exception originalException)
            throws DataAccessException, BrilabexRuntimeException {
        rethrowTranslated(isRuntime, message, null, null, originalException);
    }

    /**
     * Detect the exception type, weaving the original exception in as the
     * cause and re-throw the translated exception carrying the supplied
     * HTTP status code and webStatusMessage.
     *
     * @param isRuntime - if true throw {@link BrilabexRuntimeException} otherwise throw {@link DataAccessException}
     * @param message - message text; the thrown exception's message is taken from the translated error code
     * @param webStatusMessage - the HTTP response Reason Phrase (statusLine) descrtiption text
     * @param statsCode - the HTTP response status code
     * @param originalException - the original exception to translate
     * @throws DataAccessException : the translated {@link DataAccessException}
     * @throws BrilabexRuntimeException : the translated {@link BrilabexRuntimeException}
     */
    public void rethrowTranslated(boolean isRuntime, String message, String webStatusMessage,
                               StatusCode statsCode, Exception originalException)
            throws DataAccessException, BrilabexRuntimeException {
        if(originalException != null) {
            message = getErrorMessage(originalException, message);
        }

        //If the original exception is already a DataAccessException then throw it back
        if (originalException instanceof DataAccessException) {
            throw (DataAccessException)originalException;
        }
        else if (originalException instanceof BrilabexRuntimeException) {
            throw (BrilabexRuntimeException)originalException;
        }

        ErrorCode errorCode = getErrorCode(originalException);
        // The thrown exception's message comes from the error code's format, not from the caller's
        // text.
        message = getErrorMessage(errorCode);

        if(isRuntime) {
            BrilabexRuntimeException exception =
                    new BrilabexRuntimeException(getErrorCode(originalException), message, webStatusMessage, statsCode, originalException);
            // Logged once here, just before throwing.
            LOG.error(exception.getMessage(), exception);
            throw exception;
        }

        DataAccessException exception =
                new DataAccessException(getErrorCode(originalException), message, webStatusMessage, statsCode, originalException);
        LOG.error(exception.getMessage(), exception);
        throw exception;
    }

    /**
     * Convert a {@link DataAccessException} to a {@link InvalidRequestException}.
     */
    public InvalidRequestException toServiceException(DataAccessException twxException) {
        if (twxException == null) {
            return null;
        }

        String message = getErrorMessage(twxException);
        // With no web status message, the client sees the error code's formatted message.
        String webStatusMessage = twxException.getWebStatusMessage() == null ? message : twxException.getWebStatusMessage();

        // An explicit status code on the exception wins. Otherwise it is looked up by error code,
        // and the result is null if that code is not mapped.
        StatusCode statusCode =  twxException.getStatusCode() == null ? ERRORCODE_TO_RESTSTATUS.get(twxException.getErrorCode()) : twxException.getStatusCode();
        return new InvalidRequestException(message, webStatusMessage, statusCode, twxException);
    }

    /**
     * Convert a {@link BrilabexRuntimeException} to a {@link InvalidRequestException}.
     */
    public InvalidRequestException toServiceException(BrilabexRuntimeException twxException) {
        if (twxException == null) {
            return null;
        }

        String message = getErrorMessage(twxException);
        String webStatusMessage = twxException.getWebStatusMessage() == null ? message : twxException.getWebStatusMessage();

        StatusCode statusCode =  twxException.getStatusCode() == null ? ERRORCODE_TO_RESTSTATUS.get(twxException.getErrorCode()) : twxException.getStatusCode();
        return new InvalidRequestException(message, webStatusMessage, statusCode, twxException);
    }

    /**
     * Detect the exception type for a given Exception className and return the corresponding ErrorCode
     */
    protected ErrorCode getErrorCode(String exceptionName) {
        // Unregistered or null names give ERROR_DATAACCESS_UNKOWN.
        ErrorCode errorCode = ErrorCode.ERROR_DATAACCESS_UNKOWN;

        try {
            if (isTranslationAvailable(exceptionName)) {
                errorCode = EXCEPTION_TO_ERRORCODE.get(exceptionName);
            }

        } catch(Exception ex) {
            //if this fails for whatever reason due to unforeseen exceptions then use error code unknown
        }

        return errorCode;
    }

    /**
     * Worked example: exception message "boom" with default "x" gives "boom : x". An empty default
     * gives "boom". A null exception with an empty default gives "Message was null". An exception
     * whose message is null, with default "x", gives "null : x".
     */
    public String getErrorMessage(Exception originalException, String defaultMessage) {
        String message = defaultMessage;

        if (StringUtilities.isNullOrEmpty(defaultMessage)) {
            message = (originalException != null ? originalException.getMessage() : "Message was null");
        } else {
            message = (originalException != null ? originalException.getMessage() + " : "+ defaultMessage : defaultMessage);
        }

        return message;
    }


    /**
     * This helper method returns the ErrorCode message text for a given DataAccessException
     * @param exception
     * @return ErrorCode message text
     */
    protected String getErrorMessage(DataAccessException exception) {
        // Returns the literal text "null" instead of null, so callers always get a string.
        if(exception == null) {
            return "null";
        }

        return getErrorMessage(exception.getErrorCode());
    }

    /**
     * This helper method returns the ErrorCode message text for a given BrilabexRuntimeException
     * @param exception
     * @return ErrorCode message text
     */
    protected String getErrorMessage(BrilabexRuntimeException exception) {
        if(exception == null) {
            return "null";
        }

        return getErrorMessage(exception.getErrorCode());
    }

    /**
     * This helper method returns the ErrorCode message text
     * @param errorCode
     * @return ErrorCode message text
     */
    protected String getErrorMessage(ErrorCode errorCode) {
        if(errorCode == null) {
            return "null";
        }

        String message = "Unrecoverable data access error. Please contact the administrator";
        // Argument 0 is the code's number and argument 1 is the fallback text. If formatting
        // fails, the fallback text is returned unchanged.
        Object[] errorMessageArgs = { errorCode.errorCode(), message };
        try {
            message = errorCode.messageFormat().format(errorMessageArgs);
        }
        catch (Exception fmtEx) {}

        return message;
    }
}
