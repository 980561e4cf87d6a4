/*
 * Marker interface with no methods, part of the extension API since 6.6.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = { 6, 6 })
public interface IAspectContainer {
}
