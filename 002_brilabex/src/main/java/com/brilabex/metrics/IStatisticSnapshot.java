package com.brilabex.metrics;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * A StatisticSnapshot is an object which is used to return progressive statistic estimates when a
 * proper sketching data structure based statistic is used. This object is expected to be
 * thread-safe and it is expected that all derived super-classes will amend this interface to
 * specify Quantile (Q) and Value (V) type parameters.
 * 
 * @param <V>
 *          The data type for min/max statistic estimates
 * @param <Q>
 *          The data type for the quantile estimates
 * @since 8.3
 */
@BrilabexExtensionApiClass(since = {8, 3})
public interface IStatisticSnapshot<V, Q>
{
  /**
   * @return The exact minimum value for the statistic; this value is not estimated instead it is
   *         the exact value given the all updates to the statistic to date
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  V min();

  /**
   * @return The exact mean value for the statistic
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q mean();

  /**
   * @return The exact maximum value for the statistic; this value is not estimated instead it is
   *         the exact value given the all updates to the statistic to date
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  V max();

  /**
   * @return The standard deviation estimate from the data
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q stddev();

  /**
   * @return The estimate data point at which 50% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile50();

  /**
   * @return The estimate data point at which 75% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile75();

  /**
   * @return The estimate data point at which 80% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile80();

  /**
   * @return The estimate data point at which 90% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile90();

  /**
   * @return The estimate data point at which 95% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile95();

  /**
   * @return The estimate data point at which 99% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile99();

  /**
   * @return The estimate data point at which 99.9% of the data points are less-than-or-equal
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  Q percentile99_9();
}
