/*
 * Stand-in for the platform, a host we lack: the stand-in's settings (port, users, authenticator
 * classes, an optional keystore for TLS). The shipped standin.json is read unless a file path is given.
 */
package com.brilabex.standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Settings {

	public static final int DEFAULT_PORT = 8080;

	/** A user of the stand-in: name, password and optional application key. */
	public static final class User {
		private final String name;
		private final String password;
		private final String appKey;

		User(String name, String password, String appKey) {
			this.name = name;
			this.password = password;
			this.appKey = appKey;
		}

		public String getName() {
			return name;
		}

		public String getPassword() {
			return password;
		}

		public String getAppKey() {
			return appKey;
		}
	}

	private final int port;
	private final String keystore;
	private final String keystorePassword;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final List<String> authenticators = new ArrayList<>();

	private Settings(JSONObject json) {
		port = json.optInt("port", DEFAULT_PORT);
		keystore = json.optString("keystore", null);
		keystorePassword = json.optString("keystorePassword", null);
		JSONArray userArray = json.optJSONArray("users");
		for (int i = 0; userArray != null && i < userArray.length(); i++) {
			JSONObject user = userArray.getJSONObject(i);
			users.put(user.getString("name"), new User(user.getString("name"), user.getString("password"), user.optString("appKey", null)));
		}
		JSONArray classArray = json.optJSONArray("authenticators");
		for (int i = 0; classArray != null && i < classArray.length(); i++) {
			authenticators.add(classArray.getString(i));
		}
	}

	/** Reads the settings file at path, or the shipped standin.json when path is null. */
	public static Settings load(String path) throws IOException {
		if (path != null) {
			return fromJSON(Files.readString(Path.of(path)));
		}
		try (InputStream in = Settings.class.getResourceAsStream("/standin.json")) {
			return fromJSON(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	public static Settings fromJSON(String json) {
		return new Settings(new JSONObject(json));
	}

	public int getPort() {
		return port;
	}

	/** Path of the keystore whose key the server presents on https/wss; null for plain http/ws. */
	public String getKeystore() {
		return keystore;
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	/** The user with this name, or null. */
	public User getUser(String name) {
		return users.get(name);
	}

	/** True for an app key of a user, or a user name with that user's password. */
	public boolean authorizes(Object appKey, String userName, Object password) {
		User user = getUser(userName);
		return appKey != null
				? users.values().stream().anyMatch(u -> appKey.equals(u.getAppKey()))
				: user != null && user.getPassword().equals(password);
	}

	public List<String> getAuthenticators() {
		return Collections.unmodifiableList(authenticators);
	}
}
