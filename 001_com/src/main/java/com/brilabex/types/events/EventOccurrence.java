/*
 * Models one occurrence of a named event, adding a timestamp and an InfoTable of event data to the
 * name, source and source property handled by EventDescriptor. Instances are filled through
 * constructors or setters. getPayload then flattens them into a ValueCollection keyed by the five
 * field names of the static data shape, and getPayloadAsInfoTable wraps that collection as a
 * single row. equals and hashCode extend the inherited versions with the time and data. clone
 * copies each field through the getters and setters.
 */
package com.brilabex.types.events;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.ServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.DatetimePrimitive;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * This class represents an instance of a BrilaBex Event
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class EventOccurrence extends EventDescriptor {

    // Shared by every instance and returned without copying by getDataShape, so changing it alters
    // the shape of every payload table built afterwards.
    static DataShapeDefinition dataShape;
    static {
        dataShape = new DataShapeDefinition();
        // These field names must match the keys written by getPayload, since getPayloadAsInfoTable
        // adds that collection as a row under this shape.
        dataShape.getFields().addFieldDefinition(new FieldDefinition("eventName", BaseTypes.STRING));
        dataShape.getFields().addFieldDefinition(new FieldDefinition("eventTime", BaseTypes.DATETIME));
        dataShape.getFields().addFieldDefinition(new FieldDefinition("source", BaseTypes.STRING));
        dataShape.getFields().addFieldDefinition(new FieldDefinition("sourceProperty", BaseTypes.STRING));
        dataShape.getFields().addFieldDefinition(new FieldDefinition("eventData", BaseTypes.INFOTABLE));
    }
    

    // Defaults to the moment of construction, which the no-argument constructor keeps until
    // setEventTime is called.
    private DateTime _eventTime = new DateTime();
    private InfoTable _data = null;
    
    public EventOccurrence() {
    }
    
    // data must not be null, because toInfoTable is called on it; eventTime is stored as given.
    public EventOccurrence(String eventName, String source, String sourceProperty, DateTime eventTime, ValueCollection data) {
        setEventName(eventName);
        if (this.getSource() != null) {
            setSource(source);
        }
        if (this.getSourceProperty() != null) {
            setSourceProperty(sourceProperty);
        }
        this._eventTime = eventTime;
        this._data = data.toInfoTable();
    } 
    
    // Leaves source and source property as EventDescriptor starts them.
    public EventOccurrence(String eventName, DateTime eventTime, ValueCollection data) {
        setEventName(eventName);
        this._eventTime = eventTime;
        this._data = data.toInfoTable();
    } 
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (obj instanceof EventOccurrence) {
            EventOccurrence that = (EventOccurrence)obj;
            // Objects.equals lets a null time or null data match only another null.
            return super.equals(that) && Objects.equals(this._eventTime, that._eventTime) && Objects.equals(this._data, that._data);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Null fields add nothing. The two hashes are rotated by different amounts so that equal
        // time and data hashes do not cancel out: a time hash of 1 contributes 16, while a data
        // hash of 1 contributes 262144.
        int hash = super.hashCode();
        if (this._eventTime != null) {
            hash ^= Integer.rotateLeft(this._eventTime.hashCode(), 4);
        }
        if (this._data != null) {
            hash ^= Integer.rotateRight(this._data.hashCode(), 14);
        }
        return hash;
    }

    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setEventTime(DateTime value) {
        this._eventTime = value;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DateTime  getEventTime() {
        return this._eventTime;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setEventData(InfoTable value) {
        this._data = value;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public InfoTable  getEventData() {
        return this._data;
    }

    // Declares the four descriptive fields as service parameters; unlike the data shape, it has no
    // eventData entry.
    public static ServiceDefinition createGenericServiceDefinition() {
        ServiceDefinition serviceDefinition = new ServiceDefinition();
    
        serviceDefinition.getParameters().addFieldDefinition(new FieldDefinition("eventName", "Event name", BaseTypes.STRING));
        serviceDefinition.getParameters().addFieldDefinition(new FieldDefinition("eventTime", "Event timestamp", BaseTypes.DATETIME));
        serviceDefinition.getParameters().addFieldDefinition(new FieldDefinition("source", "Source thing name", BaseTypes.STRING));
        serviceDefinition.getParameters().addFieldDefinition(new FieldDefinition("sourceProperty", "Source Property (for data change events)", BaseTypes.STRING));
        
        return serviceDefinition;
    }
    
    @Override
    public EventOccurrence clone() {
        EventOccurrence newEvent = new EventOccurrence();
        
        newEvent.setEventName(this.getEventName());
        // The time is passed through a new DateTime instead of handing over the same reference.
        newEvent.setEventTime(new DateTime(this.getEventTime()));
        newEvent.setSource(this.getSource());
        newEvent.setSourceProperty(this.getSourceProperty());
        // Data is cloned only when present, so a clone of an event without data also has none.
        if (this.getEventData() != null) {
            newEvent.setEventData(this.getEventData().clone());
        }
        
        return newEvent;
    }
    public static DataShapeDefinition getDataShape() {
        return dataShape;
    }
    
    public InfoTable getPayloadAsInfoTable() {
        InfoTable it = new InfoTable();
        it.setDataShape(getDataShape());
        // The single row comes from getPayload, so its columns line up with the static shape.
        it.addRow(getPayload());
        return it;
    }
    
    // Builds a new collection on every call, wrapping each value in the primitive type that the
    // data shape declares for that field.
    public ValueCollection getPayload() {
        ValueCollection eventValues = new ValueCollection();
        
        eventValues.put("eventName", new StringPrimitive(this.getEventName()));
        eventValues.put("eventTime", new DatetimePrimitive(_eventTime));
        eventValues.put("source", new StringPrimitive(this.getSource()));
        eventValues.put("sourceProperty", new StringPrimitive(this.getSourceProperty()));
        eventValues.put("eventData", new InfoTablePrimitive(_data));
        
        return eventValues;
    }

}
