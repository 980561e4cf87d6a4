/*
 * Checked exception that adds nothing to Exception and has only the default no-argument
 * constructor.
 */
package com.brilabex.things.connected;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since={7,4})
public class EdgeControlledEgressQuotaException extends Exception {}
