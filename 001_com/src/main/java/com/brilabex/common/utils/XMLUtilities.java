package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.io.SafeFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdom2.input.DOMBuilder;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.jdom2.transform.JDOMResult;
import org.jdom2.transform.JDOMSource;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * Utility class for abstracting XML tasks.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public final class XMLUtilities {
    private static final Logger logger = LoggerFactory.getLogger(XMLUtilities.class);

    private static final String BACKSLASH_R_EQUIVALENT = "(\\r\\n|[\\n\\u000B\\f\\r\\u0085\\u2028\\u2029])";
    private static final String PRE_CDATA_FORMATTED =
	    ">" + BACKSLASH_R_EQUIVALENT + " *<!\\[CDATA\\[" + BACKSLASH_R_EQUIVALENT;
    private static final String DEFAULT_INDENT = "    ";
    private static final String LINE_FEED = "\n";

    // AtomicReferences just for the sake of double-checked locking
    private static final AtomicReference<DocumentBuilderFactory> XXE_DOC_BUILDER_FACTORY_REF = new AtomicReference<DocumentBuilderFactory>(
	    null);
    private static final AtomicReference<DocumentBuilderFactory> SIMPLE_DOC_BUILDER_FACTORY_REF = new AtomicReference<DocumentBuilderFactory>(
	    null);

    /**
     * Whether XML parsing is hardened against external entities (XXE). Defaults to <code>true</code>
     */
    public static boolean ENABLE_XXE = true;

    private XMLUtilities() {
    }

    private static final TransformerFactory _internalTransformerFactory = createTransformerFactory();

    /**
     * Creates a new TransformerFactory.
     */
    public static TransformerFactory createTransformerFactory() {
	return TransformerFactory.newInstance();
    }

    /**
     * Creates a document builder factory, hardened against external entities when ENABLE_XXE is set.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static DocumentBuilderFactory createDocumentBuilderFactory() throws ParserConfigurationException {
	return createDocumentBuilderFactory(ENABLE_XXE);
    }

    private static DocumentBuilderFactory createDocumentBuilderFactory(boolean enableXXE)
	    throws ParserConfigurationException {
	DocumentBuilderFactory dFactory = DocumentBuilderFactory.newInstance();
	dFactory.setNamespaceAware(true);
	if (enableXXE) {
	    dFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
	    dFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    dFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    dFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	}
	return dFactory;
    }

    private static SAXBuilder createSAXBuilder() {
	SAXBuilder saxBuilder = new SAXBuilder();
	if (ENABLE_XXE) {
	    saxBuilder.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
	    saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    saxBuilder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	}
	return saxBuilder;
    }

    /**
     * Create a document from a text stream. Parser configuration depends on ENABLE_XXE
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Document createDocumentFromStream(InputStream is) throws Exception {
	return getDocument(is);
    }

    /**
     * Create an empty document
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Document createDocument() {
	Document doc = null;
	try {
	    DocumentBuilder dBuilder = createDocumentBuilder();
	    doc = dBuilder.newDocument();
	} catch (Exception e) {
	}
	return doc;
    }

    /**
     * Create a document from an xml-formatted string
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Document createDocument(String contentStr) throws Exception {
	Document doc = null;
	if (!StringUtilities.isNullOrEmpty(contentStr)) {
	    DocumentBuilder dBuilder = createDocumentBuilder();
	    dBuilder.setEntityResolver(new GenericEntityResolver());
	    StringReader sReader = new StringReader(contentStr);
	    doc = dBuilder.parse(new InputSource(sReader));
	    sReader.close();
	}
	return doc;
    }

    /**
     * Create a document from a file
     */
    public static Document getDocument(File file) throws Exception {
	FileInputStream fs = new FileInputStream(file);
	Document doc = getDocument(fs);
	fs.close();
	return doc;
    }

    /**
     * Create a document from an InputStream
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Document getDocument(InputStream in) throws Exception {
	Document doc = null;
	if (in != null) {
	    byte[] docInBytes = StreamUtilities.readStreamToByteArray(in);
	    InputStream inCopy = StreamUtilities.byteArrayToStream(docInBytes);
	    String docAsString = new String(docInBytes, 0, docInBytes.length);
	    if (logger.isDebugEnabled()) {
		logger.debug("input document: \n" + docAsString);
	    }
	    Pattern pattern = Pattern.compile(PRE_CDATA_FORMATTED);
	    boolean hasFormattedCDATA = pattern.matcher(docAsString).find();
	    if (hasFormattedCDATA) {
		logger.debug("formatted CDATA found");
		SAXBuilder saxBuilder = createSAXBuilder();
		DOMOutputter domOutputter = new DOMOutputter(null, getXMLFormat(), new EntityDOMOutputProcessor());
		doc = domOutputter.output(saxBuilder.build(inCopy));
	    } else {
		logger.debug("no formatted CDATA found");
		DocumentBuilder dBuilder = createDocumentBuilder();
		doc = dBuilder.parse(inCopy);
	    }
	}

	return doc;
    }

    /**
     * Create a document from a Reader
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Document getDocument(Reader in) throws Exception {
	Document doc = null;
	if (in != null) {
	    DocumentBuilder dBuilder = createDocumentBuilder();
	    dBuilder.setEntityResolver(new GenericEntityResolver());
	    doc = dBuilder.parse(new InputSource(in));
	}
	return doc;
    }

    /**
     * Output a document as xml
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static void outputXMLDoc(Document doc, OutputStream output) throws Exception {
	Transformer outerXmlTransformer = _internalTransformerFactory.newTransformer();
	DOMSource nodeSource = new DOMSource(doc);
	StreamResult streamResult = new StreamResult(output);
	outerXmlTransformer.transform(nodeSource, streamResult);
	output.flush();
    }

    /**
     * Output a document as (unformatted) xml
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static void outputXMLDoc(Document doc, Writer output) throws Exception {
	Transformer outerXmlTransformer = _internalTransformerFactory.newTransformer();
	DOMSource nodeSource = new DOMSource(doc);
	StreamResult streamResult = new StreamResult(output);
	outerXmlTransformer.transform(nodeSource, streamResult);
	output.flush();
    }

    /**
     * Output a document as (unformatted) xml and return its string representation
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String outputXMLDoc(Document doc) {
	String sResult;
	try {
	    StringWriter stringWriter = new StringWriter();
	    Transformer outerXmlTransformer = _internalTransformerFactory.newTransformer();
	    DOMSource nodeSource = new DOMSource(doc);
	    StreamResult streamResult = new StreamResult(stringWriter);
	    outerXmlTransformer.transform(nodeSource, streamResult);

	    stringWriter.flush();
	    sResult = stringWriter.toString();
	    stringWriter.close();
	} catch (Exception ex) {
	    sResult = "";
	}
	return sResult;

    }

    private static Format getXMLFormat() {
	Format format = Format.getRawFormat();
	format.setIndent(DEFAULT_INDENT);
	format.setExpandEmptyElements(true);
	format.setLineSeparator(LINE_FEED);
	format.setTextMode(Format.TextMode.TRIM);
	return format;
    }

    /**
     * Output a document as formatted xml on the provided writer
     */
    @BrilabexExtensionApiMethod(since = {8, 1})
    public static void outputXMLDocFormatted(Document doc, Writer output) throws Exception {
	Transformer outerXmlTransformer = _internalTransformerFactory.newTransformer();

	if (doc != null) {
	    removeElementsByTagName(doc, RelationshipTypes.BrilabexRelationshipTypes.ConfigurationChanges.name());
	    removeElementsByTagName(doc, RelationshipTypes.BrilabexRelationshipTypes.Owner.name());

	    DOMBuilder jdomBuilder = new DOMBuilder();
	    JDOMSource nodeSource = new JDOMSource(jdomBuilder.build(doc));
	    JDOMResult jdomResult = new JDOMResult();
	    outerXmlTransformer.transform(nodeSource, jdomResult);
	    Format format = getXMLFormat();
	    XMLOutputter xmlOutputter = new XMLOutputter(format);
	    EntityXMLOutputterProcessor entityXMLOutputterProcessor = new EntityXMLOutputterProcessor();
	    xmlOutputter.setXMLOutputProcessor(entityXMLOutputterProcessor);
	    output.append(xmlOutputter.outputString(jdomResult.getDocument()));
	    output.flush();
	}
    }

    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {8, 1})
    public static void outputXMLDocFormatted(Document doc, OutputStream output, Integer indent) throws Exception {
	outputXMLDocFormatted(doc, new OutputStreamWriter(output));
    }

    /**
     * Output a document as formatted xml on the provided stream
     */
    @BrilabexExtensionApiMethod(since = {8, 1})
    public static void outputXMLDocFormatted(Document doc, OutputStream output) throws Exception {
	outputXMLDocFormatted(doc, new OutputStreamWriter(output));
    }

    @Deprecated
    @BrilabexExtensionApiMethod(since = {6, 6}, deprecatedSince = {8, 1})
    public static String outputXMLDocFormatted(Document doc, Integer indent) {
	return outputXMLDocFormatted(doc);
    }

    /**
     * Output a document as formatted xml and return its string representation
     */
    @BrilabexExtensionApiMethod(since = {8, 1})
    public static String outputXMLDocFormatted(Document doc) {
	String sResult;
	try {
	    StringWriter stringWriter = new StringWriter();
	    outputXMLDocFormatted(doc, stringWriter);
	    
	    stringWriter.flush();
	    sResult = stringWriter.toString();
	    stringWriter.close();
	} catch (Exception ex) {
	    sResult = "";
	}
	return sResult;

    }

    @Deprecated
    public static void outputXMLDocFormatted(Document outdoc, String filepath, Integer indent) throws Exception {
	outputXMLDocFormatted(outdoc, filepath);
    }

    /**
     * Output a document to a file as formatted xml
     */
    @BrilabexExtensionApiMethod(since = {8, 1})
    public static void outputXMLDocFormatted(Document outdoc, String filepath) throws Exception {
	PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(new SafeFile(filepath)), "UTF-8"));
	outputXMLDocFormatted(outdoc, writer);
	writer.flush();
	writer.close();
    }

    /**
     * Returns the outer xml content of a node.
     */
    public static String outerXML(Node sourceNode) {
	try {
	    Transformer outerXmlTransformer = _internalTransformerFactory.newTransformer();
	    outerXmlTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

	    DOMSource nodeSource = new DOMSource(sourceNode);
	    StringWriter resultStringWriter = new StringWriter();
	    StreamResult streamResult = new StreamResult(resultStringWriter);
	    outerXmlTransformer.transform(nodeSource, streamResult);

	    return resultStringWriter.toString();
	} catch (Exception ex) {
	    return "";
	}
    }

    /**
     * Returns the first level of text in an XML node as a String
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String getTextContent(Node node) {
	StringBuilder sMessage = new StringBuilder();
	for (Node childnode = node.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
	    if (childnode.getNodeType() == Node.TEXT_NODE) {
		sMessage.append(childnode.getNodeValue());
	    }
	}
	return sMessage.toString();
    }

    /**
     * Returns the text value of an element in an XML node as a String
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String getElementValueByTagName(Element node, String element) {
	Element eValue = getElementByTagName(node, element);
	if (eValue != null) {
	    return getNodeValue(eValue);
	} else {
	    return "";
	}
    }

    /**
     * Returns the text value of an element in an XML node as a Double
     */
    public static Double getDoubleElementValueByTagName(Element node, String element) {
	Element eValue = getElementByTagName(node, element);
	if (eValue != null) {
	    return Double.parseDouble(getNodeValue(eValue));
	} else {
	    return new Double(0);
	}
    }

    /**
     * Returns the text value of an element in an XML node as a Long
     */
    public static Long getLongElementValueByTagName(Element node, String element) {
	Element eValue = getElementByTagName(node, element);
	if (eValue != null) {
	    return Long.parseLong(getNodeValue(eValue));
	} else {
	    return new Long(0);
	}
    }

    /**
     * Returns the text value of an element in an XML node as a Boolean
     */
    public static Boolean getBooleanElementValueByTagName(Element node, String element) {
	Element eValue = getElementByTagName(node, element);
	if (eValue != null) {
	    return StringUtilities.parseBoolean(getNodeValue(eValue));
	} else {
	    return Boolean.FALSE;
	}
    }

    // Note that these "get*ElementValueByTagname" silently fails if the date is formatted improperly
    /**
     * Returns the text value of an element in an XML node as a DateTime
     */
    public static DateTime getDateTimeElementValueByTagName(Element node, String element) {
	Element eValue = getElementByTagName(node, element);
	if (eValue != null) {
	    try {
		return DateUtilities.parseDateTime(getNodeValue(eValue));
	    } catch (Exception eParse) {
		return new DateTime(0);
	    }
	} else {
	    return new DateTime(0);
	}
    }

    /**
     * Returns a child element of an XML element as a Java Element object
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Element getChildElementByTagName(Element node, String element) {
	Element eReturnNode = null;
	try {
	    for (Node childnode = node.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
		if (childnode.getNodeType() == Node.ELEMENT_NODE && (childnode.getLocalName() != null
			? childnode.getLocalName() : childnode.getNodeName()).equals(element)) {
		    return (Element) childnode;
		}
	    }
	} catch (Exception e) {
	    eReturnNode = null;
	}
	return eReturnNode;
    }

    /**
     * Returns an arraylist of child elements given a node
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ArrayList<Element> getChildElements(Element node) {
	ArrayList<Element> alElements = new ArrayList<Element>();
	if (node != null) {
	    for (Node childnode = node.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
		if (childnode.getNodeType() == Node.ELEMENT_NODE) {
		    alElements.add((Element) childnode);
		}
	    }
	}
	return alElements;
    }

    /**
     * Returns an array list of child elements given a node and a tag name
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ArrayList<Element> getChildElementsByTagName(Element node, String element) {
	ArrayList<Element> alElements = new ArrayList<Element>();
	for (Node childnode = node.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
	    if ((childnode.getNodeType() == Node.ELEMENT_NODE) && (childnode.getNodeName().equals(element))) {
		alElements.add((Element) childnode);
	    }
	}
	return alElements;
    }

    /**
     * Returns the value of a child element of an XML element as a String, or null if there is none
     */

    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String getChildElementValueByTagNameWithNull(Element node, String element) {
	Element eValue = getChildElementByTagName(node, element);
	if (eValue != null) {
	    return getNodeValue(eValue);
	} else {
	    return null;
	}
    }

    /**
     * Returns the value of a child element of an XML element as a String
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String getChildElementValueByTagName(Element node, String element) {
	Element eValue = getChildElementByTagName(node, element);
	if (eValue != null) {
	    return getNodeValue(eValue);
	} else {
	    return "";
	}
    }

    /**
     * Returns the value of a child element of an XML element as a Double
     */
    public static Double getChildDoubleElementValueByTagName(Element node, String element) {
	Element eValue = getChildElementByTagName(node, element);
	if (eValue != null) {
	    return Double.parseDouble(getNodeValue(eValue));
	} else {
	    return new Double(0);
	}
    }

    /**
     * Returns the value of a child element of an XML element as a Long
     */
    public static Long getChildIntegerElementValueByTagName(Element node, String element) {
	Element eValue = getChildElementByTagName(node, element);
	if (eValue != null) {
	    return Long.parseLong(getNodeValue(eValue));
	} else {
	    return new Long(0);
	}
    }

    /**
     * Returns the value of a child element of an XML element as a Boolean
     */
    public static Boolean getChildBooleanElementValueByTagName(Element node, String element) {
	Element eValue = getChildElementByTagName(node, element);
	if (eValue != null) {
	    return StringUtilities.parseBoolean(getNodeValue(eValue));
	} else {
	    return Boolean.FALSE;
	}
    }

    // Note that these "get*ElementValueByTagname" silently fails if the date is formatted improperly
    /**
     * Returns the value of a child element of an XML element as a DateTime
     */
    public static DateTime getChildDateTimeElementValueByTagName(Element node, String element) {
	Element eValue = getChildElementByTagName(node, element);
	if (eValue != null) {
	    try {
		return DateUtilities.parseDateTime(getNodeValue(eValue));
	    } catch (Exception eParse) {
		return new DateTime(0);
	    }
	} else {
	    return new DateTime(0);
	}
    }

    /**
     * Returns an element by tag name as a Java Element object
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Element getElementByTagName(Element node, String element) {
	NodeList nlNodes = node.getElementsByTagName(element);
	if (nlNodes.getLength() > 0) {
	    return (Element) nlNodes.item(0);
	} else {
	    return null;
	}
    }

    /**
     * Return the text value of a node as a string
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String getNodeValue(Node node) {
	if (node.getNodeType() == Node.ELEMENT_NODE) {
	    String sResult = "";
	    for (Node childnode = node.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
		if (childnode.getNodeType() == Node.TEXT_NODE) {
		    if (childnode.getNodeValue().trim().isEmpty() == false) {
			sResult += childnode.getNodeValue();
		    }
		} else if (childnode.getNodeType() == Node.CDATA_SECTION_NODE) {
		    sResult += childnode.getNodeValue();
		}
	    }

	    if (sResult == null) {
		return "";
	    }
	    return sResult;
	} else if (node.getNodeType() == Node.TEXT_NODE) {
	    return node.getNodeValue();
	} else if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
	    return node.getNodeValue();
	} else if (node.getNodeType() == Node.CDATA_SECTION_NODE) {
	    return node.getNodeValue();
	} else {
	    return "";
	}
    }

    /**
     * Sets the text value of a node to a string
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static void setNodeValue(Node nodeTarget, String value) {
	if (nodeTarget.getNodeType() == Node.ELEMENT_NODE) {
	    // add children nodes to an ArrayList so that deleting them (below) doesn't change the
	    // children for the loop that collects them
	    ArrayList<Node> alTextNodes = new ArrayList<Node>();
	    for (Node childnode = nodeTarget.getFirstChild(); childnode != null; childnode = childnode.getNextSibling()) {
		if (childnode.getNodeType() == Node.TEXT_NODE || childnode.getNodeType() == Node.CDATA_SECTION_NODE) {
		    alTextNodes.add(childnode);
		}
	    }

	    int nTextNodes = alTextNodes.size();
	    for (int i = 0; i < nTextNodes; i++) {
		nodeTarget.removeChild(alTextNodes.get(i));
	    }

	    Text nodeText = nodeTarget.getOwnerDocument().createTextNode(value);
	    nodeTarget.appendChild(nodeText);
	}
	if (nodeTarget.getNodeType() == Node.TEXT_NODE) {
	    ((Text) nodeTarget).setNodeValue(value);
	}
	if (nodeTarget.getNodeType() == Node.ATTRIBUTE_NODE) {
	    ((Attr) nodeTarget).setNodeValue(value);
	}
	if (nodeTarget.getNodeType() == Node.CDATA_SECTION_NODE) {
	    ((CDATASection) nodeTarget).setNodeValue(value);
	}
    }

    /**
     * Create a new Element holding the given text, append it to the parent element and return the parent element
     */

    public static Element createAndAppendElementWithTextNode(Document doc, Element parentElement, String elementName,
	    String text) {
	Element childElement = doc.createElement(elementName);
	childElement.insertBefore(doc.createTextNode(text), childElement.getLastChild());
	parentElement.appendChild(childElement);

	return parentElement;
    }

    public static Element createAndAppendElement(Document doc, org.w3c.dom.Node parentElement, String elementName,
	    String attributeName, String attributeValue) {
	Element childElement = doc.createElement(elementName);
	if ((StringUtilities.isNonEmpty(attributeName)) && (StringUtilities.isNonEmpty(attributeValue))) {
	    childElement.setAttribute(attributeName, attributeValue);
	}

	parentElement.appendChild(childElement);

	return childElement;
    }

    public static String docToString(Document doc) throws IOException, TransformerException, FactoryConfigurationError {
	TransformerFactory tf = TransformerFactory.newInstance();
	Transformer transformer = tf.newTransformer();
	transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	transformer.setOutputProperty(OutputKeys.INDENT, "no");
	transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	ByteArrayOutputStream stream = new ByteArrayOutputStream();
	transformer.transform(new DOMSource(doc), new StreamResult(stream));
	return new String(stream.toByteArray(), "UTF-8");
    }

    public static String prettyPrintDocument(Document doc) throws IOException, TransformerException {
	TransformerFactory tf = TransformerFactory.newInstance();
	Transformer transformer = tf.newTransformer();
	transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
	transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
	StringWriter sw = new StringWriter();
	transformer.transform(new DOMSource(doc), new StreamResult(sw));
	return sw.toString();
    }

    public static Iterator<String> getSortedKeysIterator(Set<String> keySet) {
	TreeSet<String> sortedKeys = new TreeSet<String>(keySet);
	return sortedKeys.iterator();
    }

    public static String getCdataFromElement(Element element) {
	NodeList list = element.getChildNodes();
	for (int index = 0; index < list.getLength(); index++) {
	    if (list.item(index) instanceof CharacterData) {
		CharacterData child = (CharacterData) list.item(index);
		String data = child.getData();
		if (data != null && data.trim().length() > 0) {
		    return child.getData();
		}
	    }
	}
	return "";
    }

    public static String removeAllLineSeparators(String text) {
	return text.replaceAll("[\\r\\n]+", "");
    }

    public static void removeElementsByTagName(Document doc, String tagName) {
	NodeList nodes = doc.getElementsByTagName(tagName);
	for (int i = 0; i < nodes.getLength(); i++) {
	    org.w3c.dom.Node node = nodes.item(i);
	    node.getParentNode().removeChild(node);
	    // the node list is live, so the next match moves into this index
	    i--;
	}
    }

    public static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException {
	return getDocumentBuilderFactory().newDocumentBuilder();
    }

    private static DocumentBuilderFactory getDocumentBuilderFactory() {
	DocumentBuilderFactory theFactory;
	if (ENABLE_XXE) {
	    theFactory = XXE_DOC_BUILDER_FACTORY_REF.get();
	    if (theFactory == null) {
		synchronized (XXE_DOC_BUILDER_FACTORY_REF) {
		    theFactory = XXE_DOC_BUILDER_FACTORY_REF.get();
		    if (theFactory == null) {
			try {
			    XXE_DOC_BUILDER_FACTORY_REF.compareAndSet(null, createDocumentBuilderFactory(true));

			    theFactory = XXE_DOC_BUILDER_FACTORY_REF.get();
			} catch (ParserConfigurationException ex) {
			    throw new RuntimeException("Failed to create DocumentBuilderFactory", ex);
			}
		    }
		}// end synchronized
	    }

	} else {
	    theFactory = SIMPLE_DOC_BUILDER_FACTORY_REF.get();
	    if (theFactory == null) {
		synchronized (SIMPLE_DOC_BUILDER_FACTORY_REF) {
		    theFactory = SIMPLE_DOC_BUILDER_FACTORY_REF.get();
		    if (theFactory == null) {
			try {
			    SIMPLE_DOC_BUILDER_FACTORY_REF.compareAndSet(null, createDocumentBuilderFactory(false));

			    theFactory = SIMPLE_DOC_BUILDER_FACTORY_REF.get();
			} catch (ParserConfigurationException ex) {
			    throw new RuntimeException("Failed to create DocumentBuilderFactory", ex);
			}
		    }
		}// end synchronized
	    }// end if

	}
	return theFactory;
    }

}
