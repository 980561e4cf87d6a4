/*
 * Wraps a Timespan, made of an optional start and end DateTime and a period string, as the
 * TIMESPAN base type. Besides the JSON map, generator, DOM text and parse conversions, it offers
 * start, end and period accessors that read and change the held Timespan in place. The object
 * given to the constructor or setValue is therefore shared, and edits made through this wrapper
 * reach it. readFromStream and writeToStream define their own fixed record of two longs and a
 * UTF-8 string, so they must be changed together.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Timespan;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class TimespanPrimitive implements IPrimitiveType<TimespanPrimitive, Timespan>, Cloneable {

    // Holds the wrapped Timespan by reference; it is not copied on construction or in setValue,
    // and only the one-argument constructor or setValue can make it null.
    private Timespan _timespan;

    @BrilabexExtensionApiMethod(since = {6,6})
    public TimespanPrimitive() {
        _timespan = new Timespan();
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public TimespanPrimitive(Timespan value) {
        _timespan = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public Timespan getValue() {
        return _timespan;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public BaseTypes getBaseType() {
        return BaseTypes.TIMESPAN;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setValue(Timespan value) {
        _timespan = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public Object getSerializedValue() {
        // The serialized value is the Timespan text form from getStringValue, not the map used for
        // JSON.
        return getStringValue();
    }

    @Override
    public Object getJSONSerializedValue() {
        return _timespan.toMap();
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public DateTime getStart() {
        return _timespan.getStart();
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setStart(DateTime start) {
        // Changes the shared Timespan in place instead of replacing it.
        _timespan.setStart(start);
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public DateTime getEnd() {
        return _timespan.getEnd();
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setEnd(DateTime end) {
        _timespan.setEnd(end);
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public String getPeriod() {
        return _timespan.getPeriod();
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public void setPeriod(String period) {
        _timespan.setPeriod(period);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compareTo(Object value) {
        return getValue().compareTo((Timespan) value);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compare(TimespanPrimitive v1, TimespanPrimitive v2) {
        return v1.getValue().compareTo(v2.getValue());
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        generator.writeStartObject();

        // Start and end are written as epoch milliseconds only when present, while period is
        // always written; a span with only an end at 5000 ms and period "x" becomes
        // {"end":5000,"period":"x"}.
        if(_timespan.getStart() != null) {
            generator.writeFieldName("start");
            generator.writeNumber(_timespan.getStart().getMillis());
        }

        if(_timespan.getEnd() != null) {
            generator.writeFieldName("end");
            generator.writeNumber(_timespan.getEnd().getMillis());
        }

        generator.writeFieldName("period");
        generator.writeString(_timespan.getPeriod());

        generator.writeEndObject();
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public static TimespanPrimitive convertFromObject(Object data) throws Exception {
        // Selects a conversion by runtime type: an existing Timespan is wrapped without copying, a
        // String is parsed with fromString, a HashMap with fromMap, a JSONObject with fromJSON,
        // and a Document through its root element's node value; other types go to
        // BaseTypes.generateConversionException.
        if (data instanceof Timespan) {
            return new TimespanPrimitive((Timespan) data);
        } else if (data instanceof String) {
            return new TimespanPrimitive(Timespan.fromString((String) data));
        } else if (data instanceof HashMap) {
            HashMap props = (HashMap) data;
            Timespan timespan = Timespan.fromMap(props);
            return new TimespanPrimitive(timespan);
        } else if (data instanceof JSONObject) {
            JSONObject props = (JSONObject) data;
            Timespan timespan = Timespan.fromJSON(props);
            return new TimespanPrimitive(timespan);
        } else if (data instanceof Document) {
            return TimespanPrimitive.convertFromXML(((Document) data).getDocumentElement());
        }

        BaseTypes.generateConversionException(data, BaseTypes.TIMESPAN);
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public TimespanPrimitive clone() {
        // Builds a new Timespan from the start, end and period, so the clone no longer shares the
        // original's Timespan; Joda DateTime values are immutable, so reusing them does not tie
        // the two together.
        return new TimespanPrimitive(_timespan != null ? new Timespan(this.getStart(), this.getEnd(), this.getPeriod()) : null);
    }

    public static TimespanPrimitive convertFromXML(Element content) {
        Timespan timespan = Timespan.fromString(XMLUtilities.getNodeValue(content));
        return new TimespanPrimitive(timespan);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public String getStringValue() {
        return (this._timespan != null ? this._timespan.toString() : null);
    }

    @Override
    public Node convertToXML(Element parent) {
        return parent.getOwnerDocument().createTextNode(this.getStringValue());
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return this.convertToXML(parent);
    }

    public static TimespanPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
        // Rebuilds the record written by writeToStream in the same order: start millis, end
        // millis, then the period string.
        Timespan timespan = new Timespan();
        long temp = dis.readLong();
        // A stored -1 marks an absent instant and leaves start unset; any other value becomes a
        // DateTime at that many epoch milliseconds.
        if (temp != -1) {
            timespan.setStart(new DateTime(temp));
        }
        temp = dis.readLong();
        if (temp != -1) {
            timespan.setEnd(new DateTime(temp));
        }
        timespan.setPeriod(dis.readUTF8());

        return new TimespanPrimitive(timespan);
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception
    {
        // A missing start or end is written as -1 so the record always holds two longs; start 1000
        // ms and no end gives 1000, then -1, then the period string.
        if(getValue().getStart() == null) {
            dos.writeLong(-1);
        } else {
            dos.writeLong(getValue().getStart().getMillis());
        }
        if(getValue().getEnd() == null) {
            dos.writeLong(-1);
        } else {
            dos.writeLong(getValue().getEnd().getMillis());
        }

        dos.writeUTF8(getValue().getPeriod());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof TimespanPrimitive)
        {
            TimespanPrimitive that = (TimespanPrimitive)obj;
            // Equal when both fields are null or when the spans are equal by Timespan.equals.
            return (this._timespan == null && that._timespan==null) || (this._timespan != null && this._timespan.equals(that._timespan));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // A null span hashes to Integer.MIN_VALUE rather than 0.
        if (_timespan == null) return Integer.MIN_VALUE;
        return _timespan.hashCode();
    }

    @Override
    public Object getJSONSerializedValueForExport() throws Exception {
        return this.getJSONSerializedValue();
    }

    @Override
    public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
        this.writeToStream(dos);
    }

}
