/*
 * Holds a time range with optional start and end instants and a free-form period string, and
 * converts it to and from maps, JSON objects and comma-separated text. A null bound is treated as
 * open: the effective-time accessors map a missing start to Long.MIN_VALUE and a missing end to
 * Long.MAX_VALUE. containsInstant and intersects then test against those values inclusively.
 * toString and fromString share the "start,end,period" layout, and toMap stores the bounds as
 * epoch milliseconds for fromMap to read back.
 */
package com.brilabex.types.primitives.structs;

import com.brilabex.common.utils.DateUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.DatetimePrimitive;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public final class Timespan
{
    public static final String START = "start";
    public static final String END = "end";
    public static final String PERIOD = "period";
    // Period used by the no-argument constructor; fromJSON falls back to the same literal when the
    // key is absent, and fromString keeps it when the period segment is blank.
    public static final String DEFAULT_PERIOD = "00:00:00:00:01:00";
    
    private DateTime _start = null;
    private DateTime _end = null;
    private String _period = DEFAULT_PERIOD;
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Timespan() { }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Timespan(DateTime start, DateTime end)
    {
        _start = start;
        _end = end;
        // Unlike the no-argument constructor, this one leaves the period empty rather than
        // DEFAULT_PERIOD; equals, toMap and toString see that empty string as it is.
        _period = "";
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Timespan(DateTime start, DateTime end, String period)
    {
        _start = start;
        _end = end;
        _period = period;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DateTime getStart()
    {
        return this._start;
    }
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setStart(DateTime value)
    {
        this._start = value;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public DateTime getEnd()
    {
        return this._end;
    }
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setEnd(DateTime value)
    {
        this._end = value;
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getPeriod()
    {
        return this._period;
    }
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setPeriod(String value)
    {
        this._period = value;
    }
    
    public DateTime getEffectiveStart()
    {
        return this.getStart();
    }

    public DateTime getEffectiveEnd()
    {
        return this.getEnd();
    }
    
    // Nullable counterpart of getEffectiveStartTime: returns the bound's epoch milliseconds, or
    // null instead of a sentinel when it is unset; the end variant below mirrors it.
    public Long getEffectiveStartTimeWithNull()
    {
    	if(this.getStart() != null)
    	{
    		return this.getStart().getMillis();
    	}
    	return null;
    }
    
    public Long getEffectiveEndTimeWithNull()
    {
    	if(this.getEnd() != null)
    	{
    		return this.getEnd().getMillis();
    	}
    	return null;
    }
    
    
    // Maps a missing start to Long.MIN_VALUE so an open start lies before every instant;
    // getEffectiveEndTime mirrors this with Long.MAX_VALUE, and containsInstant relies on both
    // sentinels to treat null bounds as unbounded.
    public long getEffectiveStartTime()
    {
    	if(this.getStart() != null)
    	{
    		return this.getStart().getMillis();
    	}
    	return Long.MIN_VALUE;
    }
    
    public long getEffectiveEndTime()
    {
    	if(this.getEnd() != null)
    	{
    		return this.getEnd().getMillis();
    	}
    	return Long.MAX_VALUE;
    }
    
    // True only when both bounds are null; a span with one bound set is still half-open.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isUnbounded()
    {
        return (this.getStart() == null) && (this.getEnd() == null);
    }
    
    // The argument is cast to Timespan, so any other type throws ClassCastException; the work is
    // done by compare with this as the first operand.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compareTo(Object value)
    {
    	return this.compare(this, (Timespan)value);
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean containsInstant(DateTime time)
    {
        long millis = time.getMillis();
        return containsInstant(millis);
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean containsInstant(long time)
    {
        // Both ends are inclusive: with start 1000 and end 2000, instants 1000 and 2000 are
        // contained and 2001 is not, and a null bound admits everything on its side.
        return (time >= this.getEffectiveStartTime() && time <= this.getEffectiveEndTime());
    }

    // Two spans intersect when either contains an endpoint of the other. For this = [10,20] and
    // interval = [15,30], 15 lies in this and the first test succeeds; for [10,20] and [30,40] no
    // endpoint falls inside the other span, so the result is false. Open bounds are checked as
    // their sentinels, so [null,null] contains both endpoints of any bounded span.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean intersects(Timespan interval)
    {
        if (this.containsInstant(interval.getEffectiveStartTime()))
        {
            return true;
        }
        
        if (this.containsInstant(interval.getEffectiveEndTime()))
        {
            return true;
        }
        
        if (interval.containsInstant(this.getEffectiveStartTime()))
        {
            return true;
        }

        if (interval.containsInstant(this.getEffectiveEndTime()))
        {
            return true;
        }
        
        return false;
    }
    
    // A start or end that DatetimePrimitive cannot convert is silently dropped and stays null,
    // leaving that side unbounded. The period is cast to String as stored, so a missing key gives
    // a null period and a non-String value throws ClassCastException.
    public static Timespan fromMap(HashMap<String, Object> props)
    {
        Timespan timespan = new Timespan();
                
        Object oStart = props.get(START);
        Object oEnd = props.get(END);
        
        if (oStart != null)
        {
            try
            {
                timespan.setStart(DatetimePrimitive.convertFromObject(oStart).getValue());
            }
            catch (Exception ignored)
            { }
        }
        
        if (oEnd != null)
        {
            try
            {
                timespan.setEnd(DatetimePrimitive.convertFromObject(oEnd).getValue());
            }
            catch (Exception ignored)
            { }
        }
        
        timespan.setPeriod((String)props.get(PERIOD));
        
        return timespan;
    }
    
    // Bounds are read as in fromMap, but a missing period falls back to the same literal as
    // DEFAULT_PERIOD instead of null.
    public static Timespan fromJSON(JSONObject props)
    {
        Timespan timespan = new Timespan();
                
        Object oStart = props.opt(START);
        Object oEnd = props.opt(END);
        
        if (oStart != null)
        {
            try
            {
                timespan.setStart(DatetimePrimitive.convertFromObject(oStart).getValue());
            }
            catch (Exception ignored)
            { }
        }
        
        if (oEnd != null)
        {
            try
            {
                timespan.setEnd(DatetimePrimitive.convertFromObject(oEnd).getValue());
            }
            catch (Exception ignored)
            { }
        }
        
        timespan.setPeriod(props.optString(PERIOD, "00:00:00:00:01:00"));
        
        return timespan;
    }
    
    // Only the bounds that are set are written, as epoch milliseconds, so an open side has no key
    // at all; the period is always written, even when null.
    public HashMap<String, Object> toMap()
    {
        HashMap<String, Object> props = new HashMap<String, Object>();
        
        if (this.getStart() != null)
        {
            props.put(START, this.getStart().getMillis());
        }
        
        if (this.getEnd() != null)
        {
            props.put(END, this.getEnd().getMillis());
        }
        
        props.put(PERIOD, this.getPeriod());
        
        return props;        
    }
    
    // Returns 0 only when period, start and end are all non-null on both sides and compare equal,
    // and -1 otherwise, never a positive value. Fields are checked in period, start, end order,
    // and a null field on either side returns -1 at once, so two fully unset spans do not compare
    // as 0.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compare(Timespan v1, Timespan v2)
    {
        int result;
        
        if(v1.getPeriod() != null)
        {
	        if(v2.getPeriod() != null)
	        {
	        	// Periods are compared as plain strings, character by character, not as durations.
	        	result = v1.getPeriod().compareTo(v2.getPeriod());
	        }
	        else
	        {
	        	return -1;
	        }
        }
        else
        {
        	return -1;
        }
        
        if(result != 0)
        {
        	return -1;
        }
        
        if(v1.getStart() != null)
        {
	        if(v2.getStart() != null)
	        {
	        	result = v1.getStart().compareTo(v2.getStart());
	        }
	        else
	        {
	        	return -1;
	        }
        }
        else
        {
        	return -1;
        }
        
        if(result != 0)
        {
        	return -1;
        }
       
        if(v1.getEnd() != null)
        {
	        if(v2.getEnd() != null)
	        {
	        	result = v1.getEnd().compareTo(v2.getEnd());
	        }
	        else
	        {
	        	return -1;
	        }
        }
        else
        {
        	return -1;
        }
        
        if(result != 0)
        {
        	return -1;
        }

        return 0;
    }
    
    @Override
	@BrilabexExtensionApiMethod(since = {6, 6})
    public String toString()
    {
	    // Produces "start,end,period" with an empty segment for each null field, such as
	    // ",,period" for an unbounded span; fromString reads this layout back.
	    StringBuilder sbLocation = new StringBuilder();
	    if (this._start != null)
	    {
	        sbLocation.append(DateUtilities.formatDateTime(this._start));
	    }
	    sbLocation.append(",");
	    if (this._end != null)
	    {
	        sbLocation.append(DateUtilities.formatDateTime(this._end));
	    }
	    sbLocation.append(",");
	    if (this._period != null)
	    {
	        sbLocation.append(String.valueOf(this._period));
	    }
        return sbLocation.toString();
    }
    
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Timespan fromString(String value)
    {
        Timespan timespan = new Timespan();
        
        // The limit -1 keeps trailing empty segments, so "a,," still splits into three parts; any
        // other part count returns the default Timespan unchanged.
        String[] sValues = value.split(",", -1);
        
        if (sValues.length == 3)
        {
            // Blank segments are skipped, so a blank period keeps DEFAULT_PERIOD and an empty
            // period written by toString comes back as the default. A date whose parse throws
            // leaves that bound null.
            if (sValues[0].trim().length() > 0)
            {
                try
                {
                    timespan._start = DateUtilities.parseDateTime(sValues[0]);
                }
                catch (Exception eParse)
                {
                    timespan._start = null;
                }
            }
            
            if (sValues[1].trim().length() > 0)
            {
                try
                {
                    timespan._end = DateUtilities.parseDateTime(sValues[1]);
                }
                catch (Exception eParse)
                {
                    timespan._end = null;
                }
            }
            
            if (sValues[2].trim().length() > 0)
            {
                try
                {
                    // Only the emptiness test trims; the stored period keeps any surrounding
                    // whitespace.
                    timespan._period = sValues[2];
                }
                catch (Exception eParse)
                {
                    timespan._period = null;
                }
            }
        }
        
        return timespan;
    }
			
	@Override
	public boolean equals(Object obj)
	{
	    if (this == obj)
	    {
	        return true;
	    } 
	    else if (obj instanceof Timespan)
	    {
	        Timespan that = (Timespan)obj;
	        // Bounds match when both are null or DateTime.equals holds; periods are matched
	        // through StringUtilities.areEquivalent.
	        return(((this._start == null && that._start == null) || (this._start != null && this._start.equals(that._start))) &&
	            ((this._end == null && that._end == null) || (this._end != null && this._end.equals(that._end))) &&
	            (StringUtilities.areEquivalent(this._period, that._period)));
	    }
	    return false;
	}

    @Override
    public int hashCode()
    {
        // XORs the hashes of the fields that are set, and null fields add nothing. Reversing the
        // end hash and rotating the period hash by 11 bits places them on different bit positions,
        // so equal start and end hashes do not, in general, cancel out as a plain XOR would.
        int hash = 4766557; // basis prime

        if (_start != null)
        {
            hash ^= _start.hashCode();
        }
        if (_end != null)
        {
            hash ^= Integer.reverse(_end.hashCode());
        }
        if (_period != null)
        {
            hash ^= Integer.rotateLeft(_period.hashCode(), 11);
        }

        return hash;
    }
}
