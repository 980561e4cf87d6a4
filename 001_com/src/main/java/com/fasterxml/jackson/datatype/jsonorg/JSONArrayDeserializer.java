/*
 * Builds an org.json JSONArray from a Jackson token stream, expecting the parser to sit on the
 * array's START_ARRAY token and reading until the matching END_ARRAY. Nested arrays recurse into
 * this method, while nested objects go to the shared JSONObjectDeserializer instance, which calls
 * back here for arrays inside objects, so mixed nesting of any depth is handled by the two classes
 * together.
 */
package com.fasterxml.jackson.datatype.jsonorg;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p/>
 * Deserializer for {@link JSONArray}
 */
public class JSONArrayDeserializer extends StdDeserializer<JSONArray>
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared instance that JSONObjectDeserializer uses for arrays nested inside objects.
     */
    public static final JSONArrayDeserializer instance = new JSONArrayDeserializer();

    public JSONArrayDeserializer()
    {
        super(JSONArray.class);
    }

    @Override public JSONArray deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JSONArray array = new JSONArray();
        JsonToken t;
        // Each pass advances one token before testing it, so an empty array ([]) sees END_ARRAY at
        // once and returns an empty JSONArray.
        while ((t = jp.nextToken()) != JsonToken.END_ARRAY)
        {
            switch (t)
            {
                case START_ARRAY:
                    // The recursive call reads through the inner END_ARRAY, so the next nextToken
                    // here yields the element that follows the nested array.
                    array.put(deserialize(jp, ctxt));
                    break;
                case START_OBJECT:
                    array.put(JSONObjectDeserializer.instance.deserialize(jp, ctxt));
                    break;
                case VALUE_STRING:
                    array.put(jp.getText());
                    break;
                case VALUE_NULL:
                    // JSON null is stored as the JSONObject.NULL sentinel that org.json uses for
                    // null values.
                    array.put(JSONObject.NULL);
                    break;
                case VALUE_TRUE:
                    array.put(Boolean.TRUE);
                    break;
                case VALUE_FALSE:
                    array.put(Boolean.FALSE);
                    break;
                case VALUE_NUMBER_INT:
                    array.put(jp.getNumberValue());
                    break;
                case VALUE_NUMBER_FLOAT:
                    array.put(jp.getNumberValue());
                    break;
                case VALUE_EMBEDDED_OBJECT:
                    array.put(jp.getEmbeddedObject());
                    break;
                default:
                    throw ctxt.mappingException("Unrecognized or unsupported JsonToken type: " + t);
            }
        }
        return array;
    }
}
