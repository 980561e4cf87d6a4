/*
 * Declares an empty, deprecated marker interface annotated as part of the extension API.
 */
package com.brilabex.common.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6, 6})
@Deprecated
public interface INotScriptFriendly {

}
