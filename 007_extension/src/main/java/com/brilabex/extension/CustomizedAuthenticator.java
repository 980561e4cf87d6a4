package com.brilabex.extension;

import com.brilabex.entities.utils.EntityUtilities;
import com.brilabex.logging.LogUtilities;
import com.brilabex.relationships.RelationshipTypes;
import com.brilabex.security.authentication.AuthenticationUtilities;
import com.brilabex.security.authentication.AuthenticatorException;
import com.brilabex.security.authentication.CustomAuthenticator;
import com.brilabex.things.Thing;
import com.brilabex.types.primitives.DatetimePrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.joda.time.DateTime;
import org.slf4j.Logger;

/**
 * Handles only credentials posted to /Brilabex/ActionLogin/CustomLogin. Every attempt with a
 * non-empty user and password is stamped on AuthenticationStamper before the user or password is
 * checked, so failed logins are recorded too.
 */
public class CustomizedAuthenticator extends CustomAuthenticator {

	private static final long serialVersionUID = 1L;
	static Logger _securityLogger = LogUtilities.getInstance().getSecurityLogger(CustomizedAuthenticator.class);

	/**
	 * matchesAuthRequest sets these fields and authenticate overwrites both, so the values read
	 * during matching are only logged.
	 */
	String username = null;
	String password = null;

	@Override
	public void authenticate(HttpServletRequest request, HttpServletResponse response) throws AuthenticatorException 
	{
			// Get the Username and Password headers from request, or the form parameters when headers are absent

		username = request.getHeader("brilabex-form-userid") != null ? request.getHeader(
				"brilabex-form-userid") : request.getParameter("brilabex-form-userid");
		// The header and form parameter are chosen separately for each value, so the user can come
		// from a header while the password comes from the form.
		password = request.getHeader("brilabex-form-password") != null ? request.getHeader(
				"brilabex-form-password") : request.getParameter("brilabex-form-password");

		// Check if username and passwords are missing or empty
		if (username == null || password == null || username.isEmpty() || password.isEmpty()) 
		{
			// This is thrown outside the try, so it keeps its own message and is not replaced by
			// the generic one below.
			throw new AuthenticatorException("User login info is empty and not sufficient");
		} 
	
			else
		try
		{
			// Idendtify a Thing named AuthenticationStamper
			Thing LoginHelper =((Thing)EntityUtilities.findEntity("AuthenticationStamper",RelationshipTypes.BrilabexRelationshipTypes.Thing));
			// Update Latest Login User Property with Current Attempt
			LoginHelper.setPropertyValue("LatestLoginUser", new StringPrimitive(username));
			// Update Latest Login Time Property with Current Attempt
			LoginHelper.setPropertyValue("LatestLoginTime", new DatetimePrimitive(DateTime.now()));
			// Log registration of login Attept
			_securityLogger.info("Registered Login Attempt at " + DateTime.now() + " by " + username);

			// Check if user exists
			AuthenticationUtilities.validateBrilabexUser(username);
			// Validate Credentials
			AuthenticationUtilities.validateCredentials(username, password);


			// Reached only when neither validation call threw.
			setCredentials(username);
			_securityLogger.info("Custom authentication was completed");
		}
		catch (Exception ex)
		{
			// Any failure, including a lookup or stamping error, yields the same generic
			// exception; the cause's message appears only in this log.
			_securityLogger.error("An error ocurred. " + ex.getMessage());
			throw new AuthenticatorException("Custom authentication failed");
		}
		
				
	}

	/**
	 * Only logs; no challenge is written to the response.
	 */
	@Override
	public void issueAuthenticationChallenge(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
			throws AuthenticatorException {
		_securityLogger.info("Customized Authentication Called issueAuthenticationChallenge");
	}

	// This function identifies if the authentication request is next to be handled
	@Override
	public boolean matchesAuthRequest(HttpServletRequest httpRequest) throws AuthenticatorException {
		// Get the URI used for this request

		String requestURI = httpRequest.getRequestURI();
		// Check if the request is coming from the form submission page
		if (requestURI.equals("/Brilabex/ActionLogin/CustomLogin")) {
			// getRequestURI includes the context path and excludes the query string, so the path
			// must match exactly.
			_securityLogger.info("ActionLogin/CustomLogin was utilized for the submission of credentials");

			// Get the Username and Password parameters from request
			username = httpRequest.getParameter("brilabex-form-userid");
			// Only form parameters are read here, never headers.
			password = httpRequest.getParameter("brilabex-form-password");

			_securityLogger.info("Customized Authentication Will Handle This Request For: " + username);
			return true;
		}
		else 
	
		{
			_securityLogger.warn("This authenticator can not handle the request");

			return false;
		}
	
	}

}
