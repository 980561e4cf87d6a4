/*
 * Event binding that adds no members to GenericBinding, so it has no timeout.
 */
package com.brilabex.things.bindings;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since={6,6})
public final class RemoteEventBinding extends GenericBinding {
}
