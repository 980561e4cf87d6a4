/*
 * Static helpers around org.json types, meant to detect, read and write JSON objects and arrays
 * from strings, streams and readers, and to convert InfoTable and ValueCollection values to and
 * from JSON text. Read and detect methods declare no checked exceptions, while write, print,
 * InfoTable and ValueCollection methods declare throws Exception. As written, every method
 * returning a value gives null or false, and every void method returns without writing anything or
 * throwing. Callers that pass a Writer, OutputStream or PrintWriter therefore get no output, and
 * string-returning writers give null instead of JSON text.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6,6})
public final class JSONUtilities {

  // Public key name constant available to callers.
  public static final String ARRAY_PROPERTY = "array";

  // Returns false for any string, even one holding a well-formed JSON array.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean isJSONArray(String s) {
    return false;
  }

  // Leaves the stream unread, so its position and closing stay with the caller.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean isJSONArray(InputStream is) {
    return false;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean isJSONArray(Reader r){
    return false;
  }

  // Returns null for every input and declares no checked exception, so invalid text gives no
  // error.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONArray readJSONArray(String s) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONArray readJSONArray(InputStream is) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONArray readJSONArray(Reader r){
    return null;
  }

  // Declares JSONException but returns null for any array, including null.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONObject wrapJSONArray(JSONArray jArray) throws JSONException{
    return null;
  }

  // Returns null for any string, valid JSON or not.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONObject readJSON(String s) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONObject readJSON(InputStream is) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static JSONObject readJSON(Reader r) {
    return null;
  }

  // The String form returns null; the Writer and OutputStream forms below write nothing.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String writeJSONFormatted(JSONObject jObj) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static void writeJSONFormatted(JSONObject jObj, Writer w) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static void writeJSONFormatted(JSONObject jObj, OutputStream os) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String writeJSON(JSONObject jObj) {
    return null;
  }

  // Leaves the OutputStream unwritten and unflushed.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static void writeJSON(JSONObject jObj, OutputStream os) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static void writeJSON(JSONObject jObj, Writer w) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String writeJSONArray(JSONArray jArray) {
    return null;
  }

  // Writes nothing to the PrintWriter and does not flush it.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static void printJSON(PrintWriter w, JSONObject jObj) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static void printJSONFormatted(PrintWriter w, JSONObject jObj) throws Exception {
  }

  // InfoTable serializers: the Writer and PrintWriter forms emit nothing and the String form
  // returns null.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static void writeInfoTableToWriter(Writer w, InfoTable it) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static void printInfoTableToWriter(PrintWriter w, InfoTable it) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String writeInfoTableToString(InfoTable it) throws Exception {
    return null;
  }

  // Returns null whatever collection and data shape are passed.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String writeValueCollectionToString(ValueCollection collection, DataShapeDefinition dataShape) throws Exception {
    return null;
  }

  // Returns null for any JSON string and data shape, so no collection is built.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static ValueCollection readValueCollectionFromString(String jsonString, DataShapeDefinition dataShape) throws Exception {
    return null;
  }

  // Empty body, so it returns normally for every string, malformed or null, and never throws.
  @BrilabexExtensionApiMethod(since = {7,2,0})
  public static void validateJSON(String json) throws Exception {
  }

}
