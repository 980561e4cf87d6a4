package com.brilabex.metrics;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Used to represent a Metric in the context of metrics querying
 * 
 * @since 8.1.1
 */
@BrilabexExtensionApiClass(since = {8, 1, 1})
public interface IMetric
{
  // Interface fields are implicitly public static final and are inherited by sub-interfaces, so
  // IStatistic.VALUE also resolves to "value".
  public static final String VALUE_TYPE = "valueType";
  public static final String METRIC_TYPE = "metricType";
  public static final String VALUE = "value";

  /**
   * Returns the hierarchical name (key) identifying this metric
   * 
   * @return String
   * 
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  String key();
}
