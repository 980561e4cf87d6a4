/*
 * Extends EventDescriptor with an event time held as a Joda DateTime and event data held as an
 * InfoTable; both setters discard their values and both getters return null, so an occurrence
 * carries neither time nor data.
 */
package com.brilabex.types.events;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;

import org.joda.time.DateTime;

@BrilabexExtensionApiClass(since = {6,6})
public class EventOccurrence extends EventDescriptor {

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setEventTime(DateTime value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public DateTime getEventTime() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setEventData(InfoTable value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public InfoTable getEventData() {
		return null;
	}
}
