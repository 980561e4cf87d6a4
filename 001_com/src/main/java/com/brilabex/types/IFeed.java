/*
 * Describes a feed that returns entries as an InfoTable, starting from a start time and capped at
 * a maximum count, and names its item entity and collection.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6, 6})
public interface IFeed {
   public InfoTable getFeedEntries(String startTime, int maxItems) throws Exception;

   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getItemEntityName();

   @BrilabexExtensionApiMethod(since = {6, 6})
   public String getItemCollectionName();
}
