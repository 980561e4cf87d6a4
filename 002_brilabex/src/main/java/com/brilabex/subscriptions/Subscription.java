/*
 * A final subscription type that adds source-name and owner lookups to BaseSubscription; as shown,
 * both accessors return null, so callers must handle a null result.
 */
package com.brilabex.subscriptions;

import com.brilabex.entities.EntityReference;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public final class Subscription extends BaseSubscription implements Cloneable
{
	/**
	 * Return the name of the source for this subscription
	 * @return
	 */
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6,6}, deprecatedSince = {8,0})
	public String getSourceName()
	{
		return null;
	}
    
    // Available from 8.0, the same release that marks getSourceName deprecated.
    @BrilabexExtensionApiMethod(since = {8,0})
    public EntityReference getOwner()
    {
    	return null;
    }
}
