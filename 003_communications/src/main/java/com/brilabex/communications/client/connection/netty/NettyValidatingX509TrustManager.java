package com.brilabex.communications.client.connection.netty;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NettyValidatingX509TrustManager
 * <p>
 * Custom X509TrustManager which propagates verification to a contained X509TrustManager
 * and checks values of Subject and Issuer X509 fields
 * <p>
 */
public class NettyValidatingX509TrustManager implements X509TrustManager {
	private static final Logger log = LoggerFactory.getLogger(NettyValidatingX509TrustManager.class);

	/**
	 * Subject CN
	 */
	public static final String SUBJECT_CN = "subjectCN";
	/**
	 * Subject O
	 */
	public static final String SUBJECT_O = "subjectO";
	/**
	 * Subject OU
	 */
	public static final String SUBJECT_OU = "subjectOU";
	/**
	 * Issuer CN
	 */
	public static final String ISSUER_CN = "issuerCN";
	/**
	 * Issuer O
	 */
	public static final String ISSUER_O = "issuerO";
	/**
	 * Issuer OU
	 */
	public static final String ISSUER_OU = "issuerOU";

	/**
	 * Contained fields type Subject
	 */
	public static final String FIELD_TYPE_SUBJECT = "Subject";
	/**
	 * Contained fields type Issuer
	 */
	public static final String FIELD_TYPE_ISSUER = "Issuer";
	/**
	 * Contained common name
	 */
	public static final String FIELD_COMMON_NAME = "CN";
	/**
	 * Contained organization
	 */
	public static final String FIELD_ORGANIZATION = "O";
	/**
	 * Contained organizational unit
	 */
	public static final String FIELD_ORGANIZATIONAL_UNIT = "OU";

	/**
	 * Does the chain validation; this class only adds the subject and issuer field checks on top
	 * of it.
	 */
	protected X509TrustManager containedManager;
	/**
	 * Keys are the SUBJECT_* and ISSUER_* names. A null or empty value puts no limit on that
	 * field.
	 */
	protected Map<String, String> x509Fields;

	/**
	 * Constructs a new manager from the default trust manager and a list of X509 Fields.
	 *
	 * @param sslContext SSL Context (not used)
	 * @param x509Fields list of X509 Fields Map
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 */
	public NettyValidatingX509TrustManager(SSLContext sslContext, Map<String, String> x509Fields) throws KeyStoreException, NoSuchAlgorithmException {

		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform default trust store.
		tmf.init((KeyStore) null);

		X509TrustManager x509Tm = null;
		// The first X509TrustManager the factory returns is used and the others are ignored.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				x509Tm = (X509TrustManager) tm;
				break;
			}
		}

		this.containedManager = x509Tm;
		this.x509Fields = x509Fields;

	}

	/**
	 * Constructs a new manager from a TrustManager array and a list of X509 Fields.
	 * X509 Trust Managers are only supported in this array.
	 *
	 * @param containedManagers TrustManager array that must start with a X509 Trust Manager
	 * @param x509Fields list of X509 Fields Map
	 */
	public NettyValidatingX509TrustManager(TrustManager[] containedManagers, Map<String, String> x509Fields) {

		// Only the first element is used; later managers in the array are ignored.
		if (containedManagers.length > 0) {
			if (containedManagers[0] instanceof X509TrustManager) {
				this.containedManager = (X509TrustManager) containedManagers[0];
				this.x509Fields = x509Fields;
			} else {
				throw new IllegalArgumentException("Only x509TrustManagers are supported.");
			}
		} else {
			throw new IllegalArgumentException("At least one TrustManager is required.");
		}

	}

	/**
	 * Propagates check over contained X509 authentication trust manager
	 *
	 * @param x509Certificates the X509 certificate chain
	 * @param s the key exchange algorithm, as listed in the SSLEngine.getEnabledCipherSuites()
	 * @throws CertificateException
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

		containedManager.checkClientTrusted(x509Certificates, s);

	}

	/**
	 * Propagates check over contained X509 authentication trust manager and checks the configured X509 fields
	 *
	 * @param x509Certificates the X509 certificate chain
	 * @param s the key exchange algorithm, as listed in the SSLEngine.getEnabledCipherSuites()
	 * @throws CertificateException if any chain is not trusted, if the algorithm is null, or if the
	 * subject or issuer of the first certificate in the chain does not match
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

		// An empty chain is rejected before delegating. Otherwise the contained manager must pass
		// the chain first, then the subject check, then the issuer check.
		if (x509Certificates.length > 0) {
			containedManager.checkServerTrusted(x509Certificates, s);
			// Only the first certificate in the chain, the server's own, is matched against the
			// configured fields.
			Map<String, String> subjectFields = this.parseSubjectX509Fields(x509Certificates[0]);
			if (!this.fieldsMatchRequiredSubject(subjectFields)) {
				throw new CertificateException("Server certificate fails the validation specified in your connection configuration.");
			}
			Map<String, String> issuerFields = this.parseIssuerX509Fields(x509Certificates[0]);
			if (!this.fieldsMatchRequiredIssuer(issuerFields)) {
				throw new CertificateException("Server certificate fails the validation specified in your connection configuration.");
			}
		} else {
			throw new CertificateException("Server certificate fails the validation specified in your connection configuration.");
		}

	}

	/**
	 * Propagates check over contained X509 authentication trust manager
	 *
	 * @return an array of trust manager's certificate issuers
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {

		return containedManager.getAcceptedIssuers();

	}

	/**
	 * Validates values of Subject X509 fields
	 *
	 * @param fields the actual subject Map
	 * @return true if fields are consistent, false otherwise
	 */
	protected boolean fieldsMatchRequiredSubject(Map<String, String> fields) {

		if (!fieldMatches(fields, SUBJECT_CN, FIELD_COMMON_NAME, FIELD_TYPE_SUBJECT)) return false;
		if (!fieldMatches(fields, SUBJECT_O, FIELD_ORGANIZATION, FIELD_TYPE_SUBJECT)) return false;
		if (!fieldMatches(fields, SUBJECT_OU, FIELD_ORGANIZATIONAL_UNIT, FIELD_TYPE_SUBJECT)) return false;

		return true;

	}

	/**
	 * Validates values of Issuer X509 fields
	 *
	 * @param fields the actual issuer Map
	 * @return true if fields are consistent, false otherwise
	 */
	protected boolean fieldsMatchRequiredIssuer(Map<String, String> fields) {

		if (!fieldMatches(fields, ISSUER_CN, FIELD_COMMON_NAME, FIELD_TYPE_ISSUER)) return false;
		if (!fieldMatches(fields, ISSUER_O, FIELD_ORGANIZATION, FIELD_TYPE_ISSUER)) return false;
		if (!fieldMatches(fields, ISSUER_OU, FIELD_ORGANIZATIONAL_UNIT, FIELD_TYPE_ISSUER)) return false;

		return true;

	}

	/**
	 * Validates if values of a X509 field matches those in the actual fields list
	 *
	 * @param fields the actual fields list
	 * @param queryField the configured field name
	 * @param keyName the mapped field name
	 * @param source the source type
	 * @return true if actual and configured field value are equal, false otherwise
	 */
	protected boolean fieldMatches(Map<String, String> fields, String queryField, String keyName, String source) {

		// Passes at once when nothing is configured for this field. Otherwise the field must be
		// present and equal exactly, case included.
		if (x509Fields.get(queryField) != null && !x509Fields.get(queryField).isEmpty()) {
			if (!fields.containsKey(keyName)) {
				log.debug("Checking for x509 " + source + " field " + keyName + "=" + x509Fields.get(queryField)
						+ " in " + fields + " FAILED.");
				return false;
			} else if (!fields.get(keyName).equals(x509Fields.get(queryField))) {
				log.debug("Checking for x509 " + source + " field " + keyName + "=" + x509Fields.get(queryField)
						+ " in " + fields + " FAILED.");
				return false;
			}
			log.debug("Checking for x509 " + source + " field " + keyName + "=" + x509Fields.get(queryField)
					+ " in " + fields + " PASSED.");
		}

		return true;

	}

	/**
	 * Retrieves a list of X509 fields contained in the provided certificate
	 *
	 * @param x509Certificate the X509 certificate containing fields
	 * @return Map of subject X509 fields
	 */
	protected Map<String, String> parseSubjectX509Fields(X509Certificate x509Certificate) {

		if (x509Certificate != null && x509Certificate.getSubjectDN() != null) {
			String DN = x509Certificate.getSubjectDN().toString();
			return parseX509Fields(DN);
		}

		return new LinkedHashMap<String, String>();

	}

	/**
	 * Retrieves a list of X509 fields contained in the provided certificate
	 *
	 * @param x509Certificate the X509 certificate containing fields
	 * @return Map of issuer X509 fields
	 */
	protected Map<String, String> parseIssuerX509Fields(X509Certificate x509Certificate) {

		if (x509Certificate != null && x509Certificate.getIssuerDN() != null) {
			String DN = x509Certificate.getIssuerDN().toString();
			return parseX509Fields(DN);
		}

		return new LinkedHashMap<String, String>();

	}

	/**
	 * Retrieves a list of X509 fields contained in a distinguished name expressed as a String
	 *
	 * @param DN the distinguished name expressed as a String
	 * @return Map of X509 fields
	 */
	private Map<String, String> parseX509Fields(String DN) {

		// Splits on commas that are not escaped or quoted, then on '='. Whitespace is stripped
		// from the key only, so "CN=host, O=Org" gives CN to "host" and O to "Org".
		String[] parts = splitUnescaped(DN.toString());
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (parts.length > 0) {
			for (String part : parts) {
				String[] subParts = part.split("=");
				// Parts with no '=' or nothing after it are skipped. A repeated key keeps the last
				// value but its first position.
				if (subParts.length > 1) values.put(subParts[0].replaceAll("\\s+", ""), subParts[1]);
			}
		}

		return values;

	}

	/**
	 * Splits a distinguished name on commas outside quoted values and backslash escapes
	 *
	 * @param DN the distinguished name expressed as a String
	 * @return the name components
	 */
	private static String[] splitUnescaped(String DN) {

		List<String> parts = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < DN.length(); i++) {
			char c = DN.charAt(i);
			if (c == '\\' && i + 1 < DN.length()) {
				current.append(c).append(DN.charAt(++i));
			} else if (c == ',' && !quoted) {
				parts.add(current.toString());
				current.setLength(0);
			} else {
				if (c == '"') quoted = !quoted;
				current.append(c);
			}
		}
		parts.add(current.toString());

		return parts.toArray(new String[0]);

	}

}
