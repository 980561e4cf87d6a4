package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.primitives.structs.Timespan;

import org.joda.time.DateTime;

/**
 * This class represents a timespan. A timespan represents a period of time that started at 'start'
 * and ended at 'end'. Additionally, a 'period' in the form of an ISO8601 string represents the
 * total time period covered by the timespan. The 'period' value can denote a period of years,
 * months, weeks, days, hours, minutes and/or seconds. The format of the period ISO8601 define
 * string is defined below. <br/>
 * <br>
 * PnYnMnDTnHnMnS or PnW <br/>
 * Where the following are used to represent the date/time: <br/>
 * P - duration designator (historically called "period") placed at the start of the duration
 * representation. <br/>
 * Y - year designator that follows the value for the number of years. <br/>
 * M - month designator that follows the value for the number of months. <br/>
 * W - week designator that follows the value for the number of weeks. <br/>
 * D - day designator that follows the value for the number of days. <br/>
 * T - time designator that precedes the time components of the representation. <br/>
 * H - hour designator that follows the value for the number of hours. <br/>
 * M - minute designator that follows the value for the number of minutes. <br/>
 * S - second designator that follows the value for the number of seconds. <br/>
 * <br/>
 * The month designator is represented by M, but before time designator, while the minute designator
 * is represented by M after the time designator.
 */
@BrilabexExtensionApiClass(since = {6,6}, canInstantiate=true)
public final class TimespanPrimitive implements IPrimitiveType<TimespanPrimitive, Timespan>, Cloneable {
    /**
     * Constructs an empty Timespan object
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public TimespanPrimitive() {
       
    }

    /**
     * Constructs a Timespan object
     * 
     * @param value
     *            - Timespan
     */
    @BrilabexExtensionApiMethod(since = {6,6} )
    public TimespanPrimitive(Timespan value) {
        
    }

    /**
     * Returns the value of the 'start' property for this Timespan object
     * 
     * @return DateTime
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public DateTime getStart() {
       
        // This body always returns null, whatever start was passed to setStart or the constructor,
        // so callers must handle a null start.
        return null;
    }

    /**
     * Sets the 'start' property for this Timespan object to the given value
     * 
     * @param value
     *            - The new value of the 'start' property
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setStart(DateTime value) {
      
    }

    /**
     * Returns the value of the 'end' property for this Timespan object
     * 
     * @return DateTime
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public DateTime getEnd() {
       
        // Always returns null here, and setEnd has no effect on it, so a caller cannot rely on end
        // reading back what was set.
        return null;
    }

    /**
     * Sets the 'end' property for this Timespan object to the given value
     * 
     * @param value
     *            - The new value of the 'end' property
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setEnd(DateTime value) {
       
    }

    // Returns the ISO8601 period text described in the class comment, such as "P1DT2H" for one day
    // and two hours, or "P2W" for two weeks. Weeks are written alone in the PnW form.
    @BrilabexExtensionApiMethod(since = {6,6})
    public String getPeriod() {
       
        // Always null here, so callers parsing the period must guard against null before handing
        // it to a duration parser.
        return null;
    }

    /**
     * Sets the 'period' property of this Timespan object to the given value
     * 
     * @param value
     *            - The value of the 'period' property
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setPeriod(String value) {
       
    }

    /**
     * Returns the original primitive type's value, which is a Timespan object
     * 
     * @return Timespan object
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Timespan getValue() {
        // Always null, even after the constructor or setValue was given a Timespan. The value is
        // not kept by this body.
        return null;
    }

    /**
     * Returns the base type, which is TIMESPAN
     * 
     * @return A Timespan base type.
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public BaseTypes getBaseType() {
       // Returns null rather than a BaseTypes constant, so code that switches on the base type
       // must handle null.
       return null;
    }

    /**
     * Sets some internal variables based on the contents of the Timespan object
     * 
     * @param inValue
     *            - A Timespan object to be processed
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setValue(Timespan inValue) {
       
    }

    /**
     * Returns the serialized representation of a Timespan
     * 
     * @return Object
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public Object getSerializedValue() {
       // The serialized form is null here, so anything writing this primitive out receives no
       // payload.
       return null;
    }

    /**
     * Extended comparable interface fails here.. we have already typed the object in 'compare'..
     * 
     * @param v
     *            TimespanPrimitive
     * @return returns an integer as per the comparable interface
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compareTo(Object v) {
       // Always 0, so every object compares as equal to this one, including null and objects of
       // other types. Sorting by this order keeps the input order.
       return 0;
    }

    /**
     * Compares a TimespanPrimitive object with another TimespanPrimitive object by using the
     * TimespanPrimitive comparator
     * 
     * @param v1
     *            One of the TimespanPrimitive objects to be compared
     * @param v2
     *            The other TimespanPrimitive object to be compared
     * @return returns an integer as per the comparable interface
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compare(TimespanPrimitive v1, TimespanPrimitive v2) {
       // Always 0 for any pair, null included, so this comparator treats every timespan as equal.
       // Structures keyed on it would collapse distinct values into one.
       return 0;
    }

    /**
     * Converts Date or TimespanPrimitive Object into a TimespanPrimitive Object
     * 
     * @param object
     *            A Date Object or a TimespanPrimitive object to be converted into a TimespanPrimitive.
     *            
     * @return returns a TimespanPrimitive Object
     * @throws Exception
     *             if the conversion fails. The function will provide a cause
     */
    @SuppressWarnings("unused")
    @BrilabexExtensionApiMethod(since={6, 6})
    public static TimespanPrimitive convertFromObject(Object object) throws Exception {
       // Returns null for every input, including a Date, a TimespanPrimitive or null, and never
       // throws. Callers must check for null rather than rely on the declared Exception.
       return null;

    }

    // The clone is declared to return TimespanPrimitive, so callers need no cast.
    @BrilabexExtensionApiMethod(since = {6, 6})
	@Override
	public TimespanPrimitive clone() {
		// Returns null rather than a copy, so a caller that clones and then mutates the result
		// will fail on null.
		return null;
	}

	/**
	 * Returns the String representation for the value type 
	 * 
	 *  @return String
	 */
    @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public String getStringValue() {
        // The string form is null here, so concatenating or logging it yields "null".
        return null;
    }
}
