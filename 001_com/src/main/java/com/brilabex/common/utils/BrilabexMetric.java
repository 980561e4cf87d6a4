package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.NumberPrimitive;
import com.brilabex.types.primitives.StringPrimitive;

/**
 * BrilabexMetric creates a "BrilaBex Metric" object - A ValueCollection
 * formatted to include the Keys for "name", "description" and "value"
 */
@BrilabexExtensionApiClass(since = {6, 6})
@Deprecated
public final class BrilabexMetric {

    /**
     * Suppress lint instantiation of this class
     */
    private BrilabexMetric() { }

    /**
     * Creates a BrilaBex Metric object with the provided metric information
     *
     * @param name      String - The name of the metric
     * @param desc      String - The description of the metric
     * @param value     long - The value of the metric. This can be a long, int, double, or NumberPrimitive
     *
     * @return ValueCollection - The BrilaBex Metric object.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ValueCollection create(final String name, final String desc, final long value) {

        // Each call returns a new collection with exactly the keys name, description and value.
        ValueCollection metric = new ValueCollection();

        metric.put("name", new StringPrimitive(name));
        metric.put("description", new StringPrimitive(desc));
        // The cast boxes the long to a Long before it is wrapped.
        metric.put("value", new NumberPrimitive((Number) value));

        return metric;
    }

    /**
     * Creates a BrilaBex Metric object with the provided metric information
     *
     * @param name      String - The name of the metric
     * @param desc      String - The description of the metric
     * @param value     int - The value of the metric. This can be a long, int, double, or NumberPrimitive
     *
     * @return ValueCollection - The BrilaBex Metric object.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ValueCollection create(final String name, final String desc, final int value) {

        ValueCollection metric = new ValueCollection();

        metric.put("name", new StringPrimitive(name));
        metric.put("description", new StringPrimitive(desc));
        // The int is boxed to an Integer; NumberPrimitive receives it as a Number.
        metric.put("value", new NumberPrimitive((Number) value));

        return metric;
    }

    /**
     * Creates a BrilaBex Metric object with the provided metric information
     *
     * @param name      String - The name of the metric
     * @param desc      String - The description of the metric
     * @param value     double - The value of the metric. This can be a long, int, double, or NumberPrimitive
     *
     * @return ValueCollection - The BrilaBex Metric object.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ValueCollection create(final String name, final String desc, final double value) {

        ValueCollection metric = new ValueCollection();

        metric.put("name", new StringPrimitive(name));
        metric.put("description", new StringPrimitive(desc));
        // The double is boxed to a Double, so NaN and infinities pass through unchanged.
        metric.put("value", new NumberPrimitive((Number) value));

        return metric;
    }

    /**
     * Creates a BrilaBex Metric object with the provided metric information
     *
     * @param name      String - The name of the metric
     * @param desc      String - The description of the metric
     * @param value     NumberPrimitive - The value of the metric. This can be a long, int, double, or NumberPrimitive
     *
     * @return ValueCollection - The BrilaBex Metric object.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ValueCollection create(final String name, final String desc, final NumberPrimitive value) {

        ValueCollection metric = new ValueCollection();

        metric.put("name", new StringPrimitive(name));
        metric.put("description", new StringPrimitive(desc));
        // The given primitive is stored as passed, not wrapped again; a null value is stored as
        // null.
        metric.put("value", value);

        return metric;
    }
}
