package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import org.w3c.dom.Document;

/**
 * Holds a W3C DOM Document. It can be built from XML text or from an existing Document.
 */
@BrilabexExtensionApiClass(since = {6,6}, canInstantiate=true)
public final class XMLPrimitive implements IPrimitiveType<XMLPrimitive, Document>, Cloneable {
  @BrilabexExtensionApiMethod(since = {6,6})
  public XMLPrimitive() {
    
  }

  /**
   * Creates an instance of XMLPrimitive using the supplied XML String document
   * 
   * @param value
   *            An XML Document string
   */
  @BrilabexExtensionApiMethod(since = {6,6})
  public XMLPrimitive(String value) {
	
  }

  /**
   * Creates an instance of XMLPrimitive using the supplied XML Document
   * 
   * @param value
   *            An XML Document
   */
  @BrilabexExtensionApiMethod(since = {6,6})
  public XMLPrimitive(Document value) {
	
  }

  /**
   * Returns the value of the XMLPrimitive (XML Document)
   * 
   * @return An XML Document
   */
  @Override
  @BrilabexExtensionApiMethod(since = {6,6})
  public Document getValue() {
    // Always null, whichever constructor or setValue call was used.
    return null;
  }

  /**
   * Returns the base type, which is XML
   * 
   * @return An XML base type.
   */
  @Override
  @BrilabexExtensionApiMethod(since = {6,6})
  public BaseTypes getBaseType() {
    // Returns null rather than an XML base type.
    return null;
  }

  
  
  @Override
  @BrilabexExtensionApiMethod(since = {6,6})
  public Object getSerializedValue() {
    // Serialized form is null, so no XML text is produced.
    return null;
  }

  @Override
  @BrilabexExtensionApiMethod(since = {6,6})
  public int compareTo(Object o) {
    // Always 0, so all objects compare equal to this one.
    return 0;
  }

  @Override
  @BrilabexExtensionApiMethod(since = {6,6})
  public int compare(XMLPrimitive o1, XMLPrimitive o2) {
    // Always 0, so documents with different content compare as equal.
    return 0;
  }

  @SuppressWarnings("unused")
  @BrilabexExtensionApiMethod(since = {6,6})
  public static XMLPrimitive convertFromObject(Object o) throws Exception {
   // Returns null for any input and never throws.
   return null;
  }

  @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public XMLPrimitive clone() {
        // Returns null rather than a copy of the document.
        return null;
    }

    @Override
    @BrilabexExtensionApiMethod(since={6,6})
    public String getStringValue() {
        // Null here, not the XML text.
        return null;
    }

    @Override
        @BrilabexExtensionApiMethod(since={6,6})
        public void setValue(Document value) {
            
        }
}
