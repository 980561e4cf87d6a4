package com.brilabex.resources.admin;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metadata.annotations.BrilabexServiceDefinition;
import com.brilabex.metadata.annotations.BrilabexServiceParameter;
import com.brilabex.metadata.annotations.BrilabexServiceResult;
import com.brilabex.resources.Resource;

/**
 *  Encryption Services.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public class EncryptionServices extends Resource
{
	/**
	 * Encrypts the given data.
	 *  
	 * @param data
	 * 
	 * @return String
	 * 		The encrypted data
	 * 
	 * @throws Exception If the data cannot be encrypted
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "Encrypt", description = "Returns an encrypted password", category = "Encryption")
	@BrilabexServiceResult(
		name = "result", description = "Encrypted data", baseType = "STRING")
	public String Encrypt(
		@BrilabexServiceParameter(name = "data", description = "Data to encrypt", baseType = "STRING")
		String data) throws Exception
	{
		// The service is exposed as "Encrypt" with a STRING result named "result". This body
		// returns null for any data, null included, and does not throw.
		return null;
	}
	
	/**
	 * Encrypts the given property value
	 *  
	 * @param data
	 * 
	 * @return String
	 * 		The encrypted data
	 * 
	 * @throws Exception If the data cannot be encrypted
	 */
	@BrilabexExtensionApiMethod(since = { 6, 6 })
	@BrilabexServiceDefinition(
		name = "EncryptPropertyValue", description = "Returns an encrypted property value", category = "Encryption")
	@BrilabexServiceResult(
		name = "result", description = "Encrypted data", baseType = "STRING")
	public String EncryptPropertyValue(
		@BrilabexServiceParameter(name = "data", description = "Data to encrypt", baseType = "STRING")
		String data) throws Exception
	{
		// This is a separate service name from Encrypt with the same STRING-in, STRING-out
		// signature. It also returns null here for any data.
		return null;
	}
	
	/**
	 * Encrypts the given data with the given key
	 * 
	 * @param key The key to use
	 * @param data
	 * 
	 * @return String
	 * 		The encrypted data
	 * 
	 * @throws Exception If the data cannot be encrypted
	 */
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince={8,3})
	@BrilabexServiceDefinition(
		name = "EncryptWithKey", description = "Returns an encrypted string using a specified key", 
		category = "Encryption")
	@BrilabexServiceResult(
		name = "result", description = "Encrypted data", baseType = "STRING")
	public String EncryptWithKey(
		@BrilabexServiceParameter(
			name = "key", description = "Encryption key to use (56 hex characters)", baseType = "STRING")
		String key, 
		@BrilabexServiceParameter(
			name = "data", description = "Data to encrypt", baseType = "STRING")
		String data) throws Exception
	{
		// The key is documented as 56 hex characters. At two hex digits per byte that is 28 bytes
		// (56 / 2). deprecatedSince {8,3} matches the since value of GenerateKey and the
		// custom-key services below. This body returns null for any key and data and throws
		// nothing.
		return null;
	}
	
	/**
	 * Decrypts the given data with the given key
	 * 
	 * @param key The key to use
	 * @param data
	 * 
	 * @return String
	 * 		The decrypted data
	 * 
	 * @throws Exception If the data cannot be decrypted
	 */
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 } ,deprecatedSince={8,3})
	@BrilabexServiceDefinition(
		name = "DecryptWithKey", description = "Returns an decrypted string using a specified key",
		category = "Encryption")
	@BrilabexServiceResult(
		name = "result", description = "Decrypted data", baseType = "STRING")
	public String DecryptWithKey(
		@BrilabexServiceParameter(
			name = "key", description = "Encryption key to use (56 hex characters)", baseType = "STRING")
		String key, 
		@BrilabexServiceParameter(
			name = "data", description = "Data to decrypt", baseType = "STRING")
		String data)throws Exception
	{
		// Takes the same 56-hex-character key format as EncryptWithKey. Keep @Deprecated and
		// deprecatedSince={8,3} in step with that method so the pair stays marked alike. As
		// written it returns null whatever key or data is passed.
		return null;
	}
	
	/**This method generates an AES key for the given size parameter. A Base64 encoded string is returned 
	 * @param size Supported key sizes are 128, 192 and 256 bits
	 * @return String encoded AES key 
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 8,3 })
	@BrilabexServiceDefinition(
		name = "GenerateKey", description = "Returns a Base64 encoded AES encryption key. Supports AES key sizes, i.e. 128, 192 or 256 bits",
		category = "Encryption")
	@BrilabexServiceResult(
		name = "key", description = "Base64 encoded key", baseType = "STRING")
	public String GenerateKey(
		@BrilabexServiceParameter(
			name = "size", description = "Size of the key to be generated in bits. Supported key sizes are 128, 192 and 256 bits", baseType = "INTEGER")
		Integer size) throws Exception
	{
		// size is in bits and limited to 128, 192 or 256. In Base64 with padding, those keys
		// become 24, 32 and 44 characters: 16 bytes gives 24 chars, 24 bytes gives 32, and 32
		// bytes gives 44. size is a boxed Integer and may arrive null, but this body returns null
		// regardless.
		return null; 	
	}
	


	
	/**This method takes the given Base64 encoded custom key and data and encrypts data 
	 * @param key A Base64 encoded key with valid number of characters, i.e 128, 192 or 256 bits
	 * @param data Data to be encrypted
	 * @return the encrypted data
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 8,3 })
	@BrilabexServiceDefinition(
		name = "EncryptWithCustomKey", description = "Returns an encrypted string using a Base64 encoded key with AES 128 supported key lengths; 128, 192 or 256 bits", 
		category = "Encryption")
	@BrilabexServiceResult(
		name = "result", description = "Encrypted data", baseType = "STRING")
	public String EncryptWithCustomKey(
		@BrilabexServiceParameter(
			name = "key", description = "Based64 encoded key with key size of 128, 192 or 256 bits", baseType = "STRING")
		String key, 
		@BrilabexServiceParameter(
			name = "data", description = "Plain text data to encrypt", baseType = "STRING")
		String data) throws Exception
	{
		// After Base64 decoding, the key must come to 16, 24 or 32 bytes (128, 192 or 256 bits).
		// The result is declared as a STRING named "result". This body returns null for any input.
		return null; 
	}
	
	/**This method takes in encrypted data and its corresponding Base64 encoded  key and returns the original data in plain text 
	 * @param key A Base64 encoded key with valid number of characters, i.e 128, 192 or 256 bits
	 * @param encryptedData the encrypted data
	 * @return the original decrypted data
	 * @throws Exception
	 */
	@BrilabexExtensionApiMethod(since = { 8,3 })
	@BrilabexServiceDefinition(
		name = "DecryptWithCustomKey", description = "Returns decrypted data using the Base64 encoded key with valid sizes; 128, 192 or 256 bits",
		category = "Encryption")
	@BrilabexServiceResult(
		name = "result", description = "Decrypted data", baseType = "STRING")
	public String DecryptWithCustomKey(
		@BrilabexServiceParameter(
			name = "key", description = "Based64 encoded key with sizes of 128, 192 or 256 bits", baseType = "STRING")
		String key, 
		@BrilabexServiceParameter(
			name = "encryptedData", description = "Data encrypted using Brilabex EncryptWithCustomKey service", baseType = "STRING")
		String encryptedData) throws Exception
	{
		// The second parameter is exposed as "encryptedData", not "data", so service callers must
		// use that name. It is documented to take output of EncryptWithCustomKey together with its
		// Base64 key. Returns null here.
		return null; 
	}
}
