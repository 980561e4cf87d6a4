/*
 * Common contract for wrapped primitive values: T is the implementing wrapper and JT is the raw
 * value held through getValue and setValue. Each type must write itself to JSON, XML, a binary
 * stream and a JsonGenerator, and must provide separate export entry points. Reading values back
 * is done by static methods on each implementation, which this interface does not declare.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.io.Serializable;
import java.util.Comparator;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6, 6})
public interface IPrimitiveType<T, JT> extends Comparable, Comparator<T>, Serializable {

    @BrilabexExtensionApiMethod(since={6, 6})
    public IPrimitiveType<T, JT> clone();

    @BrilabexExtensionApiMethod(since={6, 6})
    public Object getSerializedValue() throws Exception;
    public Object getJSONSerializedValue() throws Exception;

    @BrilabexExtensionApiMethod(since={6, 6})
    public String getStringValue();

    @BrilabexExtensionApiMethod(since={6, 6})
    public JT getValue();
    @BrilabexExtensionApiMethod(since={6, 6})
    public void setValue(JT value);

    @BrilabexExtensionApiMethod(since={6, 6})
    public BaseTypes getBaseType();

    // Implementations build the node in the parent's owner document and return it; attaching it is
    // up to the caller.
    public Node convertToXML(final Element parent) throws DOMException, Exception;

    public void writeToStream(EnhancedDataOutputStream dos) throws Exception;
    public void writeToGenerator(JsonGenerator generator) throws Exception;

    public Node convertToXMLForExport(Element parent) throws DOMException, Exception;

    public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception;

    public Object getJSONSerializedValueForExport() throws Exception;
}
