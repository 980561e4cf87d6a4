/*
 * Builds IFilter objects from their JSON form. The two-argument overload reads "type", builds AND
 * and OR collections by recursing on each entry of "filters", and hands every other type to the
 * four-argument overload. That overload switches on the uppercased code to pick the leaf filter
 * class and the JSON keys it reads. Paired codes such as LIKE and NOTLIKE share one constructor,
 * and the flag passed is true only for the positive code. Several filters' toJSON methods write
 * these same constants as "type".
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.TagCollection;
import com.brilabex.types.primitives.structs.Location;

import org.json.JSONArray;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6})
public final class FilterFactory {
    public static final String FILTER_BETWEEN = "BETWEEN";
    public static final String FILTER_NOTBETWEEN = "NOTBETWEEN";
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
    public static final String FILTER_TAGGEDWITH = "TAGGED";
    public static final String FILTER_NOT_TAGGEDWITH = "NOTTAGGED";
    public static final String FILTER_NEAR = "NEAR";
    public static final String FILTER_NOTNEAR = "NOTNEAR";
    public static final String FILTER_MISSINGVALUE = "MISSINGVALUE";
    public static final String FILTER_NOTMISSINGVALUE = "NOTMISSINGVALUE";
    public static final String FILTER_COMPOSITE_AND = "AND";
    public static final String FILTER_COMPOSITE_NOT = "NOT";
    public static final String FILTER_COMPOSITE_OR = "OR";


    private FilterFactory() {
    }


    @BrilabexExtensionApiMethod(since = {6, 6})
    public static IFilter createFilter(DataShapeDefinition dataShape, String fieldName, String filterType, JSONObject jsonFilter) throws Exception {

        // Uppercasing makes codes case-insensitive, so "between" and "BETWEEN" select the same
        // branch.
        filterType = filterType.toUpperCase();
        switch (filterType) {
            case FilterFactory.FILTER_LE:
            case FilterFactory.FILTER_LT:
            case FilterFactory.FILTER_EQUAL:
            case FilterFactory.FILTER_GT:
            case FilterFactory.FILTER_GE:
            case FilterFactory.FILTER_NOT_EQUAL:
                // The code is used directly as the RangeFilter.Type constant name, so each code
                // listed here must match one. "value" is required, and get throws JSONException
                // when it is absent, while a missing isCaseSensitive reads as false.
                return new RangeFilter(fieldName, RangeFilter.Type.valueOf(filterType), jsonFilter.get("value"), jsonFilter.optBoolean("isCaseSensitive"));

            case FilterFactory.FILTER_BETWEEN:
            case FilterFactory.FILTER_NOTBETWEEN:
                // Bounds are read with opt, so an absent "from" or "to" becomes null and
                // BetweenFilter drops that side. BETWEEN gives an inside-range filter and
                // NOTBETWEEN an outside-range one.
                return new BetweenFilter(fieldName, jsonFilter.opt("from"), jsonFilter.opt("to"), FILTER_BETWEEN.equals(filterType));

            case FilterFactory.FILTER_IN:
            case FilterFactory.FILTER_NOT_IN:
                return new SetFilter(fieldName, jsonFilter.optJSONArray("values"), FILTER_IN.equals(filterType), jsonFilter.optBoolean("isCaseSensitive"));

            case FilterFactory.FILTER_LIKE:
            case FilterFactory.FILTER_NOT_LIKE:
                // The third argument, true, marks the value as an SQL-style pattern that
                // LikeFilter converts to a regex. MATCHES below passes false and reads
                // "expression" as a Java regex instead.
                return new LikeFilter(fieldName, jsonFilter.get("value").toString(), true, FILTER_LIKE.equals(filterType), jsonFilter.optBoolean("isCaseSensitive"));

            case FilterFactory.FILTER_MATCHES:
            case FilterFactory.FILTER_NOT_MATCHES:
                return new LikeFilter(fieldName, jsonFilter.get("expression").toString(), false, FILTER_MATCHES.equals(filterType), jsonFilter.optBoolean("isCaseSensitive"));

            case FilterFactory.FILTER_MISSINGVALUE:
            case FilterFactory.FILTER_NOTMISSINGVALUE:
                return new MissingValueFilter(fieldName, FILTER_MISSINGVALUE.equals(filterType));

            case FilterFactory.FILTER_NEAR:
            case FilterFactory.FILTER_NOTNEAR:
                // "location" and "distance" are required and throw when absent, while "units" is
                // read with optString and so may be left out.
                return new NearFilter(fieldName, Location.fromJSON(jsonFilter.getJSONObject("location")), jsonFilter.getDouble("distance"), jsonFilter.optString("units"), FILTER_NEAR.equals(filterType));

            case FilterFactory.FILTER_TAGGEDWITH:
            case FilterFactory.FILTER_NOT_TAGGEDWITH:
                return new TagFilter(fieldName, TagCollection.fromJSON(jsonFilter.optJSONArray("tags")), FILTER_TAGGEDWITH.equals(filterType));

            default:
                // An unrecognised code yields null rather than an exception, so callers must check
                // the result.
                return null;
        }
    }


    @BrilabexExtensionApiMethod(since = {6, 6})
    public static IFilter createFilter(JSONObject jsonFilter, DataShapeDefinition dataShape) throws Exception {

        String filterType = jsonFilter.getString("type").toUpperCase();
        switch (filterType) {
            case FilterFactory.FILTER_COMPOSITE_AND:
            case FilterFactory.FILTER_COMPOSITE_OR: {
                FilterCollection filters = FILTER_COMPOSITE_AND.equals(filterType) ? new AndFilterCollection() : new OrFilterCollection();

                JSONArray jsonFilters = jsonFilter.optJSONArray("filters");
                if (jsonFilters == null) {
                    // A composite without a "filters" array is rejected, whereas an empty array
                    // gives an empty collection.
                    throw new Exception("No filters were defined for " + filterType + " expression");
                }

                int nFilters = jsonFilters.length();
                for (int ii = 0; ii < nFilters; ii++) {
                    JSONObject jsonChildFilter = jsonFilters.getJSONObject(ii);
                    // Recursion lets composites nest to any depth, and each child is parsed with
                    // the same data shape.
                    filters.addFilter(createFilter(jsonChildFilter, dataShape));
                }

                return filters;
            }
            default:
                // Every non-composite entry must carry "fieldName"; getString throws JSONException
                // when it is absent.
                return createFilter(dataShape, jsonFilter.getString("fieldName"), filterType, jsonFilter);
        }
    }
}
