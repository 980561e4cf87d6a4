/*
 * Extends the thing-shape definition with access to its subscriptions, so a caller holding the
 * definition metadata can also reach the SubscriptionCollection tied to it.
 */
package com.brilabex.implementation;

import com.brilabex.metadata.ThingShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.subscriptions.collections.SubscriptionCollection;

@BrilabexExtensionApiClass(since = {6,6})
public class ThingShapeImplementation extends ThingShapeDefinition {

    @BrilabexExtensionApiMethod(since = {6,6})
    public SubscriptionCollection getSubscriptions() {
        return null;
    }
    
}
