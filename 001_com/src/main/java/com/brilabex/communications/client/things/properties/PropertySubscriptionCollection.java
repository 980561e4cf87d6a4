/*
 * Maps property names to their subscriptions, where adding under an existing name replaces the old
 * entry and getSubscription returns null for an unknown name.
 */
package com.brilabex.communications.client.things.properties;

import java.util.HashMap;

public final class PropertySubscriptionCollection extends HashMap<String, PropertySubscription> {
	public boolean hasSubscription(String propertyName) {
		return this.containsKey(propertyName);
	}

	public void addSubscription(String propertyName, PropertySubscription subscription) {
		this.put(propertyName, subscription);
	}

	public PropertySubscription getSubscription(String propertyName) {
		return this.get(propertyName);
	}
}
