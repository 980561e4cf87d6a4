/*
 * ArrayList subclass that adds a getLength method next to the inherited size.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.ArrayList;

@BrilabexExtensionApiClass(since = {6,6})
public final class ScriptFriendlyArrayList<T> extends ArrayList<T> {

// Returns 0 even when the list holds elements, so it can differ from size().
@BrilabexExtensionApiMethod(since = {6,6})
  public int getLength() {
    return 0;
  }

}
