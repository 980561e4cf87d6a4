/*
 * Stand-in for the platform, a host we lack: the login requests under /Brilabex/ActionLogin/. Each
 * is handed to the loaded authenticators as the platform does: matchesAuthRequest, then
 * authenticate (200 with the user's name), or issueAuthenticationChallenge and 401.
 */
package com.brilabex.standin;

import com.brilabex.relationships.RelationshipTypes.BrilabexRelationshipTypes;
import com.brilabex.security.authentication.Authenticator;
import com.brilabex.security.authentication.AuthenticatorException;
import com.brilabex.things.Thing;
import com.brilabex.types.primitives.IPrimitiveType;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActionLoginServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Logger LOG = LoggerFactory.getLogger(ActionLoginServlet.class);
	private static final Logger SECURITY_LOG = StandIn.securityLogger(ActionLoginServlet.class.getName());

	private final transient List<Authenticator> authenticators;

	public ActionLoginServlet(List<Authenticator> authenticators) {
		this.authenticators = authenticators;
	}

	/**
	 * Overriding service instead of doGet or doPost means every HTTP method, GET and POST alike,
	 * gets the same authentication and reply here, unlike HttpServlet's default service, which
	 * dispatches by method.
	 */
	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String user = null;
		try {
			user = authenticate(request, response);
		} catch (AuthenticatorException e) {
			SECURITY_LOG.warn("Authentication failed: {}", e.getMessage());
		} finally {
			RequestCredentials.clear();
		}
		logStamper();
		response.setContentType("text/plain");
		if (user == null) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			response.getWriter().println("Unauthorized");
		} else {
			response.setStatus(HttpServletResponse.SC_OK);
			response.getWriter().println(user);
		}
	}

	// The user that the matching authenticator signed in, or null once the request is challenged.
	private String authenticate(HttpServletRequest request, HttpServletResponse response) throws AuthenticatorException {
		for (Authenticator authenticator : authenticators) {
			synchronized (authenticator) {
				if (authenticator.matchesAuthRequest(request)) {
					try {
						authenticator.authenticate(request, response);
						if (RequestCredentials.user() != null) {
							return RequestCredentials.user();
						}
					} catch (AuthenticatorException e) {
						SECURITY_LOG.warn("Authentication failed: {}", e.getMessage());
					}
					authenticator.issueAuthenticationChallenge(request, response);
					return null;
				}
			}
		}
		SECURITY_LOG.warn("No authenticator handles {}", request.getRequestURI());
		for (Authenticator authenticator : authenticators) {
			authenticator.issueAuthenticationChallenge(request, response);
		}
		return null;
	}

	private static void logStamper() {
		Thing stamper = (Thing) EntityRegistry.find(StandIn.AUTHENTICATION_STAMPER, BrilabexRelationshipTypes.Thing);
		if (stamper != null) {
			LOG.info("{}: LatestLoginUser={} LatestLoginTime={}", StandIn.AUTHENTICATION_STAMPER,
					stringValue(stamper, "LatestLoginUser"), stringValue(stamper, "LatestLoginTime"));
		}
	}

	private static String stringValue(Thing thing, String propertyName) {
		IPrimitiveType value = EntityRegistry.propertyValues(thing).get(propertyName);
		return value == null ? null : value.getStringValue();
	}
}
