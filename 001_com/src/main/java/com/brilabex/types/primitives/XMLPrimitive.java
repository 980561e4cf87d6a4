/*
 * Wraps a DOM Document so that XML can be stored and passed around as a primitive value. Strings,
 * Nodes, element content and UTF-8 stream data are parsed or imported into a document. The
 * document is written back out as serialized text, a Jackson string or an imported node. Parse
 * failures in the constructors leave the document null instead of throwing, and most output
 * methods treat null as empty. Equality is structural, the hash is derived from the serialized
 * text and cached, and no ordering exists.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.io.StringReader;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
public final class XMLPrimitive
implements IPrimitiveType<XMLPrimitive, Document>, Cloneable {

    private Document _xmldoc;
    // Cached hash, where 0 means "not yet computed". setValue clears it, so it must be reset
    // whenever _xmldoc changes.
    private int _hash = 0;

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public XMLPrimitive() {
        try {
            // If document creation fails, the wrapper holds null instead of propagating the
            // exception.
            this._xmldoc = XMLUtilities.createDocument();
        } catch (Exception eParse) {
            this._xmldoc = null;
        }
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public XMLPrimitive(String value) {
        try {
            // A null string makes StringReader throw NullPointerException inside the try, so null
            // input and malformed XML both end with a null document.
            this._xmldoc = XMLUtilities.getDocument(new StringReader(value));
        } catch (Exception eParse) {
            this._xmldoc = null;
        }
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public XMLPrimitive(Document value) {
        this._xmldoc = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public BaseTypes getBaseType() {
        return BaseTypes.XML;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Document getValue() {
        return this._xmldoc;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public void setValue(Document value) {
        this._xmldoc = value;
        this._hash = 0;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public Object getSerializedValue() {
        return this.getStringValue();
    }

    @Override
    public Object getJSONSerializedValue() {
        return XMLUtilities.outerXML(this._xmldoc);
    }

    @Override
    public void writeToGenerator(JsonGenerator generator) throws Exception {
        generator.writeString(XMLUtilities.outerXML(this._xmldoc));
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int compareTo(Object value) {
        /** XML only supports equality, so no ordering is defined **/
        return -1;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int compare(XMLPrimitive v1, XMLPrimitive v2) {
        /** XML only supports equality, so no ordering is defined **/
        return -1;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public static XMLPrimitive convertFromObject(Object data) throws Exception {
        Document doc;

        // Document is tested before Node because every Document is also a Node and needs no
        // import.
        if (data instanceof Document) return new XMLPrimitive((Document) data);
        else if (data instanceof Node) {
            doc = XMLUtilities.createDocument();
            // Deep-imports the node into a fresh document, so the wrapper does not belong to the
            // source node's document.
            doc.appendChild(doc.importNode((Node) data, true));
            return new XMLPrimitive(doc);
        } else if (data instanceof String) return new XMLPrimitive((String) data);
        else BaseTypes.generateConversionException(data, BaseTypes.XML);
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public XMLPrimitive clone() {
        XMLPrimitive p = null;
        if (this._xmldoc != null) {
            try {
                // Deep-clones the DOM. If cloning raises DOMException, the document is serialized
                // and reparsed through the String constructor instead.
                p = new XMLPrimitive((Document) _xmldoc.cloneNode(true));
            } catch (DOMException e) {
                p = new XMLPrimitive(XMLUtilities.outputXMLDoc(this._xmldoc));
            }
        } else {
            // A null document clones into a new empty document, so the clone is not null-valued
            // and equals on the two returns false.
            p = new XMLPrimitive();
        }

        return p;
    }

    public static XMLPrimitive convertFromXML(Element content) {
        Document doc = XMLUtilities.createDocument();
        // The content must have at least one child element; only the first is imported, and any
        // later siblings are ignored.
        List<Element> nodes = XMLUtilities.getChildElements(content);
        Element docElement = (Element) doc.importNode(nodes.get(0),true);
        doc.appendChild(docElement);
        return new XMLPrimitive(doc);
    }

    @Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public String getStringValue() {
        // Null yields an empty string, so writeToStream writes "" for an empty wrapper.
        return (this._xmldoc != null) ? XMLUtilities.outputXMLDoc(this._xmldoc) : "";
    }

    @Override
    public Node convertToXML(Element parent) {
        if (this._xmldoc != null && this._xmldoc.getDocumentElement() != null) {
        	// Returns a deep copy of the root element owned by the parent's document, without
        	// appending it. A missing document or root gives null.
        	return parent.getOwnerDocument().importNode(this._xmldoc.getDocumentElement(),true);
        } else {
            return null;
        }
    }

    public static XMLPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception {
        // Reads back the UTF-8 text that writeToStream wrote from getStringValue and parses it
        // into a new document.
        return new XMLPrimitive(XMLUtilities.createDocument(dis.readUTF8()));
    }

    @Override
    public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
        dos.writeUTF8(getStringValue());
    }

    @Override
    public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
        return convertToXML(parent);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (obj instanceof XMLPrimitive) {
            XMLPrimitive that = (XMLPrimitive)obj;
            // isEqualNode compares structure and content, not identity; two null documents are
            // also equal.
            return ((this._xmldoc == null) && (that._xmldoc == null)) || ((this._xmldoc != null) && this._xmldoc.isEqualNode(that._xmldoc));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this._xmldoc == null) return 0;

        // Computed lazily by XORing a fixed seed with the serialized text's hash. A result that
        // happens to be 0 is never cached and is recomputed on each call.
        if (this._hash == 0) {
            int hash = 0x7AE505;    // 0000 0000 0111 1010 1110 0101 0000 0101
            hash ^= this.getStringValue().hashCode();
            this._hash = hash;
        }

        return this._hash;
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
