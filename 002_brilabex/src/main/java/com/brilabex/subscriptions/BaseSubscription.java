package com.brilabex.subscriptions;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.IAspectContainer;
import com.brilabex.types.collections.AspectCollection;
import com.brilabex.types.events.EventDescriptor;

/**
 * Exposed to extensions since 6.6. This body always reports the subscription as disabled and
 * synchronous, whatever the descriptor holds.
 */
@BrilabexExtensionApiClass(since = {6,6})
public class BaseSubscription extends EventDescriptor
    implements IAspectContainer, Cloneable
{
    /**
     * This is equivalent to the isEnabled property
     * @return Whether this subscription is active
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public boolean isEnabled()
    {
        // Always false here, so callers see every subscription as inactive.
        return false;
    }

    /**
     * This is equivalent to the isASync property
     * @return Whether to invoke the action asynchronously
     */
    @BrilabexExtensionApiMethod(since = {6,6})
    public boolean isAsync()
    {
        // Always false here, so the action is treated as synchronous.
        return false;
    }

    @Override
    public AspectCollection getAspects()
    {
        return null;
    }

    @Override
    public void setAspects(AspectCollection aspects)
    {
    }
}
