/*
 * Loads classpath resources relative to the class of a given object and returns them as a stream,
 * text, org.json object, Jackson tree or DOM document. Each loader looks the resource up with
 * getResourceAsStream on the source's class. Any exception thrown inside a loader's try block is
 * wrapped in a plain Exception that names the resource but drops the cause. loadResourceAsXML
 * reuses loadResourceAsStream and hands that stream to XMLUtilities.
 */
package com.brilabex.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.InputStream;

import org.json.JSONObject;
import org.w3c.dom.Document;

@Deprecated
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static InputStream loadResourceAsStream(final Object source, final String resourceName) throws Exception {
        try {
            InputStream inputStream = null;
            // getResourceAsStream gives null when the resource is absent, and that null is
            // returned as is; a null source throws NullPointerException, which becomes the generic
            // exception.
            inputStream = source.getClass().getResourceAsStream(resourceName);
            return inputStream;
        } catch (Exception e) {
            throw new Exception("Unable to load resource [" + resourceName + "]");
        }
    }

    public static String loadResourceAsString(final Object source, final String resourceName) throws Exception {
        try {
            InputStream inputStream = null;
            inputStream = source.getClass().getResourceAsStream(resourceName);
            // A missing resource passes a null stream to the reader, and whatever that throws is
            // reported as the same load failure.
            return StreamUtilities.readStreamToString(inputStream);
        } catch (Exception e) {
            throw new Exception("Unable to load resource [" + resourceName + "]");
        }
    }

    public static String loadResourceAsString(final Object source, final String resourceName, final String charsetName)
            throws Exception {
        try {
            InputStream inputStream = null;
            inputStream = source.getClass().getResourceAsStream(resourceName);
            return StreamUtilities.readStreamToString(inputStream, charsetName);
        } catch (Exception e) {
            throw new Exception("Unable to load resource [" + resourceName + "]");
        }
    }

    public static JSONObject loadResourceAsJSON(final Object source, final String resourceName) throws Exception {
        try {
            InputStream inputStream = null;
            inputStream = source.getClass().getResourceAsStream(resourceName);
            return JSONUtilities.readJSON(StreamUtilities.readStreamToString(inputStream));
        } catch (Exception e) {
            throw new Exception("Unable to load resource [" + resourceName + "]");
        }
    }

    public static JsonNode loadResourceAsJsonNode(final Object source, final String resourceName) throws Exception {
        try {
            InputStream inputStream = null;
            inputStream = source.getClass().getResourceAsStream(resourceName);
            return JSONUtilities.getObjectMapper().readTree(inputStream);
        } catch (Exception e) {
            throw new Exception("Unable to load resource [" + resourceName + "]");
        }
    }

    public static Document loadResourceAsXML(final Object source, final String resourceName) throws Exception {
        // Only errors inside loadResourceAsStream are wrapped; anything XMLUtilities throws
        // reaches the caller unchanged.
        return XMLUtilities.getDocument(loadResourceAsStream(source, resourceName));
    }

}
