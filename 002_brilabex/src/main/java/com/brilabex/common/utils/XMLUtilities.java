/*
 * Static helpers around the W3C DOM: meant to build document builder factories and documents from
 * strings, streams and readers, write documents to streams, writers, strings or files with or
 * without formatting, and read or set element and node text. Every method returning a value gives
 * null, and every void method returns without doing anything. Output methods therefore write
 * nothing, and lookups return null whether or not the child or tag exists. Several formatted
 * output overloads are marked in their annotation as deprecated, one of them also with
 * @Deprecated.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = {6,6})
public final class XMLUtilities {

  // Public, non-final and static, so any code can change it for the whole JVM; it starts as false.
  public static boolean ENABLE_XXE = false;

  // Returns null, so a caller calling newDocumentBuilder on the result gets a
  // NullPointerException.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static DocumentBuilderFactory createDocumentBuilderFactory() throws ParserConfigurationException{
    return null;
  }

  // Returns null for any stream and leaves the stream unread.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static Document createDocumentFromStream(InputStream is) throws Exception {
    return null;
  }

  // Returns null rather than an empty document.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static Document createDocument() {
    return null;
  }

  // Returns null for any XML string, well-formed or not.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static Document createDocument(final String xmlStr) throws Exception {
    return null;
  }

  // The InputStream and Reader forms both return null.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static Document getDocument(InputStream xmlSource) throws Exception {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static Document getDocument(Reader xmlSource) throws Exception {
    return null;
  }

  // Writes nothing to the stream and does not flush or close it.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static void outputXMLDoc(Document outdoc, OutputStream os) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static void outputXMLDoc(Document outdoc, Writer w) throws Exception {
  }

  // Returns null rather than the serialized document.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String outputXMLDoc(Document outdoc) {
    return null;
  }

  // Writes nothing to the Writer.
  @BrilabexExtensionApiMethod(since = {8,1})
  public static void outputXMLDocFormatted(Document outdoc, Writer w) throws Exception {
  }

  // Deprecated in both annotations; the indentation amount, including null, has no effect.
  @Deprecated
  @BrilabexExtensionApiMethod(since = {6,6}, deprecatedSince = {8,1})
  public static void outputXMLDocFormatted(Document outdoc, OutputStream os, Integer indentation_amount) throws Exception {
  }

  @BrilabexExtensionApiMethod(since = {8,1})
  public static void outputXMLDocFormatted(Document outdoc, OutputStream os) throws Exception {
  }

  // Its annotation marks it deprecated, but it carries no @Deprecated, so the compiler gives
  // callers no warning; it returns null.
  @BrilabexExtensionApiMethod(since = {6,6}, deprecatedSince = {8,1})
  public static String outputXMLDocFormatted(Document outdoc, Integer indentation_amount) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {8,1})
  public static String outputXMLDocFormatted(Document outdoc) {
    return null;
  }

  // Creates and writes no file at filePath.
  @BrilabexExtensionApiMethod(since = {8,1})
  public static void outputXMLDocFormatted(Document outdoc, String filePath) throws Exception {
  }

  // Returns null for any node, including one with text children.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String getTextContent(Node node) {
    return null;
  }

  // Returns null whether or not a child with that tag exists.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String getElementValueByTagName(Element parentElement, String childTagName) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static Element getChildElementByTagName(Element parentElement, String childTagName) {
    return null;
  }

  // Returns null rather than an empty list when there are no children.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static ArrayList<Element> getChildElements(Element parentElement) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static ArrayList<Element> getChildElementsByTagName(Element parentElement, String childTagName) {
    return null;
  }

  // Both this and the variant below return null, so callers cannot tell a missing child from an
  // empty one.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String getChildElementValueByTagNameWithNull(Element parentElement, String childTagName) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String getChildElementValueByTagName(Element parentElement, String childTagName) {
    return null;
  }

  // Returns null for any tag name.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static Element getElementByTagName(Element parentElement, String tagName) {
    return null;
  }

  // Returns null for any node.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String getNodeValue(Node element) {
    return null;
  }

  // Leaves the node unchanged for any string, including null.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static void setNodeValue(Node element, String s) {
  }

}
