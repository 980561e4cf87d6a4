/*
 * Gives the names of a feed's item entity and item collection through two string getters and no
 * setters.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since={6,6})
public interface IFeed {
	@BrilabexExtensionApiMethod(since={6,6}) String getItemEntityName();
	@BrilabexExtensionApiMethod(since={6,6}) String getItemCollectionName();
}
