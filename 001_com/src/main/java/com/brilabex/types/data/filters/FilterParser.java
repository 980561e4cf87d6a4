package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;

import org.json.JSONObject;

/**
 * Static entry point that turns a filter definition into an IFilter.
 */
public final class FilterParser {


    private FilterParser() {
    }

    /**
     * Placeholder: string expressions are not parsed, an empty AND collection is returned.
     */
    public static IFilter ParseFilters(String expression, DataShapeDefinition fields) {
        return new AndFilterCollection();
    }

    /**
     * Builds a filter from its JSON form, or returns null when no JSON is given.
     */
    public static IFilter ParseFilters(JSONObject jsonFilters, DataShapeDefinition fields) throws Exception {
        if (jsonFilters == null) {
            return null;
        }

        // The data shape is passed through to the factory.
        return FilterFactory.createFilter(jsonFilters, fields);
    }
}
