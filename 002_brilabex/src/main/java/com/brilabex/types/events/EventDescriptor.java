/*
 * Describes an event by source, event name, source property and alert name, with predicates for
 * property, alert and any-event kinds and a combined descriptor string; it implements
 * IDiffableObject. No state is kept: every setter discards its value, every string getter returns
 * null and the three predicates return false. The alert-name accessors and the alert and any-event
 * predicates carry a since value of 7.4, later than the 6.6 of the rest.
 */
package com.brilabex.types.events;

import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public class EventDescriptor implements IDiffableObject {

	@BrilabexExtensionApiMethod(since = {7,4})
	public String getAlertName() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {7,4})
	public void setAlertName(String value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public String getSource() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public String getEventName() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public String getSourceProperty() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setSource(String value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setEventName(String value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isPropertyEvent() {
		return false;
	}

	@BrilabexExtensionApiMethod(since = {7,4})
	public boolean isAlertEvent() {
		return false;
	}

	@BrilabexExtensionApiMethod(since = {7,4})
	public boolean isAnyEvent() {
		return false;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public void setSourceProperty(String value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public String getEventDescriptor() {
		return null;
	}



}
