/*
 * Stand-in for the platform, a host we lack: the credentials an authenticator sets for the request
 * the current thread handles, which the stand-in reads back to learn who signed in.
 */
package com.brilabex.standin;

public final class RequestCredentials {

	private static final ThreadLocal<String[]> CURRENT = new ThreadLocal<>();

	private RequestCredentials() {
	}

	public static void set(String user, String password) {
		CURRENT.set(new String[] { user, password });
	}

	/** The user set for the current request, or null. */
	public static String user() {
		String[] credentials = CURRENT.get();
		return credentials == null ? null : credentials[0];
	}

	/** The password set for the current request, or null. */
	public static String password() {
		String[] credentials = CURRENT.get();
		return credentials == null ? null : credentials[1];
	}

	public static void clear() {
		CURRENT.remove();
	}
}
