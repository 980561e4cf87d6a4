package com.brilabex.types.events.collections;

import com.brilabex.types.InfoTable;
import com.brilabex.types.events.EventOccurrence;

import java.util.ArrayList;

/**
 * Class encapsulating the collect of pending events for distribution
 */
public final class PendingEvents extends ArrayList<EventOccurrence> {
	/**
	 * The default maximum queue size for this collection
	 */
	private static final int DEFAULT_MAXIMUM_QUEUE_SIZE = 500;

	/**
	 * The maximum size of the pending events queue
	 */
	private int _maximumQueueSize = DEFAULT_MAXIMUM_QUEUE_SIZE;

	/**
	 * Returns the maximum size for the event queue
	 *
	 * @return
	 */
	public int getMaximumQueueSize() {
		return _maximumQueueSize;
	}

	/**
	 * Sets the maximum size for the event queue
	 *
	 * @param value
	 */
	public void setMaximumQueueSize(int value) {
		this._maximumQueueSize = value;
	}

	/**
	 * Adds an event to the queue
	 *
	 * @param value
	 */
	private void addToQueue(EventOccurrence value) {
		//See if we need to remove an event from the queue
		if (this.size() >= _maximumQueueSize) {
			// When the queue is full the oldest event at index 0 is dropped, so the queue keeps
			// the newest events; with a maximum of 500 and 500 queued, the 501st add evicts the
			// first.
			this.remove(0);
		}

		//Add the event to the queue
		this.add(value);
	}

	/**
	 * Inserts the specified list of events at the front of the event queue
	 *   adhering to the _maximumQueueSize property value
	 *
	 * @param values
	 */
	public void replaceEvents(PendingEvents values) {
		synchronized (this) {
			// Capacity can be zero or negative if the maximum was lowered below the current size;
			// the loop then adds nothing.
			int capacity = this._maximumQueueSize - this.size();
			int valueCount = values.size();
			int valuesToAdd = valueCount;

			//Limit the number of values to the remaining capacity
			if (valueCount > capacity) {
				valuesToAdd = capacity;
			}

			//Insert values into our queue in reverse order into index 0
			int index = valueCount;

			// Walking the source from its last element backwards while inserting at index 0
			// preserves the source order, so [a,b,c] ends up as a,b,c ahead of the existing
			// events.
			for (int i = 0; i < valuesToAdd; i++) {
				//Remember, values is 0 based
				index--;
				// When only part of the source fits, the elements kept are the last ones of the
				// source, because the walk starts from its end.
				this.add(0, values.get(index));
			}
		}
	}

	/**
	 * Adds an event to the queue
	 *
	 * @param value
	 */
	public void addEvent(EventOccurrence value) {
		synchronized (this) {
			this.addToQueue(value);
		}
	}

	/**
	 * Clears all event in the collection
	 */
	public void clearEvents() {
		synchronized (this) {
			this.clear();
		}
	}

	/**
	 * Gets the count of events in the collection
	 *
	 * @return
	 */
	public int getEventCount() {
		synchronized (this) {
			return (size());
		}
	}

	/**
	 * Method used to extract existing events from this collection and return
	 *  them to the caller
	 *
	 * @return
	 */
	public PendingEvents drainPendingEvents() {
		// The copy is built outside the lock; only the copy and clear run under it, so no event
		// added concurrently is lost between the two steps.
		PendingEvents existingEvents = new PendingEvents();

		//Acquire the lock on the class so we can swap out the event collection
		synchronized (this) {
			//Add the list and it's existing contents to the list
			existingEvents.addAll(this);

			//Clear the collecion
			this.clear();
		}

		//Return the existing collection to the caller
		return existingEvents;
	}

	/**
	 * Method used to convert the list of pending list contents into an
	 *  infor table object
	 *
	 * @return
	 */
	public InfoTable toInfoTable() {
		InfoTable it = new InfoTable();
		it.setDataShape(EventOccurrence.getDataShape());
		// This iterates without taking the lock, so callers should use it on a drained copy rather
		// than a queue still receiving events.
		for (EventOccurrence event : this) {
			it.addRow(event.getPayload());
		}

		//Return the info table to the caller
		return it;
	}
}
