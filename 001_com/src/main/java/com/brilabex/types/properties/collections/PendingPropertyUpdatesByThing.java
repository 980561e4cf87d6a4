/*
 * Groups pending property-update buffers by thing name and routes queue and set calls to the right
 * buffer. A thing's buffer is created on first use, under the map lock.
 */
package com.brilabex.types.properties.collections;

import com.brilabex.common.utils.CollectionUtilities;
import com.brilabex.types.properties.Property;
import com.brilabex.types.properties.PropertyValue;

import java.util.concurrent.ConcurrentHashMap;

public final class PendingPropertyUpdatesByThing extends ConcurrentHashMap<String, PendingPropertyUpdatesByProperty>  {

  public PendingPropertyUpdatesByProperty getPendingUpdates(String thingName) {
    return get(thingName);
  }
  
  public boolean hasPendingPropertyUpdates(String thingName) {
   // get returns null for an unknown thing, and that null is passed straight to
   // CollectionUtilities.isNonEmpty.
   return CollectionUtilities.isNonEmpty(get(thingName));
  }
  
  public PendingPropertyUpdatesByProperty drainPendingUpdates(String thingName) {
    PendingPropertyUpdatesByProperty existingUpdates;
    synchronized (this) {
      PendingPropertyUpdatesByProperty updates = new PendingPropertyUpdatesByProperty();
      // Swaps in an empty buffer and returns the old one, which is null if the thing had none.
      // Updates that wait on the lock land in the new buffer.
      existingUpdates = get(thingName);
      put(thingName, updates);
    }
    return existingUpdates;
  }
  
  public void queuePropertyUpdate(String thingName, PropertyValue propertyValue) {
    synchronized (this) {
      PendingPropertyUpdatesByProperty updates = get(thingName);
      if (updates == null) {
        updates = new PendingPropertyUpdatesByProperty();
        put(thingName, updates);
      }
      updates.queuePropertyUpdate(propertyValue);
    }
  }
  
  public void queuePropertyUpdate(String thingName, Property property) {
    queuePropertyUpdate(thingName, new PropertyValue(property));
  }
  
  public void setPropertyUpdate(String thingName, PropertyValue propertyValue) {
    synchronized (this) {
      PendingPropertyUpdatesByProperty updates = get(thingName);
      if (updates == null) {
        updates = new PendingPropertyUpdatesByProperty();
        put(thingName, updates);
      }
      updates.setPropertyUpdate(propertyValue);
    }
  }
  
  public void setPropertyUpdate(String thingName, Property property) {
    setPropertyUpdate(thingName, new PropertyValue(property));
  }
}
