/*
 * Turns a content loader service call into one HTTP request and packs the reply into an InfoTable.
 * handleServiceRequest checks the service name and url and derives the result type from the name.
 * createRequest then picks the method, body and headers from that name, the type and the
 * parameters. Each call builds a fresh HttpClient with its own cookie store, timeouts and optional
 * credentials and closes it afterwards, so no cookies carry over between calls. createResult reads
 * the body as the result type, or lists the collected cookies. Bad input ends as BAD_REQUEST or
 * NOT_FOUND; failed or unreadable fetches end as BAD_GATEWAY.
 */
package com.brilabex.communications.client.things.contentloader;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.JSONUtilities;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.common.utils.XMLUtilities;
import com.brilabex.communications.common.CommonServiceNames;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.BlobPrimitive;
import com.brilabex.types.primitives.IPrimitiveType;
import com.brilabex.types.primitives.ImagePrimitive;
import com.brilabex.types.primitives.JSONPrimitive;
import com.brilabex.types.primitives.StringPrimitive;
import com.brilabex.types.primitives.XMLPrimitive;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Serves the content loader services (CommonServiceNames.ContentLoaderServices) on the edge: the
 * platform names a URL the edge can reach and the edge fetches it over HTTP. Get and Load services
 * GET, Post and Put services send the content parameter, Delete deletes. The result is a one-row
 * table with a "result" field whose type follows the service's name: Text as STRING, XML, JSON,
 * Image as IMAGE, Binary as BLOB, Delete as STRING; GetCookies returns one row per cookie received.
 *
 * Parameters: url (required), content (Post and Put), headers (JSON object of header names and
 * values), username and password (HTTP authentication), timeout (seconds, default 60).
 */
public class ContentLoader {

	public static final String PARAM_URL = "url";
	public static final String PARAM_CONTENT = "content";
	public static final String PARAM_HEADERS = "headers";
	public static final String PARAM_USERNAME = "username";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_TIMEOUT = "timeout";

	private static final int DEFAULT_TIMEOUT_SECONDS = 60;

	public InfoTable handleServiceRequest(String serviceName, ValueCollection parameters) throws Exception {
		// The name is checked first, so an unknown service is NOT_FOUND even when the url is
		// missing too.
		if(!CommonServiceNames.ContentLoaderServices.contains(serviceName))
			throw new InvalidRequestException("Service [" + serviceName + "] Is Not A Content Loader Service", RESTAPIConstants.StatusCode.STATUS_NOT_FOUND);
		// A null collection is treated as empty, so a missing url below yields BAD_REQUEST rather
		// than a NullPointerException.
		if(parameters == null)
			parameters = new ValueCollection();
		String url = parameters.getStringValue(PARAM_URL);
		if(StringUtilities.isNullOrEmpty(url))
			throw new InvalidRequestException("Service [" + serviceName + "] Requires The Parameter [" + PARAM_URL + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST);

		BaseTypes resultType = getResultType(serviceName);
		HttpRequestBase request = createRequest(serviceName, url, resultType, parameters);

		String timeout = parameters.getStringValue(PARAM_TIMEOUT);
		// Seconds may be fractional: "2.5" gives 2500 ms, and an empty or missing value gives
		// 60000. A non-numeric value throws NumberFormatException. The int cast saturates, so a
		// huge value becomes Integer.MAX_VALUE, and HttpClient reads 0 as no limit.
		int timeoutMillis = (int)(1000 * (StringUtilities.isNullOrEmpty(timeout) ? DEFAULT_TIMEOUT_SECONDS : Double.parseDouble(timeout)));
		BasicCookieStore cookies = new BasicCookieStore();
		// One value bounds connecting, each socket read and the wait for a pooled connection. The
		// store gathers every cookie set during the exchange, including on redirects HttpClient
		// follows, for GetCookies.
		HttpClientBuilder builder = HttpClientBuilder.create().setDefaultCookieStore(cookies)
				.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(timeoutMillis).setSocketTimeout(timeoutMillis).setConnectionRequestTimeout(timeoutMillis).build());
		String username = parameters.getStringValue(PARAM_USERNAME);
		if(!StringUtilities.isNullOrEmpty(username)) {
			// the credentials are offered only to the host of the url, not to one it redirects to
			BasicCredentialsProvider credentials = new BasicCredentialsProvider();
			// A url without an explicit port gives -1, which AuthScope treats as any port on that
			// host.
			credentials.setCredentials(new AuthScope(request.getURI().getHost(), request.getURI().getPort()), new UsernamePasswordCredentials(username, parameters.getStringValue(PARAM_PASSWORD)));
			builder.setDefaultCredentialsProvider(credentials);
		}

		// Both resources close when the block ends, response before client, also when createResult
		// throws.
		try(CloseableHttpClient client = builder.build(); CloseableHttpResponse response = client.execute(request)) {
			int status = response.getStatusLine().getStatusCode();
			// Any status outside 200-299 fails; for example, a 404 becomes BAD_GATEWAY naming the
			// status and its reason phrase.
			if(status < 200 || status >= 300)
				throw new GenericHTTPException(serviceName + " of [" + url + "] failed: HTTP " + status + " " + response.getStatusLine().getReasonPhrase(), RESTAPIConstants.StatusCode.STATUS_BAD_GATEWAY);
			return createResult(serviceName, resultType, response.getEntity(), cookies);
		}
		catch(IOException e) {
			// Connection failures and timeouts arrive as IOException and are reported as
			// BAD_GATEWAY too, keeping the cause.
			throw new GenericHTTPException(serviceName + " of [" + url + "] failed: " + e.getMessage(), RESTAPIConstants.StatusCode.STATUS_BAD_GATEWAY, e);
		}
	}

	private static BaseTypes getResultType(String serviceName) {
		// GetCookies is tested before the suffixes, so it yields INFOTABLE whatever its name ends
		// with. Any other name matching no suffix gives STRING.
		if(serviceName.equals(CommonServiceNames.GetCookies)) return BaseTypes.INFOTABLE;
		if(serviceName.endsWith("XML")) return BaseTypes.XML;
		if(serviceName.endsWith("JSON")) return BaseTypes.JSON;
		if(serviceName.endsWith("Image")) return BaseTypes.IMAGE;
		if(serviceName.endsWith("Binary")) return BaseTypes.BLOB;
		return BaseTypes.STRING;
	}

	private static HttpRequestBase createRequest(String serviceName, String url, BaseTypes resultType, ValueCollection parameters) throws Exception {
		URI uri;
		try {
			uri = URI.create(url);
		}
		catch(IllegalArgumentException e) {
			throw new InvalidRequestException("Service [" + serviceName + "] Has An Invalid URL [" + url + "]", RESTAPIConstants.StatusCode.STATUS_BAD_REQUEST, e);
		}
		HttpRequestBase request;
		if(serviceName.startsWith("Post") || serviceName.startsWith("Put")) {
			HttpEntityEnclosingRequestBase sending = serviceName.startsWith("Post") ? new HttpPost(uri) : new HttpPut(uri);
			// A JSON result type sends application/json, XML sends text/xml and STRING sends
			// text/plain, all in UTF-8. IMAGE or BLOB sends application/octet-stream.
			ContentType contentType = resultType == BaseTypes.JSON ? ContentType.APPLICATION_JSON
					: resultType == BaseTypes.XML ? ContentType.TEXT_XML.withCharset(StandardCharsets.UTF_8)
					: resultType == BaseTypes.STRING ? ContentType.TEXT_PLAIN.withCharset(StandardCharsets.UTF_8)
					: ContentType.APPLICATION_OCTET_STREAM;
			Object content = parameters.getValue(PARAM_CONTENT);
			String text = parameters.getStringValue(PARAM_CONTENT);
			// A byte array is sent unchanged; any other value is sent as its string form, and a
			// missing one as an empty body.
			sending.setEntity(content instanceof byte[] ? new ByteArrayEntity((byte[])content, contentType) : new StringEntity(text == null ? "" : text, contentType));
			request = sending;
		}
		else if(serviceName.equals(CommonServiceNames.Delete))
			request = new HttpDelete(uri);
		else
			request = new HttpGet(uri);

		Object headers = parameters.getValue(PARAM_HEADERS);
		// Headers may come as JSON text or as a JSONObject. Text is parsed first; empty text or
		// any other type adds no headers.
		if(headers instanceof String && !((String)headers).isEmpty())
			headers = JSONUtilities.readJSON((String)headers);
		if(headers instanceof JSONObject) {
			JSONObject json = (JSONObject)headers;
			// setHeader replaces a header of the same name, and optString turns non-string values
			// into text. A Content-Type given here overrides the entity's, because HttpClient adds
			// the entity's only when the request has none.
			for(String name : json.keySet())
				request.setHeader(name, json.optString(name));
		}
		return request;
	}

	private static InfoTable createResult(String serviceName, BaseTypes resultType, HttpEntity entity, BasicCookieStore cookies) throws Exception {
		InfoTable result = new InfoTable();
		if(resultType == BaseTypes.INFOTABLE) {
			// The body is read to its end and discarded so the connection can be released; the
			// cookies were stored as the response arrived.
			EntityUtils.consume(entity);
			String[] fields = { "name", "value", "domain", "path" };
			for(String field : fields)
				result.addField(new FieldDefinition(field, BaseTypes.STRING));
			// Zero cookies give a table with the four fields and no rows.
			for(Cookie cookie : cookies.getCookies()) {
				String[] values = { cookie.getName(), cookie.getValue(), cookie.getDomain(), cookie.getPath() };
				ValueCollection row = new ValueCollection();
				for(int i = 0; i < fields.length; i++)
					row.put(fields[i], new StringPrimitive(values[i]));
				result.addRow(row);
			}
			return result;
		}

		IPrimitiveType value;
		if(resultType == BaseTypes.IMAGE || resultType == BaseTypes.BLOB) {
			// A response with no body gives an empty array rather than failing.
			byte[] bytes = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
			value = resultType == BaseTypes.IMAGE ? new ImagePrimitive(bytes) : new BlobPrimitive(bytes);
		}
		else {
			// UTF-8 applies only when the response declares no charset; a declared charset is used
			// instead.
			String text = entity == null ? "" : EntityUtils.toString(entity, StandardCharsets.UTF_8);
			try {
				// After trimming, text starting with "[" is read as a JSON array and wrapped, and
				// other text goes to convertFromObject. An XML or JSON parse failure becomes
				// BAD_GATEWAY naming the expected type.
				if(resultType == BaseTypes.XML)
					value = new XMLPrimitive(XMLUtilities.createDocument(text));
				else if(resultType == BaseTypes.JSON)
					value = text.trim().startsWith("[") ? new JSONPrimitive(JSONUtilities.wrapJSONArray(JSONUtilities.readJSONArray(text))) : JSONPrimitive.convertFromObject(text);
				else
					value = new StringPrimitive(text);
			}
			catch(Exception e) {
				throw new GenericHTTPException(serviceName + " received content that is not " + resultType + ": " + e.getMessage(), RESTAPIConstants.StatusCode.STATUS_BAD_GATEWAY, e);
			}
		}
		result.addField(new FieldDefinition("result", resultType));
		ValueCollection row = new ValueCollection();
		row.put("result", value);
		result.addRow(row);
		return result;
	}
}
