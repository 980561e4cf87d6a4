/*
 * Instantiable subclass of GenericHTTPException for requests the code rejects, with the same four
 * constructor shapes. Every constructor body is empty, so each reaches the protected no-argument
 * parent constructor through an implicit super() and keeps none of its arguments.
 */
package com.brilabex.common.exceptions;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public class InvalidRequestException extends GenericHTTPException {

  @BrilabexExtensionApiMethod(since = {6,6})
  public InvalidRequestException(String message, String webStatusMessage, RESTAPIConstants.StatusCode code) {}

  @BrilabexExtensionApiMethod(since = {6,6})
  public InvalidRequestException(String message, RESTAPIConstants.StatusCode code) {}

  @BrilabexExtensionApiMethod(since = {6,6})
  public InvalidRequestException(String message, String webStatusMessage, RESTAPIConstants.StatusCode code, Throwable cause) {}

  @BrilabexExtensionApiMethod(since = {6,6})
  public InvalidRequestException(String message, RESTAPIConstants.StatusCode code, Throwable cause) {}

  // Lets subclasses such as InvalidConfigurationRequestException compile, because their empty
  // constructors call this implicitly.
  protected InvalidRequestException() {}
}
