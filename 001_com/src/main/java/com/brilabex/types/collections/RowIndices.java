/*
 * Unordered set of row positions that share one index key; duplicate positions collapse.
 */
package com.brilabex.types.collections;

import java.util.HashSet;

@Deprecated
public final class RowIndices extends HashSet<Integer> {}
