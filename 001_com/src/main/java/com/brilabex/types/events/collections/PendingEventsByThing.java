package com.brilabex.types.events.collections;

import com.brilabex.common.utils.CollectionUtilities;
import com.brilabex.types.events.EventOccurrence;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class encapsulating the collection of pending events by Thing
 */
public final class PendingEventsByThing extends ConcurrentHashMap<String, PendingEvents> {
	/**
	 * Class constructor
	 */
	public PendingEventsByThing() {
		super();
	}

	/**
	 * Returns the pending events associated with the specified thing name
	 *
	 * @param thingName
	 * @return
	 */
	public PendingEvents getPendingEvents(String thingName) {
		return this.get(thingName);
	}

	/**
	 * Indicates if this object has pending events for the specified Thing
	 *
	 * @param thingName
	 * @return
	 */
	public boolean hasPendingEvents(String thingName) {
		// A Thing that was never added, and one whose list is empty after a drain, both report no
		// pending events.
		return CollectionUtilities.isNonEmpty((Collection) this.get(thingName));
	}

	/**
	 * Method used to extract existing events from this collection for the
	 *  specified Thing and return them to the caller
	 *
	 * @param thingName
	 * @return
	 */
	public PendingEvents drainPendingEvents(String thingName) {
		//Acquire the lock on the class so we can swap out the event collection
		synchronized (this) {
			//Create a new instance of the list required
			PendingEvents events = new PendingEvents();

			//Get the current list from the map so we can return it
			PendingEvents existingEvents = this.get(thingName);

			//Add the new (empty) list to the map
			this.put(thingName, events);

			//Return the existing collection to the caller
			return existingEvents;
		}
	}

	/**
	 * Adds an event to the list for this object
	 *
	 * @param thingName
	 * @param event
	 */
	public void addEvent(String thingName, EventOccurrence event) {
		// Locking the map keeps get, create and put atomic with drainPendingEvents.
		synchronized (this) {
			//Get the list from the map
			PendingEvents list = this.get(thingName);

			//Did we get the list?
			if (list == null) {
				//Create a new instance of the list
				list = new PendingEvents();

				//Add the list to the map
				this.put(thingName, list);
			}

			//Add the event to the list
			list.add(event);
		}
	}
}
