/*
 * Static helpers that build, canonicalize, check and inspect file-system paths. Most of them route
 * path strings through a SafeFile. createPath and the varargs concatPaths both end in scrub, so
 * their results are canonical paths, while the two-argument concatPaths only joins strings.
 * validatePath rejects empty input and any '..' with an InvalidRequestException. The extension
 * helpers return an empty string instead of throwing.
 */
package com.brilabex.common.utils;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.security.io.SafeFile;
import com.brilabex.security.io.ValidationException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class PathUtilities {
    private PathUtilities() {
    }

    /**
     * Returns the canonical path, not the caller's string.
     */
    public static String createPath(String directory) throws IOException, ValidationException {
        boolean dirCreated = false;
        String path = PathUtilities.scrub(directory);
        File f = new SafeFile(path);

        // exists() is also true for an ordinary file, so an existing file at this path counts as
        // success.
        if (!f.exists()) {
            dirCreated = f.mkdirs();
        } else {
            dirCreated = true;
        }

        if (!dirCreated) {
            throw new IOException("BRILABEX WARNING: could not create directory: " + directory);
        }

        return path;
    }

    public static String concatPaths(String path1, String path2) {
        StringBuilder sbPath = new StringBuilder(path1);
        // Adds a slash only when neither side has one, so "a" and "b" give "a/b", while "a/" and
        // "/b" give "a//b".
        if (!path1.endsWith("/") && !path2.startsWith("/")) {
            sbPath.append("/");
        }
        sbPath.append(path2);
        return sbPath.toString();
    }

    public static String concatPaths(Object... pathParts) throws IOException, ValidationException {
        StringBuilder pathBuffer = new StringBuilder();
        int total = pathParts.length;
        int last = total - 1;

        // Puts the platform separator after every part but the last; parts are joined by string
        // concatenation, so a null part becomes "null".
        for (int i = 0; i < total; i++) {
            if (i < last) {
                pathBuffer.append(pathParts[i] + File.separator);
            } else {
                pathBuffer.append(pathParts[i]);
            }
        }

        return PathUtilities.scrub(pathBuffer.toString());
    }

    public static String scrub(String path) throws IOException, ValidationException {
        File f = new SafeFile(path);
        return f.getCanonicalPath();
    }

    public static void validatePath(String path) throws Exception {
        if (StringUtilities.isNullOrEmpty(path)) {
            throw new InvalidRequestException("No Path Was Specified", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
        }
        // Any two consecutive dots are refused, including names such as "a..b", not only ".." path
        // segments.
        if (path.indexOf("..") >= 0) {
            throw new InvalidRequestException("No Relative Paths Are permitted", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
        }
    }

    public static List<String> getFilesNotReadable(String rootDir, String[] filenames) throws ValidationException, IOException {
        List<String> notReadable = new ArrayList<>();

        for (String fileName : filenames) {
            // Each name is trimmed both for the lookup and for the entry reported in the result.
            Path path = new SafeFile(rootDir.trim()).getChild(fileName.trim()).toPath();

            if (!Files.isReadable(path)) {
                notReadable.add(fileName.trim());
            }
        }

        return notReadable;
    }

    public static String getFileExtension(String path) {
        try {
            // With no dot, lastIndexOf gives -1 and substring(-1) throws, which the catch turns
            // into ""; "x/a.txt" gives ".txt".
            String ext = path.substring(path.lastIndexOf("."));
            if (ext.contains("/") || ext.contains("\\")) {
                // something like a foo.1.0.0/extra/stuff
                return "";
            }
            return ext;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFileExtension(File file) {
        try {
            String name = file.getName();
            // Only the last name element is searched, so no separator check is needed; a name with
            // no dot yields "" through the caught exception.
            return name.substring(name.lastIndexOf("."));
        } catch (Exception e) {
            return "";
        }
    }

}
