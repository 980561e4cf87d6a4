/*
 * Checked exception meant to carry an HTTP-style status code and an optional web status message
 * beside the usual message and cause. The four public constructors cover message plus code, with
 * or without a status message and a cause. Each constructor body is empty, so none of the
 * arguments is stored and the two getters return null whatever was passed in. Subclasses reach
 * this class through the protected no-argument constructor.
 */
package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public class GenericHTTPException extends Exception {

  @BrilabexExtensionApiMethod(since = {6,6})
  public GenericHTTPException(String message, String webStatusMessage, RESTAPIConstants.StatusCode code) {}

  @BrilabexExtensionApiMethod(since = {6,6})
  public GenericHTTPException(String message, RESTAPIConstants.StatusCode code) {}

  @BrilabexExtensionApiMethod(since = {6,6})
  public GenericHTTPException(String message, String webStatusMessage, RESTAPIConstants.StatusCode code, Throwable cause) {}

  @BrilabexExtensionApiMethod(since = {6,6})
  public GenericHTTPException(String message, RESTAPIConstants.StatusCode code, Throwable cause) {}

  // Returns null for every instance, since no field holds the code given to a constructor.
  @BrilabexExtensionApiMethod(since = {6,6})
  public RESTAPIConstants.StatusCode getStatusCode() {
    return null;
  }

  // Returns null even when a webStatusMessage was supplied.
  @BrilabexExtensionApiMethod(since = {6,6})
  public String getWebStatusMessage() {
    return null;
  }

  // Subclass constructors with empty bodies call this implicitly through super(), so removing it
  // would stop InvalidRequestException from compiling.
  protected GenericHTTPException() {}

}
