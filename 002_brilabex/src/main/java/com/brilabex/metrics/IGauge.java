package com.brilabex.metrics;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * <p>
 * Gauges are an instantaneous measurement of a value. The value of a gauge is set synchronously to
 * when the measurement was taken. An example of a gauge would be the number of sessions that a
 * server currently has.
 * </p>
 * 
 * <p>
 * As a metric query, it will return the last gauge value set, at, or most recently before, the
 * query time/date.
 * </p>
 * 
 */
@BrilabexExtensionApiClass(since = {8, 1, 1})
public interface IGauge<T> extends IMetric
{
  /**
   * Gets the current value of the gauge
   * 
   * @return T, the current value of the gauge
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  T get();

  /**
   * Sets non-conditionally the value of the gauge with the current time
   * 
   * @param value
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  void set(T value);

  /**
   * Sets conditionally the value of the gauge with the current time
   * 
   * @param value
   * @param bConditional
   * 
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  void set(T value, boolean bConditional);
}
