/*
 * Final, instantiable subclass of InvalidRequestException for rejected configuration requests,
 * with the same four constructor shapes as its parent. Each body is empty, so each constructor
 * implicitly calls the protected no-argument InvalidRequestException constructor, and message,
 * status message, code and cause are all dropped. A caller reading getStatusCode or
 * getWebStatusMessage on it therefore gets null.
 */
package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {7,3}, canInstantiate  = true)
public final class InvalidConfigurationRequestException extends InvalidRequestException {

  // Does not forward its arguments to any parent constructor.
  @BrilabexExtensionApiMethod(since = {7,3})
  public InvalidConfigurationRequestException(String message, String webStatusMessage, RESTAPIConstants.StatusCode code) {
  }


  @BrilabexExtensionApiMethod(since = {7,3})
  public InvalidConfigurationRequestException(String message, RESTAPIConstants.StatusCode code) {
  }

  @BrilabexExtensionApiMethod(since = {7,3})
  public InvalidConfigurationRequestException(String message, String webStatusMessage, RESTAPIConstants.StatusCode code, Throwable cause) {
  }

  @BrilabexExtensionApiMethod(since = {7,3})
  public InvalidConfigurationRequestException(String message, RESTAPIConstants.StatusCode code, Throwable cause) {
  }

}
