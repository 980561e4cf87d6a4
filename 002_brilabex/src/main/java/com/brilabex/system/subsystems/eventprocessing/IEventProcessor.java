package com.brilabex.system.subsystems.eventprocessing;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * Interface implemented to process events.
 *
 */
@BrilabexExtensionApiClass(since = {7, 4}, canExtendOrImplement = false)
public interface IEventProcessor {
}
