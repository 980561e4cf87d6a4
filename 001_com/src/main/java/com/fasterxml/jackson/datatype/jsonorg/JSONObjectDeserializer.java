/*
 * Builds an org.json JSONObject from Jackson tokens, starting either on START_OBJECT or already on
 * the first FIELD_NAME. For each field it reads the name, advances to the value token and stores
 * the converted value; nested objects recurse here and nested arrays go to
 * JSONArrayDeserializer.instance. Reading stops at the first token that is not a field name,
 * normally END_OBJECT, and the parser is left on it so an enclosing deserializer's next nextToken
 * moves past it.
 */
package com.fasterxml.jackson.datatype.jsonorg;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * Deserialization of {@link JSONObject JSONObjects}.
 */
public class JSONObjectDeserializer extends StdDeserializer<JSONObject>
{
    private static final long serialVersionUID = 1L;

    public static final JSONObjectDeserializer instance = new JSONObjectDeserializer();

    public JSONObjectDeserializer()
    {
        super(JSONObject.class);
    }

    @Override public JSONObject deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JSONObject ob = new JSONObject();
        JsonToken t = jp.getCurrentToken();

        String fieldName;

        // two modes: if currently pointing at START_OBJECT, advance to the first FIELD_NAME
        if (t == JsonToken.START_OBJECT) {
            t = jp.nextToken();
        }

        // The update step moves past each value to the next FIELD_NAME or END_OBJECT; for {} the
        // body never runs and an empty JSONObject is returned.
        for (; t == JsonToken.FIELD_NAME; t = jp.nextToken())
        {
            fieldName = jp.getCurrentName();
            // Advances from the name to its value; container values are read through their end
            // token by the nested call.
            t = jp.nextToken();
            // A JSONException from put, for example on a non-finite number, is rethrown as a
            // Jackson mapping exception.
            try {
                switch (t)
                {
                    case START_ARRAY:
                        ob.put(fieldName, JSONArrayDeserializer.instance.deserialize(jp, ctxt));
                        break;
                    case START_OBJECT:
                        ob.put(fieldName, deserialize(jp, ctxt));
                        break;
                    case VALUE_STRING:
                        ob.put(fieldName, jp.getText());
                        break;
                    case VALUE_NULL:
                        // JSONObject.NULL is stored because putting a Java null would remove the
                        // key instead of recording a null value.
                        ob.put(fieldName, JSONObject.NULL);
                        break;
                    case VALUE_TRUE:
                        ob.put(fieldName, Boolean.TRUE);
                        break;
                    case VALUE_FALSE:
                        ob.put(fieldName, Boolean.FALSE);
                        break;
                    case VALUE_NUMBER_INT:
                        ob.put(fieldName, jp.getNumberValue());
                        break;
                    case VALUE_NUMBER_FLOAT:
                        ob.put(fieldName, jp.getNumberValue());
                        break;
                    case VALUE_EMBEDDED_OBJECT:
                        ob.put(fieldName, jp.getEmbeddedObject());
                        break;
                    default:
                        throw ctxt.mappingException("Urecognized or unsupported JsonToken type: " + t);
                }
            } catch (JSONException ex) {
                throw ctxt.mappingException("Failed to construct JSONObject: " + ex.getMessage());
            }
        }
        return ob;
    }
}
