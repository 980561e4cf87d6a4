/*
 * Holds the set of subscribed event names, where adding a name that is already present changes
 * nothing.
 */
package com.brilabex.communications.client.things.events;

import java.util.HashSet;

public final class EventSubscriptionCollection extends HashSet<String> {
	public void addSubscription(String eventName) {
		this.add(eventName);
	}

	public void removeSubscription(String eventName) {
		this.remove(eventName);
	}

	public boolean isSubscribed(String eventName) {
		return this.contains(eventName);
	}
}
