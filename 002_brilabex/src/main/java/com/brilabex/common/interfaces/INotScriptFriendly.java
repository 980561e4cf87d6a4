/*
 * Marker interface with no methods, exposed through the extension API annotation.
 */
package com.brilabex.common.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6,6})
public interface INotScriptFriendly {
}
