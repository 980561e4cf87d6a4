package com.brilabex.common.utils;

/**
 * Utility class containing information about the current platform release version, and a method for formatting
 * version information.
 */
public final class VersionInfo
{
    /**
     * Major release version
     */
    public static final String MAJOR_VERSION = "6";

    /**
     * Minor release version
     */
    public static final String MINOR_VERSION = "2";

    /**
     * Release version revision segment
     */
    public static final String REVISION = "0";

    /**
     * Incremental build version
     */
    public static final String BUILD = "1";

    public static final char delimiter = '.';
    public static final char buildDelimiter = '-';

    /**
     * Construct a string containing the major, minor and revision platform version information.
     * <p>
     * Optionally attaches the incremental build version onto the end of the string.
     * 
     * @param includeBuild If true, append {@code buildDelimiter} followed by the {@code BUILD} value.
     * @return major + delimiter + minor + delimiter + revision [+ buildDelimiter + build]
     */
    public static String toString(boolean includeBuild)
    {
        // With the values here the result is "6.2.0" or "6.2.0-1".
        return (includeBuild) ? (MAJOR_VERSION + delimiter + MINOR_VERSION + delimiter + REVISION + buildDelimiter + BUILD) : (MAJOR_VERSION + delimiter + MINOR_VERSION + delimiter + REVISION);
    }
}
