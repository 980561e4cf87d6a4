/*
 * Exposes the subscribers of a subscription as a set of Things, with add and remove calls for a
 * target Thing or without one, plus a boolean check of subscription.
 */
package com.brilabex.things.events;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;

import java.util.HashSet;

@BrilabexExtensionApiClass(since={6,6})
public final class SubscriptionStatus
{	
	// The set is typed as a HashSet, so whether a Thing is a member depends on Thing's equals and
	// hashCode.
	@BrilabexExtensionApiMethod(since={6,6}) public HashSet<Thing> getSubscribedThings() { return null; }
	@BrilabexExtensionApiMethod(since={6,6}) public void addSubscriber(Thing targetThing) {}
	@BrilabexExtensionApiMethod(since={6,6}) public void addSubscriber() {}
	@BrilabexExtensionApiMethod(since={6,6}) public void removeAllSubscribers() {}
	@BrilabexExtensionApiMethod(since={6,6}) public void removeSubscriber(Thing targetThing) {}
	@BrilabexExtensionApiMethod(since={6,6}) public void removeSubscriber() {}
	@BrilabexExtensionApiMethod(since={6,6}) public boolean isSubscribed() { return false; }
}
