/*
 * Wraps an org.json JSONObject as the platform's JSON base type and moves it between forms:
 * Jackson generator output, XML (a json element holding CDATA text), UTF-8 stream text, and
 * conversions from arrays, info tables, value collections, maps, strings and DOM documents.
 * Ordering and equality both turn the objects into Jackson trees, so key order does not matter to
 * them. The stream and string forms both come from getStringValue, and readFromStream parses that
 * text back. A null value is written as "{}", so after a stream round trip it reads back as an
 * empty object.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate=true)
public final class JSONPrimitive implements IPrimitiveType<JSONPrimitive, JSONObject>, Cloneable {
    
    // One mapper shared by every instance; equals only calls readTree on it.
    private static final ObjectMapper MAPPER = new ObjectMapper();

    // Starts as an empty object, so a no-argument instance writes "{}"; the other constructor and
    // setValue may still set null.
    private JSONObject _values = JSONUtilities.createJSON();
    // Jackson tree of _values, used by equals. equals rebuilds it on every call, since the object
    // returned by getValue can be mutated in place.
    private JsonNode _node = null;

    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONPrimitive() { }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONPrimitive(JSONObject values) {
        // Keeps the caller's reference, so later changes to that object show through this wrapper.
        _values = values;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public BaseTypes getBaseType() {
        return BaseTypes.JSON;
    }
    
    @Override
    public Object getJSONSerializedValue() {
    	// Returns the live object, unlike getSerializedValue, which returns its text.
    	return _values; 
    }
    

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject getValue() {
        return _values;
    }
    
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setValue(JSONObject value) {        
    	
        _values = value;
        // Drops any tree built from the old object; nothing reads _node before equals sets it
        // again.
        _node = null;
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        JSONUtilities.writeJSONObjectToGenerator(getValue(), generator);
    }
    
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compareTo(Object value) {
        // The argument must be a raw JSONObject, not a JSONPrimitive, or the cast throws
        // ClassCastException.
        return compare(getValue(), (JSONObject)value);
    }
    
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compare(JSONPrimitive v1, JSONPrimitive v2) {
        return compare(v1.getValue(), v2.getValue());
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public int compare(JSONObject v1, JSONObject v2) {
        
        // Only 0 or -1 can come out: -1 whenever the objects differ or just one is null, so
        // compare(a, b) and compare(b, a) both give -1 for different a and b.
        int result = -1;
        
        if(v1 != null && v2 != null) {
            
            // Jackson trees ignore key order, so {"a":1,"b":2} against {"b":2,"a":1} gives 0.
            JsonNode tree1 = JSONUtilities.convertJSONObject(v1);
            JsonNode tree2 = JSONUtilities.convertJSONObject(v2);
            
            if(tree1.equals(tree2)) 
                result = 0;
            
        } else if(v1 == null && v2 == null){
            result = 0;
        }
        
        return result;
    }

    /**
     * <p>
     * Calls the JavaType's method to convert a value from the <em>data</em> parameter to the {@link BaseTypes#JSON JSON} type.
     * </p>
     *
     * @since 6.6
     * @see #convertFromXML(Element) JSONPrimitive.convertFromXML()
     * @param data  The data to convert to a {@link JSONPrimitive}.
     * @throws Exception  If the supplied <em>data</em> is unable to be represented as a {@link JSONPrimitive}.
     *
     * @return  A {@link JSONPrimitive} representation of the supplied <em>data</em>.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static JSONPrimitive convertFromObject(Object data) throws Exception {
        
        if (data instanceof JSONObject) {
        	return new JSONPrimitive((JSONObject)data);
        }
        else if (data instanceof JSONArray) {
            // A top-level array is not a JSONObject, so the utility wraps it in one.
            return new JSONPrimitive(JSONUtilities.wrapJSONArray((JSONArray) data));
        }
        else if (data instanceof InfoTable) {
            InfoTable it = (InfoTable)data;
            JSONObject jsonObject = JSONUtilities.createJSON();
            // Only the first row is converted, typed by the table's data shape; an empty table
            // gives an empty object, and any later rows are dropped.
            if (it.getRowCount().intValue() > 0) {
                ValueCollection values = it.getRow(0);
                jsonObject = values.toJSONTyped(it.getDataShape());
            }
            return new JSONPrimitive(jsonObject);
        }
        else if (data instanceof ValueCollection) {
            JSONObject jsonObject = JSONUtilities.createJSON();
            ValueCollection valueCollection = (ValueCollection)data;
            // Keys that are not Strings are skipped; each value goes in as the collection's JSON
            // serialized form.
            for (Object key : valueCollection.keySet()) {
                if (key instanceof String) {
                    jsonObject.put((String) key, valueCollection.getJSONSerializedValue((String)key));
                }
            }
            return new JSONPrimitive(jsonObject);
        }
        else if (data instanceof Map) {
            JSONObject jsonObject = JSONUtilities.createJSON();
            Map map = (Map) data;
            for (Object key : map.keySet()) {
                if (key instanceof String) {
                    // Values are put in unchanged, and non-String keys are skipped.
                    jsonObject.put((String) key, map.get(key));
                }
            }
            return new JSONPrimitive(jsonObject);
        }
        else if (data instanceof String) {
            
            // A null argument never reaches this branch, since instanceof is false for null; an
            // empty string gives an empty object instead of a parse error.
            if (StringUtilities.isNullOrEmpty((String)data)){
                return new JSONPrimitive();
            }
            else{
                return new JSONPrimitive(JSONUtilities.readJSON((String)data));
            }
        }
        else if (data instanceof Document) {
            return convertFromXML(((Document) data).getDocumentElement());
        }
        else
            BaseTypes.generateConversionException(data, BaseTypes.JSON);

        // Reached only when generateConversionException returns without throwing.
        return null;
    }

    /**
     * <p>
     * Returns a copy of this instance.
     * </p>
     *
     * @since 6.6
     * @see Object#clone()
     *
     * @return  A copy of this instance.
     */
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONPrimitive clone(){
        try {
            // Deep-copies so the clone shares no nested object or array with this one; a null
            // value stays null.
            return new JSONPrimitive((_values != null) ? deepClone(_values) : null);
        } catch (JSONException e) {
            // If copying fails, this same instance comes back, not a copy.
            return this;
        }
    }
    
    public static JSONPrimitive convertFromXML(Element content) throws Exception {

        // Reads the element named json that convertToXML builds; empty text gives an empty object.
        String jsonContent = XMLUtilities.getElementValueByTagName(content, "json");
        if (StringUtilities.isNonEmpty(jsonContent)){
            return new JSONPrimitive(JSONUtilities.readJSON(jsonContent));
        }
        else
            return new JSONPrimitive();
    }

    @Override
    public Node convertToXML(Element parent)  {
        Element eObject = parent.getOwnerDocument().createElement("json");
        try {
            // CDATA keeps quotes and angle brackets in the JSON text unescaped. If writing fails,
            // the exception is dropped and the json element comes back empty, which convertFromXML
            // reads as an empty object.
            CDATASection content = parent.getOwnerDocument().createCDATASection(JSONUtilities.writeJSON(getValue()));
            eObject.appendChild(content);
        } catch (Exception e) { }
        return eObject;
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return convertToXML(parent);
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public String getStringValue() {
        try {
            // Null and an empty object both produce "{}".
            return (_values != null) ? JSONUtilities.writeJSON(_values) : "{}";
        } catch (Exception e) {
            return "{}";
        }
    }

    @Override
    public String toString() {
        // Unlike getStringValue, null gives a marker text, and other values use org.json's own
        // toString instead of the utility writer.
        if(_values == null){
            return ("[JSON: null]");
        }
        else{
            return _values.toString();
        }
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public Object getSerializedValue() {
        return getStringValue();
    }

    public static JSONPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
        return new JSONPrimitive(JSONUtilities.readJSON(dis.readUTF8()));
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
        // Counterpart of readFromStream: one UTF-8 string that JSONUtilities.readJSON parses back.
        dos.writeUTF8(getStringValue());
    }

    public static JSONObject deepClone(JSONObject jsonObject) throws JSONException {
        // The cast holds because deepJsonClone returns a new JSONObject for a JSONObject input.
        return (JSONObject) deepJsonClone(jsonObject);
    }

    private static Object deepJsonClone(Object object) throws JSONException {
        if(object instanceof JSONObject) {
            JSONObject origJsonObject = (JSONObject) object;
            JSONObject newJsonObject = new JSONObject();
            for(Iterator<String> keys = origJsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = origJsonObject.opt(key);
                // org.json's put removes the key when given null, so a null value is stored as
                // JSONObject.NULL to keep the key.
                newJsonObject.put(key, value != null ? deepJsonClone(value) : JSONObject.NULL);
            }
            return newJsonObject;
        } else if(object instanceof JSONArray) {
            JSONArray origJsonArray = (JSONArray) object;
            JSONArray newJsonArray = new JSONArray();
            int length = origJsonArray.length();
            for(int ii = 0; ii < length; ++ii){
                // Each element is copied through the same recursion; leaf values such as strings
                // and numbers are returned as they are, shared with the original.
                newJsonArray.put(deepJsonClone(origJsonArray.opt(ii)));
            }
            return newJsonArray;
        }
        else { return object; }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof JSONPrimitive) {
            JSONPrimitive that = (JSONPrimitive) obj;

            // Two null values are equal; exactly one null makes the objects unequal.
            if(_values == null && that._values == null){
                return true;
            }
            else if(_values == null && that._values != null){
                return false;
            }
            else if(_values != null && that._values == null){
                return false;
            }            
            try {                
                
                // Both trees are rebuilt and kept as a side effect, including on the other instance.
                this._node = MAPPER.readTree(this._values.toString());
                
                that._node = MAPPER.readTree(that._values.toString());
                
            } catch (Exception e) {   
                // A parse failure is rethrown unchecked, since equals cannot declare checked
                // exceptions.
                throw new RuntimeException(e);
            }            

            // Jackson object nodes compare fields without regard to order.
            return this._node.equals(that._node);
        }
        else return false;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0; otherwise the hash is that of the org.json toString text.
        if (_values == null) return 0;
        else return _values.toString().hashCode();
    }

    @Override
    public Object getJSONSerializedValueForExport() throws Exception {
        // The export form is the same live object as the regular JSON form.
        return getJSONSerializedValue();
    }

    @Override
    public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
        // Export writes the same text as the regular stream form.
        writeToStream(dos);
    }
}
