/*
 * Static helpers for looking up a configuration table's key field and finding a row by key.
 * getKeyField returns null and findConfigurationTableRow returns 0 for every table and key, while
 * both declare throws Exception.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.ConfigurationTable;

@BrilabexExtensionApiClass(since = {6,6})
public final class ConfigurationTableUtilities {

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String getKeyField(ConfigurationTable table) throws Exception{
    return null;
  }

  // The 0 returned does not depend on whether the key is present.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static int findConfigurationTableRow(ConfigurationTable table, String key) throws Exception{
    return 0;
  }

}
