/*
 * Buffers property updates per property name, each name mapping to a capped PropertyValueList.
 * Queuing keeps a history of updates, while setting keeps only the latest one.
 * drainPendingPropertyUpdates hands the whole buffer to the caller and empties this map, and
 * replacePropertyUpdates or addPendingPropertyUpdates merge buffered updates back in. Multi-step
 * changes lock on the map itself, beyond ConcurrentHashMap's per-call safety, so the
 * check-then-put sequences cannot interleave.
 */
package com.brilabex.types.properties.collections;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.properties.Property;
import com.brilabex.types.properties.PropertyValue;

import java.util.concurrent.ConcurrentHashMap;

public final class PendingPropertyUpdatesByProperty extends ConcurrentHashMap<String, PropertyValueList> {
  
  /**
   * Shared by every instance. Its four fields line up with the keys that
   * PropertyValue.toValueCollection writes.
   */
  private static DataShapeDefinition dataShape = new DataShapeDefinition();
  static {
    dataShape.getFields().addFieldDefinition(new FieldDefinition("name", BaseTypes.STRING));
    dataShape.getFields().addFieldDefinition(new FieldDefinition("value", BaseTypes.VARIANT));
    dataShape.getFields().addFieldDefinition(new FieldDefinition("time", BaseTypes.DATETIME));
    dataShape.getFields().addFieldDefinition(new FieldDefinition("quality", BaseTypes.STRING));
  }

  public void queuePropertyUpdate(PropertyValue propertyValue ) {
    synchronized(this) {
      // Creates the list on first use under the map lock, so two threads cannot each put a fresh
      // list for the same name.
      PropertyValueList list = get(propertyValue.getName());
      if (list == null) {
        list = new PropertyValueList();
        put(propertyValue.getName(), list);
      }
      list.queuePropertyValue(propertyValue);
    }
  }
  
  public void queuePropertyUpdate(Property property) {
    queuePropertyUpdate(new PropertyValue(property));
  }
  
  public void setPropertyUpdate(PropertyValue propertyValue) {
    synchronized(this) {
      PropertyValueList list = get(propertyValue.getName());
      if( list == null ) {
        list = new PropertyValueList();
        put(propertyValue.getName(), list);
      } else {
        // Because the list is cleared first, setPropertyValue always finds it empty and adds the
        // value. Its timestamp check therefore never drops an update that arrives through this
        // path.
        list.clear();
      }
      list.setPropertyValue(propertyValue);
    } 
  }
  
  public void setPropertyUpdate(Property property) {
    setPropertyUpdate(new PropertyValue(property));
  } 
  
  public InfoTable toInfoTable() {
    InfoTable it = new InfoTable();
    it.setDataShape(dataShape);
    
    synchronized(this) {
      for( PropertyValueList propertyValues : values() ) {
        // Copies rows but leaves the lists in place. Callers that need the updates removed use
        // drainPendingPropertyUpdates.
        propertyValues.toInfoTable(it);
      }
    }
    
    return it;
  }
  
  public PendingPropertyUpdatesByProperty drainPendingPropertyUpdates() {
    PendingPropertyUpdatesByProperty existingUpdates = new PendingPropertyUpdatesByProperty();
    
    synchronized (this) {
      // The drained map takes the same list objects. Clearing afterwards only detaches them from
      // this map.
      existingUpdates.putAll(this);
      clear();
    }
    return existingUpdates;
  }
  
  /**
   * Puts updates drained earlier back in front of the ones queued since, within each list's cap.
   */
  public void replacePropertyUpdates(PendingPropertyUpdatesByProperty updates) {
    synchronized(this) {
      for (String propertyKey : updates.keySet()) {
        PropertyValueList list = get(propertyKey);
        if (list == null) {
          list = new PropertyValueList();
          put(propertyKey, list);
        }
        list.replaceInQueue(updates.get(propertyKey));
      }
    }
  }

  public void addPendingPropertyUpdates(PendingPropertyUpdatesByProperty updates) {
    synchronized(this) {
      for( String propertyKey : updates.keySet()) {
        PropertyValueList propertyUpdates = updates.get(propertyKey);
        for( PropertyValue propertyValue : propertyUpdates ) {
          // Calls back into queuePropertyUpdate, which locks this map again. Java monitors are
          // reentrant, so this works, and each value is trimmed to its list's cap as it is added.
          queuePropertyUpdate(propertyValue);
        }      
      }
    }
  }
}
