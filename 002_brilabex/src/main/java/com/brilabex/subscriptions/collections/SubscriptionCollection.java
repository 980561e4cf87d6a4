/*
 * Holds Subscription objects in a typed collection that can be diffed against another object.
 */
package com.brilabex.subscriptions.collections;

import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.subscriptions.Subscription;
import com.brilabex.types.collections.GenericObjectCollection;

@BrilabexExtensionApiClass(since = {6,6})
public final class SubscriptionCollection extends GenericObjectCollection<Subscription> implements IDiffableObject
{
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other)
	{
		// Builds a new empty result on each call without reading other, so even a null argument
		// yields no differences.
		return new DifferenceCollection();
	}
}
