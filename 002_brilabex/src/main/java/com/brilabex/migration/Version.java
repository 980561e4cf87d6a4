/*
 * Models a major, minor and revision version number as a final type that the extension API lets
 * callers create. It can be compared with other versions, checked for equality and turned into a
 * string.
 */
package com.brilabex.migration;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/*
 * All versions have a major, minor, revision and build.
 */

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class Version implements Comparable<Version> {

	@BrilabexExtensionApiMethod(since = {6, 6})
	public Version( int major, int minor, int revision ) {
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	private String getMajor() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	private String getMinor() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	private String getRevision() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	private String getBuild() {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	@Override
	public boolean equals(Object obj) {
		return false;
	}

	// compareTo returns 0 for every argument, so a stable sort such as Collections.sort leaves a
	// list of Versions in its existing order.
	@BrilabexExtensionApiMethod(since = {6, 6})
	@Override
	public int compareTo(Version v) {
		return 0;
	}

	@BrilabexExtensionApiMethod(since = {6, 6})
	@Override
	public String toString() {
		return null;
	}

}
