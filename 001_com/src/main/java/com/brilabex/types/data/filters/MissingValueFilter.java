/*
 * Tests whether one field has no value, or, with inclusive false, whether it has one. Variant
 * wrappers are unwrapped first. Text counts as missing when null or blank after trimming, and any
 * other type when the primitive or its value is null. The JSON holds only the type code and field
 * name, matching what FilterFactory reads.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.StringPrimitive;
import com.brilabex.types.primitives.VariantPrimitive;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class MissingValueFilter implements IFilter {
    private final boolean _inclusive;
    private String _fieldName;


    @BrilabexExtensionApiMethod(since = {6, 6})
    public MissingValueFilter(String fieldName, Boolean inclusive) {
        // A null Boolean is treated as false, which gives a not-missing filter.
        this(fieldName, inclusive != null && inclusive.booleanValue());
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public MissingValueFilter(String fieldName, boolean inclusive) {
        _fieldName = fieldName;
        _inclusive = inclusive;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition metadata) {
    }


    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isInclusive() {
        return _inclusive;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFieldName() {
        return _fieldName;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFieldName(String value) {
        _fieldName = value;
    }

    @Override
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public void setFilterExpression(String expression) {
        // Filter expressions don't have to be supported
    }

    @Override
    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public String getFilterExpression() {
        // Filter expressions don't have to be supported
        return "";
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateValue(IPrimitiveType iPrimitive) {
        // Unbox
        while (iPrimitive instanceof VariantPrimitive) {
            // Loops until the value is no longer a VariantPrimitive, so nested wrappers are all
            // removed.
            iPrimitive = ((VariantPrimitive) iPrimitive).getValue();
        }

        boolean missing;

        if (iPrimitive instanceof StringPrimitive) {
            // Example: "  " trims to length 0 and counts as missing. A null primitive fails
            // instanceof, so it lands in the else branch, where the null check catches it.
            missing = iPrimitive == null || iPrimitive.getStringValue() == null || iPrimitive.getStringValue().trim().length() == 0;
        } else {
            // All other primitive types: missing when there is no value
            missing = iPrimitive == null || iPrimitive.getValue() == null;
        }

        // With inclusive false the result flips: MISSINGVALUE passes blank text, and
        // NOTMISSINGVALUE rejects it.
        return _inclusive ? missing : !missing;
    }


    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        // Evaluates the row's value for this field through the same unwrapping and emptiness
        // rules.
        return evaluateValue(row.getPrimitive(_fieldName));
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        // The type code follows the inclusive flag, so FilterFactory rebuilds the same filter from
        // this object.
        return new JSONObject()
                .put("type", _inclusive ? FilterFactory.FILTER_MISSINGVALUE : FilterFactory.FILTER_NOTMISSINGVALUE)
                .put("fieldName", _fieldName);
    }
}
