/*
 * Checked exception with no members of its own, marked for the extension API.
 */
package com.brilabex.common.exceptions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
public class DataAccessException extends Exception{}
