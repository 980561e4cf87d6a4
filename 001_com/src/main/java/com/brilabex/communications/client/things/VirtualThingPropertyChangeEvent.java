/*
 * Carries one property change from a VirtualThing, which becomes the event source, together with
 * the changed Property and its new primitive value. Both of these can be replaced after
 * construction through the setters.
 */
package com.brilabex.communications.client.things;

import com.brilabex.metadata.PropertyDefinition;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.properties.Property;

import java.util.EventObject;

public class VirtualThingPropertyChangeEvent extends EventObject {
	protected IPrimitiveType primativeValue;
	protected Property property;

	public VirtualThingPropertyChangeEvent(VirtualThing thing, Property property, IPrimitiveType newValue) {
		super(thing);
		this.property = property;
		primativeValue = newValue;
	}

	public PropertyDefinition getPropertyDefinition() {
		// The definition is read through the Property, so a null property, whether passed to the
		// constructor or set later, is reported here as IllegalArgumentException.
		if (property == null) {
			throw new IllegalArgumentException("This event's property has not been initialized.");
		}
		return property.getPropertyDefinition();
	}

	public IPrimitiveType getPrimitiveValue() {
		return primativeValue;
	}

	public void setPrimitiveValue(IPrimitiveType primativeValue) {
		this.primativeValue = primativeValue;
	}

	public Property getProperty() {
		return property;
	}

	public void setProperty(Property property) {
		this.property = property;
	}
}
