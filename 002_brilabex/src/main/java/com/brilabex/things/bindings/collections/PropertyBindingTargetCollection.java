/*
 * Plain String-keyed HashMap of PropertyBindingTarget with no members of its own. Unlike the
 * binding collections beside it, it does not implement IDiffableObject.
 */
package com.brilabex.things.bindings.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.things.bindings.PropertyBindingTarget;

import java.util.HashMap;

@BrilabexExtensionApiClass(since={6,6})
public final class PropertyBindingTargetCollection extends HashMap<String, PropertyBindingTarget> {
}
