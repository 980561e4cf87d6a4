package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * SAX entity resolver that answers every external entity lookup with empty input and ignores both
 * IDs. A parser using it therefore gets no content from any external entity.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class GenericEntityResolver implements EntityResolver {

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public InputSource resolveEntity(String publicID, String systemID) throws IOException, SAXException {
		// A new empty reader is made on each call, because the parser consumes the reader it is
		// given.
		return new InputSource(new StringReader(""));
	}
	
}
