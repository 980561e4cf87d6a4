package com.brilabex.metrics;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * <p>
 * Counters are used to count the number of occurrences of something. The value of a Counter is an
 * atomically increasing (or decreasing) count of the number of things seen. An example of a counter
 * would be the number of login failures on a user account.
 * </p>
 * 
 * <p>
 * As a metric query bind, it will return the number of occurrences of the counters increment
 * operations over the time period of an API query. With the Metrics API, counters can be used to
 * implement things like; billing (when they are stored), user/agent activity (when they are
 * sampled/queried every interval) and error reporting (when they are queried/verified as true
 * rather than false).
 * </p>
 * 
 */
@BrilabexExtensionApiClass(since = {8, 1, 1})
public interface ICounter<T extends Number> extends IMetric
{
  /**
   * Increments the counter by the specified integer value
   * 
   * @param iVal
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  void incr(T iVal);

  /**
   * Conditional increment of the counter by the specified integer value
   * 
   * @param iVal
   * @param bConditional
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  void incr(T iVal, boolean bConditional);

  /**
   * Increments the counter by 1
   * 
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  default void incr()
  {
    
  }

  /**
   * Decrements the counter by the specified integer value
   * 
   * @param iVal
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  void decr(T iVal);

  /**
   * Conditional decrement of the counter by the specified integer value
   * 
   * @param iVal
   * @param bConditional
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  void decr(T iVal, boolean bConditional);

  /**
   * Decrements the counter by 1
   * 
   * @since 8.1.1
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  default void decr()
  {
    
  }

  /**
   * Gets the current value of the counter
   * 
   * @return T, the current value of the counter
   * @since 8.3
   */
  @BrilabexExtensionApiMethod(since = {8, 3})
  T get();
}
