/*
 * Compares one field of a row against a single match value, using an ordering or equality operator
 * from the Type enum. The constructors fix the operator and case sensitivity, then store the match
 * value through setMatchValue, which also clears a per-base-type cache of converted match values.
 * resolveFields may first convert the match value to the field's declared base type. evaluateValue
 * then takes one of three paths: it compares directly when the classes agree, takes a numeric
 * shortcut for Integer or Long values against a Double or Long, or converts the match value to the
 * value's base type, caching each result or failure in _conversionMap.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.VariantPrimitive;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class RangeFilter implements IFilter {
    @BrilabexExtensionApiClass(since = {6, 6})
    public enum Type {
        // Each constant turns a compareTo-style result into a boolean, and getTypeInt maps it back
        // to one of the deprecated int codes.
        LT {
            @Override int getTypeInt() { return LESSTHAN; }

            @Override
            boolean evaluate(int compareToResult) { return compareToResult < 0; }
        }, LE {
            @Override int getTypeInt() { return LESSTHANOREQUALS; }

            @Override
            boolean evaluate(int compareToResult) { return compareToResult <= 0; }
        }, EQ {
            @Override int getTypeInt() { return EQUALS; }

            @Override
            boolean evaluate(int compareToResult) { return compareToResult == 0; }

            @Override // Override to avoid unnecessary calling of compareTo
            boolean evaluateStrings(String s1, String s2, boolean isCaseSensitive) {
                return isCaseSensitive ? s1.equals(s2) : s1.equalsIgnoreCase(s2);
            }
        }, GE { @Override int getTypeInt() { return GREATERTHANOREQUALS; }

            @Override
            boolean evaluate(int compareToResult) { return compareToResult >= 0; }
        }, GT { @Override int getTypeInt() { return GREATERTHAN; }

            @Override
            boolean evaluate(int compareToResult) { return compareToResult > 0; }
        }, NE { @Override int getTypeInt() { return NOTEQUALS; }

            @Override
            boolean evaluate(int compareToResult) { return compareToResult != 0; }

            @Override // Override to avoid unnecessary calling of compareTo
            boolean evaluateStrings(String s1, String s2, boolean isCaseSensitive) {
                return isCaseSensitive ? !s1.equals(s2) : !s1.equalsIgnoreCase(s2);
            }
        };

        // Strings are compared as strings, honouring case sensitivity; every other class goes
        // through the primitive's compareTo, so matchableObj must already be of a type that
        // compareTo accepts.
        final boolean evaluate(final IPrimitiveType value, final Object obj, final Class<?> objClass, final Object matchableObj, final boolean isCaseSensitive) {
            return objClass == String.class ?
                evaluateStrings((String) obj, (String) matchableObj, isCaseSensitive) :
                evaluate(value.compareTo(matchableObj));
        }

        // Contains enum-value specific logic
        abstract boolean evaluate(final int compareToResult);
        // Default string path: with LT and case-insensitive comparison, "abc" against "ABD" gives
        // a negative compareToIgnoreCase result, so the filter matches.
        boolean evaluateStrings(final String s1, final String s2, final boolean isCaseSensitive) {
            return evaluate(isCaseSensitive ? s1.compareTo(s2) : s1.compareToIgnoreCase(s2));
        }

        abstract int getTypeInt(); // Maps to the deprecated int constants
    }

    // Lookup used by the deprecated int-based constructor
    private static final Map<Integer, Type> intTypeToEnumMap = new HashMap<>(6);
    static {
        for(final Type type : Type.values()) {
            intTypeToEnumMap.put(type.getTypeInt(), type);
        }
    }

    @Deprecated public static final int LESSTHAN = 1;
    @Deprecated public static final int LESSTHANOREQUALS = 2;
    @Deprecated public static final int EQUALS = 0;
    @Deprecated public static final int GREATERTHAN = -1;
    @Deprecated public static final int GREATERTHANOREQUALS = -2;
    @Deprecated public static final int NOTEQUALS = -3;

    private final Type _matchType;
    private final boolean _caseSensitive;

    private String _fieldName;

    // setMatchValue keeps _matchItem and _matchItemClass together; evaluateValue checks the
    // value's class against _matchItemClass to choose the direct comparison path.
    private Object _matchItem;
    private Class<?> _matchItemClass;

    // Holds _matchItem converted to each base type seen during evaluation, or the
    // CONVERSION_FAILED_OBJECT marker; it is null until the first conversion and is reset to null
    // whenever the match value changes.
    private EnumMap<BaseTypes, Object> _conversionMap;

    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public RangeFilter(String fieldName, int matchType, Object value) {
        // An int with no matching constant, such as 7, looks up null, and the main constructor
        // then falls back to EQ.
        this(fieldName, intTypeToEnumMap.get(matchType), value);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public RangeFilter(String fieldName, Type matchType, Object value) {
        this(fieldName, matchType, value, false);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public RangeFilter(String fieldName, Type matchType, Object value, boolean caseSensitive) {
        _matchType      = matchType != null ? matchType : Type.EQ;
        _caseSensitive  = caseSensitive;
        _fieldName      = fieldName;

        setMatchValue(value);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setMatchValue(Object value) {
        _matchItem = value;
        if(value != null) {
            _matchItemClass = value.getClass();
        }
        // The cache must be dropped because its entries were converted from the previous match
        // value.
        _conversionMap = null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFieldName() {
        return _fieldName;
    }

    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public int getMatchType() { return _matchType.getTypeInt(); }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public Type getMatchTypeEnum() { return _matchType; }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public Object getMatchValue() { return _matchItem; }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFieldName(String value) {
        _fieldName = value;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isCaseSensitive() {
        return _caseSensitive;
    }

    @Deprecated
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public void setFilterExpression(String expression) {
        // No longer used
    }

    @Deprecated
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {7, 1})
    public String getFilterExpression() {
        return "";
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition metadata) {
        try {
            // Any exception from the conversion is swallowed and leaves the match value as it was.
            setMatchValue(convertToPrimitive(metadata, _fieldName, _matchItem));
        } catch (Exception e) {  }
    }

    // Returns the value unchanged when there is no metadata, field definition or base type, or
    // when narrowing to an integer type would lose data; otherwise it converts the value to the
    // field's base type.
    private static Object convertToPrimitive(DataShapeDefinition metadata, String fieldName, Object value) throws Exception {
        if (value == null) return value;
        if (metadata == null) return value;

        FieldDefinition fd = metadata.getFieldDefinition(fieldName);
        if (fd == null) return value;

        BaseTypes baseType = fd.getBaseType();
        if (baseType == null) return value;

        if (baseType == BaseTypes.INTEGER || baseType == BaseTypes.LONG) {
            final Class<?> valueClass = value.getClass();
            if(valueClass == Double.class) {    // Keep a non-integral Double unconverted so it is not truncated
                final double valueAsDouble = ((Double)value).doubleValue();
                if(baseType == BaseTypes.INTEGER) {
                    // For an INTEGER field, 2.5 differs from its int cast 2 and is returned as is,
                    // while 3.0 equals 3 and is converted.
                    if(valueAsDouble != (int)valueAsDouble) {
                        return value;
                    }
                } else if((baseType == BaseTypes.LONG) && (valueAsDouble != (long)valueAsDouble)) {
                    return value;
                }
            } else if((valueClass == Long.class && baseType == BaseTypes.INTEGER)) {
                final long valueAsLong = ((Long)value).longValue();
                // A Long outside the int range, such as 5000000000, changes when cast to int, so
                // it stays a Long rather than being narrowed.
                if(valueAsLong != (int)valueAsLong) {
                    return value;
                }
            }
        }

        return BaseTypes.ConvertToPrimitive(value, baseType).getValue();
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateValue(IPrimitiveType value) {
        while(value instanceof VariantPrimitive) {
            value = ((VariantPrimitive)value).getValue();
        }

        // A null primitive or null payload never matches, whatever the operator, NE included.
        if(value == null) {
            return false;
        }

        final Object obj = value.getValue();
        if(obj == null) {
            return false;
        }

        Object matchableObj = null;
        final Class<?> objClass = obj.getClass();

        if(objClass == _matchItemClass) { // Assumes that the only possible subclasses with distinct compareTo methods are handled below; if another arises, logic will require an update.
            matchableObj = _matchItem;
        } else {
            // Numeric shortcut for integer values: comparing as doubles keeps a fractional match
            // value, so 5 with LT against 5.5 gives Double.compare(5.0, 5.5) < 0 and matches;
            // against a Long the comparison is exact.
            if(objClass == Integer.class || objClass == Long.class) {
                if(_matchItemClass == Double.class) {
                    return _matchType.evaluate(Double.compare(((Number)obj).doubleValue(), ((Double)_matchItem).doubleValue()));
                } else if(_matchItemClass == Long.class) {
                    return _matchType.evaluate(Long.compare(((Number)obj).longValue(), ((Long)_matchItem).longValue()));
                }
            }
            // Otherwise the match value is converted to the value's own base type, which is also
            // the cache key.
            final BaseTypes baseType = value.getBaseType();

            // Check conversion map cache
            final EnumMap<BaseTypes, Object> tmpConversionMap = _conversionMap; // Local copy so a concurrent reset of _conversionMap to null between these lines does no harm
            if(tmpConversionMap != null) {
                matchableObj = tmpConversionMap.get(baseType);
            } else {
                // A fresh map starts empty, so matchableObj stays null and the conversion below
                // runs.
                _conversionMap = new EnumMap<>(BaseTypes.class);
            }

            // Compute converted _matchItem if necessary
            if(matchableObj == null) {
                try {
                    matchableObj = BaseTypes.ConvertToPrimitive(_matchItem, baseType).getValue();
                } catch(final Exception e) {
                    // The failure is cached with a marker, so later values of the same base type
                    // return false without retrying the conversion.
                    putInConversionMap(_conversionMap, baseType, CONVERSION_FAILED_OBJECT);
                    return false;
                }

                putInConversionMap(_conversionMap, baseType, matchableObj);
            } else if(matchableObj == CONVERSION_FAILED_OBJECT) {
                return false;
            }
        }

        // Here matchableObj is either the original match value or its form converted to this
        // value's base type.
        return _matchType.evaluate(value, obj, objClass, matchableObj, _caseSensitive);
    }

    private static void putInConversionMap(final EnumMap<BaseTypes, Object> conversionMap, final BaseTypes type, final Object convertedMatchValue) {
        synchronized(conversionMap) { // Lock to make sure a single EnumMap is updated at a time.
            conversionMap.put(type, convertedMatchValue);
        }
    }
    private static final Object CONVERSION_FAILED_OBJECT = new Object(); // Used just as a flag to indicate no converted match value is available.

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        // The field is looked up by name in the row, and whatever getPrimitive returns goes
        // through the checks in evaluateValue.
        return evaluateValue(row.getPrimitive(_fieldName));
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        // The type is the enum constant name, such as LT; isCaseSensitive is written only when
        // true, because putOpt skips null values.
        return (new JSONObject())
                .put("type", _matchType.toString())
                .put("fieldName", _fieldName)
                .put("value", _matchItem)
                .putOpt("isCaseSensitive", _caseSensitive ? true : null);
    }
}
