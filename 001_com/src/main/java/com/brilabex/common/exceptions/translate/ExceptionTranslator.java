package com.brilabex.common.exceptions.translate;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.DataAccessException;
import com.brilabex.common.exceptions.ErrorCode;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.exceptions.BrilabexRuntimeException;

/**
 * Maps lower-level exceptions to error codes and turns them into the platform's
 * DataAccessException, BrilabexRuntimeException and InvalidRequestException types. The
 * rethrowTranslated methods declare only DataAccessException. Callers that need the
 * BrilabexRuntimeException path must pass isRuntime as true.
 */
public interface ExceptionTranslator {

    /**
     * Returns true if a suitable translation is available for the given exception
     *
     * @param exception - the exception to be translated
     * @return true if a suitable translation is available, otherwise false
     */
    boolean isTranslationAvailable(Exception exception);

    /**
     * Returns true if a suitable translation is available for the given exception name
     *
     * @param exceptionName - the exception.getClass().getName() to be translated
     * @return true if a suitable translation is available, otherwise false
     */
    boolean isTranslationAvailable(String exceptionName);

    /**
     * Convert a {@link DataAccessException} to a {@link InvalidRequestException}.
     */
    InvalidRequestException toServiceException(DataAccessException twxException);

    /**
     * Convert a {@link BrilabexRuntimeException} to a {@link InvalidRequestException}.
     */
    InvalidRequestException toServiceException(BrilabexRuntimeException twxException);

    /**
     * Detect the exception type for a given Exception and return its corresponding ErrorCode
     */
    ErrorCode getErrorCode(Exception originalException);

    /**
     * return a concatenated message string from provided Exception and String, if not null or empty
     * otherwise return one that is not null or empty or unknown 
     */
    String getErrorMessage(Exception originalException, String defaultMessage);

    /**
     * Detect the exception type, weaving the original exception in as the
     * cause and re-throw the translated exception.
     *
     * @param isRuntime         - if is true throw {@link BrilabexRuntimeException} otherwise throw {@link
     *                          DataAccessException}
     * @param originalException - the original exception to translate
     * @throws DataAccessException       : the translated {@link DataAccessException}
     * @throws BrilabexRuntimeException : the translated {@link BrilabexRuntimeException}
     */
    void rethrowTranslated(boolean isRuntime, Exception originalException)
            throws DataAccessException;

    /**
     * Detect the exception type, weaving the original exception in as the
     * cause and re-throw the translated exception.
     *
     * @param isRuntime         - if is true throw {@link BrilabexRuntimeException} otherwise throw {@link
     *                          DataAccessException}
     * @param message           - message text for the translation
     * @param originalException - the original exception to translate
     * @throws DataAccessException       : the translated {@link DataAccessException}
     * @throws BrilabexRuntimeException : the translated {@link BrilabexRuntimeException}
     */
    void rethrowTranslated(boolean isRuntime, String message, Exception originalException)
            throws DataAccessException;

    /**
     * Detect the exception type, weaving the original exception in as the
     * cause and re-throw the translated exception carrying the supplied
     * HTTP status code and webStatusMessage.
     *
     * @param isRuntime         - if is true throw {@link BrilabexRuntimeException} otherwise throw {@link
     *                          DataAccessException}
     * @param message           - message text for the translation
     * @param webStatusMessage  - the HTTP response Reason Phrase (statusLine) descrtiption text
     * @param statsCode         - the HTTP response status code
     * @param originalException - the original exception to translate
     * @throws DataAccessException       : the translated {@link DataAccessException}
     * @throws BrilabexRuntimeException : the translated {@link BrilabexRuntimeException}
     */
    void rethrowTranslated(boolean isRuntime, String message, String webStatusMessage,
                                  RESTAPIConstants.StatusCode statsCode, Exception originalException)
            throws DataAccessException;

}
