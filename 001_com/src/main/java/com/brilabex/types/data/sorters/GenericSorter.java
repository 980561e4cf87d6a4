/*
 * Compares two rows by the value of one named field, in ascending or descending order, and serves
 * as a single sort key. Variant wrappers are unwrapped first, and null values sort first when
 * ascending and last when descending. String-like base types compare as strings, with optional
 * case folding. Other types use the primitive's own compareTo, falling back to numeric or string
 * comparison if that throws. toJSON writes only the flags that differ from their defaults, which
 * matches the defaults SortParser applies.
 */
package com.brilabex.types.data.sorters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.VariantPrimitive;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class GenericSorter implements ISort {
    public static final boolean ASCENDING = true;
    public static final boolean DESCENDING = false;
    // Final, so case sensitivity is fixed at construction; only the field name and direction can
    // change later.
    private final boolean _isCaseSensitive;
    private String _fieldName;
    private boolean _isAscending;

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public GenericSorter(String fieldName, boolean isAscending) {
        this(fieldName, isAscending, true);
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public GenericSorter(String fieldName, boolean isAscending, boolean isCaseSensitive) {
        this._fieldName = fieldName;
        this._isAscending = isAscending;
        this._isCaseSensitive = isCaseSensitive;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public GenericSorter() {
        // Defaults to no field, ascending and case-sensitive; the field name is meant to be set
        // with setFieldName before use.
        this(null, true, true);
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getFieldName() {
        return this._fieldName;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setFieldName(String value) {
        this._fieldName = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isAscending() {
        return this._isAscending;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setAscending(boolean value) {
        this._isAscending = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void resolveFields(DataShapeDefinition dataShape) {}

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int compare(ValueCollection row1, ValueCollection row2) {
        IPrimitiveType prim1;
        // Unwraps nested variants until a non-variant or null is reached; a null ends the loop
        // because instanceof is false for null.
        for (prim1 = row1.getPrimitive(this._fieldName); prim1 instanceof VariantPrimitive; prim1 = ((VariantPrimitive)prim1).getValue()) {
            ;
        }
        IPrimitiveType prim2;
        for (prim2 = row2.getPrimitive(this._fieldName); prim2 instanceof VariantPrimitive; prim2 = ((VariantPrimitive)prim2).getValue()) {
            ;
        }
        Object value1 = prim1 != null ? prim1.getValue() : null;
        Object value2 = prim2 != null ? prim2.getValue() : null;
        // The null cases return at once and skip the negation below, since direction is already
        // applied here: ascending with value1 null and value2 set gives -1, putting nulls first.
        if (value1 == null) {
            return value2 == null ? 0 : this._isAscending ? -1 : 1;
        }
        if (value2 == null) {
            return this._isAscending ? 1 : -1;
        }
        int compareResult;
        // The comparison mode is chosen from the first row's base type only.
        if (GenericSorter.useStringComparisonForType(prim1.getBaseType())) {
            compareResult = GenericSorter.compareNonNullStrings(prim1.getStringValue(), prim2.getStringValue(), this._isCaseSensitive);
        } else {
            try {
                // Passes the second row's raw value, not its primitive wrapper.
                compareResult = prim1.compareTo(prim2.getValue());
            }
            catch (Exception e) {
                Class<?> class2;
                Class<?> class1 = value1.getClass();
                // If both values are Numbers, they compare as doubles when either is a Double and
                // as longs otherwise. For example, Integer 3 against Long 5 gives Long.compare(3,
                // 5) = -1, while Double 2.5 against Integer 2 gives Double.compare(2.5, 2.0) = 1.
                // Any other pair falls back to comparing string forms.
                compareResult = Number.class.isAssignableFrom(class1) && Number.class.isAssignableFrom(class2 = value2.getClass()) ? (class1 != Double.class && class2 != Double.class ? GenericSorter.compareAsLongs((Number)value1, (Number)value2) : GenericSorter.compareAsDoubles((Number)value1, (Number)value2)) : GenericSorter.compareNonNullStrings(prim1.getStringValue(), prim2.getStringValue(), this._isCaseSensitive);
            }
        }
        // Descending order is the ascending result with its sign flipped.
        return this._isAscending ? compareResult : -compareResult;
    }

    // True for STRING, XML, JSON, PASSWORD and GUID; every other base type gives false.
    private static boolean useStringComparisonForType(BaseTypes baseType) {
        switch (baseType) {
            case STRING: 
            case XML: 
            case JSON: 
            case PASSWORD: 
            case GUID: {
                return true;
            }
        }
        return false;
    }

    private static int compareNonNullStrings(String string1, String string2, boolean isCaseSensitive) {
        // Case-sensitive comparison orders by UTF-16 code unit, so "B" sorts before "a" (66 < 97);
        // ignoring case puts "a" before "B".
        return isCaseSensitive ? string1.compareTo(string2) : string1.compareToIgnoreCase(string2);
    }

    private static int compareAsDoubles(Number number1, Number number2) {
        return Double.compare(number1.doubleValue(), number2.doubleValue());
    }

    private static int compareAsLongs(Number number1, Number number2) {
        return Long.compare(number1.longValue(), number2.longValue());
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public boolean isCaseSensitive() {
        return this._isCaseSensitive;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONObject toJSON() throws JSONException {
        // put with a null value removes the key, and putOpt skips nulls. An ascending,
        // case-sensitive sorter on "x" therefore gives only {"fieldName":"x"}, and a descending
        // one adds "isAscending":false.
        return new JSONObject()
            .put("fieldName", this._fieldName)
            .putOpt("isAscending", this._isAscending ? null : (Object)false)
            .putOpt("isCaseSensitive", this._isCaseSensitive ? null : (Object)false);
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public JSONArray toJSONArray() throws JSONException {
        // A one-element array, the same shape SortParser reads.
        return new JSONArray().put(this.toJSON());
    }
}
