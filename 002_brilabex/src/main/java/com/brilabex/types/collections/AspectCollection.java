package com.brilabex.types.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.primitives.IPrimitiveType;

/**
 * AspectCollection is a collection of {@link IPrimitiveType} objects. It extends ValueCollection, so it's implicitly a
 * collection of key/value pairs. Here, however, the contents of the ValueCollection represent the values of configurable
 * elements of entities.
 */
@BrilabexExtensionApiClass(canInstantiate = true, since = {6, 6})
public final class AspectCollection extends ValueCollection {

    // The class is final, so this override and the narrowed clone type are the last ones any
    // aspect collection can have.
    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String toString() {
        return null;
    }

    /**
     * Overridden to enforce type.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    @Override
    public AspectCollection clone() {
        return null;
    }

    /**
     * @param aspectName The name of the target aspect
     * @return The aspect
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public IPrimitiveType getAspect(final String aspectName) {
        return null;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public IPrimitiveType getDefaultValueAspect() {
        return null;
    }

    // This overloads matches(ValueCollection) rather than overriding it. Java picks the overload
    // by the argument's static type, so an argument typed as ValueCollection calls the base
    // version.
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean matches(AspectCollection aspectsToCompare) {
        return false;
    }
}
