/*
 * GenericObjectCollection of ThingProperty with one query, isPropertyValuesInitialized. That
 * method is synchronized on the collection instance and always returns false, whatever the
 * collection holds.
 */
package com.brilabex.things.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.properties.ThingProperty;
import com.brilabex.types.collections.GenericObjectCollection;

@BrilabexExtensionApiClass(since={6,6})
public final class ThingPropertyCollection extends GenericObjectCollection<ThingProperty> {
	@BrilabexExtensionApiMethod(since = {6,6})
    public synchronized boolean isPropertyValuesInitialized() {
	    return false;
	}
}
