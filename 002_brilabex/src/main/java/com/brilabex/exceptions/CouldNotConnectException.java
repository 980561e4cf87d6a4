package com.brilabex.exceptions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * This is a specific exception to be used when a connection attempt failed.
 */
@BrilabexExtensionApiClass(since = {7,4})
public final class CouldNotConnectException extends Exception {

}
