/*
 * Adds a request method to the base context and reports that method's code as the message type.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.RESTAPIConstants.Method;

/**
 * Serves as the base context for requests.
 */
public abstract class RequestContext extends BaseContext {
  private RESTAPIConstants.Method _method;

  public Method getMethod() {
    return _method;
  }

  public void setMethod(Method value) {
    _method = value;
  }

  @Override
  public byte getType() {
    // Throws NullPointerException if no method has been set.
    return _method.code();
  }
}
