/*
 * Describes one configuration table of an entity: its category, data shape (as an object and by
 * name), multi-row flag, ordinal, hidden flag and the source it came from. The JSON, XML and
 * InfoTable forms all use the same eight keys: name, description, category, ordinal, isMultiRow,
 * dataShapeName, source and isHidden. Only the data shape name is written out or read back, so a
 * parsed definition has a null data shape object until setDataShape is called. The source is
 * stored by enum constant name and read back with valueOf, so every writer needs a non-null source
 * and every reader needs a known constant name.
 */
package com.brilabex.metadata;

import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.BooleanPrimitive;
import com.brilabex.types.primitives.IntegerPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.Objects;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@BrilabexExtensionApiClass(since = { 6, 6 })
public final class ConfigurationTableDefinition extends NamedObject {
	private static final long serialVersionUID = 1L;

	// Where a definition came from. Constructors that do not take a source leave it as ANNOTATION,
	// while the JSON and XML parsers default to IMPORT when no source is given. Constants are
	// persisted by name(), so renaming one makes stored values fail in valueOf.
	public enum ConfigurationTableSource {
		ANNOTATION, IMPORT, REST
	}

	private String _category;
	private DataShapeDefinition _dataShape;
	private String _dataShapeName;
	private boolean _isMultiRow;
	private int _ordinal;
	private boolean _isHidden = false;
	private ConfigurationTableSource _configurationTableSource = ConfigurationTableSource.ANNOTATION;

	public ConfigurationTableDefinition() {
	}

	public ConfigurationTableDefinition(String name, String description, String category, DataShapeDefinition dataShape, boolean isMultiRow, int ordinal) {
		this(name, description, category, dataShape, isMultiRow, ordinal, false);
	}

	// Leaves _dataShapeName null and the source at ANNOTATION, so a definition built this way
	// carries only the data shape object.
	public ConfigurationTableDefinition(String name, String description, String category, DataShapeDefinition dataShape, boolean isMultiRow, int ordinal,
			boolean isHidden) {
		super(name, description);
		_category = category;
		_dataShape = dataShape;
		_isMultiRow = isMultiRow;
		_ordinal = ordinal;
		_isHidden = isHidden;
	}

	// Used by both parsers. It fails fast with NullPointerException when name, dataShapeName or
	// the source is null. Description, category and the data shape object may be null.
	public ConfigurationTableDefinition(String name, String description, String category, String dataShapeName, DataShapeDefinition dataShape, boolean isMultiRow,
			int ordinal, ConfigurationTableSource configurationTableSource, boolean isHidden) {
		super(name, description);
		Objects.requireNonNull(name, "Name cannot be null when creating a configuration table definition.");
		Objects.requireNonNull(dataShapeName, "DataShape name cannot be null when creating a configuration table definition.");
		Objects.requireNonNull(configurationTableSource, "ConfigurationTableSource cannor be null when creating a configuration table definition.");

		_category = category;
		_dataShapeName = dataShapeName;
		_dataShape = dataShape;
		_isMultiRow = isMultiRow;
		_ordinal = ordinal;
		_configurationTableSource = configurationTableSource;
		_isHidden = isHidden;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getCategory() {
		return _category;
	}

	public void setCategory(String value) {
		_category = value;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public DataShapeDefinition getDataShape() {
		return _dataShape;
	}

	public void setDataShape(DataShapeDefinition value) {
		_dataShape = value;
	}

	public String getDataShapeName() {
		return _dataShapeName;
	}

	public void setDataShapeName(String dataShapeName) {
		this._dataShapeName = dataShapeName;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public boolean isMultiRow() {
		return _isMultiRow;
	}

	public void setMultiRow(boolean value) {
		_isMultiRow = value;
	}

	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int getOrdinal() {
		return _ordinal;
	}

	public void setOrdinal(int value) {
		_ordinal = value;
	}

	@BrilabexExtensionApiMethod(since = { 7, 4 })
	public boolean isHidden() {
		return _isHidden;
	}

	public void setHidden(boolean value) {
		_isHidden = value;
	}

	public ConfigurationTableSource getConfigurationTableSource() {
		return _configurationTableSource;
	}

	public void setConfigurationTableSource(ConfigurationTableSource configurationTableSource) {
		this._configurationTableSource = configurationTableSource;
	}

	// Both entry points share one parser. The import flag and options are passed through to it,
	// and a missing "name" key makes getString throw.
	public static ConfigurationTableDefinition fromJSON(JSONObject jsonObject) throws Exception {
		return internalfromJSONImport(jsonObject, null, false);
	}

	public static ConfigurationTableDefinition fromJSONImport(JSONObject jsonObject, EntityImportOptions options) throws Exception {
		return internalfromJSONImport(jsonObject, options, true);
	}

	// optString with a null default gives null for absent description, category and dataShapeName.
	// An absent dataShapeName is then rejected by the constructor's null check, so JSON input must
	// include it. For example, {"name":"T","dataShapeName":"DS"} yields ordinal 0, isMultiRow
	// false, isHidden false and source IMPORT.
	public static ConfigurationTableDefinition internalfromJSONImport(JSONObject jsonObject, EntityImportOptions options, boolean isImport) throws Exception {
		String name = jsonObject.getString("name");
		String description = jsonObject.optString("description", null);
		String category = jsonObject.optString("category", null);
		int ordinal = jsonObject.optInt("ordinal", 0);
		boolean multiRow = jsonObject.optBoolean("isMultiRow", false);
		String datashapeName = jsonObject.optString("dataShapeName", null);

		ConfigurationTableSource cSource = ConfigurationTableSource.IMPORT;
		DataShapeDefinition datashapeDef = null;

		// An absent "source" keeps IMPORT. A present value must match a constant name exactly,
		// such as "REST", or valueOf throws IllegalArgumentException.
		final String source = jsonObject.optString("source", null);
		if (source != null) {
			cSource = ConfigurationTableSource.valueOf(source);
		}

		boolean isHidden = jsonObject.optBoolean("isHidden", false);

		ConfigurationTableDefinition configurationTableDefinition = new ConfigurationTableDefinition(name, description, category, datashapeName, datashapeDef,
				multiRow, ordinal, cSource, isHidden);

		return configurationTableDefinition;
	}

	public JSONObject toJSON() throws Exception {
		return internalToJSON(false);
	}

	public JSONObject toJSONExport() throws Exception {
		return internalToJSON(true);
	}

	// Keys here must stay in step with internalfromJSONImport so a definition round-trips.
	// getConfigurationTableSource() must be non-null, or name() throws.
	public JSONObject internalToJSON(boolean isExport) throws Exception {
		final JSONObject json = JSONUtilities.createJSON();
		json.put("name", getName());
		json.put("description", getDescription());
		json.put("category", getCategory());
		json.put("ordinal", getOrdinal());
		json.put("isMultiRow", isMultiRow());
		json.put("dataShapeName", getDataShapeName());
		json.put("source", getConfigurationTableSource().name());
		json.put("isHidden", isHidden());

		return json;
	}

	public static ConfigurationTableDefinition fromXML(Element element) throws Exception {
		return internalFromXML(element, null, false);
	}

	public static ConfigurationTableDefinition fromXMLImport(Element element, EntityImportOptions options) throws Exception {
		return internalFromXML(element, options, true);
	}

	// DOM getAttribute returns an empty string for a missing attribute, so blank description and
	// category are turned into null. name and dataShapeName stay empty strings instead and pass
	// the constructor's null checks.
	private static ConfigurationTableDefinition internalFromXML(Element element, EntityImportOptions options, boolean isImport) throws Exception {
		String name = element.getAttribute("name");

		String description = element.getAttribute("description");
		if (StringUtilities.isBlank(description)) {
			description = null;
		}

		String category = element.getAttribute("category");
		if (StringUtilities.isBlank(category)) {
			category = null;
		}
		int ordinal = StringUtilities.parseInt(element.getAttribute("ordinal"));

		// Boolean.parseBoolean is true only for "true", ignoring case. A missing or other
		// attribute value gives false.
		boolean multiRow = Boolean.parseBoolean(element.getAttribute("isMultiRow"));
		String datashapeName = element.getAttribute("dataShapeName");

		ConfigurationTableSource cSource = ConfigurationTableSource.IMPORT;
		// An empty or missing attribute keeps IMPORT. Any other text must be an exact constant
		// name for valueOf.
		final String source = element.getAttribute("source");
		if (!StringUtilities.isNullOrEmpty(source)) {
			cSource = ConfigurationTableSource.valueOf(source);
		}
		boolean isHidden = Boolean.parseBoolean(element.getAttribute("isHidden"));

		ConfigurationTableDefinition configurationTableDefinition = new ConfigurationTableDefinition(name, description, category, datashapeName, null, multiRow,
				ordinal, cSource, isHidden);

		return configurationTableDefinition;
	}

	public Element toXML(Document doc, String name) throws Exception {
		return internaltoXML(doc, name, false);
	}

	public Element toXMLExport(Document doc, String name) throws Exception {
		return internaltoXML(doc, name, true);
	}

	// The name argument becomes the element's tag, while getName() goes into the "name" attribute.
	// Attribute names match those read by internalFromXML.
	private Element internaltoXML(Document doc, String name, boolean isExport) throws Exception {
		Element element = doc.createElement(name);
		element.setAttribute("name", getName());
		element.setAttribute("description", getDescription());
		element.setAttribute("category", getCategory());
		element.setAttribute("ordinal", Integer.toString(getOrdinal()));
		element.setAttribute("isMultiRow", Boolean.toString(isMultiRow()));
		element.setAttribute("dataShapeName", getDataShapeName());
		element.setAttribute("source", getConfigurationTableSource().name());
		element.setAttribute("isHidden", Boolean.toString(isHidden()));
		return element;
	}

	@Override
	public DifferenceCollection getDifferences(IDiffableObject other) {
		DifferenceCollection difference = super.getDifferences(other);
		if (other instanceof ConfigurationTableDefinition) {
			ConfigurationTableDefinition otherObj = (ConfigurationTableDefinition) other;
			difference.checkStringDifference(this.getCategory(), otherObj.getCategory(), "category", this, true);
			difference.checkStringDifference(String.valueOf(this.getOrdinal()), String.valueOf(otherObj.getOrdinal()), "ordinal", this, true);
			difference.checkStringDifference(String.valueOf(this.isMultiRow()), String.valueOf(otherObj.isMultiRow()), "isMultiRow", this, true);
			difference.checkStringDifference(this.getDataShapeName(), otherObj.getDataShapeName(), "dataShapeName", this, true);
			difference.checkStringDifference(this.getConfigurationTableSource().name(), otherObj.getConfigurationTableSource().name(), "source", this, true);
			difference.checkStringDifference(String.valueOf(this.isHidden()), String.valueOf(otherObj.isHidden()), "isHidden", this, true);
			difference.checkDifference(this.getDataShape(), otherObj.getDataShape(), "dataShape", this);
		}

		return difference;
	}

	// Builds a new InfoTable with an eight-field data shape and exactly one row of this
	// definition's values. The field names match the JSON keys.
	public InfoTable asInfoTable() {
		InfoTable configTableAsInfoTable = new InfoTable();

		DataShapeDefinition configTableDatashape = configTableAsInfoTable.getDataShape();

		configTableDatashape.addFieldDefinition(new FieldDefinition("name", BaseTypes.STRING));
		configTableDatashape.addFieldDefinition(new FieldDefinition("description", BaseTypes.STRING));
		configTableDatashape.addFieldDefinition(new FieldDefinition("dataShapeName", BaseTypes.STRING));
		configTableDatashape.addFieldDefinition(new FieldDefinition("source", BaseTypes.STRING));
		configTableDatashape.addFieldDefinition(new FieldDefinition("category", BaseTypes.STRING));
		configTableDatashape.addFieldDefinition(new FieldDefinition("ordinal", BaseTypes.INTEGER));
		configTableDatashape.addFieldDefinition(new FieldDefinition("isMultiRow", BaseTypes.BOOLEAN));
		configTableDatashape.addFieldDefinition(new FieldDefinition("isHidden", BaseTypes.BOOLEAN));

		ValueCollection values = new ValueCollection();
		values.put("name", new StringPrimitive(getName()));
		values.put("description", new StringPrimitive(getDescription()));
		values.put("dataShapeName", new StringPrimitive(getDataShapeName()));
		values.put("source", new StringPrimitive(getConfigurationTableSource().name()));
		values.put("category", new StringPrimitive(getCategory()));
		// The cast boxes the int ordinal to an Integer so it can be passed as a Number.
		values.put("ordinal", new IntegerPrimitive((Number) getOrdinal()));
		values.put("isMultiRow", new BooleanPrimitive(isMultiRow()));
		values.put("isHidden", new BooleanPrimitive(isHidden()));

		configTableAsInfoTable.addRow(values);

		return configTableAsInfoTable;
	}
}
