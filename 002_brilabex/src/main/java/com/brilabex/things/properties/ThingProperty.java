/*
 * Extends Property with what one Thing property exposes: subscription status split into external
 * and local per source, its binding and binding targets, and the last changed value as a VTQ.
 */
package com.brilabex.things.properties;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.bindings.LocalPropertyBinding;
import com.brilabex.things.bindings.collections.PropertyBindingTargetCollection;
import com.brilabex.things.events.SubscriptionStatus;
import com.brilabex.types.primitives.structs.VTQ;
import com.brilabex.types.properties.Property;

@BrilabexExtensionApiClass(since={6,6})
public class ThingProperty extends Property
{	
	// Both subscription lookups take a source string as the key, so the same source can be asked
	// about for external and local subscriptions separately.
	@BrilabexExtensionApiMethod(since={6,6}) public SubscriptionStatus getExternalSubscriptions(String source) { return null; }	
	@BrilabexExtensionApiMethod(since={6,6}) public SubscriptionStatus getLocalSubscriptions(String source) { return null; }	
	// A boolean check on bindings that is separate from reading the binding itself or its targets.
	@BrilabexExtensionApiMethod(since={6,6}) public boolean hasBindings() { return false; }
	@BrilabexExtensionApiMethod(since={6,6}) public LocalPropertyBinding getBinding() { return null; }
	@BrilabexExtensionApiMethod(since={6,6}) public PropertyBindingTargetCollection getBindingTargets() { return null; }
	@BrilabexExtensionApiMethod(since={6,6}) public VTQ getLastChangedValue() { return null; }
	
}
