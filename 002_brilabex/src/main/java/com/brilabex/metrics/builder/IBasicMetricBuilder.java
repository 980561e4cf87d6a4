package com.brilabex.metrics.builder;

/**
 * Builds a metric whose values are of type T.
 *
 * @param <T> Type of the metric's values
 */
public interface IBasicMetricBuilder<T> {
}
