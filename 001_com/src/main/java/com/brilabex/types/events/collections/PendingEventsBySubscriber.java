package com.brilabex.types.events.collections;

import com.brilabex.types.events.EventOccurrence;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Class encapsulating the collection of pending events for target subscribers
 */
public final class PendingEventsBySubscriber
		extends ConcurrentHashMap<String, PendingEventsByThing> {

	/**
	 * Class constructor
	 */
	public PendingEventsBySubscriber() {
		super();
	}

	/**
	 * Adds an event (that we may need to replicate) to the list of events to be
	 *   replicated
	 *
	 * @param subscriberName
	 * @param thingName
	 * @param event
	 */
	public void addEvent(String subscriberName, String thingName, EventOccurrence event) {
		// The get and put are separate steps, so two threads adding for a new subscriber at once
		// can each install a map, and one map with its event is replaced.
		PendingEventsByThing map = this.get(subscriberName);

		//Do we need to create the map for the subscriberName?
		if (map == null) {
			map = new PendingEventsByThing();
			this.put(subscriberName, map);
		}

		//Add the event to map for the subscriber
		map.addEvent(thingName, event);
	}

	/**
	 * Returns the pending events for the specified subscriber
	 *
	 * @return  Returns the map for the subscriber or null
	 */
	public PendingEventsByThing getEventsForSubscriber(String subscriberName) {
		// Returns null when no event was ever added for the subscriber or after its events were
		// removed.
		return this.get(subscriberName);
	}

	/**
	 * Removes all pending events for the specified subscriber
	 *
	 * @param subscriberName
	 */
	public void removeAllEventsForSubscriber(String subscriberName) {
		// Drops the subscriber's whole per-Thing map; a later addEvent starts with a fresh one.
		this.remove(subscriberName);
	}
}
