package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.constants.QualityStatus;
import com.brilabex.types.primitives.IPrimitiveType;

import org.joda.time.DateTime;

/**
 * <p>Contains value, timestamp of value, and quality of value.</p>
 *
 * <p>Primitive-type representation uses the following names/keys</p>
 *  <ul style="list-style-type:circle">
 *  	<li>value - The value</li>
 *  	<li>time - The time of the value</li>
 *  	<li>quality - The quality of the value</li> 
 *  </ul>
 *
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public class VTQ implements Cloneable
{
	/** Field names */
	public static final String VALUE = "value";
	// VALUE, TIME and QUALITY are the keys named in the class comment for the value, its time and
	// its quality.
	public static final String TIME = "time";
	// Renaming any of these three constants changes the keys that callers use for this struct.
	public static final String QUALITY = "quality";

	/** Constructor with only the value given.
	 * 
	 * @param value the value
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public VTQ(IPrimitiveType value){}

	/** Full Constructor
	 * 
	 * @param value
	 * @param time
	 * @param quality
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public VTQ(IPrimitiveType value, DateTime time, QualityStatus quality){}

	// Protected so that only subclasses and this package can build a VTQ with no value at all.
	protected VTQ(){}

	/** Getter for value.
	 *
	 * @return the value
	 * @see BaseTypes
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public IPrimitiveType getValue(){return null;}

	/** Getter for the quality value.
	 *
	 * @return the QualityStatus type
	 * @see QualityStatus
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public QualityStatus getQuality(){return null;}

	/** Getter for the time
	 * @return the Joda DateTime object of the value
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public DateTime getTime(){return null;}

	/** Compares this VTQ to the given value.
	 *
	 * @param o the entry to compare to the current
	 * @see #compare(VTQ, VTQ)
	 * @return the comparison result
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public int compareTo(Object o){return 0;}

	/**
	 * Compares two VTQ.
	 *
	 * @param entry1 the first entry to compare
	 * @param entry2 the second entry to compare
	 * @return the comparison result
	 * @see VTQ#compareTo(Object)
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public int compare(VTQ entry1, VTQ entry2){return 0;}

	/** Creates a string representation of this VTQ.
	 * @return the formatted string
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	@Override
	public String toString(){return null;}

	/** Creates a copy of this VTQ.
	 *
	 * @return the copy
	 */
	@Override
	@BrilabexExtensionApiMethod(since = {6, 6})
	public VTQ clone(){return null;}

	/**
	 * Creates a VTQ of the given base type from its string representation.
	 *
	 * @param baseType the type to use for casting
	 * @param strToCast the string to cast to baseType
	 * @return the created VTQ
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static VTQ fromStringTyped(BaseTypes baseType, String strToCast)
	{
		// Always null for every base type and string, and clone also gives null, so callers must
		// check both results.
		return null;
	}
}
