/*
 * A collection of Property objects that adds nothing beyond fixing GenericObjectCollection's
 * element type.
 */
package com.brilabex.types.properties.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.types.collections.GenericObjectCollection;
import com.brilabex.types.properties.Property;

@BrilabexExtensionApiClass(since = {6, 6})
public final class PropertyCollection extends GenericObjectCollection<Property> {}
