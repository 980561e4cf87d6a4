package com.brilabex.types.primitives.structs;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every body in this class returns a fixed value: getters give null, compare gives 0 and
 * isDefaultValue gives false, whatever was passed to the constructor.
 */
@BrilabexExtensionApiClass(since = {7, 1}, canInstantiate = true)
public class ThingCode {
	// These names are the keys for the two fields when the struct is handled as named values;
	// changing them changes those keys for callers.
	public static final String DOMAIN_ID = "domainId";
	public static final String INSTANCE_ID = "instanceId";
	
	// Builds a ThingCode with no values passed in; nothing is assigned here.
	@BrilabexExtensionApiMethod(since = {7, 1})
	public ThingCode(){}
	
	/**
	 * Constructor for ThingCode
	 * 
	 * @param domainId			- Domain ID
	 * @param instanceId		- Instance ID
	 */
	@BrilabexExtensionApiMethod(since = {7, 1})
	public ThingCode(Integer domainId, Long instanceId){

	}
	
	// Returns null here even after setDomainId or the two-argument constructor, because neither
	// keeps a value.
	@BrilabexExtensionApiMethod(since = {7, 1})
	public Integer getDomainId()
	{
		return null;
	}
	
	// The body is empty, so the value passed in is not kept and a later getDomainId still gives
	// null.
	@BrilabexExtensionApiMethod(since = {7, 1})
	public void setDomainId(Integer domainId)
	{

	}
	
	// Returns null here even after setInstanceId, since no instance value is kept.
	@BrilabexExtensionApiMethod(since = {7, 1})
	public Long getInstanceId()
	{
		return null;
	}
	
	// The body is empty, so the value passed in is not kept.
	@BrilabexExtensionApiMethod(since = {7, 1})
	public void setInstanceId(Long instanceId)
	{

	}
	
    /**
     * Compares this ThingCode to the given value.
     *
     * @param other the entry to compare to the current
     * @see #compare(ThingCode, ThingCode)
     * @return the comparison result
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
    public int compareTo(Object other)
    {
    	// Always 0, so any two ThingCodes rank as equal to each other.
    	return 0;
    }
    
    /**
     * Comparison of two ThingCodes.
     *
     * @param entry1 the first instance to compare
     * @param entry2 the second instance to compare
     * @return the comparison result
     * @see ThingCode#compareTo(Object)
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
    public int compare(ThingCode entry1, ThingCode entry2)
    {
    	// Always 0, whatever the two entries hold, including null.
    	return 0;
    }
    
    /** Creates a ThingCode from a map representation.
     *
     * @param props a HashMap holding the values.
     * @return a new ThingCode, created from props.
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
    public static ThingCode fromMap(HashMap<String, Object> props)
    {
    	// Always null, so callers must check the result before use.
    	return null;
    }

	/** Creates a ThingCode from a JSON representation.
	*
	* @param props a JSONObject to copy to the new object
	* @return a new ThingCode, created from props.
	*/
	@BrilabexExtensionApiMethod(since = {7, 1})
	public static ThingCode fromJSON(JSONObject props)
    {
    	// Always null, whatever the JSONObject holds.
    	return null;
    }

	/**
     * Converts struct values to a HashMap.
     * @return HashMap populated with this ThingCode's values.
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
	public HashMap<String, Object> toMap()
    {
    	// Always null rather than an empty map.
    	return null;
    }

    /** Converts struct to a JSONObject.
	 *
	 * @return JSONObject version of this ThingCode.
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
	public JSONObject toJSON()
    {
    	// Always null rather than an empty JSONObject.
    	return null;
    }
    
	/**
     * Conversion of the ThingCode to a string representation.
     *
     * @return the string representation
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
	@Override
    public String toString()
    {
    	// Always null, so fromString cannot take this output back.
    	return null;
    }
	
	/**
	 * Checks whether this ThingCode holds the default value.
	 * 
	 * @return true if this instance represents the default value, false otherwise. 
	 */	
	@BrilabexExtensionApiMethod(since = {7, 1})
	public boolean isDefaultValue()
	{
		// Always false, even for a ThingCode built with no values.
		return false;
	}

    /**
     * Creates a ThingCode from a string representation created with {@link #toString()}.
     *
     * @param val the string representation to convert
     * @return thingcode, created from val.
     * @see #isDefaultValue()
     */
	@BrilabexExtensionApiMethod(since = {7, 1})
    public static ThingCode fromString(String val)
    {
    	// Always null for any input, including null or an empty string.
    	return null;
    }
}
