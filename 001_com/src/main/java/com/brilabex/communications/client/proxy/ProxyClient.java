/*
 * Opens a TCP socket to a proxy, sends an HTTP CONNECT for the target host and port, and reads the
 * status line to see whether the tunnel was granted. A 407 answer is scanned header by header for
 * a Basic or Digest challenge. The scheme, and for Digest the realm, nonce and qop, are kept in
 * fields so that the next connect call can add a matching Proxy-Authorization header. The header
 * values themselves are built by ProxyConfig, and on success the socket stays open in its field
 * until close.
 */
package com.brilabex.communications.client.proxy;

import com.brilabex.communications.common.ObjectToString;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Class to manage connecting to a proxy
public class ProxyClient {
	private static final Logger LOG = LoggerFactory.getLogger(ProxyClient.class);

	private static final Pattern AUTH_DIGEST = Pattern.compile("Digest", Pattern.CASE_INSENSITIVE);
	private static final Pattern AUTH_BASIC = Pattern.compile("Basic", Pattern.CASE_INSENSITIVE);

	/**
	 * Captures everything up to the closing quote, so a realm may contain spaces, dots or hyphens.
	 */
	private static final Pattern DIGEST_REALM = Pattern.compile("realm=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern DIGEST_NONCE = Pattern.compile("nonce=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern DIGEST_QOP = Pattern.compile("qop=\"(\\w+)\"", Pattern.CASE_INSENSITIVE);

	private ProxyConfig config;
	/**
	 * Starts as None, so the first connect sends no credentials; a 407 sets it, and a later
	 * connect answers with the matching header.
	 */
	private ProxyConfig.AuthType authType;

	private String realm;
	private String nonce;
	private String qop;

	private Socket socket;

	public ProxyClient(ProxyConfig config) {
		this.config = config;
		authType = ProxyConfig.AuthType.None;
		LOG.info("Created new {}", config);
	}

	/**
	 * Creates a connection to the proxy server and issues a CONNECT request for the configured host and port.
	 * Throws ProxyAuthRequiredException if the proxy asks for Basic or Digest authentication.
	 */
	public void connect() throws IOException, ProxyConnectException, NoSuchAlgorithmException, ProxyAuthRequiredException, URISyntaxException {
		// make sure any outstanding connections are gone
		close();

		// build & issue the request for the connection
		socket = new Socket(config.getProxyHost(), config.getProxyPort());

		StringBuilder buf = new StringBuilder();
		try {
			// The request line names the target host and port, while the Host header names the
			// proxy. getAuthHeader adds a line only when a scheme was learned from an earlier 407,
			// and the final blank line ends the request.
			buf.append("CONNECT ").append(config.getHost()).append(":").append(config.getPort())
			.append(" HTTP/1.1\r\n")
			.append("Host: ").append(config.getProxyHost()).append("\r\n")
			.append("Proxy-Connection: keep-alive\r\n")
			.append("Connection: keep-alive\r\n")
			.append("Pragma: no-cache\r\n")
			.append("User-Agent: BrilaBex Java SDK\r\n")
			.append(getAuthHeader())
			.append("\r\n");
		} catch (NoSuchAlgorithmException | URISyntaxException e) {
			throw new ProxyConnectException("Could not generate auth header.", e);
		}

		
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
		// the request is not logged as it may carry credentials
		LOG.debug("Connecting to Proxy. {}", this);
		out.write(buf.toString());
		out.flush();

		// read the response from the server
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		String line = in.readLine();
		// In a status line such as HTTP/1.1 200 Connection established, the code sits at
		// characters 9 to 11, so a line shorter than 12 characters cannot carry one and substring
		// would fail.
		if ((line == null) || (line.length() < 12)) {
			throw new ProxyConnectException("Could not read response from proxy.");
		} else {
			String code = line.substring(9, 12);
			if ("200".equals(code)) {
				LOG.debug("Successful connection to proxy. {}",this);
			} else if ("407".equals(code)) { 
				LOG.debug("Proxy requires authentication. {}",this);
					// proxy response with auth request
					while (!line.isEmpty()) {
						LOG.debug("Header: {}", line);
						
						// check if we're negotiating auth 
						authType = parseAuthType(line);
						if( authType == ProxyConfig.AuthType.Digest ) {
							realm = parseDigestRealm(line);
							nonce = parseDigestNonce(line);
							qop = parseDigestQop(line);
						}
						if( authType == ProxyConfig.AuthType.Basic || authType == ProxyConfig.AuthType.Digest) break;
						line = in.readLine();
					}
					// The header value is built from the challenge just parsed, so the caller
					// receives it along with the exception.
					if( authType == ProxyConfig.AuthType.Basic || authType == ProxyConfig.AuthType.Digest ) {
						// With no proxy user there is nothing to answer with, so no header value is carried.
						throw new ProxyAuthRequiredException("Proxy authentication required.", authType, config.getProxyUser() != null ? getAuthHeaderValue() : null);
					}
					throw new ProxyConnectException("Unsupported proxy authentication. Only Basic and Digest authentication are supported");
			} else {
				throw new ProxyConnectException("Unexpected response from initial connection: " + code);
			}
		}
	}

	///
	///	Simple parsing of proxy authentication headers
	///
	public ProxyConfig.AuthType parseAuthType( String header ) {
		// Digest is tested before Basic, so a line naming both counts as Digest; the match is
		// case-insensitive and may fall anywhere in the line.
		if( AUTH_DIGEST.matcher(header).find() ) return ProxyConfig.AuthType.Digest;
		if( AUTH_BASIC.matcher(header).find() ) return ProxyConfig.AuthType.Basic;
		return ProxyConfig.AuthType.None;
	}
	
	public String parseDigestHeader( Pattern regex, String header) {
		Matcher match = regex.matcher(header);
		// Returns the first capture group of the first match, or null when the pattern is absent.
		return (match.find()?match.group(1):null);
	}
	
	public String parseDigestRealm( String header ) {
		return parseDigestHeader(DIGEST_REALM, header);
	}

	public String parseDigestNonce( String header ) {
		return parseDigestHeader(DIGEST_NONCE, header);
	}
	
	public String parseDigestQop( String header ) {
		return parseDigestHeader(DIGEST_QOP, header);
	}
	
	public void close() {
		if (socket != null) {
			try {
				socket.close();
				// The field is cleared only when close succeeds, so after an IOException the old
				// socket is still referenced.
				socket = null;
			} catch (IOException e) {
				LOG.error("Problem closing socket.", e);
			}
		}
	}

	public String getAuthType() {
		return authType.toString();
	}
	
	public String getAuthHeader() throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {
		if( authType == ProxyConfig.AuthType.Basic ) {
			return "Proxy-Authorization: " + config.getBasicAuthHeaderValue() + "\r\n";
		} else if( authType == ProxyConfig.AuthType.Digest ) {
			return "Proxy-Authorization: " + config.getDigestAuthHeaderValue(realm, nonce, qop) + "\r\n";
		} 
		return "";
	}
	
	public String getAuthHeaderValue() throws NoSuchAlgorithmException, UnsupportedEncodingException, URISyntaxException {
		if( authType == ProxyConfig.AuthType.Basic ) {
			return config.getBasicAuthHeaderValue();
		} else if( authType == ProxyConfig.AuthType.Digest ) {
			return config.getDigestAuthHeaderValue(realm, nonce, qop);
		} 
		return "";
	}
	
	@Override
	public String toString() {
		ObjectToString buf = new ObjectToString(this);
		buf.append(config);

		return buf.toString();
	}

}
