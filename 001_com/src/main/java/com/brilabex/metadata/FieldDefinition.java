package com.brilabex.metadata;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.SerializationUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.BooleanPrimitive;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since={6,6}, canInstantiate = true)
public class FieldDefinition extends NamedObject implements IAspectContainer, Cloneable {
	
	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition() {
	}
	
	/**
	 * @param name The name of the field
	 * @param description The description of the field
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition(String name, String description) {
		super(name, description);
	}

	/**
	 * @param name The name of the field
	 * @param description The description of the field
	 * @param baseType The base type for the field
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition(String name, String description, BaseTypes baseType) {
		super(name, description);
		setBaseType(baseType);
	}

	/**
	 * @param name The name of the field
	 * @param baseType The base type for the field
	 * @param aspects Data shape aspects for the field
	 */
	@BrilabexExtensionApiMethod(since={7,1})
	public FieldDefinition(String name, BaseTypes baseType, AspectCollection aspects) {
		super(name, name);
		setBaseType(baseType);
		// The given collection is kept as it is, not copied, so changes made through either
		// reference show up in both.
		_aspects = aspects;
	}

	/**
	 * @param name The name of the field
	 * @param description The description of the field
	 * @param baseType The base type for the field
	 * @param aspects Data shape aspects for the field
	 */
	@BrilabexExtensionApiMethod(since={7,1})
	public FieldDefinition(String name, String description, BaseTypes baseType, AspectCollection aspects) {
		super(name, description);
		setBaseType(baseType);
		_aspects = aspects;
	}

	/**
	 * @param name The name of the field
	 * @param baseType The base type for the field
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition(String name, BaseTypes baseType) {
		super(name, name);
		setBaseType(baseType);
	}

	/**
	 * @return The base type for the field
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public BaseTypes getBaseType() { return _baseType; }
	
	/**
	 * @param baseType The base type to set for the field
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public void setBaseType(BaseTypes baseType) { 
		// A null base type is ignored, so the field keeps STRING or whatever type it held before.
		if (baseType != null) {
			_baseType = baseType; 
		}
	}

	/**
	 * @return The field's ordinal
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public Integer getOrdinal() { return _ordinal; }
	
	/**
	 * @param ordinal The field's ordinal to set
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public void setOrdinal(Integer ordinal) { 
		// A null ordinal is ignored and the field keeps its current value, which starts at 0.
		if (ordinal != null) {
			_ordinal = ordinal;
		}
	}

	/**
	 * @return true if field is private; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public Boolean isPrivate() {
		// This can return null when the aspect is missing, so callers must not unbox it unchecked.
		return getAspects().getBooleanAspect("isPrivate");
	}

	/**
	 * @return true if field is required; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public Boolean isRequired() {
		return getAspects().getBooleanAspect("isRequired");
	}

	/**
	 * @return true if field is an {@link DataShapeDefinition Entity DataShape}; false otherwise
	 */
	public Boolean isEntityDataShape() {
		return getAspects().getBooleanAspect("isEntityDataShape");
	}

	/**
	 * @return true if field is in the data shape's column key; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isPrimaryKey() {
		// This unboxes the Boolean aspect, so it throws if "isPrimaryKey" is missing, unless
		// getBooleanAspect returns a non-null default.
		return getAspects().getBooleanAspect("isPrimaryKey");
	}	

	/**
	 * @return The default value for this FieldDefinition, if it has one
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public IPrimitiveType getDefaultValue() {
		// Unlike the flag getters, this reads _aspects directly, so calling it never creates an
		// empty aspect collection.
		return _aspects == null ? null : _aspects.get("defaultValue");
	}	
	
	/**
	 * @return true if the field has a default value; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean hasDefaultValue() {
		return _aspects != null && _aspects.get("defaultValue") != null;
	}
	
	/**
	 * @param value The aspects to set
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	@Override
	public void setAspects(AspectCollection value) {
		_aspects = value;
	}

	/**
	 * @return The field's aspects
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	@Override
	public AspectCollection getAspects() {
		// The collection is created lazily with double-checked locking. Only the creation step is
		// synchronized, so the first calls from two threads still get the same collection.
		if(_aspects == null) {
			synchronized(this){
				if (_aspects == null)
					_aspects = new AspectCollection();
			}
		}
		return _aspects;
	}
	
	/**
	 * @return The local data shape for this FieldDefinition
	 */
	public DataShapeDefinition getLocalDataShape() {
		return _localDataShape;
	}

	/**
	 * @param value The local data shape for this FieldDefinition to set
	 */
	public void setLocalDataShape(DataShapeDefinition value) {
		_localDataShape = value;
	}

	/**
	 * @param aspects The aspects to check
	 * @return true if the other's aspects match this one's; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean aspectsMatch(AspectCollection aspects) {
		boolean match = false;
		Set<String> thisKeyset = getAspects().keySet();
		Set<String> otherKeyset = aspects.keySet();
		
		// The key sets must match first, so an extra aspect on either side gives false even if
		// every shared aspect agrees.
		if (thisKeyset.equals(otherKeyset)) {
			AspectCollection thisValues = getAspects();
			AspectCollection otherValues = aspects;	
			if (thisValues.matches(otherValues)) {
				match = true;
			}
		}
		return match;
	}
	
	/**
	 * Creates a {@link BaseTypes#INFOTABLE} field with the given name and description
	 * @param name The name of the field
	 * @param description The description of the field
	 * @param dataShape The name of the data shape to bind the field to
	 * @return The created field
	 */
	public static FieldDefinition createInfoTableFieldDefinition(String name, String description,String dataShape) {
		FieldDefinition field = new FieldDefinition(name, description, BaseTypes.INFOTABLE);
		field.getAspects().put("dataShape", new StringPrimitive(dataShape));
		return field;
	}

	/** 
	 * @return A clone of this object
	 */
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public FieldDefinition clone() {
		// The copy is built field by field instead of with super.clone(). Aspects and the local
		// data shape are cloned, not shared, so edits to the copy do not reach this field.
		FieldDefinition fd = new FieldDefinition(getName(),getDescription());
		fd.setBaseType(getBaseType());
		fd.setOrdinal(getOrdinal());
		
		if (_aspects != null) {
			fd.setAspects(_aspects.clone());
		}
		
		if(getLocalDataShape() != null) {
			fd.setLocalDataShape(getLocalDataShape().clone());
		}
		return fd;
	}	

	/**
	 * @return true if the field has a data shape; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean hasDataShape() {
		// Only INFOTABLE fields can have a data shape. Either a "dataShape" name aspect or a local
		// data shape counts as one.
		if(getBaseType() == BaseTypes.INFOTABLE) {
			String aspectDataShape = getAspects().getStringAspect("dataShape");
			if (aspectDataShape != null) {
				return true;
			}
			if(getLocalDataShape() != null) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	/**
	 * @return True if this field is a stream entry on its data shape; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isStreamEntry() {
		// Stream, data table and content crawler entries are only meaningful on INFOTABLE fields.
		// On any other base type they read as false even if the aspect is set.
		if(getBaseType() == BaseTypes.INFOTABLE) {
			Boolean isStreamEntry = getAspects().getBooleanAspect("isStreamEntry");
			if (isStreamEntry != null) {
				return isStreamEntry.booleanValue();
			}
		}
		return false;
	}
	
	/**
	 * @return True if this field is nullable; false otherwise
	 */
	public boolean isNullable() {
		// This works for any base type. A missing aspect means not nullable.
		Boolean isNullable = getAspects().getBooleanAspect("isNullable");
		if (isNullable != null) {
			return isNullable.booleanValue();
		}
		return false;
	}

	/**
	 * @return True if this field is deleted; false otherwise
	 */
	public boolean isDeleted() {
		Boolean isDeleted = getAspects().getBooleanAspect("isDeleted");
		if (isDeleted != null) {
			return isDeleted.booleanValue();
		}
		return false;
	}
	
	/**
	 * @param value A boolean value to set the deleted state to (e.g. true to delete this field).
	 */
	public void setDeleted(boolean value) {
		getAspects().put("isDeleted", new BooleanPrimitive(value));
	}

	/**
	 * @return True if this field is a data table entry; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public boolean isDataTableEntry() {
		if(getBaseType() == BaseTypes.INFOTABLE) {
			Boolean isDataTableEntry = getAspects().getBooleanAspect("isDataTableEntry");
			if (isDataTableEntry != null) {
				return isDataTableEntry.booleanValue();
			}
		}
		return false;
	}

	/**
	 * @return True if this field is a query parameter definition; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={8,3})
	public boolean isQueryParameter() {
		Boolean isQueryParameter = getAspects().getBooleanAspect("isQueryParameter");
		if (isQueryParameter != null) {
			return isQueryParameter.booleanValue();
		}
		return false;
	}

	/**
	 * @return True if this field is a content crawler entry; false otherwise
	 */
	@BrilabexExtensionApiMethod(since={8,0})
	public boolean isContentCrawlerEntry() {
		if(getBaseType() == BaseTypes.INFOTABLE) {
			Boolean isContentCrawlerEntry = getAspects().getBooleanAspect("isContentCrawlerEntry");
			if (isContentCrawlerEntry != null) {
				return isContentCrawlerEntry.booleanValue();
			}
		}
		return false;
	}

	/**
	 * @return The name of the field's (embedded) data shape, if it has one; null otherwise
	 */
	@BrilabexExtensionApiMethod(since={6,6})
	public String getDataShapeName() {
		if(this.getBaseType() == BaseTypes.INFOTABLE) {
			return getAspects().getStringAspect("dataShape");
		}
		return null;
	}
	
	/**
	 * Reads a Field Definition from an XML element
	 * @param element The XML element to read from
	 * @return The created field
	 * @throws Exception When the name contains whitespace or the base type is invalid
	 */
	public static FieldDefinition fromXML(Element element) throws Exception {
		FieldDefinition field = new FieldDefinition();
		
		// The name must not contain whitespace after trimming. For example, "my field" is
		// rejected, while " field " is trimmed to "field" and passes.
		if (WHITE_SPACE_PATTERN.matcher(element.getAttribute("name").trim()).matches()) {
			throw new Exception("Field Definition Name should not contain spaces : " + element.getAttribute("name").trim());
		}
		SerializationUtilities.readNameFromXML(element, field);
		String sBaseType = element.getAttribute("baseType");
		try {
			// valueOf throws for an empty or unknown name. That error is rethrown with the field
			// name and the bad text.
			field.setBaseType(BaseTypes.valueOf(sBaseType));
		}
		catch(Exception eType) {
			throw new Exception("Invalid Base Type for field " + field.getName() + " [" + sBaseType + "]");
		}
		String sOrdinal = element.getAttribute("ordinal");
		try { 
			// The ordinal is parsed as a double and then truncated, so "3.0" and "3.7" both become
			// 3.
			field.setOrdinal(new Double(Double.parseDouble(sOrdinal)).intValue()); 
		}
		catch(Exception ex) {
			// a missing or unparsable ordinal falls back to 0
			field.setOrdinal(0);
		}
		// Aspects are read last because their parsing depends on the base type that has just been
		// set.
		SerializationUtilities.readAspectsFromXML(element, field, field.getBaseType());
				
		return field;
	}

	/**
	 * Writes a Field Definition to an XML element
	 * @param doc The XML document to create elements from
	 * @param name The tag name of the element to create
	 * @return The root XML element to write to
	 * @throws Exception If an error occurs during serialization
	 */
	public Element toXML(Document doc, String name) throws Exception {
		Element element = doc.createElement(name);
		
		SerializationUtilities.writeNameToXML(element, this);
		element.setAttribute("baseType", getBaseType().name());
		// getOrdinal is backed by an int field that starts at 0, so the unboxing here never sees
		// null.
		element.setAttribute("ordinal", Integer.toString(getOrdinal().intValue()));
		SerializationUtilities.writeAspectsToXML(element, this);
		
		return element;
	}
	
	/**
	 * Writes a Field Definition to an XML element for export
	 * @param doc The XML document to create elements from
	 * @param name The tag name of the element to create
	 * @return The root XML element to write to
	 * @throws Exception If an error occurs during serialization
	 */
	public Element toXMLExport(Document doc, String name) throws Exception {
		Element element = doc.createElement(name);
		
		SerializationUtilities.writeNameToXML(element, this);
		element.setAttribute("baseType", getBaseType().name());
		element.setAttribute("ordinal", Integer.toString(getOrdinal().intValue()));
		// This matches toXML except for the aspect writer, which uses the export variant.
		SerializationUtilities.writeAspectsToXMLForExport(element, this);
		
		return element;
	}

	/**
	 * Writes a Field Definition to a JSON object for export
	 * @return The root JSON object to write to
	 * @throws Exception If an error occurs during serialization
	 */
	public JSONObject toJSONExport() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		SerializationUtilities.writeNameToJSON(jsonObject, this);
		jsonObject.put("baseType", getBaseType().name());
		jsonObject.put("ordinal", getOrdinal());
		SerializationUtilities.writeAspectsToJSONForExport(jsonObject, this);
		return jsonObject;
	}
	
	/**
	 * Reads a Field Definition from a JSON object
	 * @param object The JSON object to read from
	 * @return The created field
	 * @throws Exception When the base type is invalid
	 */
	public static FieldDefinition fromJSON(Object object) throws Exception {
		JSONObject jsonObject = (JSONObject)object;
		FieldDefinition field = new FieldDefinition();
		
		SerializationUtilities.readNameFromJSON(jsonObject, field);
		try { 
			// optInt falls back to 0 when "ordinal" is missing or not numeric. Unlike the XML
			// reader, the JSON readers do not reject names that contain whitespace.
			field.setOrdinal(jsonObject.optInt("ordinal", 0)); 
		}
		catch(Exception ex) {
			field.setOrdinal(0);
		}
		// getString throws when "baseType" is missing, so a field without a base type is not
		// accepted here.
		String sBaseType = jsonObject.getString("baseType");
		try {
			field.setBaseType(BaseTypes.valueOf(sBaseType));
		}
		catch(Exception ex) {
			throw new Exception("Invalid Base Type for field " + field.getName() + " [" + sBaseType + "]");
		}
		SerializationUtilities.readAspectsFromJSON(jsonObject, field, field.getBaseType());
				
		return field;
	}
	
	/**
	 * Writes a Field Definition to a JSON object
	 * @return The root JSON object to write to
	 * @throws Exception If an error occurs during serialization
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObject = JSONUtilities.createJSON();
		SerializationUtilities.writeNameToJSON(jsonObject, this);
		jsonObject.put("baseType", getBaseType().name());
		jsonObject.put("ordinal", getOrdinal());
		SerializationUtilities.writeAspectsToJSON(jsonObject, this);
		return jsonObject;
	}
	
	@Override
	public ValueCollection toValueCollection() {
		ValueCollection values = super.toValueCollection();
		values.put("baseType", new StringPrimitive(getBaseType().name()));
		
		// "dataShape" is only set for INFOTABLE fields with a non-empty name. "isPrimaryKey" is
		// only added when true, so a missing key means false.
		if (StringUtilities.isNonEmpty(getDataShapeName()))
			values.put("dataShape", new StringPrimitive(getDataShapeName()));			
		if (isPrimaryKey())
			values.put("isPrimaryKey", new BooleanPrimitive(isPrimaryKey()));
		
		values.put("ordinal", new NumberPrimitive(getOrdinal()));
		
		return values;
	}
	
	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		DifferenceCollection difference = super.getDifferences(other);
		
		if(other instanceof FieldDefinition) {
			FieldDefinition otherFieldDef = (FieldDefinition)other;
			
			difference.checkDifference(getBaseType(), otherFieldDef.getBaseType(), "baseType", this);
			difference.checkDifference(getOrdinal(), otherFieldDef.getOrdinal(), "ordinal", this);
			// getAspects creates empty collections on both sides, so a null collection is compared
			// as empty here. equals, in contrast, tells null apart from empty.
			difference.checkCollectionDifference(getAspects(), otherFieldDef.getAspects(), "aspects", this);
		}
		return difference;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FieldDefinition)) {
			return false;
		}
		FieldDefinition that = (FieldDefinition) obj;
		// _ordinal is an int, so == compares values. An empty aspect collection does not equal a
		// null one.
		return _baseType == that._baseType
				&& StringUtilities.areEquivalent(this.getName(), that.getName())
				&& StringUtilities.areEquivalent(this.getDescription(), that.getDescription())
				&& _ordinal == that._ordinal
				&& ((_aspects == null && that._aspects == null) || (_aspects != null && _aspects.equals(that._aspects)));
	}

	@Override
	public int hashCode() {
		// The ordinal is left out of the hash. That is consistent with equals, because equal
		// objects still share a hash. Rotating each part by a different amount keeps swapped name
		// and description values from cancelling out.
		int hash = 103951;
		if (this.getName() != null) {
			hash ^= this.getName().hashCode();
		}
		if (this.getDescription() != null) {
			hash ^= Integer.rotateRight(this.getDescription().hashCode(), 5);
		}
		if (_baseType != null) {
			hash ^= Integer.rotateLeft(_baseType.hashCode(), 4);
		}
		if (_aspects != null) {
			hash ^= Integer.reverse(Integer.rotateLeft(_aspects.hashCode(), 9));
		}
		return hash;
	}

	// This is the same as fromJSON, except that aspects are read through the import path with the
	// given options.
	public static FieldDefinition fromJSONImport(JSONObject jsonObject, EntityImportOptions options) throws Exception {
		FieldDefinition field = new FieldDefinition();
		
		SerializationUtilities.readNameFromJSON(jsonObject, field);
		try { 
			field.setOrdinal(jsonObject.optInt("ordinal", 0)); 
		}
		catch(Exception ex) {
			field.setOrdinal(0);
		}
		String sBaseType = jsonObject.getString("baseType");
		try {
			field.setBaseType(BaseTypes.valueOf(sBaseType));
		}
		catch(Exception ex) {
			throw new Exception("Invalid Base Type for field " + field.getName() + " [" + sBaseType + "]");
		}
		SerializationUtilities.readAspectsFromJSONImport(jsonObject, field, field.getBaseType(), options);
				
		return field;
	}

	// This is the same as fromXML, except that aspects are read through the import path with the
	// given options.
	public static FieldDefinition fromXMLImport(Element element, EntityImportOptions options) throws Exception {
		FieldDefinition field = new FieldDefinition();
		
		if (WHITE_SPACE_PATTERN.matcher(element.getAttribute("name").trim()).matches()) {
			throw new Exception("Field Definition Name should not contain spaces : " + element.getAttribute("name").trim());
		}
		SerializationUtilities.readNameFromXML(element, field);
		String sBaseType = element.getAttribute("baseType");
		try {
			field.setBaseType(BaseTypes.valueOf(sBaseType));
		}
		catch(Exception eType) {
			throw new Exception("Invalid Base Type for field " + field.getName() + " [" + sBaseType + "]");
		}
		String sOrdinal = element.getAttribute("ordinal");
		try { 
			field.setOrdinal(new Double(Double.parseDouble(sOrdinal)).intValue()); 
		}
		catch(Exception ex) {
			// a missing or unparsable ordinal falls back to 0
			field.setOrdinal(0);
		}		
		SerializationUtilities.readAspectsFromXMLImport(element, field, field.getBaseType(), options);
				
		return field;
	}

	private BaseTypes _baseType = BaseTypes.STRING;
	protected AspectCollection _aspects;
	private int _ordinal = 0;
	private DataShapeDefinition _localDataShape = null;
	
	// This matches any string that contains at least one whitespace character anywhere.
	private static final Pattern WHITE_SPACE_PATTERN = Pattern.compile(".*\\s.*");

	
}
