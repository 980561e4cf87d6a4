package com.brilabex.common.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.brilabex.common.NamedValueCollection;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility classes and functions for processing content between JSON and internal ThingSpace types.
 * <p/>
 * This class has methods that have been directly exposed to extension and entity provider authors
 * and have a publicly available public API. These are annotated with <b>@BrilabexExtensionApiMethod</b>
 * along with a version number in the annotation to indicate in which version this method was
 * introduced. Other methods in this class can be used inside of core modules and may be changed
 * but cannot be used inside of extensions or entity providers.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class JSONUtilities {

	// The explicit null initializer runs before the static block below because static initializers
	// execute in textual order. If the block were moved above this declaration, this assignment
	// would run afterwards and overwrite the instance with null.
	private static JSONUtilitiesBase _baseInstance = null;

	/**
	 * This is the name for arrays that are used at the root of a JSON document. In these cases, the
	 * array must be wrapped into a JSONObject that has a key with this name ("array") and the array
	 * as a value. Here are the methods/utilities to help with that.
	 *
	 * @see #readJSONArray(String)
	 * @see #readJSONArray(InputStream)
	 * @see #readJSONArray(Reader)
	 * @see #wrapJSONArray(JSONArray)
	 * @see #writeJSONArray(JSONArray)
	 */
	public static final String ARRAY_PROPERTY = "array";

	static {
		// Every static method in this class delegates to this single instance. It is built once
		// when the class loads and shared by all callers and threads.
		JsonFactory factory = new JsonFactory();
		_baseInstance = new JSONUtilitiesBase(factory);
	}

	// The private constructor prevents instantiation, since the class holds only static helpers
	// over the shared base instance.
	private JSONUtilities() {
	}

	/**
	 * Convenience Method for getting the default ObjectMapper we use for all the JSON reading and writing.
	 * @return Default ObjectMapper
	 */
	public static ObjectMapper getObjectMapper() {
		// This is the mapper held by the shared base instance, so configuration changes made
		// through it affect every caller of this class.
		return _baseInstance.getObjectMapper();
	}

	/**
	 * Convenience Method for creating Jackson ObjectNode (a type of JsonNode used with jackson)
	 *
	 * @return A new empty JsonNode
	 */
	public static ObjectNode createObjectNode() {
		return _baseInstance.createObjectNode();
	}

	/**
	 * Convenience Method for creating a Jackson ArrayNode (a type of JsonNode used with jackson)
	 *
	 * @return A new empty JsonNode
	 */
	public static ArrayNode createArrayNode() {
		return _baseInstance.createArrayNode();
	}

	public static JsonNode convertJSONObject(JSONObject jsonObj) {
		return _baseInstance.convertJSONObject(jsonObj);
	}

	public static JSONObject convertJsonNodeObject(JsonNode node) {
		return _baseInstance.convertJsonNodeObject(node);
	}

	public static JSONArray convertJsonNodeArray(String nodeKey, JsonNode node) {
		return _baseInstance.convertJsonNodeArray(nodeKey, node);
	}

	/**
	 * Returns the default Jackson ObjectWriter instance used in this ObjectMapper
	 */
	public static ObjectWriter getDefaultWriter() {
		// This writer comes from the same shared base instance, so it is shared by all callers of
		// this class.
		return _baseInstance.getDefaultWriter();
	}

	/**
	 * Returns the default Jackson ObjectReader instance used in this ObjectMapper
	 */
	public static ObjectReader getReader() {
		return _baseInstance.getReader();
	}

	/**
	 * Returns the default Jackson ObjectReader instance used in this ObjectMapper
	 * @return ObjectReader instance for JSONArrays as values
	 */
	public static ObjectReader getArrayReader() {
		return _baseInstance.getArrayReader();
	}

	// ---------------------------------------------------------------------------------------------------
	// When reading and writing the root elements are sometimes JSON array and JSON objects, so we have two
	// sets of API calls for each.

	public static JSONObject createJSON() {
		// Each call returns a new, independent empty object. Nothing here is shared or cached.
		return new JSONObject();
	}

	public static JSONArray createJSONArray() {
		// Each call returns a new, independent empty array.
		return new JSONArray();
	}

	/**
	 * Returns true if the JSON string represents a JSONArray at the root
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isJSONArray(final String jsonString) {
		return _baseInstance.isJSONArray(jsonString);
	}

	/**
	 * Returns true if the JSON data in the InputStream represents a JSONArray at the root
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isJSONArray(final InputStream stream) {
		return _baseInstance.isJSONArray(stream);
	}

	/**
	 * Returns true if the JSON data in the Reader represents a JSONArray at the root
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static boolean isJSONArray(final Reader reader) {
		return _baseInstance.isJSONArray(reader);
	}
	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// JSON Array Reading
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Convenience Method for creating a JSONArray from a JSON String
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONArray readJSONArray(final String jsonString) {
		return _baseInstance.readJSONArray(jsonString);
	}

	/**
	 * Convenience Method for creating a JSONArray from an InputStream. Read the top level JSON element as a JSON Array
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONArray readJSONArray(final InputStream stream) {
		return _baseInstance.readJSONArray(stream);
	}

	/**
	 * Convenience Method for creating a JSONArray from a Reader. Argument is the root
	 * level JSONArray
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONArray readJSONArray(final Reader reader) {
		return _baseInstance.readJSONArray(reader);
	}

	/**
	 * Utility for converting a JSONArray at the root level to a JSONObject with the "array"
	 * property containing the JSONArray. All other JSON Object data should be discarded.
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONObject wrapJSONArray(final JSONArray array) throws JSONException {
		// The result holds the array under the ARRAY_PROPERTY key "array". Readers of such a
		// document must look under that key.
		return _baseInstance.wrapJSONArray(array);
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// JSON Object Reading
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Convenience Method for creating new root JSON Object from a JSON String
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONObject readJSON(final String jsonString) {
		return _baseInstance.readJSON(jsonString);
	}

	/**
	 * Convenience Method for creating a JSON object from an InputStream. Argument is the root
	 * level JSON element.
	 *
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONObject readJSON(final InputStream stream) {
		return _baseInstance.readJSON(stream);
	}

	/**
	 * Convenience Method for creating a JSON object from a Reader. Argument is the root
	 * level JSON element.
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static JSONObject readJSON(final Reader reader) {
		return _baseInstance.readJSON(reader);
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// Jackson Object Creation - Useful for interacting with jackson objects for faster / more efficient reading / writing
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	public static void writeJSONFieldToGenerator(String key, Object value, JsonGenerator gen) throws Exception {
		_baseInstance.writeJSONFieldToGenerator(key, value, gen);
	}

	public static void writeJSONValueToGenerator(Object jsonObject, JsonGenerator gen) throws Exception {
		_baseInstance.writeJSONValueToGenerator(jsonObject, gen);
	}

	public static void writeJSONObjectToGenerator(JSONObject json, JsonGenerator gen) throws Exception {
		_baseInstance.writeJSONObjectToGenerator(json, gen);
	}

	public static void writeJSONArrayToGenerator(JSONArray json, JsonGenerator gen) throws Exception {
		_baseInstance.writeJSONArrayToGenerator(json, gen);
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// Write JSON to OutputStream
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Convenience Method for creating a String from a JSON Object in Pretty Print Format
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String writeJSONFormatted(final JSONObject jsonObject) {
		return _baseInstance.writeJSONFormatted(jsonObject);
	}

	/**
	 * Convenience Method for outputting a JSON Object to a writer in Pretty Print Format
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void writeJSONFormatted(final JSONObject jsonObject, final Writer writer) throws Exception {
		_baseInstance.writeJSONFormatted(jsonObject, writer);
	}

	/**
	 * Convenience Method for writing a JSONObject to an OutputStream in the Pretty Print Format
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void writeJSONFormatted(final JSONObject jsonObject, final OutputStream stream) throws Exception {
		_baseInstance.writeJSONFormatted(jsonObject, stream);
	}

	/**
	 * Convenience Method for creating a String from a JSONObject.
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String writeJSON(final JSONObject jsonObject) {
		return _baseInstance.writeJSON(jsonObject);
	}

	/**
	 * Convenience method for writing a JSONObject to an OutputStream.
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void writeJSON(final JSONObject jsonObject, final OutputStream stream) throws Exception {
		_baseInstance.writeJSON(jsonObject, stream);

	}

	/**
	 * Convenience Method for writing a JSONObject to a Writer.
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void writeJSON(final JSONObject jsonObject, final Writer writer) throws Exception {
		// Unlike the other writeJSON overloads, this one calls the default ObjectWriter directly
		// rather than going through the base instance. It serializes the JSONObject using that
		// writer's settings.
		getDefaultWriter().writeValue(writer, jsonObject);
	}

	/**
	 * Convenience Method for creating a String from a JSONArray wrapped in a JSONObject
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String writeJSONArray(final JSONArray array) {
		// The array is written in its wrapped form under the "array" key, not as a bare JSON array
		// at the root.
		return _baseInstance.writeJSONArray(array);
	}

	/**
	 * Writes the JSONObject to the PrintWriter
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void printJSON(final PrintWriter writer, final JSONObject jsonObject) throws Exception {
		_baseInstance.printJSON(writer, jsonObject);
	}

	/**
	 * Writes the JSONObject to the PrintWriter in Pretty Print Format
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void printJSONFormatted(PrintWriter writer, JSONObject jsonObject) throws Exception {
		_baseInstance.printJSONFormatted(writer, jsonObject);
	}

	// Create JsonGenerator from a writer. Best practice to call the "close()" method of the generator at the end of your use
	// of it. This will close the writer as it doesn't know if you need the writer beyond the generator usage.
	// This must be used knowing how to write JSON. You must call writeStartObject and writeEndObject or writeStartArray and writeEndArray
	public static JsonGenerator createGenerator(Writer writer) throws Exception {
		return _baseInstance.createGenerator(writer);
	}

	// Create JsonGenerator from an OutputStream. Best practice to call the "close()" method of the generator at the end of your use
	// of it. This will close the stream as it doesn't know if you need the stream beyond the generator usage.
	// This must be used knowing how to write JSON. You must call writeStartObject and writeEndObject or writeStartArray and writeEndArray
	public static JsonGenerator createGenerator(OutputStream stream) throws Exception {
		return _baseInstance.createGenerator(stream);
	}

	// The returned parser reads from the caller's reader. The caller decides when to close the
	// parser and the reader.
	public static JsonParser createParser(Reader reader) throws Exception {
		return _baseInstance.createParser(reader);
	}

	public static JsonParser createParser(InputStream stream) throws Exception {
		return _baseInstance.createParser(stream);
	}

	public static JsonParser createParser(String jsonString) throws Exception {
		return _baseInstance.createParser(jsonString);
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void writeInfoTableToWriter(Writer writer, InfoTable infoTable) throws Exception {
		_baseInstance.writeInfoTableToWriter(writer, infoTable);
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static void printInfoTableToWriter(PrintWriter writer, InfoTable infoTable) throws Exception {
		_baseInstance.printInfoTableToWriter(writer, infoTable);
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String writeInfoTableToString(InfoTable infoTable) throws Exception {
		return _baseInstance.writeInfoTableToString(infoTable);
	}

	// The generator must already be positioned where a value may be written. This method does not
	// create or close it.
	public static void writeInfoTableToGenerator(JsonGenerator gen, InfoTable infoTable) throws Exception {
		_baseInstance.writeInfoTableToGenerator(gen, infoTable);
	}

	public static void writeCompressedInfoTableToWriter(Writer writer, InfoTable infoTable) throws Exception {
		_baseInstance.writeCompressedInfoTableToWriter(writer, infoTable);
	}

	public static void writeCompressedInfoTableToGenerator(JsonGenerator gen, InfoTable infoTable) throws Exception {
		_baseInstance.writeCompressedInfoTableToGenerator(gen, infoTable);
	}

	/**
	 * Produces a compacted version of JSON for entities.
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static String writeValueCollectionToString(ValueCollection values, DataShapeDefinition dataShapeDefn) throws Exception {
		return _baseInstance.writeValueCollectionToString(values, dataShapeDefn);
	}

	// This writes into an existing generator positioned by the caller, so the caller handles the
	// enclosing structure and closing.
	public static void writeValueCollectionToGenerator(JsonGenerator gen, ValueCollection values, DataShapeDefinition dataShapeDefn) throws Exception {
		_baseInstance.writeValueCollectionToGenerator(gen, values, dataShapeDefn);
	}

	/**
	 * Read an JSON object with no entity options
	 */
	@BrilabexExtensionApiMethod(since = {6, 6})
	public static ValueCollection readValueCollectionFromString(String jsonString, DataShapeDefinition dataShapeDefn) throws Exception {
		// Passing null import options selects the behaviour with no entity options. The
		// three-argument overload must therefore accept null.
		return readValueCollectionFromString(jsonString, dataShapeDefn, null);
	}

	/**
	 * Read an JSON object with the specified entity import options
	 */
	public static ValueCollection readValueCollectionFromString(String jsonString, DataShapeDefinition dataShapeDefn, EntityImportOptions importOptions) throws Exception {
		// importOptions may be null, as the two-argument overload passes it that way.
		return _baseInstance.readValueCollectionFromString(jsonString, dataShapeDefn, importOptions);
	}

	// The parser is consumed from its current position. The caller owns it and remains responsible
	// for closing it.
	public static ValueCollection readValueCollectionFromParser(JsonParser parser, DataShapeDefinition dataShapeDefn) throws Exception {
		return _baseInstance.readValueCollectionFromParser(parser, dataShapeDefn);
	}

	// Only the names in fieldsOfInterest are collected into the returned collection.
	public static NamedValueCollection parseSubset(String jsonString, HashSet<String> fieldsOfInterest) throws Exception {
		return _baseInstance.parseSubset(jsonString, fieldsOfInterest);
	}

	public static JsonNode getChildNodeByTagName(ObjectNode parent, String tagName) {
		return _baseInstance.getChildNodeByTagName(parent, tagName);
	}

	/**
	 * Get the JSONObject value as a JSONObject. If value is null and createIfNull is true then a new JSONObject is created
	 */
	public static JSONObject getJSONObjectValue(IPrimitiveType ip, boolean createIfNull) {
		// The base instance may return null for an empty value. A null result is passed through
		// when createIfNull is false.
		JSONObject json = _baseInstance.getJSONObjectValue(ip);
		if(json == null && createIfNull) {
			// The new empty object is only returned. It is not stored back into ip, so later reads
			// of ip still see no value.
			json = createJSON();
		}
		return json;
	}

	/**
	 * Simplified check to see if a string is valid JSON. Must start with { or [ and have matching braces inside.
 	 */
	@BrilabexExtensionApiMethod(since = {7, 2, 0})
	public static void validateJSON(String testString) throws Exception {
		// Only the first and last characters are checked, with no trimming, so input with leading
		// or trailing whitespace is rejected even if the JSON is valid. An empty string matches
		// neither pair and reaches the exception. A null argument throws NullPointerException here
		// rather than the message below.
		if ((testString.startsWith("{")  && testString.endsWith("}")) || (testString.startsWith("[")  && testString.endsWith("]"))){
			// A fresh ObjectMapper with Jackson's default settings is used, not the shared one
			// from getObjectMapper(). Changes to the shared mapper's configuration therefore do
			// not affect what this method accepts.
			ObjectMapper mapper = new ObjectMapper();
			// The parsed tree is discarded. The only result is whether readTree throws, and that
			// exception goes to the caller unchanged.
			mapper.readTree(testString);
		}
		else {
			// This is reached for any string whose outer characters are not a matching brace pair,
			// such as "{]" or a plain scalar like "42".
			throw new Exception("JSON must begin and end with either {} or [].");
		}
	}

	/**
	 * Creates an XML "content" element holding the formatted JSON as CDATA
	 */
	public static Element getJSONContentElement(Document doc, JSONObject jsonContent) throws JSONException {        // Create an XML element for a JSON message
		// The element is created by the given document but is not appended to it. The caller must
		// attach the returned element.
		Element eJSONContent = doc.createElement("content");
		// org.json keeps no key order, so the object is formatted as plain maps (toMap) that the
		// writer sorts by key at every level; the text placed in the CDATA section has its keys in
		// sorted order and the caller's object is left unchanged.
		String formatted;
		try {
			formatted = getDefaultWriter().with(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS).withDefaultPrettyPrinter().writeValueAsString(jsonContent.toMap());
		} catch (JsonProcessingException e) {
			throw new JSONException(e);
		}
		// The pretty-printed text goes into a CDATA section, so JSON characters such as < and & do
		// not need XML escaping inside the element.
		CDATASection content = doc.createCDATASection(formatted);
		eJSONContent.appendChild(content);
		return eJSONContent;
	}
}
