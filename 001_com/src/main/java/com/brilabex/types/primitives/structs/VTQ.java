/*
 * Holds a sample as a primitive value, a timestamp and a quality status, and converts it to and
 * from value collections, info tables, maps, JSON, XML, comma-separated text and a binary stream.
 * Setters and the value-taking constructors replace a null time with the current time and a null
 * quality with GOOD. getTime fills a still-unset time lazily, so the timestamp it returns is never
 * null. The map, JSON, XML and text readers take a BaseTypes to rebuild the value, and
 * writeToStream and readFromStream must keep the same field order.
 */
package com.brilabex.types.primitives.structs;

import com.brilabex.common.utils.DateUtilities;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.constants.QualityStatus;
import com.brilabex.types.primitives.DatetimePrimitive;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public class VTQ implements Cloneable
{
    public static final String VALUE = "value";
    public static final String TIME = "time";
    public static final String QUALITY = "quality";
    
    private IPrimitiveType _value;
    private DateTime _time;
    // New instances start with UNKNOWN quality; only the value-taking constructors and setQuality
    // turn a null quality into GOOD.
    private QualityStatus _quality = QualityStatus.UNKNOWN;
    
    public VTQ() { }
    
    // The value is BaseTypes' default for the type; the time stays unset until getTime fills it,
    // and quality stays UNKNOWN.
    public VTQ(BaseTypes baseType)
    {
        this._value = BaseTypes.GetDefault(baseType);
    }
    
    // Stamps the value with the current time and GOOD quality.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public VTQ(IPrimitiveType value)
    {
        this._value = value;
        this._time = new DateTime();
        this._quality = QualityStatus.GOOD;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public VTQ(IPrimitiveType value, DateTime time, QualityStatus quality)
    {
        this._value = value;
        
        if (time == null)
        {
            this._time = DateTime.now();
        }
        else
        {
            this._time = time;
        }
        
        if (quality == null)
        {
            this._quality = QualityStatus.GOOD;
        }
        else
        {
            this._quality = quality;
        }
    }
    
    // Copies the value reference rather than a clone, so both instances then share one value
    // object; the source time is read through getTime, which fills it first if unset.
    public void setVTQ(VTQ vtqValue)
    {
        this.setValue(vtqValue.getValue());
        this.setQuality(vtqValue.getQuality());
        this.setTime(vtqValue.getTime());
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public IPrimitiveType getValue()
    {
        return this._value;
    }
    public void setValue(IPrimitiveType value)
    {
        this._value = value;
    }
    
    public void setQuality(QualityStatus quality)
    {
        if (quality == null)
        {
            this._quality = QualityStatus.GOOD;
        }
        else
        {
            this._quality = quality;
        }
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public QualityStatus getQuality()
    {
        return this._quality;
    }
    public void setTime(DateTime time)
    {
        if (time == null)
        {
            this._time = DateTime.now();
        }
        else
        {
            this._time = time;
        }
    }
    
    // Lazily assigns the current time when none is set, using a double-checked lock on this
    // instance so that concurrent first callers do not each assign their own timestamp; after that
    // the same DateTime is returned.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DateTime getTime()
    {
    	if(_time == null) {
    		synchronized(this) {
    			if(_time == null) {
    				_time = new DateTime();
    			}
    		}
    	}
        return this._time;
    }
    
    public ValueCollection toValueCollection()
    {
        ValueCollection values = new ValueCollection();
        if (this._value != null)
        {
        	// break the link between the inner/outer object by cloning the value we insert in the ValueCollection the value will be swapped out
        	// by any calling methods
        	values.put(VALUE, this._value.clone());
        }
        // Quality is stored by its enum name as a string, and getTime makes sure a time is present
        // even if none was set.
        values.put(QUALITY, new StringPrimitive(this._quality.name()));
        values.put(TIME, new DatetimePrimitive(this.getTime()));
        return values;
    }
    
    // The value field takes its type from the current value, so the value must be non-null; the
    // single row is the output of toValueCollection.
    public InfoTable toInfoTable()
    {
        InfoTable it = new InfoTable();
        it.addField(new FieldDefinition(VTQ.VALUE, this._value.getBaseType()));
        it.addField(new FieldDefinition(VTQ.QUALITY, BaseTypes.STRING));
        it.addField(new FieldDefinition(VTQ.TIME, BaseTypes.DATETIME));
        it.addRow(this.toValueCollection());
        return it;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compareTo(Object value)
    {
        return this.compare(this, (VTQ)value);
    }

    // Orders by time first, then by quality in enum declaration order, then by the values' own
    // compareTo. getTime fills a missing time on either side with the current time before
    // comparing.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compare(VTQ v1, VTQ v2)
    {
        int result = v1.getTime().compareTo(v2.getTime());
        if (result == 0)
        {
            result = v1.getQuality().compareTo(v2.getQuality());
        }
        if (result == 0)
        {
            result = v1.getValue().compareTo(v2.getValue());
        }
        return result;
    }
    
    // TIME must hold a Number of epoch milliseconds, and a missing time becomes now. A quality
    // that cannot be cast or that QualityStatus.valueOf rejects becomes UNKNOWN, while a missing
    // quality becomes GOOD.
    public static VTQ fromMapTyped(BaseTypes baseType, HashMap<String, Object> props) throws Exception
    {
        VTQ vtq = new VTQ();
        vtq.setValue(BaseTypes.ConvertToPrimitive(props.get(VALUE), baseType));
        
        if (props.get(TIME) != null)
        {
            vtq.setTime(new DateTime(((Number)props.get(TIME)).longValue()));
        }
        else
        {
            vtq.setTime(new DateTime());
        }
        
        if (props.get(QUALITY) != null)
        {
            try
            {
                vtq.setQuality(QualityStatus.valueOf((String)props.get(QUALITY)));
            }
            catch (Exception eParse)
            {
                vtq.setQuality(QualityStatus.UNKNOWN);
            }
        }
        else
        {
            vtq.setQuality(QualityStatus.GOOD);
        }
        
        return vtq;
    }
    
    // Inverse of fromJSONTyped: the value is written in its JSON-serialized form, the quality as
    // the enum name and the time as epoch milliseconds.
    public static JSONObject toJSON(VTQ vtq) throws Exception
    {
        JSONObject jsonContent = JSONUtilities.createJSON();
        jsonContent.put(VALUE, vtq.getValue().getJSONSerializedValue());
        jsonContent.put(QUALITY, vtq.getQuality().name());
        jsonContent.put(TIME, vtq.getTime().getMillis());
        return jsonContent;
    }
    
    public static VTQ fromJSONTyped(BaseTypes baseType, JSONObject jsonObject) throws Exception
    {
        VTQ vtq = new VTQ();
        // The org.json get call throws when VALUE is absent, so unlike time and quality the value
        // is required.
        vtq.setValue(BaseTypes.ConvertToPrimitive(jsonObject.get(VALUE), baseType));
        
        if (jsonObject.opt(TIME) != null)
        {
            vtq.setTime(new DateTime(jsonObject.getLong(TIME)));
        }
        else
        {
            vtq.setTime(new DateTime());
        }
        
        if (jsonObject.opt(QUALITY) != null)
        {
            try
            {
                vtq.setQuality(QualityStatus.valueOf(jsonObject.getString(QUALITY)));
            }
            catch (Exception eParse)
            {
                vtq.setQuality(QualityStatus.UNKNOWN);
            }
        }
        else
        {
            vtq.setQuality(QualityStatus.GOOD);
        }
        
        return vtq;
    }
    
    // The value comes from the element itself, while time and quality come from its attributes.
    // Any value conversion failure is rethrown as a plain Exception with a fixed message, which
    // drops the cause. A missing or unparseable time becomes now; a bad quality becomes UNKNOWN
    // and a missing one GOOD.
    public static VTQ fromXMLTyped(BaseTypes baseType, Element eValue) throws Exception
    {
        VTQ vtq = new VTQ();
        try
        {
            IPrimitiveType value = BaseTypes.ConvertXMLToPrimitive(eValue, baseType);
            vtq.setValue(value);
        }
        catch (Exception ex)
        {
            throw new Exception("Invalid Property Value Provided");
        }
        
        String sTime = eValue.getAttribute(TIME);
        String sQuality = eValue.getAttribute(QUALITY);
        
        if (StringUtilities.isNonEmpty(sTime))
        {
            try
            {
                vtq.setTime(DateUtilities.parseDateTime(sTime));
            }
            catch (Exception eParse)
            {
                vtq.setTime(new DateTime());
            }
        }
        else
        {
            vtq.setTime(new DateTime());
        }
        
        if (StringUtilities.isNonEmpty(sQuality))
        {
            try
            {
                vtq.setQuality(QualityStatus.valueOf(sQuality));
            }
            catch (Exception eParse)
            {
                vtq.setQuality(QualityStatus.UNKNOWN);
            }
        }
        else
        {
            vtq.setQuality(QualityStatus.GOOD);
        }
        
        return vtq;
    }

    public Node toXMLTyped(Element parent, String name) throws Exception
    {
        Element elemVTQ = parent.getOwnerDocument().createElement(name);
        
        //TODO Need to add value and quality, timestamp attributes
        return elemVTQ;
    }
    
    // Holds the raw getValue() result rather than the primitive wrapper, the time as epoch
    // milliseconds and the quality as its name, under the keys fromMapTyped reads.
    public HashMap<String, Object> toMap()
    {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put(VALUE, this.getValue().getValue());
        props.put(TIME, this.getTime().getMillis());
        props.put(QUALITY, this.getQuality().name());
        return props;
    }
    
    @Override
	@BrilabexExtensionApiMethod(since = {6, 6})
    public String toString()
    {
        // Emits "value,time,QUALITY," with a trailing comma; String.split in fromStringTyped drops
        // the trailing empty segment, so the three fields still come back.
        StringBuilder sbVTQ = new StringBuilder();
        sbVTQ.append(this.getValue().getStringValue());
        sbVTQ.append(",");
        sbVTQ.append(DateUtilities.formatDateTime(this.getTime()));
        sbVTQ.append(",");
        sbVTQ.append(this.getQuality().name());
        sbVTQ.append(",");
        return sbVTQ.toString();
    }
    
    @Override
	@BrilabexExtensionApiMethod(since = {6, 6})
    public VTQ clone()
    {
        // The time is copied into a new DateTime and the value is cloned when present, so the copy
        // gets its own instances of both; quality is an enum constant and is shared.
        VTQ vtq = new VTQ();
        vtq.setQuality(this.getQuality());
        vtq.setTime(new DateTime(this.getTime()));
        
        if(this.getValue() != null)
        {
        	vtq.setValue(this.getValue().clone());
        }
        return vtq;
    }
    
    // A null string or fewer than three comma-separated parts gives an empty VTQ whose time
    // getTime will later fill. A blank segment keeps the default: null value, unset time or
    // UNKNOWN quality. A failed value parse gives null, a failed time parse gives epoch 0 rather
    // than now, and an unknown quality gives UNKNOWN. Parts after the third are ignored.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static VTQ fromStringTyped(BaseTypes baseType, String value)
    {
        VTQ vtq = new VTQ();
        if(value != null)
        {
            String[] sValues = value.split(",");
            if (sValues.length >= 3)
            {
                if (sValues[0].trim().length() > 0)
                {
                    try
                    {
                        vtq.setValue(BaseTypes.ConvertToPrimitive(sValues[0], baseType));
                    }
                    catch (Exception eParse)
                    {
                        vtq.setValue(null);
                    }
                }
                
                if (sValues[1].trim().length() > 0)
                {
                    try
                    {
                        vtq.setTime(DateUtilities.parseDateTime(sValues[1]));
                    }
                    catch (Exception eParse)
                    {
                        vtq.setTime(new DateTime(0L));
                    }
                }
                
                if (sValues[2].trim().length() > 0)
                {
                    try
                    {
                        vtq.setQuality(QualityStatus.valueOf(sValues[2]));
                    }
                    catch (Exception eParse)
                    {
                        vtq.setQuality(QualityStatus.UNKNOWN);
                    }
                }
            }
        }
        return vtq;
    }
    
    // Reads the layout writeToStream writes: the value as BaseTypes encodes it, a long of epoch
    // milliseconds, then one quality code byte. Because the three-argument constructor is used, a
    // null from fromCode becomes GOOD.
    public static VTQ readFromStream(EnhancedDataInputStream dis) throws Exception
    {
        IPrimitiveType value = BaseTypes.ReadPrimitiveFromStream(dis);
        long timeStamp = dis.readLong();
        byte quality = dis.readByte();
        return new VTQ(value, new DateTime(timeStamp), QualityStatus.fromCode(quality));
    }
    
    // Field order must match readFromStream; changing it breaks reading of streams already
    // written.
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception
    {
        BaseTypes.WritePrimitiveToStream(dos, this.getValue());
        dos.writeLong(this.getTime().getMillis());
        dos.writeByte(this.getQuality().code());
    }
}
