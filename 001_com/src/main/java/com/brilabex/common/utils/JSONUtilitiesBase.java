/*
 * Builds one ObjectMapper over the given factory and derives all its readers and writers from it
 * at construction. Reading goes through createParser and peeks at the first token, so a root array
 * and a root object can both come back as one JSONObject. Writing sends org.json values through
 * writeJSONValueToGenerator, whether the mapper serializes them or a caller passes a generator.
 * The _binary flag chosen at construction decides how every String source and String result maps
 * to bytes. InfoTable and ValueCollection methods turn those types into org.json objects first and
 * then reuse the same writing and reading paths.
 */
package com.brilabex.common.utils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.datatype.jsonorg.JSONArrayDeserializer;
import com.fasterxml.jackson.datatype.jsonorg.JSONObjectDeserializer;
import com.brilabex.common.NamedValueCollection;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.JSONPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The work behind JSONUtilities (text JSON) and SmileUtilities (binary Smile): one ObjectMapper over
 * the given factory, with org.json JSONObject/JSONArray read by the json-org deserializers and written
 * by the generator methods below. A binary format has no text form, so its String results and sources
 * hold one char per byte (ISO-8859-1).
 */
public class JSONUtilitiesBase {

	/**
	 * Used only by readOrNull, to log content it could not read before it returns null.
	 */
	private static final Logger logger = LoggerFactory.getLogger(JSONUtilitiesBase.class);

	private final JsonFactory _factory;
	private final ObjectMapper _mapper;
	private final ObjectWriter _writer;
	private final ObjectWriter _formattedWriter;
	private final ObjectReader _reader;
	/**
	 * Reads root arrays in read, and array fields in parseSubset.
	 */
	private final ObjectReader _arrayReader;
	/**
	 * True for a factory that cannot work on char arrays; writeString and createParser(String)
	 * then move between bytes and Strings through ISO-8859-1.
	 */
	private final boolean _binary;

	/**
	 * The order of steps matters: the module is registered before writer() and readerFor() run,
	 * because each ObjectWriter and ObjectReader keeps the mapper configuration it was created
	 * with.
	 */
	public JSONUtilitiesBase(JsonFactory factory) {
		_factory = factory;
		// Parsers leave the caller's stream or reader open; closing it stays the caller's job
		_factory.disable(JsonParser.Feature.AUTO_CLOSE_SOURCE);
		// Jackson text factories can use char arrays, while a binary format such as Smile cannot,
		// so this test tells the two kinds apart without naming the factory class.
		_binary = !factory.canUseCharArrays();
		_mapper = new ObjectMapper(factory);
		// Serializes JSONObject and JSONArray by walking them with writeJSONValueToGenerator, so
		// the mapper writes each key and element the way the generator methods below do.
		JsonSerializer<Object> serializer = new JsonSerializer<Object>() {
			@Override
			public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
				writeJSONValueToGenerator(value, gen);
			}
		};
		_mapper.registerModule(new SimpleModule("JsonOrgModule")
				.addDeserializer(JSONObject.class, JSONObjectDeserializer.instance)
				.addDeserializer(JSONArray.class, JSONArrayDeserializer.instance)
				.addSerializer(JSONObject.class, serializer)
				.addSerializer(JSONArray.class, serializer));
		_writer = _mapper.writer();
		_formattedWriter = _mapper.writerWithDefaultPrettyPrinter();
		_reader = _mapper.readerFor(JSONObject.class);
		_arrayReader = _mapper.readerFor(JSONArray.class);
	}

	public ObjectMapper getObjectMapper() {
		return _mapper;
	}

	public ObjectWriter getDefaultWriter() {
		return _writer;
	}

	public ObjectReader getReader() {
		return _reader;
	}

	public ObjectReader getArrayReader() {
		return _arrayReader;
	}

	public ObjectNode createObjectNode() {
		return _mapper.createObjectNode();
	}

	public ArrayNode createArrayNode() {
		return _mapper.createArrayNode();
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// Conversions between org.json and Jackson trees
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	public JsonNode convertJSONObject(JSONObject jsonObj) {
		// valueToTree serializes through the JSONObject serializer registered in the constructor,
		// so the tree's nodes are what writeJSONValueToGenerator writes.
		return _mapper.valueToTree(jsonObj);
	}

	public JSONObject convertJsonNodeObject(JsonNode node) {
		return convertNode(node, JSONObject.class);
	}

	// nodeKey names the node (its key in the parent) in the error for a node that is no array
	public JSONArray convertJsonNodeArray(String nodeKey, JsonNode node) {
		// A null node passes this check and goes to convertNode unchanged; any non-array node is
		// refused here with its key in the message.
		if (node != null && !node.isArray()) {
			throw new JSONException("JSON value [" + nodeKey + "] is not an array");
		}
		return convertNode(node, JSONArray.class);
	}

	/**
	 * Turns Jackson's checked JsonProcessingException into org.json's unchecked JSONException, so
	 * callers handle one kind of exception for both libraries.
	 */
	private <T> T convertNode(JsonNode node, Class<T> type) {
		try {
			return _mapper.treeToValue(node, type);
		} catch (JsonProcessingException e) {
			throw new JSONException(e);
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// Reading: an array at the root is read as an object holding it under ARRAY_PROPERTY, and the
	// array readers accept both forms. Unreadable content is logged and gives null.
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	public boolean isJSONArray(final String jsonString) {
		// Only the first token is examined, so "[1, oops" still counts as an array; empty input
		// gives no token, and any failure to create or read the parser gives false.
		return isArray(() -> createParser(jsonString));
	}

	/**
	 * The parser reads from the stream and may buffer past its first token, so a later read of the
	 * same stream does not start at its beginning.
	 */
	public boolean isJSONArray(final InputStream stream) {
		return isArray(() -> createParser(stream));
	}

	public boolean isJSONArray(final Reader reader) {
		return isArray(() -> createParser(reader));
	}

	/**
	 * Taking a Callable puts the IOException from parser creation inside the try, so that failure
	 * also yields false.
	 */
	private boolean isArray(Callable<JsonParser> source) {
		try (JsonParser parser = source.call()) {
			return parser.nextToken() == JsonToken.START_ARRAY;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Example: "[1,2]" comes back as an object holding [1,2] under ARRAY_PROPERTY, "{\"a\":1}" as
	 * that object, and text that cannot be parsed as null.
	 */
	public JSONObject readJSON(final String jsonString) {
		return readOrNull(() -> createParser(jsonString));
	}

	public JSONObject readJSON(final InputStream stream) {
		return readOrNull(() -> createParser(stream));
	}

	public JSONObject readJSON(final Reader reader) {
		return readOrNull(() -> createParser(reader));
	}

	/**
	 * Returns null both for unreadable input and for a root object without an ARRAY_PROPERTY
	 * array, e.g. "{\"a\":1}".
	 */
	public JSONArray readJSONArray(final String jsonString) {
		return unwrap(readJSON(jsonString));
	}

	public JSONArray readJSONArray(final InputStream stream) {
		return unwrap(readJSON(stream));
	}

	public JSONArray readJSONArray(final Reader reader) {
		return unwrap(readJSON(reader));
	}

	public JSONObject wrapJSONArray(final JSONArray array) throws JSONException {
		return new JSONObject().put(JSONUtilities.ARRAY_PROPERTY, array);
	}

	private JSONArray unwrap(JSONObject json) {
		return (json != null) ? json.optJSONArray(JSONUtilities.ARRAY_PROPERTY) : null;
	}

	/**
	 * Catches every exception, including one from creating the parser; only its message is logged.
	 */
	private JSONObject readOrNull(Callable<JsonParser> source) {
		try {
			return read(source.call());
		} catch (Exception e) {
			logger.error("Unable to read JSON: {}", e.getMessage());
			return null;
		}
	}

	private JSONObject read(JsonParser parser) throws IOException {
		try (parser) {
			// After nextToken has consumed the first token, readValue binds from that current
			// token, so the peek loses no input. Closing the parser in this try leaves the source
			// open, because AUTO_CLOSE_SOURCE is disabled.
			return (parser.nextToken() == JsonToken.START_ARRAY) ? wrapJSONArray(_arrayReader.readValue(parser)) : _reader.readValue(parser);
		}
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// Writing to generators: values are written as org.json writes them
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	public void writeJSONFieldToGenerator(String key, Object value, JsonGenerator gen) throws IOException {
		// Valid only while the generator is inside an object; the name must come first and the
		// value directly after it.
		gen.writeFieldName(key);
		writeJSONValueToGenerator(value, gen);
	}

	/**
	 * The order of checks matters. JSONObject.NULL is handled before any type test. Integer, Short
	 * and Byte are widened to int. A Number of any other class is written from its toString text.
	 * byte[] is tested before the general array case so it goes to writeBinary (Base64 text in
	 * JSON, raw bytes in a binary format) instead of becoming an array of numbers. Maps,
	 * Collections and other arrays are wrapped in org.json types first. Anything else, such as a
	 * date, becomes its toString string.
	 */
	public void writeJSONValueToGenerator(Object value, JsonGenerator gen) throws IOException {
		if (value == null || value == JSONObject.NULL) {
			gen.writeNull();
		} else if (value instanceof JSONObject) {
			writeJSONObjectToGenerator((JSONObject) value, gen);
		} else if (value instanceof JSONArray) {
			writeJSONArrayToGenerator((JSONArray) value, gen);
		} else if (value instanceof String) {
			gen.writeString((String) value);
		} else if (value instanceof Boolean) {
			gen.writeBoolean((Boolean) value);
		} else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			gen.writeNumber(((Number) value).intValue());
		} else if (value instanceof Long) {
			gen.writeNumber((Long) value);
		} else if (value instanceof Double) {
			gen.writeNumber((Double) value);
		} else if (value instanceof Float) {
			gen.writeNumber((Float) value);
		} else if (value instanceof BigDecimal) {
			gen.writeNumber((BigDecimal) value);
		} else if (value instanceof BigInteger) {
			gen.writeNumber((BigInteger) value);
		} else if (value instanceof Number) {
			gen.writeNumber(value.toString());
		} else if (value instanceof byte[]) {
			gen.writeBinary((byte[]) value);
		} else if (value instanceof Map) {
			writeJSONObjectToGenerator(new JSONObject((Map<?, ?>) value), gen);
		} else if (value instanceof Collection) {
			writeJSONArrayToGenerator(new JSONArray((Collection<?>) value), gen);
		} else if (value.getClass().isArray()) {
			writeJSONArrayToGenerator(new JSONArray(value), gen);
		} else {
			gen.writeString(value.toString());
		}
	}

	public void writeJSONObjectToGenerator(JSONObject json, JsonGenerator gen) throws IOException {
		gen.writeStartObject();
		// Fields come out in the order of json.keySet(). opt gives the stored value itself,
		// including JSONObject.NULL, which the value writer turns into null.
		for (String key : json.keySet()) {
			writeJSONFieldToGenerator(key, json.opt(key), gen);
		}
		gen.writeEndObject();
	}

	public void writeJSONArrayToGenerator(JSONArray json, JsonGenerator gen) throws IOException {
		gen.writeStartArray();
		// Iteration yields the stored elements as they are, JSONObject.NULL included.
		for (Object value : json) {
			writeJSONValueToGenerator(value, gen);
		}
		gen.writeEndArray();
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// Writing documents: write* closes the stream or writer it is given, print* leaves it open
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	public String writeJSON(final JSONObject jsonObject) {
		return writeString(_writer, jsonObject);
	}

	public String writeJSONFormatted(final JSONObject jsonObject) {
		return writeString(_formattedWriter, jsonObject);
	}

	/**
	 * Output is the object wrapper, not a bare array; readJSONArray unwraps it again.
	 */
	public String writeJSONArray(final JSONArray array) {
		return writeJSON(wrapJSONArray(array));
	}

	private String writeString(ObjectWriter writer, Object value) {
		try {
			// Worked example in binary mode: byte 0xFA becomes char U+00FA, and
			// createParser(String) encodes it back to 0xFA, so the output of writeString can be
			// read back byte for byte.
			return _binary ? new String(writer.writeValueAsBytes(value), StandardCharsets.ISO_8859_1) : writer.writeValueAsString(value);
		} catch (JsonProcessingException e) {
			throw new JSONException(e);
		}
	}

	public void writeJSON(final JSONObject jsonObject, final OutputStream stream) throws IOException {
		_writer.writeValue(stream, jsonObject);
	}

	/**
	 * Writes into a generator the caller supplies and owns, which stays open for further output.
	 */
	public void writeJSON(final JSONObject jsonObject, final JsonGenerator gen) throws IOException {
		_writer.writeValue(gen, jsonObject);
	}

	public void writeJSONFormatted(final JSONObject jsonObject, final Writer writer) throws IOException {
		_formattedWriter.writeValue(writer, jsonObject);
	}

	public void writeJSONFormatted(final JSONObject jsonObject, final OutputStream stream) throws IOException {
		_formattedWriter.writeValue(stream, jsonObject);
	}

	/**
	 * The whole document is built as a String first, then printed; the writer is neither flushed
	 * nor closed.
	 */
	public void printJSON(final PrintWriter writer, final JSONObject jsonObject) {
		writer.print(writeJSON(jsonObject));
	}

	public void printJSONFormatted(final PrintWriter writer, final JSONObject jsonObject) {
		writer.print(writeJSONFormatted(jsonObject));
	}

	/**
	 * The caller owns the generator that is returned and must flush and close it.
	 */
	public JsonGenerator createGenerator(Writer writer) throws IOException {
		return _factory.createGenerator(writer);
	}

	public JsonGenerator createGenerator(OutputStream stream) throws IOException {
		return _factory.createGenerator(stream);
	}

	public JsonParser createParser(Reader reader) throws IOException {
		return _factory.createParser(reader);
	}

	public JsonParser createParser(InputStream stream) throws IOException {
		return _factory.createParser(stream);
	}

	public JsonParser createParser(String jsonString) throws IOException {
		// In binary mode the String is taken as one byte per char, reversing writeString.
		return _binary ? _factory.createParser(jsonString.getBytes(StandardCharsets.ISO_8859_1)) : _factory.createParser(jsonString);
	}

	// --------------------------------------------------------------------------------------------------------------------------------------------------------
	// InfoTables and ValueCollections, through their own JSON forms (the compressed InfoTable is the lite form: rows without data shapes)
	// --------------------------------------------------------------------------------------------------------------------------------------------------------

	public void writeInfoTableToWriter(Writer writer, InfoTable infoTable) throws Exception {
		_writer.writeValue(writer, infoTable.toJSON());
	}

	public void printInfoTableToWriter(PrintWriter writer, InfoTable infoTable) throws Exception {
		printJSON(writer, infoTable.toJSON());
	}

	public String writeInfoTableToString(InfoTable infoTable) throws Exception {
		return writeJSON(infoTable.toJSON());
	}

	public void writeInfoTableToGenerator(JsonGenerator gen, InfoTable infoTable) throws Exception {
		// Writes as one object value at the generator's current position, so the table can be
		// nested inside a larger document.
		writeJSONObjectToGenerator(infoTable.toJSON(), gen);
	}

	public void writeCompressedInfoTableToWriter(Writer writer, InfoTable infoTable) throws Exception {
		_writer.writeValue(writer, infoTable.toJSONLite());
	}

	public void writeCompressedInfoTableToGenerator(JsonGenerator gen, InfoTable infoTable) throws Exception {
		writeJSONObjectToGenerator(infoTable.toJSONLite(), gen);
	}

	public String writeValueCollectionToString(ValueCollection values, DataShapeDefinition dataShapeDefn) throws Exception {
		return writeJSON(values.toJSONTyped(dataShapeDefn));
	}

	public void writeValueCollectionToGenerator(JsonGenerator gen, ValueCollection values, DataShapeDefinition dataShapeDefn) throws Exception {
		writeJSONObjectToGenerator(values.toJSONTyped(dataShapeDefn), gen);
	}

	public ValueCollection readValueCollectionFromString(String jsonString, DataShapeDefinition dataShapeDefn) throws Exception {
		return readValueCollectionFromString(jsonString, dataShapeDefn, null);
	}

	public ValueCollection readValueCollectionFromString(String jsonString, DataShapeDefinition dataShapeDefn, EntityImportOptions importOptions) throws Exception {
		// Calls read directly rather than readOrNull, so unreadable content throws here instead of
		// giving null; a root array is still wrapped under ARRAY_PROPERTY.
		JSONObject json = read(createParser(jsonString));
		return (importOptions != null) ? ValueCollection.fromJSONTypedImport(json, dataShapeDefn, importOptions) : ValueCollection.fromJSONTyped(json, dataShapeDefn);
	}

	public ValueCollection readValueCollectionFromParser(JsonParser parser, DataShapeDefinition dataShapeDefn) throws Exception {
		// Binds one object from the parser's current position; unlike the String version, a root
		// array is not wrapped.
		return ValueCollection.fromJSONTyped(_reader.readValue(parser), dataShapeDefn);
	}

	// Reads only the root object's fields named in fieldsOfInterest (objects and arrays as org.json
	// values, JSON null as null) and skips the others without building them
	public NamedValueCollection parseSubset(String jsonString, HashSet<String> fieldsOfInterest) throws Exception {
		NamedValueCollection values = new NamedValueCollection();
		try (JsonParser parser = createParser(jsonString)) {
			// This consumes the root START_OBJECT without checking it. If the root is an array,
			// the next token is not a FIELD_NAME, so the result is empty.
			parser.nextToken();
			// Stops once as many values are held as there are fields of interest, or at the
			// object's end. Example: with {a,b} and {"a":1,"x":{...},"b":[2],"c":3}, a is read, x
			// skipped, b read, and c is never reached. An empty set reads nothing.
			while (values.size() < fieldsOfInterest.size() && parser.nextToken() == JsonToken.FIELD_NAME) {
				String name = parser.getCurrentName();
				JsonToken token = parser.nextToken();
				if (!fieldsOfInterest.contains(name)) {
					// On a scalar token skipChildren does nothing; on a start token it moves to
					// the matching end, so nested keys are never treated as root fields.
					parser.skipChildren();
				} else if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
					// Each reader binds from the current start token and leaves the parser on its
					// matching end token, ready for the next FIELD_NAME.
					values.put(name, (token == JsonToken.START_OBJECT) ? _reader.readValue(parser) : _arrayReader.readValue(parser));
				} else {
					// Scalars bind to Jackson's natural Java types, such as String, Boolean,
					// Integer, Long or Double, and JSON null to null.
					values.put(name, _mapper.readValue(parser, Object.class));
				}
			}
		}
		return values;
	}

	public JsonNode getChildNodeByTagName(ObjectNode parent, String tagName) {
		// Gives null when the parent has no such field.
		return parent.get(tagName);
	}

	// The value as a JSONObject, converted as a JSON primitive converts it; null when there is none or it does not convert
	public JSONObject getJSONObjectValue(IPrimitiveType ip) {
		if (ip == null || ip.getValue() == null) {
			return null;
		}
		try {
			return JSONPrimitive.convertFromObject(ip.getValue()).getValue();
		} catch (Exception e) {
			return null;
		}
	}
}
