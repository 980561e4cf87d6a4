/*
 * Holds a TagCollection of vocabulary and term links as the TAGS base type, and converts it
 * between its string form, JSON, DOM text and UTF-8 streams. The string form from
 * TagCollection.toString is the common currency: it backs getSerializedValue, the XML text and the
 * stream records, and TagCollection.fromString parses it back in convertFromXML and
 * readFromStream. getValue creates an empty collection on first use. getStringValue, equals,
 * hashCode and clone read the field directly, so an instance that was never read keeps null there
 * and reports a null string.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.TagCollection;
import com.brilabex.types.TagLink;

import org.json.JSONArray;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class TagCollectionPrimitive implements IPrimitiveType<TagCollectionPrimitive, TagCollection>, Cloneable {

    // Null until it is set or until getValue is first called; the no-argument constructor leaves
    // it null.
    private TagCollection _tagCollection = null;
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public TagCollectionPrimitive() {
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public TagCollectionPrimitive(TagCollection tagCollection) {
        _tagCollection = tagCollection;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public TagCollection getValue() {
        // Double-checked lazy creation: the outer test skips the lock once a collection exists,
        // and the inner test under the instance lock keeps two racing callers from each installing
        // a different empty collection.
        if (_tagCollection == null) {
            synchronized (this) {
                if (_tagCollection == null) {
                    _tagCollection = new TagCollection();
                }
            }
        }
        return _tagCollection;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public BaseTypes getBaseType() {
        return BaseTypes.TAGS;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public void setValue(TagCollection value) {
        _tagCollection = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public Object getSerializedValue() {
        return getStringValue();
    }

    @Override
    public Object getJSONSerializedValue() {
        try {
            // If TagCollection.toJSON throws, the exception is dropped and a fresh value from
            // JSONUtilities.createJSON is returned instead, so callers of this method never see
            // the failure.
            return this.getValue().toJSON();
        }
        catch (Exception eJSONConversion) {
        }
        return JSONUtilities.createJSON();
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        generator.writeStartArray();
        // Each link becomes one object with vocabulary and vocabularyTerm fields inside a single
        // array; because this goes through getValue, an unset value writes an empty array.
        for(TagLink tag: this.getValue()){
            generator.writeStartObject();

            generator.writeFieldName("vocabulary");
            generator.writeString(tag.getVocabulary());

            generator.writeFieldName("vocabularyTerm");
            generator.writeString(tag.getVocabularyTerm());

            generator.writeEndObject();
        }
        generator.writeEndArray();
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compareTo(Object value) {
        // The argument is cast to TagCollection, so callers pass the raw collection rather than
        // another wrapper.
        return getValue().compareTo((TagCollection) value);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public int compare(TagCollectionPrimitive v1, TagCollectionPrimitive v2) {
        return v1.getValue().compareTo(v2.getValue());
    }

    @BrilabexExtensionApiMethod(since = {6,6})
    public static TagCollectionPrimitive convertFromObject(Object data) throws Exception {
        if (data instanceof TagCollection) {
        	return new TagCollectionPrimitive((TagCollection) data);
        }
        else if (data instanceof String){
            return new TagCollectionPrimitive(TagCollection.fromString((String) data));
        }
        else if (data instanceof JSONArray) {
            TagCollection tagCollection = TagCollection.fromJSON((JSONArray)data);
            return new TagCollectionPrimitive(tagCollection);
        }
        else if (data instanceof Document) {
        	return TagCollectionPrimitive.convertFromXML(((Document) data).getDocumentElement());
        }
        
        BaseTypes.generateConversionException(data, BaseTypes.TAGS);
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6,6})
    public TagCollectionPrimitive clone() {
        // Deep-copies through TagCollection.clone so the clone and the original do not share a
        // collection; a null field stays null.
        return new TagCollectionPrimitive(_tagCollection!= null ? this._tagCollection.clone(): null);
    }
    
    @Override
	@BrilabexExtensionApiMethod(since = {6,6})
    public String getStringValue() {
    	// Reads the field rather than calling getValue, so no collection is created here and an
    	// unset value yields null.
    	return (this._tagCollection != null ? this._tagCollection.toString() : null);
    	
    }

    public static TagCollectionPrimitive convertFromXML(Element content) throws Exception {
        return new TagCollectionPrimitive(TagCollection.fromString(XMLUtilities.getNodeValue(content)));
    }
    
    @Override
    public Node convertToXML(Element parent) {
    	String stringValue = getStringValue();
    	// Emits a plain text node rather than a CDATA section, unattached to the parent.
    	return parent.getOwnerDocument().createTextNode(stringValue);
    }

    public static TagCollectionPrimitive readFromStream (EnhancedDataInputStream dis) throws Exception
    {
        return new TagCollectionPrimitive(TagCollection.fromString(dis.readUTF8()));
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception
    {
    	// A null value is written as an empty collection, so readFromStream always has a value to read.
    	String value = getStringValue();
    	dos.writeUTF8(value != null ? value : "");
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return this.convertToXML(parent);
    }

    @Override
    public boolean equals(Object obj)
    {
    	if (this == obj)
        {
            return true;
        }
        if (obj instanceof TagCollectionPrimitive)
        {
        	TagCollectionPrimitive that = (TagCollectionPrimitive)obj;
        	// Two wrappers are equal when both fields are null or when the collections are equal
        	// by TagCollection.equals; an unset field is therefore not equal to an empty
        	// collection that getValue has created.
        	return (this._tagCollection == null && that._tagCollection==null) || (this._tagCollection != null && this._tagCollection.equals(that._tagCollection));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        if (_tagCollection == null) return 0;
        return _tagCollection.hashCode();
    }

    @Override
    public Object getJSONSerializedValueForExport() throws Exception {
        return this.getJSONSerializedValue();
    }

    @Override
    public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
        this.writeToStream(dos);
    }
}
