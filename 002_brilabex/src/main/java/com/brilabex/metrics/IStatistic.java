package com.brilabex.metrics;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * <p>
 * Statistics capture aggregations of values over a metric sampling interval. The value of a
 * statistic is the min or max value, the mean or standard deviation or an estimated percentile.
 * </p>
 * 
 * <p>
 * As a metric query bind, it will return the applicable aggregation over the time period of an API
 * query, given the interval specifier provided by the query. Thus, for a maximum value statistic
 * that is sampled every 5 minutes (5m), every 5 minutes would have the maximum value from the group
 * of updates made to the statistic during the 5 minute period.
 * </p>
 * 
 * <p>
 * <strong>Note:</strong> the ER game is stacked towards the quantile sketching data structures for
 * their ability to estimate quantiles, however, sample statistics are simpler to compute and may
 * ultimately be more useful
 * </p>
 * 
 * @param <V>
 *          The type of value that the statistic is estimating
 * @param <Q>
 *          The type of value in the statistic's implied quantiles; usually, this is
 *          {@link java.lang.Double}, and it is commonly expected that statistics store values as
 *          {@link java.lang.Double} to prevent duplicate data point cache load
 */
@BrilabexExtensionApiClass(since = {8, 1, 1})
public interface IStatistic<V, Q> extends IMetric
{
  // These keys sit beside the ones inherited from IMetric. A field with the same name as an
  // inherited one would hide it in IStatistic.
  public static final String QUANTILE_TYPE = "quantileType";
  public static final String STATISTIC_TYPE = "statisticType";
  public static final String N = "n";
  // DEFAULT_N is a compile-time constant, so code compiled against it inlines 100. Changing it
  // only reaches callers once they are recompiled.
  public static final int DEFAULT_N = 100;

  /**
   * Non-conditionally updates this statistic with a given value. This will not trigger events.
   * <p>
   * 
   * @param value
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  void update(V value);

  /**
   * Conditionally updates this statistic with a given value. If conditional update is done, a value
   * updated event will be triggered
   * 
   * @param value
   * @param bConditional
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  void update(V value, boolean bConditional);

  /**
   * Captures and returns a snapshot of the statistic at one moment in time. This snapshot can then
   * be queried for all of the available quantile estimates.
   * 
   * @since 8.3
   * @return A snapshot capture; non-null
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  IStatisticSnapshot<V, Q> snapshot();
}
