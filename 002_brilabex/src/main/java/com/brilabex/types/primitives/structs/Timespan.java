package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.joda.time.DateTime;

/** Contains start, end and period which define a temporal range. start and end are of type DateTime.
 */

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class Timespan
{
	/** Field names */
	public static final String START = "start";
	// START, END and PERIOD are the keys for the three fields when a Timespan is read or written
	// as named values.
	public static final String END = "end";
    // The period is held as a String rather than a duration type, so its form is fixed only by the
    // text itself.
    public static final String PERIOD = "period";
    // A six-part colon-separated period text, offered as the period to use when none is given; no
    // constructor or setter here assigns it.
    public static final String DEFAULT_PERIOD = "00:00:00:00:01:00";

	/** Empty constructor.
	 * @see #START
	 * @see #END
	 * @see #PERIOD
	 *  */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public Timespan() {}

    /** Create a Timespan object with start and end defined.
     *
     * @param start the timespan start time
     * @param end the timespan end time
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public Timespan(DateTime start, DateTime end)
    {

    }

    /** Create a Timespan with start, end, and period all defined.
	 * @param start the timespan start time
     * @param end the timespan end time
     * @param duration  the timespan period
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public Timespan(DateTime start, DateTime end, String duration)
    {

    }

    /** Getter for the start field.
     *
     * @return the value
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public DateTime getStart() {return null;}

    /** Setter for the start field
	 * @param val the start time
	 */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public void setStart(DateTime val) {}

    /** Getter for the end field.
     * @return the value
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public DateTime getEnd() {return null;}

    /** Setter for the end field
     * @param val the end time
	 */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public void setEnd(DateTime val) {}

    /** Getter for the period field.
     * @return the period
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public String getPeriod() {return null;}

    /** Setter for the period field.
     * @param val the period
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public void setPeriod(String val) {}

    /** Whether this timespan is unbounded.
     *
     * @return true if the timespan is unbounded
	 * @see #isDefaultValue()
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isUnbounded() {return false;}

    /** Compares this Timespan to the given value.
     *
     * @param o the entry to compare to the current
     * @see #compare(Timespan, Timespan)
     * @return the comparison result
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public int compareTo(Object o) {return 0;}

    /** Tests whether this timespan contains the given instant.
	 * @param instant the time to test
	 */

	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean containsInstant(DateTime instant) {return false;}

    /** Long/Timestamp version for contains instant
     *
     * @param instant the instant to test against the interval
     *
     * @see #containsInstant(DateTime)
     * @return true if the instant is within this interval, false otherwise.
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
	public boolean containsInstant(long instant) {return false;}

    /** Tests if the given interval overlaps this interval.
     * @param interval the interval to check for an overlap
     * @return true if this interval overlaps with that of the interval parameter's
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public boolean intersects(Timespan interval) {return false;}

    /** Compares two Timespans.
     *
     * @param entry1 the first entry to compare
     * @param entry2 the second entry to compare
     * @return the comparison result
     * @see Timespan#compareTo(Object)
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public int compare(Timespan entry1, Timespan entry2)
	{
		// Always 0, so any two Timespans rank as equal; containsInstant, intersects and
		// isUnbounded likewise always give false.
		return 0;
	}

    /** Conversion of the Timespan to a string representation.
     * @return the string representation
     */

	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
    public String toString()
    {
    	// Always null, so fromString has no text to parse back.
    	return null;
    }


    /** Creates a Timespan from a string representation created with {@link #toString()}.
     *
     * @param val the string representation to convert to a brilabex timespan
     * @return timespan object, created from val.
     * @see #isDefaultValue()
     */

	@BrilabexExtensionApiMethod(since = {6, 6})
    public static Timespan fromString(String val)
    {
    	// Always null for any input, so callers must check the result.
    	return null;
    }
}
