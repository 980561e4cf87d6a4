package com.brilabex.persistence.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.streams.StreamEntry;

/**
 * This interface identifies a provider of the classic streams type stream, whose entries are
 * StreamEntry objects.
 */
@BrilabexExtensionApiClass(since = {6,6})
public interface ClassicStreamServiceProvider extends StreamServiceProvider<StreamEntry> {

}
