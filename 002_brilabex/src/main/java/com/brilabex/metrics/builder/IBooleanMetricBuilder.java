package com.brilabex.metrics.builder;

/**
 * Builds a boolean gauge metric.
 */
public interface IBooleanMetricBuilder {
}
