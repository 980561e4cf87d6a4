/*
 * Holds string constants for keys and header names used with HTTP exchanges, plus a factory for an
 * Apache HttpClient. The factory takes credentials, SSL, timeout, NTLM and proxy settings but
 * returns null.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.apache.http.impl.client.CloseableHttpClient;

@BrilabexExtensionApiClass(since = {6,6})
public final class HttpUtilities {

  // Key names for response parts, shared so callers spell them the same way.
  public static final String RESPONSE_STATUS = "responseStatus";
  public static final String REASON_PHRASE = "reasonPhrase";
  public static final String STATUS_CODE = "statusCode";
  public static final String PROTOCOL_VERSION = "protocolVersion";
  public static final String COOKIES_PROPERTY = "_cookies";
  public static final String HEADERS = "headers";
  // Standard HTTP Accept header name.
  public static final String ACCEPT_HEADER = "Accept";

  // Parameters are boxed types, so callers may pass null for any option; the method returns null
  // whatever is passed.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static CloseableHttpClient createHttpClient(String username, String password, Boolean ignoreSSLErrors, Double timeout, Boolean useNTLM,
                                                     String workstation, String domain, Boolean useProxy, String proxyHost,
                                                     Integer proxyPort, String proxyScheme) {
    return null;
  }

}
