/*
 * Declares an instantiable IFilter that compares a field against one constant value. The match
 * type is given either as one of the deprecated int codes or as the Type enum, with an optional
 * case-sensitivity flag. The constructors keep nothing, so getFieldName, getMatchValue and
 * getMatchTypeEnum return null, getMatchType returns 0, and isCaseSensitive and both evaluation
 * methods return false.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a constant match filter - compares values against a constant
 *
 */
@BrilabexExtensionApiClass(canInstantiate=true, since={6,6})
public final class RangeFilter implements IFilter
{
	// Each int code is distinct: EQUALS is 0, LESSTHAN and GREATERTHAN are 1 and -1, the or-equal
	// forms are 2 and -2, and NOTEQUALS is -3. Pass the constant, never a literal.
	@Deprecated
	public static final int EQUALS =             0;
	@Deprecated
	public static final int NOTEQUALS =         -3;
	@Deprecated
	public static final int LESSTHANOREQUALS =   2;
	@Deprecated
	public static final int LESSTHAN =           1;
	@Deprecated
	public static final int GREATERTHAN =        -1;
	@Deprecated
	public static final int GREATERTHANOREQUALS= -2;

	// The enum constants use the same spellings as FilterFactory's comparison codes, so a code
	// string maps to a constant by name, for example Type.valueOf("GE") gives GE.
	@BrilabexExtensionApiClass(since={6,6})
	public enum Type
	{
		NE,
		LT,
		LE,
		EQ,
		GT,
		GE
	}
	

	
	// Takes the deprecated int codes; the two enum constructors are the non-deprecated form.
	@Deprecated
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	public RangeFilter(String fieldName, int matchType, Object value)
	{
	}
	@BrilabexExtensionApiMethod(since={6,6})
	public RangeFilter(String fieldName, Type matchType, Object value)
	{
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public RangeFilter(String fieldName, Type matchType, Object value, boolean caseSensitive)
	{
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
    public void setMatchValue(Object value)
    {
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public String getFieldName()
    {
        return null;
    }

	// Returns 0, which equals EQUALS, so this result cannot tell an unset match type from an
	// equality match.
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
	public int getMatchType()
	{
		return 0;
	}

	@BrilabexExtensionApiMethod(since={6,6})
	public Type getMatchTypeEnum()
	{
		return null;
	}

	@BrilabexExtensionApiMethod(since={6,6})
    public Object getMatchValue()
    {
    	return null;
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public void setFieldName(String value)
    {
    }
	
	@BrilabexExtensionApiMethod(since={6,6})
    public boolean isCaseSensitive()
    {
    	return false;
    }
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
    public void setFilterExpression(String expression)
    {
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6}, deprecatedSince={7,1})
	@Deprecated
    public String getFilterExpression()
    {
        return null;
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public void resolveFields(DataShapeDefinition fields)
	{
	}
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public boolean evaluateValue(IPrimitiveType value)
    {
    	return false;
    }

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean evaluateFilter(ValueCollection row)
	{
		return false;
	}

	@Override
	@BrilabexExtensionApiMethod(since={6,6})
    public JSONObject toJSON() throws JSONException 
    {
        return null;
    }
}
