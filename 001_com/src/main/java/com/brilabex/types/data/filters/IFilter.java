/*
 * Contract shared by single-field filters and filter collections: test a whole row or one value,
 * resolve fields against a data shape, and serialise to the JSON that FilterFactory reads.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6})
public interface IFilter {
    @BrilabexExtensionApiMethod(since = {6, 6})
    String getFieldName();


    @BrilabexExtensionApiMethod(since = {6, 6})
    void setFieldName(String value);

    // Tests a row; the field filters shown look up their own field in the row and pass that value
    // to evaluateValue.
    @BrilabexExtensionApiMethod(since = {6, 6})
    boolean evaluateFilter(ValueCollection row);

    @BrilabexExtensionApiMethod(since = {6, 6})
    boolean evaluateValue(IPrimitiveType value);

    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    String getFilterExpression();

    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    void setFilterExpression(String filter);


    // Collections pass the data shape to each child, while LikeFilter and MissingValueFilter
    // ignore it.
    @BrilabexExtensionApiMethod(since = {6, 6})
    void resolveFields(DataShapeDefinition fields);

    @BrilabexExtensionApiMethod(since = {6, 6})
    JSONObject toJSON() throws JSONException;
}
