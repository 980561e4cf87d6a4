/*
 * Holds a list of property values, oldest first, capped at a maximum size (100 by default). Adding
 * to a full list discards the oldest entry. Public mutators synchronize on the list itself.
 */
package com.brilabex.types.properties.collections;

import com.brilabex.types.InfoTable;
import com.brilabex.types.properties.PropertyValue;

import java.util.ArrayList;

public final class PropertyValueList extends ArrayList<PropertyValue> {
  private static final int DEFAULT_MAXIMUM_QUEUE_SIZE = 100;
  
  private int _maximumQueueSize = DEFAULT_MAXIMUM_QUEUE_SIZE;
  
  public int getMaximumQueueSize() {
    return this._maximumQueueSize;
  }
  
  public void setMaximumQueueSize(int value) {
    this._maximumQueueSize = value;
  }
  
  protected void addToQueue(PropertyValue value) {
    // Removes one entry before adding. With a cap of 100 and 100 entries, index 0 goes and the new
    // value is appended, leaving 100.
    if (size() >= this._maximumQueueSize) {
      remove(0);
    }
    add(value);
  }
  
  public void replaceInQueue(PropertyValueList values) {
    synchronized (this) {
      // Fills only the room left. With a cap of 100, 97 entries and 5 drained values, capacity is
      // 3, so the last three drained values go in front in their original order. A negative
      // capacity inserts nothing.
      int capacity = this._maximumQueueSize - size();
      int valueCount = values.size();
      valueCount = (valueCount > capacity) ? capacity : valueCount;
      
      // Insert the newest values at the front, newest last
      int index = values.size();
      for (int i = 0; i < valueCount; i++) {
        index -= 1;
        add(0, values.get(index));
      }
    }
  }
  
  public void queuePropertyValue(PropertyValue value) {
    synchronized (this) {
      addToQueue(value);
    }
  }
  
  public void setPropertyValue(PropertyValue value) {
    synchronized (this) {
      if (size() > 0) {
        PropertyValue existingValue = get(0);
        // A value whose time is not after the current first entry is ignored. A newer one replaces
        // the whole list.
        if (existingValue.getVTQ().getTime().isBefore(value.getVTQ().getTime())) {
          clear();
          addToQueue(value);
        }
      } else {
        addToQueue(value);
      }
    }
  }
  
  public void clearPropertyValues() {
    synchronized (this) {
      clear();
    } 
  }
  
  public int getPropertyValueCount() {
    return size();
  }
  
  public void toInfoTableWithEmpty(InfoTable it) {
    synchronized (this) {
      for (PropertyValue value : this) {
        it.addRow(value.toValueCollection());
      }
      // Unlike toInfoTable, this empties the list after copying its rows.
      clear();
    } 
  }
  
  public void toInfoTable(InfoTable it) {
    synchronized (this) {
      for (PropertyValue value : this) {
        it.addRow(value.toValueCollection());
      }
    }
  }
}
