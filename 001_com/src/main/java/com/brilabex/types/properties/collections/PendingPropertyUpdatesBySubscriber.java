/*
 * Forms the top of the pending-update tree, keyed by subscriber name, then by thing name, then by
 * property name.
 */
package com.brilabex.types.properties.collections;

import com.brilabex.types.properties.PropertyValue;

import java.util.concurrent.ConcurrentHashMap;

public final class PendingPropertyUpdatesBySubscriber extends ConcurrentHashMap<String, PendingPropertyUpdatesByThing> {
  
  public void queuePropertyUpdate(String subscriberName, String thingName, PropertyValue propertyValue) {
    // computeIfAbsent creates a subscriber's map atomically, so concurrent first updates for one
    // subscriber share the same map.
    PendingPropertyUpdatesByThing map = computeIfAbsent(subscriberName, name -> new PendingPropertyUpdatesByThing());
    
    map.queuePropertyUpdate(thingName, propertyValue);
  }
  
  public void setPropertyUpdate(String subscriberName, String thingName, PropertyValue propertyValue) {
    PendingPropertyUpdatesByThing map = computeIfAbsent(subscriberName, name -> new PendingPropertyUpdatesByThing());
    
    map.setPropertyUpdate(thingName, propertyValue);
  }
  
  public PendingPropertyUpdatesByThing getUpdatesForSubscriber(String subscriberName) {
    // Returns null for a subscriber that has no updates.
    return get(subscriberName);
  }
  
  public void removeAllUpdatesForSubscriber(String subscriberName) {
    remove(subscriberName);
  }
}
