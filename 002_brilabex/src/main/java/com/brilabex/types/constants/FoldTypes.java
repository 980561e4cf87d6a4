package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/*Fold types dictate what happens with a value when the update rate of the target device exceeds the rate at which values are handled
 *
 * Fold: Fold simply implies that a single value is stored to represent the throughput and only that last value is kept
 * None: None implies that no value is filtered and all values are buffered as InfoTables on an edgeValue. This can be a big deal for tags that update hundreds or thousands of times a second, be careful with None storage spaces
 * Queue: Queue means any values will be buffered and stored as a numeric InfoTable
 */

@BrilabexExtensionApiClass(since = {6, 6})
public enum FoldTypes {
    // valueOf matches these names exactly, so "Fold" as written in the comment above throws
    // IllegalArgumentException. Declaration order fixes ordinal().
    FOLD,
    NONE,
    QUEUE;
}
