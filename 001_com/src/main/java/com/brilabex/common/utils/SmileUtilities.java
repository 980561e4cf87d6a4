/*
 * Exposes JSON-tree, org.json and streaming helpers bound to the Smile binary format. Every
 * Jackson-based call is delegated to one shared JSONUtilitiesBase built on a SmileFactory. The
 * mappers, readers, writers, generators and parsers obtained here therefore come from the Smile
 * configuration, not from text JSON. Only createJSON and createJSONArray skip the shared instance
 * and return new empty org.json objects. The instance is a static final field created when the
 * class loads, so all calls reach the same base object.
 */
package com.brilabex.common.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.brilabex.common.NamedValueCollection;
import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public final class SmileUtilities {

    /**
     * Every delegating method below depends on this one instance, and the factory passed here sets
     * the format the base reads and writes.
     */
    private final static JSONUtilitiesBase _baseInstance = new JSONUtilitiesBase(new SmileFactory());

    private SmileUtilities() {
    }

    /**
     * Gets an object mapper that is configured for Smile.
     *
     * @return The object mapper.
     */
    public static ObjectMapper getObjectMapper() {
        return _baseInstance.getObjectMapper();
    }

    /**
     * Creates a JSON object node that is configured for Smile.
     *
     * @return The JSON object node.
     */
    public static ObjectNode createObjectNode() {
        return _baseInstance.createObjectNode();
    }

    /**
     * Creates a JSON array node that is configured for Smile.
     *
     * @return The JSON array node.
     */
    public static ArrayNode createArrayNode() {
        return _baseInstance.createArrayNode();
    }

    /**
     * Converts an org.json.JSONObject instance to a Smile-compliant
     * com.fasterxml.jackson.databind.JsonNode.
     *
     * @param object The JSONObject instance to convert.
     *
     * @return The corresponding JsonNode.
     */
    public static JsonNode convertJSONObject(JSONObject object) {
        return _baseInstance.convertJSONObject(object);
    }

    /**
     * Converts a Smile-compliant com.fasterxml.jackson.databind.JsonNode to an
     * org.json.JSONObject instance.
     *
     * @param node The Object value to convert.
     *
     * @return The corresponding JSONObject.
     */
    public static JSONObject convertJsonNodeObject(JsonNode node) {
        return _baseInstance.convertJsonNodeObject(node);
    }

    /**
     * Converts a Smile-compliant com.fasterxml.jackson.databind.JsonNode to an
     * org.json.JSONArray instance.
     *
     * @param child The Array value to convert.
     *
     * @return The corresponding JSONArray.
     */
    public static JSONArray convertJsonNodeArray(String tagName, JsonNode child) {
        // tagName is passed through unchanged; how it is used is decided by the base instance.
        return _baseInstance.convertJsonNodeArray(tagName, child);
    }

    public static ObjectWriter getDefaultWriter() {
        // The writer and the two readers below all come from the same Smile-backed base instance,
        // so they share its configuration.
        return _baseInstance.getDefaultWriter();
    }

    public static ObjectReader getReader() {
        return _baseInstance.getReader();
    }

    public static ObjectReader getArrayReader() {
        return _baseInstance.getArrayReader();
    }

    public static JSONObject createJSON() {
        // Builds a plain org.json object directly; Smile settings apply only once it goes through
        // one of the write methods.
        return new JSONObject();
    }

    public static JSONArray createJSONArray() {
        return new JSONArray();
    }

    public static boolean isJSONArray(String value) {
        // Both isJSONArray overloads judge their input with the Smile-backed base instance, one
        // from a string and one from a stream.
        return _baseInstance.isJSONArray(value);
    }

    public static boolean isJSONArray(InputStream value) {
        return _baseInstance.isJSONArray(value);
    }

    public static JSONObject readJSON(final String jsonString) {
        // Parsing goes through the Smile-configured base, but the result is an ordinary org.json
        // object, like the text-JSON helpers return.
        return _baseInstance.readJSON(jsonString);
    }

    public static JSONObject readJSON(InputStream stream) {
        return _baseInstance.readJSON(stream);
    }

    public static JSONArray readJSONArray(final String jsonString) {
        // Array counterparts of readJSON, again returning org.json types from string or stream
        // input.
        return _baseInstance.readJSONArray(jsonString);
    }

    public static JSONArray readJSONArray(InputStream stream) {
        return _baseInstance.readJSONArray(stream);
    }

    public static JSONObject wrapJSONArray(final JSONArray jsonArray) throws JSONException {
        // Declares JSONException from the base method; the wrapping format is decided there.
        return _baseInstance.wrapJSONArray(jsonArray);
    }

    public static void writeJSONFieldToGenerator(String name, Object obj, JsonGenerator jgen) throws Exception {
        // The four generator writers below write into a generator the caller supplies; the caller
        // keeps ownership of it and must close it.
        _baseInstance.writeJSONFieldToGenerator(name, obj, jgen);
    }

    public static void writeJSONValueToGenerator(Object obj, JsonGenerator jgen) throws Exception {
        _baseInstance.writeJSONValueToGenerator(obj, jgen);
    }

    public static void writeJSONObjectToGenerator(JSONObject obj, JsonGenerator jgen) throws Exception {
        _baseInstance.writeJSONObjectToGenerator(obj, jgen);
    }

    public static void writeJSONArrayToGenerator(JSONArray obj, JsonGenerator jgen) throws Exception {
        _baseInstance.writeJSONArrayToGenerator(obj, jgen);
    }

    public static String writeJSONArray(final JSONArray jsonArray) {
        // The String result is produced by the base instance under its Smile configuration.
        return _baseInstance.writeJSONArray(jsonArray);
    }

    public static String writeJSON(final JSONObject jsonObject) {
        return _baseInstance.writeJSON(jsonObject);
    }

    public static void writeJSON(JSONObject obj, JsonGenerator jgen) throws Exception {
        // Overloads differ only in target: a caller-supplied generator here, a raw output stream
        // below.
        _baseInstance.writeJSON(obj, jgen);
    }

    public static void writeJSON(JSONObject obj, OutputStream out) throws Exception {
        _baseInstance.writeJSON(obj, out);
    }

    public static String writeJSONFormatted(final JSONObject jsonObject) {
        return _baseInstance.writeJSONFormatted(jsonObject);
    }

    public static void writeJSONFormatted(JSONObject obj, OutputStream out) throws Exception {
        _baseInstance.writeJSONFormatted(obj, out);
    }

    public static JsonGenerator createGenerator(OutputStream stream) throws Exception {
        // Generators and parsers come from the SmileFactory-backed base, so output from
        // createGenerator is meant to be read with createParser.
        return _baseInstance.createGenerator(stream);
    }

    public static JsonParser createParser(InputStream stream) throws Exception {
        return _baseInstance.createParser(stream);
    }

    public static JsonParser createParser(String string) throws Exception {
        return _baseInstance.createParser(string);
    }

    public static String writeInfoTableToString(InfoTable it) throws Exception {
        return _baseInstance.writeInfoTableToString(it);
    }

    public static void writeInfoTableToGenerator(InfoTable instance, JsonGenerator jsonGenerator) throws Exception {
        // Argument order is swapped on delegation: the base method takes the generator first, then
        // the table.
        _baseInstance.writeInfoTableToGenerator(jsonGenerator, instance);
    }

    public static void writeCompressedInfoTableToGenerator(InfoTable instance, JsonGenerator jsonGenerator) throws Exception {
        // Same swap as above, for the compressed table writer.
        _baseInstance.writeCompressedInfoTableToGenerator(jsonGenerator, instance);
    }

    public static String writeValueCollectionToString(ValueCollection valueCollection, DataShapeDefinition dataShape) throws Exception {
        return _baseInstance.writeValueCollectionToString(valueCollection, dataShape);
    }

    public static void writeValueCollectionToGenerator(ValueCollection valueCollection, DataShapeDefinition dataShape, JsonGenerator jsonGenerator)
            throws Exception {
        // The generator is again moved to the front when passed on, with the data shape last.
        _baseInstance.writeValueCollectionToGenerator(jsonGenerator, valueCollection, dataShape);
    }

    public static ValueCollection readValueCollectionFromString(String infoTable, DataShapeDefinition dataShape) throws Exception {
        // The data shape is handed to the base to read the string into a value collection.
        return _baseInstance.readValueCollectionFromString(infoTable, dataShape);
    }

    public static ValueCollection readValueCollectionFromParser(JsonParser jsonParser, DataShapeDefinition dataShape) throws Exception {
        return _baseInstance.readValueCollectionFromParser(jsonParser, dataShape);
    }

    public static NamedValueCollection parseSubset(String jsonString, HashSet<String> paramsToFind) throws Exception {
        // Passes the requested parameter names through; the base decides which fields of
        // jsonString end up in the returned collection.
        return _baseInstance.parseSubset(jsonString, paramsToFind);
    }

    public static JsonNode getChildNodeByTagName(ObjectNode node, String tagName) {
        // Lookup of a child node by tag name is left entirely to the base instance.
        return _baseInstance.getChildNodeByTagName(node, tagName);
    }
}
