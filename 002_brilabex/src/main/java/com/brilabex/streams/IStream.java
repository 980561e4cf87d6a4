/*
 * Declares the single operation for writing a timestamped stream entry, which carries its
 * location, source, source type, tags and values together.
 */
package com.brilabex.streams;

import com.brilabex.types.TagCollection;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.structs.Location;

import org.joda.time.DateTime;

/**
 * A stream that timestamped entries are added to.
 */
public interface IStream {
	void addStreamEntry(DateTime timestamp, Location location, String source, String sourceType, TagCollection tags, ValueCollection values) throws Exception;
}
