package com.brilabex.security.sso;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * Interface for classes that provide SSO enabled resources.
 */
@BrilabexExtensionApiClass(since = {7, 4})
public interface ISSOResourceProvider { }
