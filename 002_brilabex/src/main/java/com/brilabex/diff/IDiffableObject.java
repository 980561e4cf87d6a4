package com.brilabex.diff;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * Common interface for all objects that can be diffed.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public interface IDiffableObject {
}
