/*
 * Holds the target host and port, the proxy host and port and optional proxy credentials, and
 * turns them into Proxy-Authorization values. Basic values are the Base64 of user:password, and
 * Digest values follow the MD5 challenge-response scheme with qop auth over a CONNECT to
 * host:port. getAuthHeaderValue picks the scheme from a challenge header with the static parsers
 * and forwards to the matching builder. The password is fetched from the callback each time a
 * value is built rather than being kept here.
 */
package com.brilabex.communications.client.proxy;

import com.brilabex.common.utils.Base64Encoder;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.communications.client.IPasswordCallback;
import com.brilabex.communications.common.ObjectToString;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Configuration for connecting through a proxy server, including the proxy authentication headers.
public class ProxyConfig {
	private static final Logger LOG = LoggerFactory.getLogger(ProxyConfig.class);

	private static final Pattern AUTH_DIGEST = Pattern.compile("Digest", Pattern.CASE_INSENSITIVE);
	private static final Pattern AUTH_BASIC = Pattern.compile("Basic", Pattern.CASE_INSENSITIVE);

	private static final Pattern DIGEST_REALM = Pattern.compile("realm=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern DIGEST_NONCE = Pattern.compile("nonce=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern DIGEST_QOP = Pattern.compile("qop=\"(\\w+)\"", Pattern.CASE_INSENSITIVE);

	public enum AuthType {
		None, Basic, Digest
	};

	// BrilaBex host name & port
	private String host;
	private int port = 0;

	// Proxy server host and port
	private String proxyHost;
	private int proxyPort = 0;

	// if both the user name and callback are provided, authentication will be attempted
	private String proxyUser;
	private IPasswordCallback proxyPassCallback;

	public ProxyConfig() {
		this.host = null;
		this.port = 0;
		proxyPassCallback = null;
	}

	public ProxyConfig(String host, int port) {
		this.host = host;
		this.port = port;
		proxyPassCallback = null;
	}

	public ProxyConfig(String host, int port, String proxyHost, int proxyPort) {
		this.host = host;
		this.port = port;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		proxyPassCallback = null;
	}

	public ProxyConfig(String host, int port, String proxyHost, int proxyPort, String proxyUser, IPasswordCallback proxyPassCallback) {
		this.host = host;
		this.port = port;
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.proxyUser = proxyUser;
		this.proxyPassCallback = proxyPassCallback;
	}

	// all of the host and port parameters must be set in order to use the proxy
	public boolean useProxy() {
		// A zero port or an empty host on either side turns the proxy off; for example, a set host
		// with proxyPort left at 0 gives false.
		return (StringUtilities.isNonEmpty(host) && (port > 0) && StringUtilities.isNonEmpty(proxyHost) && (proxyPort > 0));
	}

	// proxy authentication will only be attempted if username and callback are both provided
	public boolean isAuthenticating() {
		// A user without a callback, or a callback with an empty user, gives false.
		return (StringUtilities.isNonEmpty(proxyUser) && (proxyPassCallback != null));
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public IPasswordCallback getProxyPassCallback() {
		return proxyPassCallback;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public void setProxyPassCallback(IPasswordCallback proxyPassCallback) {
		this.proxyPassCallback = proxyPassCallback;
	}

	public ProxyConfig copyConfiguration() {
		// The callback reference is shared with the copy, so both configurations read the same
		// password source.
		ProxyConfig config = new ProxyConfig(host, port);
		config.setProxyHost(proxyHost);
		config.setProxyPort(proxyPort);
		config.setProxyUser(proxyUser);
		config.setProxyPassCallback(proxyPassCallback);

		return config;
	}
	
	///
	///	Simple parsing of proxy authentication headers
	///
	public static AuthType parseAuthType( String header ) {
		// Digest is checked before Basic, so a header naming both is treated as Digest.
		if( AUTH_DIGEST.matcher(header).find() ) return AuthType.Digest;
		if( AUTH_BASIC.matcher(header).find() ) return AuthType.Basic;
		return AuthType.None;
	}
	
	public static String parseDigestHeader( Pattern regex, String header) {
		Matcher match = regex.matcher(header);
		return (match.find()?match.group(1):null);
	}
	
	public static String parseDigestRealm( String header ) {
		return parseDigestHeader(DIGEST_REALM, header);
	}

	public static String parseDigestNonce( String header ) {
		return parseDigestHeader(DIGEST_NONCE, header);
	}
	
	public static String parseDigestQop( String header ) {
		return parseDigestHeader(DIGEST_QOP, header);
	}
	
	/**
	 * Returns null when the challenge names neither scheme; Digest parameters missing from the
	 * header come through as null.
	 */
	public String getAuthHeaderValue( String header ) throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {
		AuthType authType = parseAuthType(header);
		if( authType == AuthType.Basic ) {
			return getBasicAuthHeaderValue();
		} else if( authType == AuthType.Digest ) {
		
			String realm = parseDigestRealm(header);
			String nonce = parseDigestNonce(header);
			String qop = parseDigestQop(header);
			
			return getDigestAuthHeaderValue(realm, nonce, qop);
		}
		return null;

	}
	
	public String getBasicAuthHeaderValue() {
		// Before Base64 the text is user:secret, or just user: when the callback is absent or
		// throws; for example, user bob with secret pw gives bob:pw.
		StringBuilder buf = new StringBuilder(getProxyUser());
		buf.append(':');
		
		char [] secret = null;
		if( proxyPassCallback != null ) {
			try {
				secret = proxyPassCallback.getSecret();

				// add to the auth string... 
				buf.append(secret);
			} catch (Exception e) {
				LOG.warn("Found null password callback assembling auth header. This may cause authentication failures.",e);
			} finally {
				// The secret array from the callback is zeroed after the builder has taken a copy,
				// whether or not the append succeeded.
				if( secret != null ) Arrays.fill(secret, '\0');
			}
		} else {
			LOG.warn("Found null password callback assembling auth header. This may cause authentication failures.");
		}
		return "Basic " + new Base64Encoder(buf.toString()).processString();
	}
	
	public String getDigestAuthHeaderValue( String realm, String nonce, String qop) throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {
		String charSet = "UTF-8";
		MessageDigest md = MessageDigest.getInstance("MD5");

		// The client nonce is the current time in milliseconds as decimal text, hex-encoded, of
		// which only the first eight characters are kept.
		String cnonce = Long.toString(System.currentTimeMillis());
		cnonce = StringUtilities.toHexString(cnonce.getBytes()).substring(0, 8);

		// HA1 is the MD5 of user:realm:password; digest() resets the MessageDigest, so each later
		// stage starts from an empty state.
		md.update(getProxyUser().getBytes(charSet));
		md.update(":".getBytes(charSet));
		md.update(realm.getBytes(charSet));
		md.update(":".getBytes(charSet));

		if( proxyPassCallback != null ) {
			try {
				md.update(new String(proxyPassCallback.getSecret()).getBytes(charSet));
			} catch (Exception e) {
				LOG.warn("Found null password assembling message digest. This may cause authentication failures.",e);
			}
		} else {
			LOG.warn("Found null password callback assembling message digest. This may cause authentication failures.");
		}
		// HA1 is derived from the password, so it is not logged
		String ha1String = StringUtilities.toHexString(md.digest());

		// HA2 is the MD5 of CONNECT:host:port, the method and target of the tunnel request.
		md.update("CONNECT".getBytes(charSet));
		md.update(":".getBytes(charSet));
		md.update(getHost().getBytes(charSet));
		md.update(":".getBytes(charSet));
		md.update(("" + getPort()).getBytes(charSet));

		String ha2String = StringUtilities.toHexString(md.digest());
		LOG.debug("HA2: " + ha2String );

		// The nonce count is fixed at 00000001 for every header built.
		String nc = "00000001";
		// The response is the MD5 of HA1:nonce:nc:cnonce:auth:HA2, taking the hex text of HA1 and
		// HA2 as input.
		md.update(ha1String.getBytes(charSet));
		md.update(":".getBytes(charSet));
		md.update(nonce.getBytes(charSet));
		md.update(":".getBytes(charSet));
		md.update(nc.getBytes(charSet));
		md.update(":".getBytes(charSet));
		md.update(cnonce.getBytes(charSet));
		// qop is always hashed as "auth", whatever value the challenge carried, and the header
		// sends qop=auth to match.
		md.update(":auth:".getBytes(charSet));
		md.update(ha2String.getBytes(charSet));

		String response = StringUtilities.toHexString(md.digest());

		// The uri parameter carries the same host:port that was hashed into HA2, so the proxy's
		// own computation uses matching input.
		String digestURI = getHost() + ":" + getPort();

		md.reset();

		StringBuilder buf = new StringBuilder();
		// realm and nonce are echoed back exactly as parsed and quoted, while qop and nc are sent
		// unquoted.
		buf.append("username=\"").append(getProxyUser());
		buf.append("\", realm=\"").append(realm);
		buf.append("\", nonce=\"").append(nonce);
		buf.append("\", uri=\"").append(digestURI);
		buf.append("\", qop=").append("auth");
		buf.append(", nc=").append(nc);
		buf.append(", cnonce=\"").append(cnonce);
		buf.append("\", response=\"").append(response.toString());
		buf.append("\"");

		return "Digest " + buf.toString();
	}
	
	@Override
	public String toString() {
		ObjectToString buf = new ObjectToString(this);
		// The callback entry records proxyPassCallback == null, so it reads true when no callback
		// is set and never shows the password.
		buf
		.append("host", host)
		.append("port", port)
		.append("proxyHost", proxyHost)
		.append("proxyPort", proxyPort)
		.append("proxyUser", proxyUser)
		.append("proxyPassCallback", (proxyPassCallback == null));

		return buf.toString();
	}

}
