package com.brilabex.common.utils;

import com.brilabex.types.collections.ValueCollection;

/**
 * This class provides the basic utilities for working with Version info.  Some utilities are deprecated and are here to support older version.
 *
 */
@Deprecated
public final class VersionInfoUtilities {

    /**
     * Private constructor to prevent instantiation
     */
    private VersionInfoUtilities() { }

    /**
     *  This will return true if the check revision is the same or higher than the threshold
     * @param threshold The metric that needs to be either equal to or less than the check
     * @param check The value that is being checked in the threshold
     * @return boolean
     */
    public static boolean isEqualOrGreater(String threshold, String check) {
        boolean isEOG = false;
        // split takes a regex, so the dot is escaped; any parts after Major.Minor are ignored, so
        // "6.2.9" compares the same as "6.2".
        String[] thresholdParts = threshold.split("\\.");
        if(thresholdParts.length < 2) {
            throw new IllegalArgumentException("THRESHOLD version id must have at least Major.Minor components: " + threshold);
        }
        String[] checkParts = check.split("\\.");
        if(checkParts.length < 2) {
            throw new IllegalArgumentException("CHECK version id must have at least Major.Minor components: " + check);
        }

        // Non-numeric parts throw NumberFormatException instead of returning false.
        Integer threshold_major = Integer.parseInt(thresholdParts[0]);
        Integer threshold_minor = Integer.parseInt(thresholdParts[1]);

        Integer check_major = Integer.parseInt(checkParts[0]);
        Integer check_minor = Integer.parseInt(checkParts[1]);

        // intValue() compares the numbers; == on two Integer objects would compare references,
        // which fails outside the small cached range.
        if((check_major > threshold_major) || ((check_major.intValue() == threshold_major.intValue()) && (check_minor >= threshold_minor))) {
            isEOG = true;
        }
        return isEOG;
    }
	/**
	 *  This will return true if the check revision is the same or higher than the threshold
	 * @param systemInfo The aggregated version results from the version info module function
	 * @param major The major version to check against
	 * @param minor The minor version to check against
	 * @param revision The revision to check against
	 * @return boolean True if the version is higher than or equal to the one passed in
	 */
	public static boolean isVersionGreaterOrEqualTo(ValueCollection systemInfo, int major, int minor, int revision) throws Exception {
		boolean versionXXXOrHigher = false;

		// A missing revision key is not checked here; it shows up as an exception inside the try
		// below.
		if (systemInfo != null && systemInfo.containsKey("majorVersion") && systemInfo.containsKey("minorVersion")) {
			int majorVersion = 0, minorVersion = 0, revisionVersion= 0;

			try {
				majorVersion = Integer.parseInt(systemInfo.get("majorVersion").getStringValue());
				minorVersion = Integer.parseInt(systemInfo.get("minorVersion").getStringValue());
				// If any parse fails, the versions parsed before it are kept and the rest stay 0,
				// so a bad revision is compared as 0.
				revisionVersion= Integer.parseInt(systemInfo.get("revision").getStringValue());
			} catch (Exception e) {
			}

			// Compares major, then minor, then revision, so 7.0.0 counts as at least 6.9.9.
			if (majorVersion > major || (majorVersion == major && (minorVersion > minor || (minorVersion == minor && revisionVersion >= revision)))) {
				versionXXXOrHigher = true;
			}
		}

		return versionXXXOrHigher;
	}
}
