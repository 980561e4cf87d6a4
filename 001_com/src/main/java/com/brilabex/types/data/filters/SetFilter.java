/*
 * Matches a row when one field's value is, or for a non-inclusive filter is not, a member of a set
 * of match items. The constructors copy the items into a NoNullsSet, or into a CaseInsensitiveSet
 * that also maps lower-cased strings to their original spellings; a JSONArray is first wrapped as
 * a read-only list. resolveFields may rewrite the items in the field's base type. evaluateValue
 * asks the set whether the unwrapped value is logically contained, and toJSON writes the items and
 * flags back out. Case sensitivity is not stored separately but read from which set class is in
 * use.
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

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class receives match items in one of the following forms:
 *
 * 1) an ArrayList (can be treated like any other Collection)
 * 2) an already correctly-formatted Set (can be treated like any other Collection)
 * 3) a JSONArray (NOT treated like any other Collection due to its contract to throw
 *    JSONException when an invalid item is retrieved from it)
 *
 * In case (3), to detect and handle JSONArray-specific corner cases,
 * an AbstractList subclass is created that wraps the JSONArray.
 * An extra object reference is still created, but this should be negligible.
*/

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class SetFilter implements IFilter {
    private final NoNullsSet<Object> _matchItems;
    private final boolean _inclusive;

    private String _fieldName;

    @BrilabexExtensionApiMethod(since = {6, 6})
    public SetFilter(String fieldName, ArrayList<?> matchItems, Boolean inclusive) {
        // A null Boolean counts as false, so the filter is exclusive.
        this(fieldName, matchItems, inclusive != null && inclusive.booleanValue());
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public SetFilter(String fieldName, Collection<?> matchItems, boolean inclusive) {
        this(fieldName, matchItems, inclusive, false);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public SetFilter(String fieldName, Collection<?> matchItems, boolean inclusive, boolean caseSensitive) {
        this._fieldName = fieldName;
        // The shorter constructors pass caseSensitive as false, so they build a
        // CaseInsensitiveSet; a null collection gives an empty set.
        this._matchItems = matchItems != null ?
                (caseSensitive ? new NoNullsSet<>(matchItems) : new CaseInsensitiveSet(matchItems)) :
                (caseSensitive ? new NoNullsSet<>() : new CaseInsensitiveSet());
        this._inclusive = inclusive;
    }

    SetFilter(String fieldName, JSONArray jsonMatchItems, boolean inclusive, boolean caseSensitive) {
        // Wrapping the array lets the set constructors copy it like any other collection.
        this(fieldName, jsonMatchItems != null ? new ReadOnlyJSONList(jsonMatchItems) : null, inclusive, caseSensitive);
    }

    private static class NoNullsSet<E> extends HashSet<E> {
        private static final long serialVersionUID = 1L;

        NoNullsSet() {
            super();
        }

        protected NoNullsSet(int expectedElementCount) {
            // Sized so that the expected count fits without rehashing at a load factor of 0.75.
            super(getInitialHashCapacity(expectedElementCount, 0.75f), 0.75f);
        }

        NoNullsSet(Collection<? extends E> matchItems) {
            super(matchItems);
        }

        @Override
        public boolean add(E e) {
            // Null items are refused on every add, including adds made while copying a collection
            // in a constructor, so resolveFields can call equals on each item without a null
            // check.
            if (e == null) {
                throw new NullPointerException();
            }
            return super.add(e);
        }

        /**
         * Used to abstract away the hashing logic in Set.contains(...), in order to use the contains(object) method for other purposes, e.g. in CaseInsensitiveSet.
         */
        boolean logicallyContains(Object e) {
            return contains(e);
        }

        // Capacity that holds the given number of elements at the given load factor
        protected static int getInitialHashCapacity(int initialElementCount, float loadFactor) {
            // For example, 6 elements at 0.75 give (int) 8.0 + 1 = 9.
            return (int) (initialElementCount / loadFactor) + 1;
        }
    }

    private static final class CaseInsensitiveSet extends NoNullsSet<Object> {
        private static final long serialVersionUID = 1L;

        /**
         * Keys are lower-cased Strings, or the item itself for non-Strings; each value holds every
         * spelling present in the set, such as "Red" and "RED" under "red".
         */
        private final Map<Object, Set<Object>> lowerCaseToVariationsMap;

        CaseInsensitiveSet() {
            super();
            this.lowerCaseToVariationsMap = new HashMap<>();
        }

        CaseInsensitiveSet(Collection<?> c) {
            // The super call only sizes the empty set; the items are added afterwards so that
            // handleAddition also fills the map.
            super(c.size());
            this.lowerCaseToVariationsMap = new HashMap<>(getInitialHashCapacity(c.size(), 0.75f), 0.75f); // Required capacity possibly overestimated here but unknown number of unique secondary keys
            addAll(c); // Use addAll as a convenient way to selectively add items in case there are other Collection implementations that don't follow Set contract.
        }

        @Override
        public CaseInsensitiveSet clone() {
            // Building the copy through the constructor gives it its own map; a field-by-field
            // clone would share lowerCaseToVariationsMap with the original.
            return new CaseInsensitiveSet(this);
        }

        @Override
        public boolean add(Object e) {
            // The map is updated only when the item was really new, so a duplicate does not add a
            // spelling twice.
            if(super.add(e)) {
                handleAddition(e);
                return true;
            }
            return false;
        }

        private void handleAddition(Object e) {
            final Object lowerCaseObject = toLowerCase(e);

            Set<Object> variations = lowerCaseToVariationsMap.get(lowerCaseObject);
            if(variations == null) { // Add a new entry
                // A singleton set covers the common case of one spelling; because it cannot be
                // changed, a second spelling first replaces it with a HashSet.
                variations = Collections.singleton(e);
                lowerCaseToVariationsMap.put(lowerCaseObject, variations);
            } else { // Add a new element to the existing entry, converting to a HashSet if needed
                if(variations instanceof HashSet == false) {
                    variations = new HashSet<>(variations);
                    lowerCaseToVariationsMap.put(lowerCaseObject, variations);
                }
                variations.add(e);
            }
        }

        @Override
        public boolean remove(Object e) {
            if(super.remove(e)) {
                handleRemoval(e);
                return true;
            }
            return false;
        }

        private void handleRemoval(Object e) {
            final Object lowerCaseObject = toLowerCase(e);

            final Set<Object> variations = lowerCaseToVariationsMap.get(lowerCaseObject);
            // Removing the last spelling drops the whole key, so logicallyContains stops matching
            // that lower-cased form; an entry with two or more spellings is already a mutable
            // HashSet.
            if(variations.size() == 1) {
                lowerCaseToVariationsMap.remove(lowerCaseObject);
            } else {
                variations.remove(e);
            }
        }

        @Override
        public Iterator<Object> iterator() {
            final Iterator<Object> originalIterator = super.iterator();

            // Wraps the HashSet iterator so removal through it also updates the lower-case map,
            // using the element returned by the last next call.
            return new Iterator<Object>() {
                private Object lastNextResult;

                @Override
                public boolean hasNext() {
                    return originalIterator.hasNext();
                }

                @Override
                public Object next() {
                    final Object result = originalIterator.next();
                    this.lastNextResult = result;
                    return result;
                }

                @Override
                public void remove() {
                    originalIterator.remove();

                    handleRemoval(lastNextResult);
                }
            };
        }

        @Override
        public void clear() {
            super.clear();
            lowerCaseToVariationsMap.clear();
        }

        @Override
        boolean logicallyContains(Object e) {
            // Only the lower-cased key is checked, so with "Red" in the set a value of "rEd" or
            // "RED" is contained.
            return lowerCaseToVariationsMap.containsKey(toLowerCase(e));
        }

        private static Object toLowerCase(Object e) {
            return e instanceof String ? ((String) e).toLowerCase() : e;
        }
    }

    private static final class ReadOnlyJSONList extends AbstractList<Object> {
        private final JSONArray jsonArray;

        ReadOnlyJSONList(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
        }

        @Override
        public int size() {
            return jsonArray.length();
        }

        @Override
        public Object get(int i) {
            // opt returns null instead of throwing JSONException for an index with no value.
            return jsonArray.opt(i);
        }
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition metadata) {
        // Without metadata, a field definition or a base type, the items stay as they are.
        if(metadata == null) return;

        final FieldDefinition fd = metadata.getFieldDefinition(_fieldName);
        if(fd == null) return;

        final BaseTypes baseType = fd.getBaseType();
        if(baseType == null) return;

        boolean objectsReplaced = false;
        final ArrayList<Object> convertedMatchItems = new ArrayList<>(_matchItems.size());
        for(final Object matchItem : _matchItems) {
            Object convertedMatchItem;
            try {
                // An item that fails to convert is kept in its original form.
                convertedMatchItem = BaseTypes.ConvertToPrimitive(matchItem, baseType).getValue();
            } catch(final Exception e) {
                convertedMatchItem = matchItem;
            }
            convertedMatchItems.add(convertedMatchItem);
            // equals is called on the original item, which the set guarantees is non-null.
            if(!objectsReplaced && !matchItem.equals(convertedMatchItem)) {
                objectsReplaced = true;
            }
        }

        // The set is rebuilt only if some item changed; clearing and re-adding also rebuilds the
        // lower-case map, and items that convert to the same value collapse into one.
        if(objectsReplaced) {
            _matchItems.clear();
            _matchItems.addAll(convertedMatchItems);
        }
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isInclusive() {
        return _inclusive;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isCaseSensitive() {
        // Derived from the set class chosen in the constructor.
        return !(_matchItems instanceof CaseInsensitiveSet);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public Collection<Object> getMatchItems() {
        return _matchItems;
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
    public boolean evaluateValue(IPrimitiveType value) {
        while(value instanceof VariantPrimitive) {
            value = ((VariantPrimitive)value).getValue();
        }

        final Object obj;
        if (value != null) {
            obj = value.getValue();
        } else {
            obj = null;
        }

        boolean logicallyContained = false;
        // A null value or payload is never contained, so it fails an IN filter and passes a NOTIN
        // filter.
        if(obj != null) {
            logicallyContained = _matchItems.logicallyContains(obj);
        }

        return _inclusive ? logicallyContained : !logicallyContained;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        return evaluateValue(row.getPrimitive(_fieldName));
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        // The values array follows the set's hash iteration order, not the order in which the
        // items were given; isCaseSensitive appears only when true.
        return (new JSONObject())
                .put("type", _inclusive ? "IN" : "NOTIN")
                .put("fieldName", _fieldName)
                .put("values", new JSONArray(_matchItems))
                .putOpt("isCaseSensitive", isCaseSensitive() ? true : null);
    }
}
