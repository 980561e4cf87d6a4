package com.brilabex.security.encryption;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Contains commonly needed cryptographic functions.
 */
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class SecureData {

	/**
	 * Encrypt a given string using a key string and return the result of the encryption as a base 64 encoded string.
	 * 
	 * @param sKey
	 * 		The key to use for this encryption.
	 * @param sData
	 * 		The data to encrypt.
	 * @return A base64 encoded string representing the encrypted data.
	 */
	@Deprecated
    @BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = {8, 3})
	public static String encryptBase64(String sKey, String sData) throws Exception {
		// This always returns null whatever the key or data, so callers must not pass the result
		// to a base64 decoder or store it as ciphertext.
		return null;
	}
	
	/**
	 * Decrypt a given base 64 encoded string using a key string and returns the string representation of the decoded byte array.
	 * 
	 * @param sKey
	 * 		The key to use for this decryption.
	 * @param sData
	 * 		The data to decrypt.
	 * @return The string representation of the decoded byte array.
	 */
	@Deprecated
    @BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = {8, 3})
	public static String decryptBase64(String sKey, String sData) throws Exception {
		// This returns null for any input, including data that was never encoded, so a null result
		// does not show that decryption failed.
		return null;
	}

	/**
	 * Decrypt a given base 64 encoded string that was encrypted with the shared legacy key.
	 * 
	 * @param sData
	 * 		The data to decrypt.
	 * @return The string representation of the decoded byte array.
	 */
	public static String decryptBase64Shared(String sData) throws Exception { return null; }
	
    /**
     * Encrypt a given byte array using a custom secret key (in byte form) supplied by the caller.
     * 
     * @param aesKeyBytes
     *            Byte array of the custom secret key
     * @param secretData
     *            The byte array to be encrypted with the aesKeyBytes. This identifies the data to use for this
     *            encryption.
     * @return A byte array representing the result of encryption of the data passed in.
     */
    @BrilabexExtensionApiMethod(since = { 8, 3 })
    public static byte[] encryptWithCustomKey(byte[] aesKeyBytes, byte[] secretData) throws Exception {
        // Neither the key bytes nor the data are read, so there is no check of key length and null
        // is returned even for an empty array.
        return null;
    }

    /**
     * Decrypt a given byte array using a custom secret key (in byte form) supplied by the caller.
     * 
     * @param aesKeyBytes
     *            Byte array of the custom secret key
     * @param encryptedData
     *            The byte array to be decrypted with the aesKeyBytes. This identifies the data to use for this
     *            decryption.
     * @return A byte array representing the result of decryption of the data passed in.
     */
    @BrilabexExtensionApiMethod(since = { 8, 3 })
    public static byte[] decryptWithCustomKey(byte[] aesKeyBytes, byte[] encryptedData) throws Exception {
        // This returns null instead of the plaintext, so callers must null-check before using the
        // decrypted bytes.
        return null;
    }

	/**
	 * Encrypt a given byte array using a key string.
	 * 
	 * @param sKey
	 * 		The key to use for this encryption.
	 * @param aInitBuffer
	 * 		The data to encrypt.
	 * @return A byte array representing the result of encryption of the data passed in.
	 */
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = {8, 3})
	public static byte[] encrypt(String sKey, byte[] aInitBuffer) throws Exception { return null; }
	
	/**
	 * Encrypt a given byte array using a key and an initialization vector.
	 * 
	 * @param aKey
	 * 		The byte array that identifies the key to be used in this encryption.
	 * @param aIVBuffer
	 * 		The initialization vector.
	 * @param aInitBuffer
	 * 		The data to encrypt.
	 * @return A byte array representing the result of encryption of the data passed in.
	 */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
	public static byte[] encrypt(byte[] aKey, byte[] aIVBuffer, byte[] aInitBuffer) throws Exception {
		// The key, initialization vector and data are all ignored, and the result is always null,
		// so no ciphertext is produced to store or send.
		return null;
	}

	/**
	 * Decrypt a given byte array using a key string.
	 * 
	 * @param sKey
	 * 		The key to use for this decryption.
	 * @param aInitBuffer
	 * 		The data to decrypt.
	 * @return A byte array representing the result of the decryption of the data passed in.
	 */
	@Deprecated
	@BrilabexExtensionApiMethod(since = { 6, 6 }, deprecatedSince = {8, 3})
	public static byte[] decrypt(String sKey, byte[] aInitBuffer) throws Exception { return null; }	

	/**
	 * Decrypt a given byte array using a key and an initialization vector.
	 * 
	 * @param aKey
	 * 		The byte array that identifies the key to be used in this decryption.
	 * @param aIVBuffer
	 * 		The initialization vector.
	 * @param aInitBuffer
	 * 		The data to decrypt.
	 * @return A byte array representing the result of the decryption of the data passed in.
	 */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
	public static byte[] decrypt(byte[] aKey, byte[] aIVBuffer, byte[] aInitBuffer) throws Exception {
		// This returns null for every input, so callers cannot tell a decryption failure apart
		// from the normal result.
		return null;
	}
}
