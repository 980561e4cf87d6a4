/*
 * SAX EntityResolver that XML parsers can be given to look up external entities. Its only method
 * returns null.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@BrilabexExtensionApiClass(since = {6,6})
public final class GenericEntityResolver implements EntityResolver {

  // Under the SAX contract, a null result tells the parser to open the system identifier itself.
  @Override
  @BrilabexExtensionApiMethod(since = {6,6})
  public InputSource resolveEntity(String iPublicID, String iSystemID) throws IOException, SAXException {
    return null;
  }

}
