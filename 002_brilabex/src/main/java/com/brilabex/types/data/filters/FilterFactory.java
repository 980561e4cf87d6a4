/*
 * Holds the string codes for filter kinds and two static createFilter entry points. One takes a
 * field, a code and JSON arguments; the other takes a whole JSON filter description. Both resolve
 * against a DataShapeDefinition and, as written, return null.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.json.JSONObject;

/**
 * This factory is used to generate the query/filter objects 
 *
 */
@BrilabexExtensionApiClass(since={6,6})
public final class FilterFactory 
{
	// Most comparison codes come in pairs, a positive form and a NOT form, for example BETWEEN and
	// NOTBETWEEN.
	public static final String FILTER_BETWEEN = "BETWEEN";
	public static final String FILTER_NOTBETWEEN = "NOTBETWEEN";

	// These six codes use the same spellings as the RangeFilter.Type constants NE, LT, LE, EQ, GT
	// and GE.
	public static final String FILTER_GT = "GT";
	public static final String FILTER_LT = "LT";
	public static final String FILTER_GE = "GE";
	public static final String FILTER_LE = "LE";
	public static final String FILTER_NOT_EQUAL = "NE";
	public static final String FILTER_EQUAL = "EQ";
	public static final String FILTER_LIKE = "LIKE";
	public static final String FILTER_NOT_LIKE = "NOTLIKE";
	public static final String FILTER_IN = "IN";
	public static final String FILTER_NOT_IN = "NOTIN";
	public static final String FILTER_MATCHES = "MATCHES";
	public static final String FILTER_NOT_MATCHES = "NOTMATCHES";
	// The constant names say TAGGEDWITH but the codes are TAGGED and NOTTAGGED; compare against
	// the values, not the names.
	public static final String FILTER_TAGGEDWITH = "TAGGED";
	public static final String FILTER_NOT_TAGGEDWITH = "NOTTAGGED";
	public static final String FILTER_NEAR = "NEAR";
	public static final String FILTER_NOTNEAR = "NOTNEAR";
	public static final String FILTER_MISSINGVALUE = "MISSINGVALUE";
	public static final String FILTER_NOTMISSINGVALUE = "NOTMISSINGVALUE";
	 
	// The composite codes name ways of combining filters rather than a field comparison; AND and
	// OR share their names with AndFilterCollection and OrFilterCollection.
	public static final String FILTER_COMPOSITE_AND = "AND";
	public static final String FILTER_COMPOSITE_NOT = "NOT";
	public static final String FILTER_COMPOSITE_OR = "OR";
		
	// Declared to throw Exception, so every caller must handle or rethrow it even though this body
	// returns null.
	@BrilabexExtensionApiMethod(since={6,6})
	public static IFilter createFilter(DataShapeDefinition metadata, String fieldName, String cmd, JSONObject args)	throws Exception
	{		
		return null;
	}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public static IFilter createFilter(JSONObject filter, DataShapeDefinition metadata)	throws Exception
	{
		return null;
	}
	
	
}
