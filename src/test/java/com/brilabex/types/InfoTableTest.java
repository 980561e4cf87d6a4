/*
 * Tests InfoTable, a table of rows typed by a DataShapeDefinition, on three rows built by
 * sensors(): pump, valve and motor. The rows are filtered through JSON filters from FilterFactory,
 * queried and sorted, indexed, described as metadata, and round-tripped through JSON, XML and
 * binary. Most checks compare the list of names in row order. The last tests check JSONPrimitive
 * equality and BaseTypes conversion.
 */
package com.brilabex.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brilabex.common.utils.MetadataUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.collections.PrimaryIndex;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.data.filters.FilterFactory;
import com.brilabex.types.data.queries.Query;
import com.brilabex.types.primitives.IntegerPrimitive;
import com.brilabex.types.primitives.JSONPrimitive;
import com.brilabex.types.primitives.structs.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class InfoTableTest {

	/**
	 * pump has temp 20.5 and count 3, valve 35.0 and 7 with no note, and motor 50.0 and 1, tagged
	 * with both Pumps and Motors.
	 */
	private static InfoTable sensors() throws Exception {
		DataShapeDefinition shape = new DataShapeDefinition();
		shape.addFieldDefinition(new FieldDefinition("name", BaseTypes.STRING));
		shape.addFieldDefinition(new FieldDefinition("temp", BaseTypes.NUMBER));
		shape.addFieldDefinition(new FieldDefinition("count", BaseTypes.INTEGER));
		shape.addFieldDefinition(new FieldDefinition("serial", BaseTypes.LONG));
		shape.addFieldDefinition(new FieldDefinition("on", BaseTypes.BOOLEAN));
		shape.addFieldDefinition(new FieldDefinition("seen", BaseTypes.DATETIME));
		shape.addFieldDefinition(new FieldDefinition("where", BaseTypes.LOCATION));
		shape.addFieldDefinition(new FieldDefinition("tags", BaseTypes.TAGS));
		shape.addFieldDefinition(new FieldDefinition("note", BaseTypes.STRING));
		InfoTable table = new InfoTable(shape);
		table.addRow(row("pump", 20.5, 3, "42.0,-71.0", "Plant:Pumps", "ok"));
		table.addRow(row("valve", 35.0, 7, "42.001,-71.001", "Plant:Valves", null));
		table.addRow(row("motor", 50.0, 1, "10.0,10.0", "Plant:Pumps;Plant:Motors", "hot"));
		return table;
	}

	/**
	 * serial and on come from count, so on is true for pump and valve and false for motor. A null
	 * note leaves the field unset, which the MISSINGVALUE filter relies on.
	 */
	private static ValueCollection row(String name, double temp, int count, String where, String tags, String note) throws Exception {
		ValueCollection row = new ValueCollection();
		row.SetStringValue("name", name);
		row.SetNumberValue("temp", temp);
		row.SetIntegerValue("count", count);
		row.SetLongValue("serial", 1000000000000L + count);
		row.SetBooleanValue("on", count > 2);
		row.SetDateTimeValue("seen", new DateTime(2026, 1, count, 12, 0));
		row.SetLocationValue("where", Location.fromString(where));
		row.SetTagsValue("tags", TagCollection.fromString(tags));
		if (note != null) {
			row.SetStringValue("note", note);
		}
		return row;
	}

	private static List<String> names(InfoTable table) {
		List<String> names = new ArrayList<>();
		for (ValueCollection row : table.getRows()) {
			names.add(row.getStringValue("name"));
		}
		return names;
	}

	/**
	 * The filter is built against the table's shape, and the matches come back as a new table.
	 */
	private static List<String> filtered(InfoTable table, String jsonFilter) throws Exception {
		return names(table.filterRowsToNewTable(FilterFactory.createFilter(new JSONObject(jsonFilter), table.getDataShape())));
	}

	@Test
	void filtersFromJSON() throws Exception {
		InfoTable table = sensors();
		// 20.5 and 35.0 fall in 20..40, and 50.0 does not.
		assertEquals(List.of("pump", "valve"), filtered(table, "{type:'BETWEEN', fieldName:'temp', from:20, to:40}"));
		// Only "pump" starts with p.
		assertEquals(List.of("pump"), filtered(table, "{type:'LIKE', fieldName:'name', value:'p%'}"));
		assertEquals(List.of("valve", "motor"), filtered(table, "{type:'IN', fieldName:'name', values:['valve','motor']}"));
		// count 3 and 7 exceed 2, and 1 does not.
		assertEquals(List.of("pump", "valve"), filtered(table, "{type:'GT', fieldName:'count', value:2}"));
		// pump sits exactly at 42,-71 and valve 0.001 degree off in each coordinate, while motor
		// is tens of degrees away.
		assertEquals(List.of("pump", "valve"), filtered(table, "{type:'NEAR', fieldName:'where', location:{latitude:42, longitude:-71}, distance:1, units:'K'}"));
		assertEquals(List.of("valve"), filtered(table, "{type:'MISSINGVALUE', fieldName:'note'}"));
		// pump and motor share Plant:Pumps, but only motor has Plant:Motors.
		assertEquals(List.of("motor"), filtered(table, "{type:'TAGGED', fieldName:'tags', tags:[{vocabulary:'Plant', vocabularyTerm:'Motors'}]}"));
		// LT 40 keeps pump and valve, and the LIKE then keeps pump.
		assertEquals(List.of("pump"), filtered(table, "{type:'AND', filters:[{type:'LT', fieldName:'temp', value:40}, {type:'LIKE', fieldName:'name', value:'p%'}]}"));
		// EQ gives pump and TAGGED gives motor, in table order.
		assertEquals(List.of("pump", "motor"), filtered(table, "{type:'OR', filters:[{type:'EQ', fieldName:'name', value:'pump'}, {type:'TAGGED', fieldName:'tags', tags:[{vocabulary:'Plant', vocabularyTerm:'Motors'}]}]}"));
	}

	@Test
	void queryFiltersAndSorts() throws Exception {
		InfoTable table = sensors();
		// GE 1 keeps all rows, and the descending temp sort orders 50.0, 35.0, 20.5.
		Query query = new Query(new JSONObject("{filters:{type:'GE', fieldName:'count', value:1}, sorts:[{fieldName:'temp', isAscending:false}]}"));
		query.parseQuery(table);
		assertEquals(List.of("motor", "valve", "pump"), names(query.processQuery(table)));
		// The source table keeps its order, so processQuery returns a separate table.
		assertEquals(List.of("pump", "valve", "motor"), names(table));
	}

	@Test
	void indexesFindRowsByKey() throws Exception {
		InfoTable table = sensors();
		table.indexOn("name", true);
		// The unique index on name finds valve's row, whose count is 7.
		assertEquals(7, table.getIndex().getUniqueRow("valve").getValue("count"));

		// An index over every field holds motor's row at position 2. After it is removed, lookup
		// gives -1 and two keys remain.
		PrimaryIndex index = new PrimaryIndex(table, table.getDataShape().getFields().getOrderedList());
		assertEquals(2, index.findIndex(table.getRow(2)));
		index.removeIndex(table.getRow(2), 2);
		assertEquals(-1, index.findIndex(table.getRow(2)));
		assertEquals(2, index.size());

		// A second "pump" row makes name no longer unique, so building a unique index on it
		// throws.
		table.addRow(row("pump", 1.0, 1, "0,0", "Plant:Pumps", null));
		assertThrows(Exception.class, () -> table.indexOn("name", true));

		DataShapeDefinition pairs = new DataShapeDefinition();
		pairs.addFieldDefinition(new FieldDefinition("first", BaseTypes.STRING));
		pairs.addFieldDefinition(new FieldDefinition("second", BaseTypes.STRING));
		InfoTable pairTable = new InfoTable(pairs);
		// "ab"+"c" and "a"+"bc" join to the same text, so two distinct keys show the composite key
		// keeps the fields apart.
		for (String[] pair : new String[][] { { "ab", "c" }, { "a", "bc" } }) {
			ValueCollection pairRow = new ValueCollection();
			pairRow.SetStringValue("first", pair[0]);
			pairRow.SetStringValue("second", pair[1]);
			pairTable.addRow(pairRow);
		}
		pairTable.indexOn(new ArrayList<>(List.of("first", "second")), true);
		assertEquals(2, pairTable.getIndex().getKeys().size());
	}

	@Test
	void describesADataShapeAsATable() throws Exception {
		DataShapeDefinition shape = sensors().getDataShape();
		// Describes the shape with a null first argument and depth 0. The description is a
		// JSONObject in the "result" column of row 0.
		JSONObject described = (JSONObject) MetadataUtilities.toInfoTableRecursive(null, shape, 0).getRow(0).getValue("result");
		assertEquals(Set.copyOf(shape.getFields().keySet()), described.getJSONObject("fieldDefinitions").keySet());
	}

	@Test
	void jsonValuesCompareByWhatTheyHoldNow() throws Exception {
		JSONPrimitive changed = new JSONPrimitive(new JSONObject("{a:1}"));
		JSONPrimitive same = new JSONPrimitive(new JSONObject("{a:1}"));
		assertEquals(changed, same);
		// Mutates the held object in place. Equality then fails, so it is computed from the
		// current contents.
		changed.getValue().put("a", 2);
		assertNotEquals(changed, same);
	}

	@Test
	void roundTripsThroughJSONXMLAndBinary() throws Exception {
		InfoTable table = sensors();
		// Re-parsing the JSON text keeps the compared table from sharing objects with the
		// original.
		assertEquals(table, InfoTable.fromJSON(new JSONObject(table.toJSON().toString())));

		Document doc = XMLUtilities.createDocument();
		doc.appendChild(table.toXML(doc, "Sensors"));
		// Writing the document out as text and parsing it again makes fromXML read a freshly
		// parsed DOM.
		Document parsed = XMLUtilities.createDocument(XMLUtilities.outputXMLDoc(doc));
		assertEquals(table, InfoTable.fromXML(parsed.getDocumentElement()));

		assertEquals(table, InfoTable.fromBinary(table.toByteArray()));
	}

	@Test
	void conversionsByBaseType() throws Exception {
		// The cast picks the IntegerPrimitive constructor that takes a Number.
		assertEquals(new IntegerPrimitive((Number) 42), BaseTypes.ConvertToPrimitive("42", BaseTypes.INTEGER));
		assertThrows(Exception.class, () -> BaseTypes.ConvertToPrimitive("abc", BaseTypes.INTEGER));
	}
}
