/*
 * Interface whose single method reports a repository's root path as a string.
 */
package com.brilabex.common.interfaces;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public interface IRepository {

  @BrilabexExtensionApiMethod(since = {6,6})
  String getRootPath();

}
