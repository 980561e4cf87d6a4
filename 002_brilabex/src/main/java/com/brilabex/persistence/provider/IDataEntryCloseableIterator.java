package com.brilabex.persistence.provider;

import java.util.Iterator;

/**
 * Iterates over the entries of a data thing; close it when done, for example with
 * try-with-resources.
 *
 * @param <T> Type of entry iterated
 */
public interface IDataEntryCloseableIterator<T> extends Iterator<T>, AutoCloseable {
}
