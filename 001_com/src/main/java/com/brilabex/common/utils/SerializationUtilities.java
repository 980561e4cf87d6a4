/*
 * Moves aspects, names, descriptions and categories between domain entities and XML elements or
 * org.json objects. In XML each aspect is an attribute whose qualified name Aspects builds with
 * the "aspect" prefix; in JSON all aspects sit under one "aspects" key. Write methods choose plain
 * or export-encoded values. Read methods first replace the entity's aspects with an empty
 * collection, then fill it, converting through import options when these are given. Overloads
 * without a base type pass BaseTypes.STRING.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.ICategorizedObject;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.INamedObject;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.constants.Aspects;

import org.json.JSONObject;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/*
*  Do not add methods here if they deal with specific
*  serialization standards other than generic XML and JSON.
*
* To work with a specific format you can create specialized
* serialization utility classes.
*/
public final class SerializationUtilities {
    private SerializationUtilities() {
    }

    /************ Aspect Serialization methods ************/

    // Write aspect properties to an XML output file
    public static void writeAspectsToXML(Element element, IAspectContainer entity) throws DOMException,
            Exception {
        writeAspectsToXMLGeneric(element, entity, false);
    }

    // Write aspect properties to an XML output file, encoded when exporting
    public static void writeAspectsToXMLGeneric(Element element, IAspectContainer entity, boolean isExport)
            throws DOMException,
            Exception {
        // Writes one attribute per aspect key; setAttribute overwrites an attribute of the same
        // qualified name already on the element.
        for (String aspectName : entity.getAspects().keySet()) {
            if (isExport) {
                // Export stores the toString of the aspect's export JSON value, while the plain
                // branch below stores its string value.
                element.setAttribute(Aspects.createQualifiedName("aspect", aspectName), entity
                        .getAspects().getPrimitive(aspectName).getJSONSerializedValueForExport()
                        .toString());
            } else {
                element.setAttribute(Aspects.createQualifiedName("aspect", aspectName), entity
                        .getAspects().getPrimitive(aspectName).getStringValue());
            }
        }
    }

    // Write aspect properties to an XML export file
    public static void writeAspectsToXMLForExport(Element element, IAspectContainer entity) throws DOMException,
            Exception {
        writeAspectsToXMLGeneric(element, entity, true);
    }

    // Write aspect properties to a JSON output file
    public static void writeAspectsToJSON(JSONObject jsonObject, IAspectContainer entity) throws Exception {
        // put replaces any earlier "aspects" entry on the JSON object.
        jsonObject.put("aspects", entity.getAspects().toJSON());
    }

    // Write encoded aspect properties to a JSON output file
    public static void writeAspectsToJSONForExport(JSONObject jsonObject, IAspectContainer entity) throws Exception {
        jsonObject.put("aspects", entity.getAspects().toExportJSON());
    }

    // Read aspect properties from an XML file
    public static void readAspectsFromXML(Element element, IAspectContainer entity, BaseTypes baseType)
            throws Exception {
        // Passing null options selects the plain conversion branch in readAspectsFromXMLGeneric.
        readAspectsFromXMLGeneric(element, entity, baseType, null);
    }

    public static void readAspectsFromXML(Element element, IAspectContainer entity) throws Exception {
        // Type-specific aspects are converted as strings when no base type is given.
        readAspectsFromXML(element, entity, BaseTypes.STRING);
    }

    // Read decoded aspect properties from an XML import file
    public static void readAspectsFromXMLImport(Element element, IAspectContainer entity, BaseTypes baseType, EntityImportOptions options)
            throws Exception {
        readAspectsFromXMLGeneric(element, entity, baseType, options);
    }

    public static void readAspectsFromXMLImport(Element element, IAspectContainer entity, EntityImportOptions options) throws Exception {
        readAspectsFromXMLImport(element, entity, BaseTypes.STRING, options);
    }

    // Read aspect properties from an XML file, decoded when import options are given
    public static void readAspectsFromXMLGeneric(Element element, IAspectContainer entity, BaseTypes baseType, EntityImportOptions options)
            throws Exception {
        // Starting from an empty collection keeps aspects from an earlier read from surviving; an
        // element without aspect attributes leaves the entity with none.
        entity.setAspects(new AspectCollection());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node node = attributes.item(i);
            String propName = node.getNodeName();
            // The test is a plain prefix match, so every attribute whose name begins with "aspect"
            // is split, and parts[1] is taken as the aspect name.
            if (propName.startsWith("aspect")) {
                String[] parts = Aspects.splitQualifiedName(propName);
                String aspect = parts[1];
                Object oValue = element.getAttribute(propName);
                // Converting aspect values according to the import option
                if (options == null) {
                    // Type-specific aspects are converted with the caller's base type; every other
                    // aspect uses the type Aspects gives for that aspect name.
                    if (Aspects.isTypeSpecific(aspect)) {
                        entity.getAspects().put(aspect, BaseTypes.ConvertToPrimitive(oValue, baseType));
                    } else {
                        entity.getAspects().put(aspect, BaseTypes.ConvertToPrimitive(oValue, Aspects.getAspectType(aspect)));
                    }
                } else {
                    if (Aspects.isTypeSpecific(aspect)) {
                        // Same choice of type as above, but conversion goes through the import
                        // path with the caller's options.
                        entity.getAspects().put(aspect, BaseTypes.ConvertToPrimitiveForImport(oValue, baseType, options));
                    } else {
                        entity.getAspects().put(aspect, BaseTypes.ConvertToPrimitiveForImport(oValue, Aspects.getAspectType(aspect), options));
                    }
                }
            }
        }
    }

    // Read aspect properties from a JSON file
    public static void readAspectsFromJSON(JSONObject jsonObject, IAspectContainer entity, BaseTypes baseType)
            throws Exception {
        // optJSONObject returns null for a missing or non-object "aspects" entry, and the entity
        // then keeps the empty collection set here, not its old one.
        entity.setAspects(new AspectCollection());
        JSONObject jsonAspects = jsonObject.optJSONObject("aspects");
        if (jsonAspects != null) {
            entity.setAspects(AspectCollection.fromJSON(jsonAspects, baseType));
        }

    }

    public static void readAspectsFromJSON(JSONObject jsonObject, IAspectContainer entity) throws Exception {
        readAspectsFromJSON(jsonObject, entity, BaseTypes.STRING);
    }

    /************ Name Serialization methods ************/
    public static void writeNameToXML(Element element, INamedObject entity) {
        element.setAttribute("name", entity.getName());
        element.setAttribute("description", entity.getDescription());
    }

    public static void readNameFromXML(Element element, INamedObject entity) {
        // The name is trimmed but the description is stored as read.
        entity.setName(element.getAttribute("name").trim());
        String sDescription = element.getAttribute("description");
        // Under DOM, a missing attribute reads as an empty string, so the description is then set
        // to "".
        if (sDescription != null)
            entity.setDescription(sDescription);
    }

    /************ Category Serialization methods ************/
    public static void writeCategoryToXML(Element element, ICategorizedObject entity) {
        element.setAttribute("category", entity.getCategory());
    }

    public static void readCategoryFromXML(Element element, ICategorizedObject entity) {
        String sCategory = element.getAttribute("category");
        // A missing category attribute likewise reads as "" and is stored untrimmed.
        if (sCategory != null)
            entity.setCategory(sCategory);
    }

    /************ JSON Serialization methods ************/
    public static void writeNameToJSON(JSONObject jsonObject, INamedObject entity) throws Exception {
        jsonObject.put("name", entity.getName());
        jsonObject.put("description", entity.getDescription());
    }

    public static void readNameFromJSON(JSONObject jsonObject, INamedObject entity) throws Exception {
        // optString gives "" for a missing "name", so the name becomes empty rather than null; the
        // description defaults to "" and is not trimmed.
        entity.setName(jsonObject.optString("name").trim());
        entity.setDescription(jsonObject.optString("description", ""));
    }

    public static void writeCategoryToJSON(JSONObject jsonObject, ICategorizedObject entity) throws Exception {
        jsonObject.put("category", entity.getCategory());
    }

    public static void readCategoryFromJSON(JSONObject jsonObject, ICategorizedObject entity) throws Exception {
        // Unlike the XML reader, the JSON category is trimmed, and a missing key gives "".
        entity.setCategory(jsonObject.optString("category", "").trim());
    }

    // Read decoded aspect properties from a JSON import file
    public static void readAspectsFromJSONImport(JSONObject jsonObject, IAspectContainer entity, BaseTypes baseType, EntityImportOptions options)
            throws Exception {
        // Same clear-then-replace steps as readAspectsFromJSON, but values are decoded by
        // fromJSONImport with the given options.
        entity.setAspects(new AspectCollection());
        JSONObject jsonAspects = jsonObject.optJSONObject("aspects");
        if (jsonAspects != null) {
            entity.setAspects(AspectCollection.fromJSONImport(jsonAspects, baseType, options));
        }
    }

    public static void readAspectsFromJSONImport(JSONObject jsonObject, IAspectContainer entity, EntityImportOptions options) throws Exception {
        // Type-specific aspects default to string conversion, as in the non-import reader.
        readAspectsFromJSONImport(jsonObject, entity, BaseTypes.STRING, options);
    }
}
