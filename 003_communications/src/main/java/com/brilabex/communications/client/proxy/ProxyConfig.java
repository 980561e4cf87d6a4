/*
 * Holds a target host and port, an optional HTTP proxy address and proxy credentials, and builds
 * the proxy authorization header value from a proxy's authentication challenge. getAuthHeaderValue
 * searches the challenge text to choose Basic or Digest. For Basic it Base64-encodes "user:pass".
 * For Digest it pulls realm, nonce and qop out of the challenge and computes an MD5 digest
 * response for a CONNECT to host:port. useProxy and isAuthenticating only report whether the
 * fields are filled in; the header builders read the user and password without checking them.
 */
package com.brilabex.communications.client.proxy;

import com.brilabex.common.utils.Base64Encoder;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.communications.common.ObjectToString;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class holds connection details for HTTP proxy.
 * 
 * Authenticating proxies (Basic and Digest) are also supported.
 */
public class ProxyConfig {

    private static final Logger LOG = LoggerFactory.getLogger(ProxyConfig.class);
    
    /**
     * find() searches anywhere in the header and ignores case, so "digest" inside any other word
     * or quoted value also counts as a match.
     */
    private static final Pattern AUTH_DIGEST =
        Pattern.compile("Digest", Pattern.CASE_INSENSITIVE);
    
    private static final Pattern AUTH_BASIC =
        Pattern.compile("Basic", Pattern.CASE_INSENSITIVE);
    
    /**
     * The group may be empty, so realm="" yields "" rather than null; a header with no realm
     * yields null.
     */
    private static final Pattern DIGEST_REALM =
        Pattern.compile("realm=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    
    /**
     * The lazy match stops at the first closing quote. Realm accepts any characters up to its
     * closing quote. Qop accepts only word characters, so a qop list such as "auth,auth-int" finds
     * no match and gives null.
     */
    private static final Pattern DIGEST_NONCE =
        Pattern.compile("nonce=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
    
    private static final Pattern DIGEST_QOP =
        Pattern.compile("qop=\"(\\w+)\"", Pattern.CASE_INSENSITIVE);
   
    public enum AuthType {
        None,
        Basic,
        Digest
    }
    
    private String host;
    /**
     * Zero means unset; useProxy treats any port that is not greater than zero as missing.
     */
    private int port = 0;
    
    private String proxyHost;
    private int proxyPort = 0;
    
    private String proxyUser;
    private String proxyPass;

    
    public ProxyConfig() {
        this.host = null;
        this.port = 0;
    }
    
    public ProxyConfig(final String host, final int port) {
        this.host = host;
        this.port = port;
    }

    public ProxyConfig(final String host, final int port, final String proxyHost, final int proxyPort) {
        this.host = host;
        this.port = port;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }
    
    public ProxyConfig(final String host, final int port, final String proxyHost, final int proxyPort,
        final String proxyUser, final String proxyPass) {
        this.host = host;
        this.port = port;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPass = proxyPass;
    }

    /**
     * All four values must be present, so host "a", port 443 and proxyHost "p" with proxyPort 0
     * gives false; the credentials play no part here.
     */
    public boolean useProxy() {
        return (StringUtilities.isNonEmpty(this.host) && 
            (this.port > 0) && 
            (StringUtilities.isNonEmpty(this.proxyHost)) && 
            (proxyPort > 0));
    }
    
    /**
     * Both the user and the password must be non-empty; a user with an empty password counts as
     * not authenticating.
     */
    public boolean isAuthenticating() {
        return (StringUtilities.isNonEmpty(this.proxyUser) &&
            StringUtilities.isNonEmpty(this.proxyPass));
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


    public String getProxyPass() {
        return proxyPass;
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


    public void setProxyPass(String proxyPass) {
        this.proxyPass = proxyPass;
    }

    /**
     * Builds a new instance with the same six field values, so later setter calls on the copy
     * leave this object unchanged.
     */
    public ProxyConfig copyConfiguration() {
        ProxyConfig pc = new ProxyConfig(this.host, this.port);
        pc.setProxyHost(this.proxyHost);
        pc.setProxyPort(this.proxyPort);
        pc.setProxyUser(this.proxyUser);
        pc.setProxyPass(this.proxyPass);
        return pc;
    }
    
    /**
     * Digest is tested before Basic, and each pattern is searched anywhere in the text, so "Basic
     * realm=\"Digest\"" returns Digest; a header with neither word returns None.
     */
    public static AuthType parseAuthType(final String header) {
        final Matcher matchD = AUTH_DIGEST.matcher(header);
        if(matchD.find()) {
            return AuthType.Digest;
        }
        
        final Matcher matchB = AUTH_BASIC.matcher(header);
        if(matchB.find()) {
            return AuthType.Basic;
        }
        
        return AuthType.None;
    }
    
    /**
     * Returns capture group 1 of the first match, or null when the pattern is absent; with
     * DIGEST_NONCE, "nonce=\"abc\", opaque=\"x\"" gives "abc".
     */
    public static String parseDigestHeader(Pattern regex, String header) {         
        Matcher match = regex.matcher(header);
        if(match.find()) {
            return match.group(1);
        }
        return null;
    }
    
    public static String parseDigestRealm(String header) {
        return parseDigestHeader(DIGEST_REALM, header);
    }
    
    public static String parseDigestNonce(String header) {
        return parseDigestHeader(DIGEST_NONCE, header);
    }
    
    public static String parseDigestQop(String header) {
        return parseDigestHeader(DIGEST_QOP, header);
    }
    
    /**
     * Returns null for a challenge that is neither Basic nor Digest. Realm, nonce or qop may each
     * be null when the challenge lacks them, and they are passed on unchecked.
     */
    public String getAuthHeaderValue(String header) 
        throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {
        
        final AuthType at = parseAuthType(header);
        if(at == AuthType.Basic) {
            return getBasicAuthHeaderValue();
        } else if(at == AuthType.Digest) {
            final String realm = parseDigestRealm(header);
            final String nonce = parseDigestNonce(header);
            final String qop = parseDigestQop(header);
            return getDigestAuthHeaderValue(realm, nonce, qop);
        }
        
        return null;
    }
    
    /**
     * Joins the user and the password with a colon before encoding, so user "u" and password "p"
     * are encoded as "u:p".
     */
    public String getBasicAuthHeaderValue() {
        final StringBuilder buf = new StringBuilder(getProxyUser());
        buf.append(':');
        buf.append(getProxyPass());
        final Base64Encoder encoder = new Base64Encoder(buf.toString());
        return "Basic " + encoder.processString();
    }
    
    /**
     * Computes HA1 = MD5(user:realm:pass), HA2 = MD5(CONNECT:host:port) and response =
     * MD5(HA1:nonce:nc:cnonce:auth:HA2), each as hex text, then formats the Digest header fields.
     */
    public String getDigestAuthHeaderValue(String realm, String nonce, String qop) 
        throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {
        
        final String charSet = "UTF-8";
        final MessageDigest md = MessageDigest.getInstance("MD5");
        
        // The client nonce is the first eight characters of the hex form of the current
        // millisecond count's decimal digits, so it changes from call to call.
        String cnonce = Long.toString(System.currentTimeMillis());
        cnonce = StringUtilities.toHexString(cnonce.getBytes()).substring(0, 8);
        
        md.update(getProxyUser().getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(realm.getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(getProxyPass().getBytes(charSet));
        final String ha1String = StringUtilities.toHexString(md.digest());

        // MessageDigest.digest() resets the digest, so the same instance starts HA2 from an empty
        // state; the request line here is always CONNECT.
        md.update("CONNECT".getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(getHost().getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(("" + getPort()).getBytes(charSet));
        final String ha2String = StringUtilities.toHexString(md.digest());
        
        LOG.debug("HA2: " + ha2String);
        
        // The nonce count is fixed at 00000001 in every header this method builds.
        final String nc = "00000001";
        
        md.update(ha1String.getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(nonce.getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(nc.getBytes(charSet));
        md.update(":".getBytes(charSet));
        md.update(cnonce.getBytes(charSet));
        // The hash always uses qop "auth", and the header sends qop=auth to match.
        md.update(":auth:".getBytes(charSet));
        md.update(ha2String.getBytes(charSet));

        final String response = StringUtilities.toHexString(md.digest());
        // The uri field repeats the host:port used in HA2, so the proxy checks the same value that
        // was hashed.
        final String digestURI = getHost() + ":" + getPort();
        // Construct an authentication header
        md.reset();
        
        final StringBuilder buf = new StringBuilder();
        buf.append("username=\"").append(getProxyUser()).append("\"");
        buf.append(", realm=\"").append(realm).append("\"");
        buf.append(", nonce=\"").append(nonce).append("\"");
        buf.append(", uri=\"").append(digestURI).append("\"");
        // qop and nc are written without quotes, while the other fields are quoted.
        buf.append(", qop=").append("auth");
        buf.append(", nc=").append(nc);
        buf.append(", cnonce=\"").append(cnonce).append("\"");
        buf.append(", response=\"").append(response.toString()).append("\"");

        return "Digest " + buf.toString();
    }
    
    @Override
    public String toString() {
        // The password is left out of the string form, so logging this object does not print it.
        final ObjectToString buf = new ObjectToString(this);
        buf.append("host", this.host)
           .append("port", this.port)
           .append("proxyHost", this.proxyHost)
           .append("proxyPort", this.proxyPort)
           .append("proxyUser", this.proxyUser);
        return buf.toString();
    }
}
