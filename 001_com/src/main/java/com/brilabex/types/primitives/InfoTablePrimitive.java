/*
 * Wraps an InfoTable as the INFOTABLE base type and delegates JSON, XML and binary conversion to
 * the table itself. Plain, import and export paths run in parallel: export writes through
 * toExportJSON and toXMLExport, and import reads through the Import factory methods with
 * EntityImportOptions. Binary export reuses writeToStream. The JSON, XML and string conversions
 * fall back to an empty table, an empty element or an empty string on failure rather than throw.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since={6, 6}, canInstantiate=true)
public final class InfoTablePrimitive implements IPrimitiveType<InfoTablePrimitive, InfoTable>, Cloneable {
	// Can become null through the one-argument constructor or setValue. equals, hashCode, clone
	// and getStringValue test for null explicitly, while the JSON and XML conversions reach their
	// fallbacks through the caught exception.
	private InfoTable _infoTable = null;


	@BrilabexExtensionApiMethod(since={6, 6})
	public InfoTablePrimitive() {
		this._infoTable = new InfoTable();
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public InfoTablePrimitive(InfoTable infoTable) {
		this._infoTable = infoTable;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public BaseTypes getBaseType() {
		return BaseTypes.INFOTABLE;
	}
	public Object getJSONSerializedValue() {
		try {
			// A null table throws NullPointerException here, which is caught. The fallback is an
			// empty table's JSON, and if even that fails, a fresh object from createJSON.
			return this._infoTable.toJSON();
		} catch (Exception eJSONConversion) {
			try {
				return new InfoTable().toJSON();
			} catch (Exception e) {
				return JSONUtilities.createJSON();
			}
		}
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public InfoTable getValue() {
		return this._infoTable;
	}

	public void writeToGenerator(JsonGenerator generator) throws Exception {
		JSONUtilities.writeInfoTableToGenerator(generator, this.getValue());
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public void setValue(InfoTable value) {
		this._infoTable = value;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compareTo(Object value) {
		// The argument is cast to InfoTable, so callers must pass the raw table, not another
		// InfoTablePrimitive.
		return compare(this.getValue(), (InfoTable) value);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compare(InfoTablePrimitive v1, InfoTablePrimitive v2) {
		return compare(v1.getValue(), v2.getValue());
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public int compare(InfoTable v1, InfoTable v2) {
		int result = 0;
		// Differing shapes give 1 whichever table comes first, so swapping the arguments does not
		// flip the sign; only tables with matching shapes are really ordered.
		if (!v1.getDataShape().matches(v2.getDataShape())) {
			result = 1;
		}

		if (result == 0) {
			// Example: with matching shapes, 3 rows against 5 rows gives a negative result. Equal
			// row counts give 0 even when the cell values differ.
			result = (v1.getRowCount().compareTo(v2.getRowCount()));
		}
		return result;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public static InfoTablePrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof String) {
			// Null or empty text yields a primitive holding a new empty table rather than null.
			if (StringUtilities.isNullOrEmpty((String) data)) {
				return new InfoTablePrimitive();
			}

			InfoTable table = InfoTable.fromJSON(JSONUtilities.readJSON((String) data));
			return new InfoTablePrimitive(table);
		} else if (data instanceof InfoTable) {
			// The table is wrapped by reference, not copied.
			return new InfoTablePrimitive((InfoTable) data);
		} else if (data instanceof JSONObject) {
			return new InfoTablePrimitive(InfoTable.fromJSON((JSONObject) data));
		} else if (data instanceof byte[]) {
			return new InfoTablePrimitive(InfoTable.fromBinary((byte[])data));
		} else if (data instanceof Element) {
			// Unlike the other types shown, this accepts an Element directly, and that element
			// must contain an infoTable child.
			return convertFromXML((Element) data);
		}

		BaseTypes.generateConversionException(data, BaseTypes.INFOTABLE);
		return null;
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public InfoTablePrimitive clone() {
		return new InfoTablePrimitive(this._infoTable != null ? this._infoTable.clone() : null);
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public static InfoTablePrimitive convertFromXML(Element content) throws Exception {
		// Looks for the same tag name that convertToXML uses, so the content passed here is the
		// element under which that node was appended.
		Element eTable = XMLUtilities.getChildElementByTagName(content, "infoTable");
		InfoTable infoTable = InfoTable.fromXML(eTable);
		return new InfoTablePrimitive(infoTable);
	}

	@Override
	public Node convertToXML(Element parent) {
		try {
			return _infoTable.toXML(parent.getOwnerDocument(), "infoTable");
		} catch (Exception ex) {
			// The fallback element carries the same infoTable name that is passed to toXML, so a
			// reader still finds the child, though it is empty.
			Element eTable = parent.getOwnerDocument().createElement("infoTable");
			return eTable;
		}
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public String getStringValue() {
		try {
			// JSON text of the table; both a null table and a conversion failure give "".
			return (this._infoTable != null) ? JSONUtilities.writeJSON(this._infoTable.toJSON()) : "";
		} catch (Exception e) {
			return "";
		}
	}

	@BrilabexExtensionApiMethod(since={6, 6})
	public Object getSerializedValue() {
		return getStringValue();
	}

	public static InfoTablePrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
		return new InfoTablePrimitive(InfoTable.readFromStream(dis));
	}

	public static InfoTablePrimitive readFromStreamForImport(EnhancedDataInputStream dis, EntityImportOptions options) throws Exception {
		return new InfoTablePrimitive(InfoTable.readFromStreamForImport(dis, options));
	}

	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		this.getValue().writeToStream(dos);
	}

	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		try {
			return _infoTable.toXMLExport(parent.getOwnerDocument(), "infoTable");
		} catch (Exception ex) {
			Element eTable = parent.getOwnerDocument().createElement("infoTable");
			return eTable;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof InfoTablePrimitive) {
			InfoTablePrimitive that = (InfoTablePrimitive) obj;
			// Two null tables are equal, and a null table never equals a non-null one.
			return (this._infoTable == null && that._infoTable == null) || (this._infoTable != null && this._infoTable.equals(that._infoTable));
		}

		return false;
	}

	@Override
	public int hashCode() {
		if (this._infoTable == null)
			return 0;

		return this._infoTable.hashCode();
	}

	public Object getJSONSerializedValueForExport() throws Exception {
		try {
			// Same fallback chain as getJSONSerializedValue, except that the fallback uses the
			// plain toJSON of an empty table.
			return this._infoTable.toExportJSON();
		} catch (Exception eJSONConversion) {
			try {
				return new InfoTable().toJSON();
			} catch (Exception e) {
				return JSONUtilities.createJSON();
			}
		}
	}

	public static InfoTablePrimitive convertFromObjectForImport(Object data, EntityImportOptions options) throws Exception {
		if (data instanceof String) {
			if (StringUtilities.isNullOrEmpty((String) data)) {
				return new InfoTablePrimitive();
			}

			// Same dispatch as convertFromObject, but tables are built through the import
			// factories with options. An InfoTable input is wrapped unchanged, and the options are
			// not applied to it.
			InfoTable table = InfoTable.fromJSONImport(JSONUtilities.readJSON((String) data), options);
			return new InfoTablePrimitive(table);
		} else if (data instanceof InfoTable) {
			return new InfoTablePrimitive((InfoTable) data);
		} else if (data instanceof JSONObject) {
			return new InfoTablePrimitive(InfoTable.fromJSONImport((JSONObject) data, options));
		} else if (data instanceof byte[]) {
			return new InfoTablePrimitive(InfoTable.fromBinaryImport((byte[])data, options));
		} else if (data instanceof Element) {
			return convertFromXMLForImport((Element) data, options);
		}
		BaseTypes.generateConversionException(data, BaseTypes.INFOTABLE);
		return null;
	}

	public static InfoTablePrimitive convertFromXMLForImport(Element data, EntityImportOptions options) throws Exception {
		Element eTable = XMLUtilities.getChildElementByTagName(data, "infoTable");
		InfoTable infoTable = InfoTable.fromXMLImport(eTable, options);
		return new InfoTablePrimitive(infoTable);
	}

	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		// Binary export has no table method of its own and writes the same bytes as writeToStream.
		writeToStream(dos);
	}
}
