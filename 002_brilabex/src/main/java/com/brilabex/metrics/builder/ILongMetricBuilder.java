package com.brilabex.metrics.builder;

/**
 * Builds a metric with long values.
 */
public interface ILongMetricBuilder {
}
