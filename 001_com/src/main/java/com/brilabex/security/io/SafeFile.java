package com.brilabex.security.io;

import java.io.File;
import java.io.IOException;

/**
 * A file whose path holds no NUL character, and whose children stay inside it.
 */
public class SafeFile extends File {

	private static final long serialVersionUID = 1L;

	public SafeFile(String path) throws ValidationException {
		super(validate(path));
	}

	private static String validate(String path) throws ValidationException {
		// A null path is refused here, before File could throw NullPointerException.
		if (path == null || path.indexOf('\0') >= 0) {
			throw new ValidationException("Invalid path: " + path);
		}
		return path;
	}

	/**
	 * @return The child of this directory with the given name; a name that leads outside it is refused
	 */
	public SafeFile getChild(String name) throws ValidationException {
		// The name is checked for NUL before the child path is built.
		SafeFile child = new SafeFile(new File(this, validate(name)).getPath());
		try {
			String parent = getCanonicalPath();
			String canonicalChild = child.getCanonicalPath();
			// The separator keeps "/data/ab" from passing as a child of "/data/a". The directory
			// itself, as with name ".", is accepted. Canonical paths resolve ".." and symbolic
			// links first.
			if (!canonicalChild.equals(parent) && !canonicalChild.startsWith(parent + File.separator)) {
				throw new ValidationException("Path leaves its directory: " + name);
			}
		} catch (IOException e) {
			// The IOException is not kept as the cause.
			throw new ValidationException("Invalid path: " + name);
		}
		return child;
	}
}
