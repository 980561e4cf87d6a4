/*
 * A HashMap from field names to IPrimitiveType wrappers, with setters that convert raw Java
 * objects through BaseTypes, null-tolerant getters, and readers and writers for XML, JSON,
 * InfoTable and NamedValueCollection. The readers (fromXMLTyped, fromJSONTyped and the import
 * variants) take field base types and defaults from a DataShapeDefinition. The typed writers also
 * walk the shape's fields, while toJSON and the XML writers walk this map's own keys. A name that
 * is missing and a name mapped to null read the same through every getter, but has() and the diff
 * treat them differently. getDifferences compares two collections in two passes and reports
 * CHANGE, REMOVE and ADD entries.
 */
package com.brilabex.types.collections;

import com.brilabex.common.NamedValueCollection;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.diff.ChangeDifference;
import com.brilabex.diff.Difference;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.diff.NamedDifferenceObject;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a collection of field name and value pairs.<BR/>
 * <BR/>
 * Note, if you need listed order, please use a LinkedHashMap instead.
 */
@BrilabexExtensionApiClass(since={6, 6}, canInstantiate=true)
public class ValueCollection extends HashMap <String, IPrimitiveType> implements Cloneable, IDiffableObject {

	private static final long serialVersionUID = 1L;

	public ValueCollection() {
		super();
	}

	// The size is passed to HashMap as its initial capacity only; it does not limit how many
	// entries can be stored.
	public ValueCollection(int size) {
		super(size);
	}

	/**
     * Method called to grab a value with the specified name.
     * If not found, returns null.
     * @param name
     * @return the serialized value, or null
     * @throws Exception 
     */
	public Object getSerializedValue(String name) throws Exception {
		// HashMap allows a key to map to null, so both checks are needed; a missing name and a
		// null-mapped name both give null, and only a real wrapper is asked to serialize itself.
		if (containsKey(name)) {
			IPrimitiveType value = get(name);
			if (value != null) {
				return value.getSerializedValue();
			}
			return null;
		}
		return null;
	}

	/**
     * Method called to set the value with the specified name to the value given.
     * This method adds the new value to the list.
     * @param name
     * @param value
     * @throws Exception 
     */
	@BrilabexExtensionApiMethod(since={6, 6})
	public void setValue(String name, IPrimitiveType value) throws Exception {
		// put replaces any earlier value under the same name, and a null value is stored as a null
		// mapping, which has() still reports as present.
		put(name, value);
	}

	public void SetValue(FieldDefinition fieldDefinition, Object value) throws Exception {
		// fieldDefinition must be non-null. If ConvertToPrimitive throws, put is never reached, so
		// the existing entry for that name stays unchanged.
		put(fieldDefinition.getName(), BaseTypes.ConvertToPrimitive(value, fieldDefinition.getBaseType()));
	}
	
	/**
     * Method called to set the value with the specified name to the value given.
     * This method adds the new value to the list.
     * @param fieldName
     * @param value
     * @param baseType
     * @throws Exception 
     */

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetValue(String fieldName, Object value, BaseTypes baseType) throws Exception {
		// Conversion comes first, so a failing value leaves the map untouched; a conversion result
		// of null is still stored as a null mapping.
		put(fieldName, BaseTypes.ConvertToPrimitive(value, baseType));
	}

	// Each typed setter below fixes the base type and delegates to SetValue(String, Object,
	// BaseTypes), so all of them share its replace and exception behaviour.
	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetBooleanValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.BOOLEAN);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetNumberValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.NUMBER);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetIntegerValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.INTEGER);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetLongValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.LONG);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetImageValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.IMAGE);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetTagsValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.TAGS);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetInfoTableValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.INFOTABLE);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetDateTimeValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.DATETIME);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetStringValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.STRING);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetLocationValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.LOCATION);
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public void SetVec2Value(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.VEC2);
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public void SetVec3Value(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.VEC3);
	}
	
	@BrilabexExtensionApiMethod(since={7, 1})
	public void SetVec4Value(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.VEC4);
	}

	@BrilabexExtensionApiMethod(since={7, 1})
	public void SetThingCodeValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.THINGCODE);
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetXMLValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.XML);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void SetJSONValue(String fieldName, Object value) throws Exception {
		SetValue(fieldName, value, BaseTypes.JSON);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getJSONSerializedValue(String fieldName) throws Exception {
		// Null options select the plain getJSONSerializedValue branch in the overload below.
		return getJSONSerializedValue(fieldName, null);
	}

	public Object getJSONSerializedValue(String fieldName, EntityImportOptions entityImportOptions) throws Exception {
		if (containsKey(fieldName)) {
			IPrimitiveType value = get(fieldName);
			if (value != null) {
				// Export serialization is chosen only when options exist and their universal
				// setting equals "password" in any case, e.g. "Password" or "PASSWORD"; null
				// options or any other setting use the normal JSON form.
				if (entityImportOptions != null && "password".equalsIgnoreCase(entityImportOptions.getUniversal())) {
					return value.getJSONSerializedValueForExport();
				} else {
					return value.getJSONSerializedValue();
				}
			}
			return null;
		}
		return null;
	}

	/**
     * Method called to get the value with the specified name.
     * Returns the Java primitive contained in the value object,
     * or null if the name is not found.
     * @param name
     * @return the value, or null
     */
	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getValue(String name) {
		// Returns the Java object unwrapped from the primitive, not the wrapper itself; use
		// getPrimitive for the wrapper.
		if (containsKey(name)) {
			IPrimitiveType value = get(name);
			if (value != null) {
				return value.getValue();
			}
			return null;
		}
		return null;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public String getStringValue(String name) {
		// The string form comes from the primitive's own getStringValue, so its format depends on
		// the wrapper type.
		if (containsKey(name)) {
			IPrimitiveType value = get(name);
			if (value != null) {
				return value.getStringValue();
			}
			return null;
		}
		return null;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public IPrimitiveType getPrimitive(String name) {
		// Returns the stored wrapper rather than a clone. It gives null for a missing name and for
		// a null-mapped name alike.
		return get(name);
	}

	@Override
	@BrilabexExtensionApiMethod(since={6, 6})
	public ValueCollection clone() {
		// Deep copy: each non-null wrapper is cloned and null mappings are kept as null, so the
		// copy has exactly the same key set.
		ValueCollection values = new ValueCollection();
		for (Map.Entry<String, IPrimitiveType> entry : this.entrySet()) {
			IPrimitiveType value = entry.getValue();
			values.put(entry.getKey(), (value != null) ? value.clone() : null);
		}
		return values;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public boolean matches(ValueCollection valuesToCompare) {
		// Only this collection's keys are checked, so extra keys in valuesToCompare are ignored:
		// {a:1} matches {a:1,b:2}, but {a:1,b:2} does not match {a:1}. A key missing from the
		// other side reads as null, so it matches a null here. valuesToCompare must be non-null
		// unless this collection is empty.
		for (String key : keySet()) {
			IPrimitiveType myValue = getPrimitive(key);
			IPrimitiveType otherValue = valuesToCompare.getPrimitive(key);
			if (myValue == null) {
				if (otherValue != null) {
					return false;
				}
			} else {
				if (otherValue == null) {
					return false;
				}
				try {
					// Any nonzero result from compare, and any exception it throws, counts as a
					// mismatch rather than propagating.
					if (myValue.compare(myValue, otherValue) != 0) {
						return false;
					}
				} catch (Exception eCompare) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Create a ValueCollection out of an XML element. It requires a DataShapeDefinition
	 * in order to properly convert the field values.
	 * @param element
	 * @param type
	 * @return the values read from the element, with defaults filled in
	 * @throws Exception
	 */
	public static ValueCollection fromXMLTyped(Element element, DataShapeDefinition type) throws Exception {
        ValueCollection values = new ValueCollection();

        // Each child element's tag name is taken as a field name. Text and whitespace nodes are
        // skipped, and elements whose name has no field in the shape are silently ignored.
        NodeList nlValues = element.getChildNodes();
        for (int i = 0; i < nlValues.getLength(); i++) {
            Node nValue = nlValues.item(i);
            if (nValue.getNodeType() == Node.ELEMENT_NODE) {
                Element eValue = (Element) nValue;
                String sFieldName = eValue.getNodeName();
                FieldDefinition fieldDefinition = type.getFieldDefinition(sFieldName);
                if (fieldDefinition != null) {
                    try {
                        IPrimitiveType value = BaseTypes.ConvertXMLToPrimitive(eValue, fieldDefinition.getBaseType());
                        // A null conversion result leaves the field unset, so the default loop
                        // below can still fill it.
                        if (value != null) {
                            values.put(eValue.getNodeName(), value);
                        }
                    } catch (Exception eConvert) {

                        // Only the original message is kept, prefixed with the field name; the
                        // cause exception is not chained, so its stack trace is lost.
                        throw new Exception("Conversion Error on Field " + sFieldName + " : " + eConvert.getMessage());
                    }
                }
            }
        }
        
        // now do a default loop
        for (FieldDefinition field : type.getFields().values()) {
            // Defaults are applied after all elements are read, so a converted value always wins.
            // Only fields that are absent or null-mapped receive a default, and a field without a
            // default stays absent.
            if (values.get(field.getName()) == null) { // it wasn't set
                if (field.getDefaultValue() != null) {
                    values.put(field.getName(), field.getDefaultValue());
                }
            }
        }
        return values;
    }

	public Element toXMLTyped(Document doc, DataShapeDefinition td, String sName) throws Exception {
	    Element eValues = doc.createElement(sName);

	    // Keys are taken from XMLUtilities.getSortedKeysIterator rather than from the hash map's
	    // own iteration order.
	    Iterator<String> iterator = XMLUtilities.getSortedKeysIterator(this.keySet());
	    
	    while (iterator.hasNext()) {
	        String fieldName = iterator.next();
	        Element eValue = doc.createElement(fieldName);
	        IPrimitiveType value = getPrimitive(fieldName);
	        // A null-mapped key produces no child element; the element created for it above is
	        // simply discarded.
	        if(value != null) {
	        	Node eContent = getPrimitive(fieldName).convertToXML(eValue);
	        	// convertToXML receives the field's element and may return content to attach. With
	        	// a null return the field element is still appended, only empty.
	        	if (eContent != null) { // there is content. Append it
	        		eValue.appendChild(eContent);
	        	}
	        	eValues.appendChild(eValue);
	        } 
	    }
	    return eValues;
	    }
	
	public Element toXMLTypedForExport(Document doc, DataShapeDefinition td, String sName) throws Exception {
	    Element eValues = doc.createElement(sName);

	    Iterator<String> iterator = XMLUtilities.getSortedKeysIterator(this.keySet());
	    
	    while (iterator.hasNext()) {
	        String fieldName = iterator.next();
	        Element eValue = doc.createElement(fieldName);
	        IPrimitiveType value = getPrimitive(fieldName);
	        if(value != null) {
	        	// Same walk as toXMLTyped, but each wrapper writes its export form through
	        	// convertToXMLForExport.
	        	Node eContent = getPrimitive(fieldName).convertToXMLForExport(eValue);
	        	if (eContent != null) { // there is content. Append it
	        		eValue.appendChild(eContent);
	        	}
	        	eValues.appendChild(eValue);
	        } 
	    }
	    return eValues;
	}
	
	/**
	 * Create a ValueCollection out of a JSON object. It requires a DataShapeDefinition
	 * in order to properly convert the field values.
	 * @param oJSON
	 * @param type
	 * @return the values read from the JSON object, with defaults filled in
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since={6, 6})
	public static ValueCollection fromJSONTyped(Object oJSON, DataShapeDefinition type) throws Exception {
		// oJSON must be a JSONObject, or the cast throws ClassCastException. The shape drives the
		// loop, so JSON keys with no field definition are ignored.
		JSONObject jsonRow = (JSONObject) oJSON;
		ValueCollection values = new ValueCollection();
		for (FieldDefinition field : type.getFields().values()) {
			Object oValue = jsonRow.opt(field.getName());
			// opt gives null for an absent key and JSONObject.NULL for an explicit JSON null; both
			// are treated as missing and fall back to the default.
			if (oValue == null || oValue == JSONObject.NULL) {
				if (field.getDefaultValue() != null) {
					values.put(field.getName(), field.getDefaultValue());
				}
			} else {
				IPrimitiveType newValue = null;
				try {
					newValue = BaseTypes.ConvertToPrimitive(oValue, field.getBaseType());
					if (newValue != null) {
						values.put(field.getName(), newValue);
					}
				} catch (Exception eConvert) {
					if (field.getDefaultValue() != null) { // was there a default?
						values.put(field.getName(), field.getDefaultValue()); // add it
					}
				}
			}
		}
		return values;
	}

	// Has no default handling at all. Absent, null and null-converting fields stay absent, and
	// conversion exceptions propagate to the caller.
	public static ValueCollection fromJSONTypedWithoutDefaults(JSONObject jsonObject, DataShapeDefinition type) throws Exception {
		ValueCollection values = new ValueCollection();
		
		for (FieldDefinition field : type.getFields().values()) {
			Object oValue = jsonObject.opt(field.getName());
			if (oValue != null && oValue != JSONObject.NULL) {
				IPrimitiveType newValue = BaseTypes.ConvertToPrimitive(oValue, field.getBaseType());
				if (newValue != null) {
					values.put(field.getName(), newValue);
				}
			}
		}
		
		return values;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public JSONObject toJSONTyped(DataShapeDefinition td) throws Exception {
		return toJSONTyped(td, null);
	}

	public JSONObject toJSONTyped(DataShapeDefinition td, EntityImportOptions entityImportOptions) throws Exception {
		JSONObject row = JSONUtilities.createJSON();
		
		// Only the shape's fields are written, so map keys outside the shape are dropped; fields
		// whose value is missing or null are omitted instead of written as JSON null.
		for (FieldDefinition field : td.getFields().values()) {
			Object value = getJSONSerializedValue(field.getName(), entityImportOptions);
			if (value != null) {
				row.put(field.getName(), value);
			}
		}
		return row;
	}

	public JSONObject toJSONTypedLite(DataShapeDefinition td) throws Exception {
		JSONObject row = JSONUtilities.createJSON();
		
		for (FieldDefinition field : td.getFields().values()) {
			Object value = getJSONSerializedValue(field.getName());
			// For INFOTABLE fields the serialized value is cast to JSONObject and its "dataShape"
			// key is removed, so nested tables carry rows without their shape. Other types pass
			// through unchanged.
			if (field.getBaseType() == BaseTypes.INFOTABLE && value != null) {
				JSONObject jsonValue = (JSONObject) value; 
				jsonValue.remove("dataShape");
			}
			if (value != null) {
				row.put(field.getName(), value);
			}
		}
		return row;
	}
	
	@BrilabexExtensionApiMethod(since={6, 6})
	public JSONObject toJSON() throws Exception {
		JSONObject row = JSONUtilities.createJSON();

		// Unlike toJSONTyped, no shape is used: every key in this map is written, and null entries
		// are skipped.
		for (String fieldName : keySet()) {
			Object value = getJSONSerializedValue(fieldName);
			if (value != null) {
				row.put(fieldName, value);
			}
		}
		return row;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public boolean has(String name) {
		// containsKey is true for a null-mapped name as well, even though every getter returns
		// null for it.
		return containsKey(name);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public InfoTable toInfoTable() {
		InfoTable dt = new InfoTable();
		// One field is defined per non-null value, typed by that value's base type. Null-mapped
		// keys get no field definition.
		for (String column : this.keySet()) {
			IPrimitiveType value = get(column);
			if(value != null) {
				dt.addField(new FieldDefinition(column, value.getBaseType()));
			}
		}
		// The whole collection is then added as the table's single row.
		dt.addRow(this);
		return dt;
	}

	@Deprecated
	public InfoTable toInfoTable(String name) {
		// The name argument is ignored; the result is the same as toInfoTable().
		return toInfoTable();
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public NamedValueCollection toNamedValueCollection() {
		NamedValueCollection namedValues = new NamedValueCollection();
		for(String key : keySet())
		{
			// Values are unwrapped through getValue, so null mappings and wrappers holding null
			// both become null entries.
			namedValues.put(key, getValue(key));
		}
		return namedValues;
	}
	
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		// If other is not a ValueCollection, an empty collection is returned and no name is set on
		// it.
		DifferenceCollection difference = new DifferenceCollection();
		
		if (other instanceof ValueCollection) {
			ValueCollection otherValues = (ValueCollection) other;
			difference.setName(ValueCollection.class.getSimpleName());
			
			// First pass over this side's entries. A key present in both can yield CHANGE, and a
			// key only here yields REMOVE when its value is non-empty.
			for(Entry<String, IPrimitiveType> entry : this.entrySet()) {
				IPrimitiveType thisValue = entry.getValue();
				
				if(otherValues.containsKey(entry.getKey())) {
					IPrimitiveType otherValue = otherValues.get(entry.getKey());
					
					// A value counts as empty when the wrapper is null or its inner value is null;
					// two empty values on a shared key produce no difference.
					if(thisValue != null && thisValue.getValue() != null) {
						if(otherValue != null && otherValue.getValue() != null) {
							// When other's class is the same as or a subclass of this value's
							// class, isEqual decides. Otherwise the two string forms are compared
							// ignoring case, e.g. "ON" against "on" gives no CHANGE.
							if(thisValue.getClass().isAssignableFrom(otherValue.getClass())) {	
								if(!isEqual(thisValue, otherValue)) {
									difference.add(new Difference(Difference.DiffType.CHANGE, getClass().getSimpleName(), new ChangeDifference(entry.getKey(), 
											thisValue.getClass().getSimpleName(), thisValue.getStringValue(), otherValue.getStringValue())));
								}
							} else if(!thisValue.getStringValue().equalsIgnoreCase(otherValue.getStringValue())) {
								difference.add(new Difference(Difference.DiffType.CHANGE, getClass().getSimpleName(), new ChangeDifference(entry.getKey(), 
										thisValue.getClass().getSimpleName(), thisValue.getStringValue(), otherValue.getStringValue())));
							}
						}
						else {
							// When the other side is empty, the CHANGE records the other wrapper
							// object itself, which may be null, as the new value instead of a
							// string.
							difference.add(new Difference(Difference.DiffType.CHANGE, getClass().getSimpleName(), new ChangeDifference(entry.getKey(), 
									thisValue.getClass().getSimpleName(), thisValue.getStringValue(), otherValue)));
						}
					}
					else if(otherValue != null && otherValue.getValue() != null) {
						// When this side is empty and other is not, the type name comes from the
						// other value, and this side's wrapper, which may be null, is recorded as
						// the old value.
						difference.add(new Difference(Difference.DiffType.CHANGE, getClass().getSimpleName(), new ChangeDifference(entry.getKey(), 
								otherValue.getClass().getSimpleName(), thisValue, otherValue.getStringValue())));
					}
				} else {
					if(thisValue != null && thisValue.getValue() != null) {
						difference.add(new Difference(Difference.DiffType.REMOVE, getClass().getSimpleName(), new NamedDifferenceObject(entry.getKey(), 
								thisValue.getClass().getSimpleName(), thisValue)));
					}
				}
			}
			
			// Second pass: keys only in other produce ADD whenever the wrapper is non-null, even
			// if its inner value is null. That differs from REMOVE above, which needs a non-null
			// inner value.
			for(Entry<String, IPrimitiveType> otherEntry : otherValues.entrySet()) {
				IPrimitiveType otherValue = otherEntry.getValue();
				
				if(otherValue != null && !containsKey(otherEntry.getKey())) {
					difference.add(new Difference(Difference.DiffType.ADD, getClass().getSimpleName(), new NamedDifferenceObject(otherEntry.getKey(), 
							otherValue.getClass().getSimpleName(), otherValue)));
				}
			}
		}
		
		return difference;
	}
	
	private boolean isEqual(IPrimitiveType thisValue, IPrimitiveType otherValue) {
		boolean isEqual = false;
		// The cast of otherValue holds because the caller checked that otherValue is the same
		// class as thisValue or a subclass of it. Strings are compared through
		// StringUtilities.areEquivalent rather than equals.
		if (thisValue instanceof StringPrimitive){
			String thisValueStr = ((StringPrimitive)thisValue).getValue();
			String otherValueStr = ((StringPrimitive)otherValue).getValue();
			isEqual = StringUtilities.areEquivalent(thisValueStr, otherValueStr);
			
		} else {
			// All other types are equal only when compare returns exactly zero.
			isEqual = thisValue.compare(thisValue, otherValue) == 0;
		}
		
		return isEqual;
	}

    // Same flow as fromJSONTyped, but conversion goes through ConvertToPrimitiveForImport with the
    // given options. Conversion failures fall back to the field's default, so this method declares
    // no exception.
    public static ValueCollection fromJSONTypedImport(JSONObject oJSON, DataShapeDefinition type, EntityImportOptions entityImportOptions) {
        JSONObject jsonRow = oJSON;
        ValueCollection values = new ValueCollection();
        for (FieldDefinition field : type.getFields().values()) {
            Object oValue = jsonRow.opt(field.getName());
            if (oValue == null || oValue == JSONObject.NULL) {
                if (field.getDefaultValue() != null) {
                    values.put(field.getName(), field.getDefaultValue());
                }
            } else {
                IPrimitiveType newValue = null;
                try {
                    newValue = BaseTypes.ConvertToPrimitiveForImport(oValue, field.getBaseType(), entityImportOptions);
                    if (newValue != null) {
                        values.put(field.getName(), newValue);
                    }
                } catch (Exception eConvert) {
                    if (field.getDefaultValue() != null) { // was there a default?
                        values.put(field.getName(), field.getDefaultValue()); // add it
                    }
                }
            }
        }
        return values;
    }

    /**
     * Create a ValueCollection out of an XML element for import. It requires a DataShapeDefinition
     * in order to properly convert the field values.
     * @param element
     * @param type
     * @param entityImportOptions
     * @return the values read from the element, with defaults filled in
     * @throws Exception
     */
    public static ValueCollection fromXMLTypedImport(Element element, DataShapeDefinition type, EntityImportOptions entityImportOptions) throws Exception {
        // Same flow as fromXMLTyped, using ConvertXMLToPrimitiveForImport with the options. A
        // conversion failure still aborts with the field name, and defaults are filled afterwards.
        ValueCollection values = new ValueCollection();

        NodeList nlValues = element.getChildNodes();
        for (int i = 0; i < nlValues.getLength(); i++) {
            Node nValue = nlValues.item(i);
            if (nValue.getNodeType() == Node.ELEMENT_NODE) {
                Element eValue = (Element) nValue;
                String sFieldName = eValue.getNodeName();
                FieldDefinition fieldDefinition = type.getFieldDefinition(sFieldName);
                if (fieldDefinition != null) {
                    try {
                        IPrimitiveType value = BaseTypes.ConvertXMLToPrimitiveForImport(eValue, fieldDefinition.getBaseType(), entityImportOptions);
                        if (value != null) {
                            values.put(eValue.getNodeName(), value);
                        }
                    } catch (Exception eConvert) {

                        throw new Exception("Conversion Error on Field " + sFieldName + " : " + eConvert.getMessage());
                    }
                }
            }
        }
        
        // now do a default loop
        for (FieldDefinition field : type.getFields().values()) {
            if (values.get(field.getName()) == null) { // it wasn't set
                if (field.getDefaultValue() != null) {
                    values.put(field.getName(), field.getDefaultValue());
                }
            }
        }
        return values;
    }

}
