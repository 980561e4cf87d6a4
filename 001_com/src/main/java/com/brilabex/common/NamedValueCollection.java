package com.brilabex.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.HashMap;

/**
 * <p>
 * NamedValueCollection is an Extension API-facing subclass of HashMap that allows
 * String-based keys instead of Object-based keys as well as providing a convenience
 * method for retrieving values that may or may not exist and return a
 * default value instead.
 */
@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class NamedValueCollection extends HashMap<String, Object>
{
    /**
     * <p>getValue is a convenience method that retrieves the current value stored in
     * this map keyed under a particular key, or null if the value does not exist.</p>
     * @param name The name of the value to retrieve
     * @return The current value stored for {@code name}, or {@code null} if it does not exist.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Object getValue(String name)
    {
        // Null means either no entry or a stored null; use containsKey to tell them apart.
        return this.get(name);
    }

    /**
     * <p>getValueWithDefault is a convenience method that retrieves the current value stored in
     * this map keyed under a particular key, or a default value if the value does not exist.
     * <p/>
     * <p>If there is an existing non-null value it will be returned. If the
     * value does not exist or is {@code null}, then the supplied {@code defaultValue} will
     * be returned.</p>
     *
     * @param name A String-based key by which to identify the value.
     * @param defaultValue The default fallback Value
     * @return Returns the stored value if it is non-null, else returns the provided defaultValue.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public Object getValueWithDefault(String name, Object defaultValue)
    {
        // HashMap permits a null key, so name may be null and is looked up like any other key.
        Object result = this.get(name);

        // A stored null is treated like a missing key, so the default wins; a null default still
        // returns null.
        if (result == null)
        {
            // doesn't exist or explicitly null
            result = defaultValue;
        }

        return result;
    }
}
