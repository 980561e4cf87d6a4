package com.brilabex.communications.common;

import com.brilabex.common.utils.Base64Decoder;
import com.brilabex.communications.client.DefaultPasswordCallback;
import com.brilabex.communications.client.IPasswordCallback;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A container class holding security claims.<br>
 * 
 * Warning: values placed inside may contain sensitive information.  
 * Use with caution.
 */
@BrilabexExtensionApiClass(since={6,6})
public final class SecurityClaims {

	public static final String TO_STRING_MESSAGE = "toString() called on SecurityClaims. No output emitted as this could be a security issue. " + 
			"If you want to log information you must explicitly do so at your own risk. It is NOT recommended you do so.";

	private HashMap<String, Object> _claims = new HashMap<String, Object>();
	
	/**
	 * Creates a new empty set of claims
	 * 
	 * Note: If you are looking to create a SecuritClaims instance
	 * check out the 'fromXXX' family of static functions.
	 */
	public SecurityClaims() {
	}

	/**
	 * Create a new SecurityClaims instance using the supplied map
	 * of claims.
	 * 
	 * Warning: values placed inside may contain sensitive information.  
	 * Use with caution.
	 * 
	 * @param claims a map containing claim entries for underlying security
	 * framework to consume to perform the necessary authentication operations.
	 * @deprecated Use the factory methods, addClaim, hasClaims, and count instead.
	 */
	@Deprecated
	public SecurityClaims(HashMap<String, Object> claims) {
		// The passed map is kept by reference, not copied, so later changes by the caller show up
		// in these claims. A null map keeps the empty default.
		if(claims != null) {
			_claims = claims;
		}
	}
	
	/**
	 * Convenience function to convert a Basic authorization header into
	 * a SecurityClaims instance.
	 * @deprecated This is a convenience function provided 
	 * for compatibility with older code.
	 * @param authorizationHeader a Basic authorization string.
	 * @return SecurityCLaims instance with appropriate claims as parsed from header value.
	 */
	@Deprecated
	public static SecurityClaims fromBasicAuth(String authorizationHeader) {
		SecurityClaims claims = new SecurityClaims();
		// The first 6 characters are skipped without checking, which assumes the prefix "Basic "
		// (5 letters plus a space). A null header throws NullPointerException, and a header
		// shorter than 6 characters throws StringIndexOutOfBoundsException.
		String encoded = authorizationHeader.substring(6).trim();
		byte[] decoded = new byte[0];
		Base64Decoder decoder = new Base64Decoder(encoded);
		try {
			// A decoding failure is swallowed, leaving decoded empty. The result is then userid ""
			// and password "" rather than an exception.
			decoded = decoder.processBytes();
		} catch (Exception e) {
		}
    	
		String uid = "";
		final String pwd;
		// Decodes with the platform default charset, so non-ASCII credentials depend on the JVM's
		// settings.
		String decodedStr = new String(decoded);
		// only the first colon separates user id and password
		String[] authTokens = decodedStr.split(":", 2);
		if (authTokens.length == 2) {
			uid = authTokens[0];
			pwd = authTokens[1];
		} else if (authTokens.length == 1) {
			uid = authTokens[0];
			pwd = "";
		} else {
			pwd = "";
		}
		
		// Here userid is stored as char[], while fromCredentials stores a String under the same
		// key, so readers must handle both types.
		claims.addClaim("userid", uid.toCharArray());
		claims.addClaim("passwordCallback", new DefaultPasswordCallback() {
			@Override
			public char[] getSecret() {
				// The password stays as an immutable String captured by the callback. Each call
				// returns a new char array that the caller may clear.
				return pwd.toCharArray();
			}
		});
		
		return claims;
	}
	
	/**
	 * Returns a map of claims
	 */
	@BrilabexExtensionApiMethod(since={7,1})
	public Map<String,Object> getClaims(){
		// This returns the live internal map, so changes made through it alter this instance.
		return _claims;
	}

	/**
	 * Returns a new instance of SecurityClaims holding an app key callback
	 * 
	 * @param callback Callback function used to return app key
	 * @return a new SecurityClaims instance
	 */
	public static SecurityClaims fromAppKeyCallback(IPasswordCallback callback) {
		SecurityClaims claims = new SecurityClaims();
		claims.addClaim("appKey", callback);
		return claims;
	}
	
	/**
	 * The characters a claim value is sent as: a callback's secret, a copy of a char array, any
	 * other value's text. The caller may clear the array it gets.
	 */
	public static char[] claimChars(Object value) {
		if(value instanceof IPasswordCallback) {
			return ((IPasswordCallback) value).getSecret();
		}
		return value instanceof char[] ? ((char[]) value).clone() : String.valueOf(value).toCharArray();
	}

	/**
	 * Returns a new instance of SecurityClaimss holding a password callback.
	 * 
	 * @param callback Callback function used to return password.
	 * @return A new instance of security claims
	 */
	public static SecurityClaims fromPasswordCallback(IPasswordCallback callback) {
		SecurityClaims claims = new SecurityClaims();
		claims.addClaim("passwordCallback", callback);
		return claims;
	}
	

	/**
	 * Returns a new instance of SecurityClaims holding a UID and password claim.
	 * 
	 * Note that the instance will hold the username inside and a callback
	 * that returns the password.  Only when the password callback is called
	 * will other code be able to ready the unobsfucated password.
	 * 
	 * @param uid the UID to hold
	 * @param callback Callback function used to return password.
	 * @return a SecurityClaims instance
	 * @deprecated
	 */
	@Deprecated
	public static SecurityClaims fromCredentials(String uid, IPasswordCallback callback) {
		SecurityClaims claims = new SecurityClaims();
		claims.addClaim("userid", uid);
		claims.addClaim("passwordCallback", callback);
		return claims;
	}

	/**
	 * A convenience method to generate security claims from a map of HTTP headers
	 * @param headers A map of HTTP headers that can be used to extract security claims
	 * @return A new instance of Security Claims
	 * @deprecated
	 */
	@Deprecated
	public static SecurityClaims fromHttpHeaders(Map<String, List<String>> headers) {
		SecurityClaims claims = new SecurityClaims();
		
		// Both userid and password must be present, and that pair takes precedence over appKey. If
		// neither applies, the returned claims are empty and hasClaims() is false.
		if (headers.containsKey("userid") && headers.containsKey("password")) {
			List<String> values = headers.get("userid");
			String uid = values.get(0);
			
			values = headers.get("password");
			// pwd is zeroed below. The callback first takes its own copy and returns a new copy
			// on each call.
			final char[] pwd = values.get(0).toCharArray();
			
			// clear out stuff from list
			values.clear();
			
			// place claims
			claims.addClaim("userid", uid.toCharArray());
			claims.addClaim("passwordCallback", new DefaultPasswordCallback() {
				private final char[] secret = pwd.clone();
				@Override
				public char[] getSecret() {
					return secret.clone();
				}
			});
			
			// zero out pwd
			Arrays.fill(pwd, '\0');
			
		} else if (headers.containsKey("appKey"))  {
			List<String> values = headers.get("appKey");
			// Like the password branch, appkey is zeroed below after the callback takes its own
			// copy.
			final char[] appkey = values.get(0).toCharArray();
			
			// clear out stuff from list
			values.clear();
			values = null;
			
			// set claims
			claims.addClaim("appKey", new DefaultPasswordCallback() {
				private final char[] secret = appkey.clone();
				@Override
				public char[] getSecret() {
					return secret.clone();
				}
			});
			
			// zero out appkey
			Arrays.fill(appkey, '\0');
		}
		
		return claims;
	}

	/**
	 * Returns true if we have any claims inside
	 */
	@BrilabexExtensionApiMethod(since={7,1})
	public boolean hasClaims() {
		return _claims.size() > 0;
	}

	/**
	 * Returns count of claims
	 */
	@BrilabexExtensionApiMethod(since={7,1})
	public int count() { 
		return _claims.size();
	}

	/**
	 * Add some claim information
	 * 
	 * @param name the name o f the claim
	 * @param value the value of the claim
	 */
	@BrilabexExtensionApiMethod(since={7,1})
	public void addClaim(String name, Object value) {
		// Adding under an existing name replaces the earlier value, so count() does not grow.
		_claims.put(name, value);
	}

	/**
	 * Does not return the claims.
	 * @return toString set to some dummy content so that values are not emitted to logs accidentally.
	 */
	@Override
	@BrilabexExtensionApiMethod(since={7,1})
	public String toString() {
		// Always returns a fixed message, so string concatenation or logging never exposes claim
		// values.
		return TO_STRING_MESSAGE;
	}

	/**
	 * Compares the claims of both instances.
	 * @param other object to compare against
	 * @return true if other object has matching claims
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		
		if (!(other instanceof SecurityClaims)) return false;
		
		HashMap<String, Object> otherClaims = ((SecurityClaims)other)._claims;
		
		if (_claims.size() != otherClaims.size()) return false;
		
		if (!_claims.keySet().equals(otherClaims.keySet())) return false;
		
		// This compares the values in each map's iteration order. With identical key sets, two
		// HashMaps usually iterate alike, but collisions inserted in a different order can still
		// make equal claims compare unequal. deepEquals lets char[] values compare by content.
		return (Arrays.deepEquals(_claims.values().toArray(), otherClaims.values().toArray()));
	}

	/**
	 * Returns the hash code of the claims map.
	 * @return hash code of the underlying claims
	 */
	@Override
	public int hashCode() {
		// The map hash uses array identity hashes for char[] values, so two instances that are
		// equal by deepEquals can hash differently.
		return _claims.hashCode();
	}
}
