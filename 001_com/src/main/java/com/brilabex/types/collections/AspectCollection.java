/*
 * Holds named aspect values as primitives and offers typed reads with fallback defaults, typed
 * writes, and builders that parse aspects from JSON, from a semicolon-separated string, or from an
 * array of name:value entries. Parsing takes each value's type from Aspects, except for
 * type-specific aspects, which take the owning base type passed in. The collection writes itself
 * back out to a Jackson generator, to JSON, or to the same semicolon string form, and matches
 * tests a set of required values, with alternatives and negation, against it.
 */
package com.brilabex.types.collections;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.constants.Aspects;
import com.brilabex.types.primitives.BooleanPrimitive;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.Iterator;

import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class AspectCollection extends ValueCollection
{
    // Prefix on a comparison alternative in matches that turns it into a does-not-equal test.
    private static final String NOT_OPERATOR = "!";

    // The typed getters below treat a null result from here as a missing aspect and fall back to
    // their default.
    @BrilabexExtensionApiMethod(since = {6,6})
    public IPrimitiveType getAspect(String aspectName)
    {
        return getPrimitive(aspectName);
    }

    // Returns null rather than a default when no defaultValue aspect is set; the value keeps
    // whatever primitive type it was stored with.
    @BrilabexExtensionApiMethod(since = {6,6})
    public IPrimitiveType getDefaultValueAspect()
    {
        if (containsKey("defaultValue"))
        {
            return get("defaultValue");
        }
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Aspect accessors
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public Boolean getBooleanAspect(String aspectName)
    {
    	// Through this overload, an absent or non-boolean aspect reads as false.
    	return getBooleanAspect(aspectName, Boolean.FALSE);
    }
    
    public Boolean getBooleanAspect(String aspectName, Boolean defaultValue)
    {
        IPrimitiveType value = getAspect(aspectName);
        // A value of another primitive type, such as a string holding true, is not converted and
        // falls through to the default.
        if(value != null && value instanceof BooleanPrimitive)
        {
            return (Boolean)value.getValue();
        }
        else
        {
        	return defaultValue;
        }
    }
    
    public Integer getIntegerAspect(String aspectName)
    {
    	return getIntegerAspect(aspectName, null);
    }
    
    public Integer getIntegerAspect(String aspectName, Integer defaultValue)
    {
        IPrimitiveType value = getAspect(aspectName);
        if(value != null && value instanceof NumberPrimitive)
        {
            // Any NumberPrimitive is accepted and narrowed with intValue, so a stored 3.7 reads as
            // 3.
            return ((Number)value.getValue()).intValue();
        }
        else
        {
        	return defaultValue;
        }
    }
    
    public Long getLongAspect(String aspectName)
    {
    	return getLongAspect(aspectName, null);
    }
    
    public Long getLongAspect(String aspectName, Long defaultValue)
    {
        IPrimitiveType value = getAspect(aspectName);
        if(value != null && value instanceof NumberPrimitive)
        {
            return ((Number)value.getValue()).longValue();
        }
        else
        {
        	return defaultValue;
        }
    }
    
    public InfoTable getInfoTableAspect(String aspectName)
    {
    	return getInfoTableAspect(aspectName, null);
    }
    
    public InfoTable getInfoTableAspect(String aspectName, InfoTable defaultValue)
    {
    	IPrimitiveType value = getAspect(aspectName);
    	// Only an InfoTablePrimitive qualifies; any other type yields the caller's default, which
    	// is null in the one-argument form.
    	if(value != null && value instanceof InfoTablePrimitive)
    	{
    		return ((InfoTable) value.getValue());
    	}
    	else
    	{
    		return defaultValue;
    	}
    }
    
    public Double getDoubleAspect(String aspectName)
    {
    	return getDoubleAspect(aspectName, null);
    }
    
    public Double getDoubleAspect(String aspectName, Double defaultValue)
    {
        IPrimitiveType value = getAspect(aspectName);
        // A numeric aspect comes back as the stored Double; an absent or non-numeric one gives the
        // default.
        if(value != null && value instanceof NumberPrimitive)
        {
            return (Double)value.getValue();
        }
        else
        {
        	return defaultValue;
        }
    }

    public boolean hasAspect(String aspectName)
    {
        return containsKey(aspectName);
    }

    public String getStringAspect(String aspectName)
    {
    	return getStringAspect(aspectName, null);
    }

    public String getStringAspect(String aspectName, String defaultValue)
    {
        IPrimitiveType value = getAspect(aspectName);
        if(value != null)
        {
            // String values return as stored, and any other primitive is rendered through
            // getStringValue, so only an absent aspect gives the default.
            if (value instanceof StringPrimitive)
            {
                return (String)value.getValue();
            }
            else
            {
                return value.getStringValue();
            }
        }
        else
        {
        	return defaultValue;
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Aspect setters
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    public void setIntegerAspect(String aspectName, Integer value)
    {
        // Each setter wraps the value in the matching primitive and replaces any earlier value
        // under the same name; this one stores a NumberPrimitive, so it reads back through
        // getIntegerAspect or getLongAspect.
        put(aspectName, new NumberPrimitive((Number)value));
    }

    public void setDoubleAspect(String aspectName, Double value)
    {
        put(aspectName, new NumberPrimitive((Number)value));
    }

    public void setStringAspect(String aspectName, String value)
    {
        put(aspectName, new StringPrimitive(value));
    }

    public void setBooleanAspect(String aspectName, Boolean value)
    {
        put(aspectName, new BooleanPrimitive(value));
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Serialization
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static AspectCollection fromJSON(JSONObject jsonAspects, BaseTypes baseType) throws Exception
    {
        // Keys are taken in the JSONObject's own iteration order, and a conversion failure
        // propagates to the caller unchanged.
        AspectCollection aspects = new AspectCollection();

        Iterator<String> iAspects = jsonAspects.keys();
        while (iAspects.hasNext())
        {
            String aspect = iAspects.next();

            // Need special handling for aspects that always match their parent type
            if (Aspects.isTypeSpecific(aspect))
                aspects.put(aspect, BaseTypes.ConvertToPrimitive(jsonAspects.get(aspect), baseType));
            else
                aspects.put(aspect, BaseTypes.ConvertToPrimitive(jsonAspects.get(aspect), Aspects.getAspectType(aspect)));
        }

        return aspects;
    }

    public static AspectCollection fromJSONImport(JSONObject jsonAspects, BaseTypes baseType, EntityImportOptions options) throws Exception
    {
        // Same walk as fromJSON, but each value goes through the import conversion with the
        // supplied options.
        AspectCollection aspects = new AspectCollection();

        Iterator<String> iAspects = jsonAspects.keys();
        while (iAspects.hasNext())
        {
            String aspect = iAspects.next();

            // Need special handling for aspects that always match their parent type
            if (Aspects.isTypeSpecific(aspect))
                aspects.put(aspect, BaseTypes.ConvertToPrimitiveForImport(jsonAspects.get(aspect), baseType, options));
            else
                aspects.put(aspect, BaseTypes.ConvertToPrimitiveForImport(jsonAspects.get(aspect), Aspects.getAspectType(aspect), options));
        }

        return aspects;
    }

    public static AspectCollection fromString(String serializedAspects) throws Exception
    {
        AspectCollection aspects = new AspectCollection();

        // Input that isNonEmpty rejects yields an empty collection without parsing.
        if (StringUtilities.isNonEmpty(serializedAspects))
        {
            // Entries are name:value pairs separated by semicolons; for example "a;b:5" gives a as
            // boolean true and b converted from "5" to the type Aspects registers for b.
            String[] sAspects = serializedAspects.split(";");
            for (String sAspect : sAspects)
            {
                try
                {
                    // The limit of 2 splits only at the first colon, so a value may contain
                    // colons: "x:1:2" gives name x and value "1:2".
                    String[] sParts = sAspect.trim().split(":", 2);
                    if (sParts.length > 0)
                    {
                        String aspectName = sParts[0].trim();
                        IPrimitiveType value = null;
                        if (sParts.length == 1)
                        {
                            // A bare name with no colon is a flag and is stored as boolean true.
                            value = new BooleanPrimitive(true);
                        }
                        else
                        {
                            // All Aspects are defined in the static Aspects class
                        	value = BaseTypes.ConvertToPrimitive(sParts[1].trim(), Aspects.getAspectType(aspectName));
                        }

                        aspects.put(aspectName, value);
                    }
                }
                catch (Exception eParse)
                {
                    // Any parse or conversion failure aborts the whole parse with a message naming
                    // the raw entry text.
                    throw new Exception("Error parsing aspect : " + sAspect);
                }
            }
        }

        return aspects;
    }

    // Unlike fromString, entries come from an array, a bare name gets a default rather than true,
    // and type-specific aspects convert to the given base type.
    public static AspectCollection fromArray(String[] sAspects, BaseTypes baseType) throws Exception
    {
        AspectCollection aspects = new AspectCollection();

		for (String sAspect : sAspects)
		{
			try
			{
				String[] sParts = sAspect.trim().split(":", 2);
				if (sParts.length > 0)
				{
					String aspectName = sParts[0].trim();
					IPrimitiveType value = null;
					if (sParts.length == 1)
					{
						// For a bare name, type-specific aspects get the base type's default from
						// BaseTypes.GetDefault, and all others an empty string.
						if (Aspects.isTypeSpecific(aspectName))
							value = BaseTypes.GetDefault(baseType);
						else
							value = new StringPrimitive("");
					}
					else
					{
						// All Aspects are defined in the static Aspects class
						if (Aspects.isTypeSpecific(aspectName))
							value = BaseTypes.ConvertToPrimitive(sParts[1].trim(), baseType);
						else
							value = BaseTypes.ConvertToPrimitive(sParts[1].trim(), Aspects.getAspectType(aspectName));
					}

					aspects.put(aspectName, value);
				}
			}
			catch (Exception eParse)
			{
				throw new Exception("Error parsing aspect : " + sAspect);
			}
		}

        return aspects;
    }

    public void writeToGenerator(JsonGenerator generator) throws Exception
    {
        // Writes a field name first, so the generator must be inside an open object when this is
        // called; the aspects become a nested object with each value written by its own primitive.
        generator.writeFieldName("aspects");
        generator.writeStartObject();
        for (String sAspectName : keySet())
        {
            generator.writeFieldName(sAspectName);
            getPrimitive(sAspectName).writeToGenerator(generator);
        }
        generator.writeEndObject();
    }

    public JSONObject toJSONGeneric(boolean isExport) throws Exception
    {
        JSONObject jsonAspects = JSONUtilities.createJSON();
        // The export path serializes every value with one fixed set of options, while plain JSON
        // uses getJSONSerializedValue without options.
        EntityImportOptions options = new EntityImportOptions("password", false);
        for(String sAspectName : keySet())
        {
            if (isExport)
                jsonAspects.put(sAspectName, getJSONSerializedValue(sAspectName, options));
            else
                jsonAspects.put(sAspectName, getJSONSerializedValue(sAspectName));
        }

        return jsonAspects;
    }

    @Override
    public JSONObject toJSON() throws Exception
    {
        return toJSONGeneric(false);
    }

    public JSONObject toExportJSON() throws Exception
    {
        return toJSONGeneric(true);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public String toString()
    {
        StringBuilder sbAspects = new StringBuilder();

        // Tracks the first pair so that semicolons go only between pairs, giving the
        // name:value;name:value layout that fromString parses, with each value written through
        // getStringValue.
        boolean bFirst = true;
        for(String aspectName : keySet())
        {
            if(!bFirst)
            {
                sbAspects.append(";");
            }
            else
            {
                bFirst = false;
            }

            sbAspects.append(aspectName);
            sbAspects.append(":");
            sbAspects.append(get(aspectName).getStringValue());
        }

        return sbAspects.toString();
    }

    public Object getValue(String aspectName, BaseTypes alternativeType)
    {
    	// Names unknown to Aspects.ALL_ASPECTS, and defaultValue, use the caller's alternative
    	// type instead of a registered one.
    	BaseTypes baseType = Aspects.ALL_ASPECTS.get(aspectName);
    	
    	// Set the base type to the alternative type if the aspect type was null or the aspect is defaultValue
    	if (baseType == null || aspectName.equals("defaultValue"))
    	{
    		baseType = alternativeType;
    	}
    	
        // NUMBER reads as Double, INTEGER and LONG through the narrowing getters, BOOLEAN as
        // Boolean, and every other type as text through getStringAspect.
        switch (baseType)
        {
            case BOOLEAN:
                return this.getBooleanAspect(aspectName);
            case NUMBER:
                return this.getDoubleAspect(aspectName);
            case INTEGER:
                return this.getIntegerAspect(aspectName);
            case LONG:
                return this.getLongAspect(aspectName);
            default:
                return this.getStringAspect(aspectName);
        }
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public AspectCollection clone()
    {
        // Each value is put through its own clone() rather than shared by reference with the copy.
        AspectCollection aspects = new AspectCollection();
        for(String col : keySet())
        {
            aspects.put(col, get(col).clone());
        }

        return aspects;
    }

    /**
     * Determines whether an aspect list matches, possibly with a subset, another
     *
     * @param aspectsToCompare Aspects to compare against this aspect list.
     * @return true if all aspects to compare match.
     * @since 6.6
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public boolean matches(AspectCollection aspectsToCompare)
    {
        // A null or empty set of requirements matches anything.
        if (aspectsToCompare == null)
            return true;

        if (aspectsToCompare.size() == 0)
            return true;

        // First, determine whether the aspects to compare are all set on the shape
        for (String aspectName : aspectsToCompare.keySet())
        {
            // Each required value is split on semicolons into alternatives; an aspect is satisfied
            // if any alternative matches, and every required aspect must be satisfied. For
            // example, "a;!b" accepts a value equal to a or any value other than b.
            String aspectValue = aspectsToCompare.get(aspectName).getStringValue();
            String[] comparisonValues = aspectValue.split(";");

            boolean bFoundMatch = false;

            // Now compare the values, see if the value matches any of them
            // The "!" operator means don't match the rest of the value
            for(String valueToCompare : comparisonValues)
            {
                // A leading ! inverts the test: the alternative matches when this collection's
                // value compares unequal to the rest of the text.
                if(valueToCompare.startsWith(NOT_OPERATOR))
                {
                    IPrimitiveType comparisonValue = new StringPrimitive(valueToCompare.substring(1));
                    try
                    {
                        // This side's value is read through getValue, with the comparison
                        // primitive's base type as the fallback type, and then turned into text.
                        // If the aspect is absent and the typed getter returns null, toString
                        // throws, and the catch leaves this alternative unmatched.
                        if(comparisonValue.compareTo(this.getValue(aspectName, comparisonValue.getBaseType()).toString()) != 0)
                        {
                            bFoundMatch = true;
                        }
                    }
                    catch(Exception ex)
                    {
                        // Do nothing. Catching when unable to convert shape aspect to value types like Boolean or Number
                        // The caught also means the value can't be compared with the property value
                    }
                }
                else
                {
                    IPrimitiveType comparisonValue = new StringPrimitive(valueToCompare);
                    try
                    {
                        // A plain alternative matches on a compareTo result of zero.
                        if(comparisonValue.compareTo(this.getValue(aspectName, comparisonValue.getBaseType()).toString()) == 0)
                        {
                            bFoundMatch = true;
                        }
                    }
                    catch(Exception ex)
                    {
                        // Do nothing, catching when unable to convert shape aspect to value types like Boolean or Number
                        // The caught also means the value can't be compared with the property value
                    }
                }
            }

            // One unsatisfied aspect rejects the whole comparison at once.
            if (! bFoundMatch)
                return false;
        }

        return true;
    }
}
