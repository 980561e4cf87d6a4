/*
 * Holds a password string in plain form and defines how it crosses serialization boundaries. The
 * ordinary outputs (serialized value, JSON, generator, XML and stream) go through
 * getEncryptedValue, and the ordinary inputs go through getDecryptedValue; both of these throw
 * UnsupportedOperationException. The ForExport outputs write the plain value directly. The
 * ForImport inputs pass the text through convertedPasswordPrimitive with EntityImportOptions,
 * where a migrate flag or a universal setting of "password" avoids getDecryptedValue.
 */
package com.brilabex.types.primitives;

import com.fasterxml.jackson.core.JsonGenerator;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.EntityImportOptions;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.security.encryption.SecureData;
import com.brilabex.types.BaseTypes;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@BrilabexExtensionApiClass(since = { 6, 6 }, canInstantiate = true)
@Deprecated
public final class PasswordPrimitive implements IPrimitiveType<PasswordPrimitive, String>, Cloneable {
    
	// Plaintext; a new instance holds the empty string, and setValue may store null.
	private String _value = "";
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
    public PasswordPrimitive() { }
    
	@BrilabexExtensionApiMethod(since = { 6, 6 })
    public PasswordPrimitive(String value) {
        this.setValue(value);
    }
    
	@Override
    @BrilabexExtensionApiMethod(since = { 6, 6 })
	public BaseTypes getBaseType() {
		return BaseTypes.PASSWORD;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getValue() {
		return this._value;
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getStringValue() {
		// Returns the plain value, unlike the serialized forms.
		return this._value;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public void setValue(String value) {
		this._value = value;
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public Object getSerializedValue() throws Exception {
		return this.getEncryptedValue();
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public String getEncryptedValue() throws Exception {
		throw new UnsupportedOperationException("Password primitive encryption/decryption is not supported");
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static String getDecryptedValue(String encryptedValue) throws Exception {
	    throw new UnsupportedOperationException("Password primitive encryption/decryption is not supported");
	}

	@Override
	public Object getJSONSerializedValue() throws Exception {
	    return this.getEncryptedValue();
	}

	@Override
	public Object getJSONSerializedValueForExport() throws Exception {
		// Plain value for export; the non-export JSON path throws instead.
		return this._value;
	}
	
	@Override
	public void writeToGenerator(JsonGenerator generator) throws Exception {
	    generator.writeString(this.getEncryptedValue());
	}

	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compareTo(Object value) {
		// Lexicographic String order; a null value throws NullPointerException and a non-String
		// argument fails the cast.
		return this.getValue().compareTo((String)value);
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public int compare(PasswordPrimitive v1, PasswordPrimitive v2) {
		return v1.getValue().compareTo(v2.getValue());
	}


	@Override
	public Node convertToXMLForExport(Element parent) throws DOMException, Exception {
		// The plaintext becomes a CDATA section, created in the parent's document but not
		// attached.
		return parent.getOwnerDocument().createCDATASection(this._value);
	}
	
	@Override
	public Node convertToXML(Element parent) throws DOMException, Exception {
		return parent.getOwnerDocument().createCDATASection(this.getEncryptedValue());
	}
	
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public static PasswordPrimitive convertFromObject(Object data) throws Exception {
		if (data instanceof String)
			return convertedPasswordPrimitive((String)data, null);
		
		if (data instanceof Document)
			return convertFromXML(((Document) data).getDocumentElement());
		
		// Any other type is turned into text with toString, and null data throws
		// NullPointerException here. Every branch passes null options, so decoding ends in the
		// exception from getDecryptedValue.
		return convertedPasswordPrimitive(data.toString(), null);
	}
	
	public static PasswordPrimitive convertFromObjectForImport(Object data, EntityImportOptions options) throws Exception{
		try{
			if (data instanceof String)
				return convertedPasswordPrimitive((String)data,options);
			if (data instanceof Document)
				return convertFromXMLForImport(((Document) data).getDocumentElement(), options);
			
			return convertedPasswordPrimitive(data.toString(), options);
		}catch (Exception e){
			// Rethrows the same exception unchanged, so callers see exactly what the conversion
			// threw.
			throw e;
		}
	}

	private static PasswordPrimitive convertedPasswordPrimitive(String data, EntityImportOptions options)
			throws Exception {
		// Run legacy encryption upgrader
		if (options != null && options.getMigrate()) {
			String oldDecryptedValue = SecureData.decryptBase64Shared(data);
			return new PasswordPrimitive(oldDecryptedValue);
		}
		// Check if the data is already decrypted
		if (options != null && "password".equalsIgnoreCase(options.getUniversal())) {
			return new PasswordPrimitive(data);
		}
		
		// Reached with null options or when neither option applies; getDecryptedValue always
		// throws, so this path never returns normally.
		return new PasswordPrimitive(getDecryptedValue(data));
	}

	public static PasswordPrimitive convertFromXMLForImport(Element data, EntityImportOptions options) throws Exception {
		try{
			String value = XMLUtilities.getNodeValue(data);
			return convertedPasswordPrimitive(value,options);
		}catch (Exception e){
			throw e;
		}
	}
	
	@Override
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	public PasswordPrimitive clone() {
		// The copy shares the same String, which is immutable.
		return new PasswordPrimitive(this._value);
	}
	
	public static PasswordPrimitive convertFromXML(Element content) throws Exception{
		// Null options send this to getDecryptedValue, so it ends in an exception.
		return convertedPasswordPrimitive(XMLUtilities.getNodeValue(content),null);
	}
	
	public static PasswordPrimitive readFromStream(EnhancedDataInputStream dis) throws Exception{
		// Mirrors writeToStream; both sides go through the throwing helpers.
		return new PasswordPrimitive(getDecryptedValue(dis.readUTF8()));
	}

	@Override
	public void writeToStream(EnhancedDataOutputStream dos) throws Exception {
		dos.writeUTF8(this.getEncryptedValue());
	}
	
	@Override
	public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if(!(obj instanceof PasswordPrimitive)) { return false; }
		
		PasswordPrimitive that = (PasswordPrimitive) obj;
		return StringUtilities.areEquivalent(this._value, that._value);
	}
	
	@Override
	public int hashCode() {
		if (this._value == null) {
			return 0;
		}
		return this._value.hashCode();
	}
	
	public static PasswordPrimitive readFromStreamForImport(EnhancedDataInputStream dis, EntityImportOptions options) throws Exception{
		try{
			String data = dis.readUTF8();
			// Reads one string with readUTF8, the counterpart of writeUTF8 in
			// writeToStreamForExport; with a universal option of "password" the exported plaintext
			// comes back unchanged.
			return convertedPasswordPrimitive(data, options);
		}catch (Exception e){
			throw e;
		}
	}

	@Override
	public void writeToStreamForExport(EnhancedDataOutputStream dos) throws Exception {
		// Writes the plaintext itself, unlike writeToStream.
		dos.writeUTF8(this._value);
	}
}
