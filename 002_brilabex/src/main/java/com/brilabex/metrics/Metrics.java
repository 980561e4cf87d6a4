package com.brilabex.metrics;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.metrics.builder.IBasicMetricBuilder;
import com.brilabex.metrics.builder.IBooleanMetricBuilder;
import com.brilabex.metrics.builder.ILongMetricBuilder;

import org.joda.time.DateTime;

/**
 * <p>
 * Metrics are a necessary piece of diagnostic information for the management of applications. But,
 * they are also useful for pieces of software which handle mission critical work (like billing).
 * </p>
 * 
 * <p>
 * In a BrilaBex Platform ecosystem, there are many metrics that originate naturally (gateway
 * session usage, user counts, etc). There are some metrics that exist to provide data on the
 * overall health of the ecosystem. But, we provide an API for our internal and external users to be
 * able to provide their own metrics. This can be useful for things like; providing information on
 * the underlying hardware, resource usage reports, repeated failures, access control audits, etc.
 * Taken as a group, these metrics can be used the establish a baseline for what is appropriate
 * activity rate and also, used to identify if anomalies are present to prevent possibly malicious
 * behaviors.
 * </p>
 * 
 * <p>
 * Metrics only provide summaries of things they observe. That is, a single call of a metrics
 * increment method is aggregated with all other inputs into a three minute summary. The different
 * types of metrics give us different aggregations over the three minute window. Due to the
 * asynchronous nature of when the metrics take place vs when the summary information is made
 * available to the caller, metrics calls performed in a {@link org.joda.time.DateTime DateTime}
 * frame of reference
 * </p>
 * 
 * <p>
 * Each of the metric types above have the ability to be conditionally updateable. The idea behind
 * this is for the user to be able to define a predicate to thresholds used by the metrics calls. If
 * the conditional fails, nothing is recorded but if the condition succeeds, metrics update call
 * will proceed and a resultant event on the metrics value updated event source will occur. These
 * events all appropriate metric extension API .. for your application .. to do intelligent analysis
 * on the setting of metrics.
 * </p>
 */
@BrilabexExtensionApiClass(since = {8, 1, 1})
public class Metrics
{
  /** Provides a builder for boolean gauge metrics */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  public static IBooleanMetricBuilder bool()
  {
    // Boolean gauges use their own IBooleanMetricBuilder type rather than
    // IBasicMetricBuilder<Boolean>, so the two are separate types in this public signature.
    return null;
  }

  /** Provides a builder for double valued metrics */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  public static IBasicMetricBuilder<Double> number()
  {
    // The value type is the boxed Double, so metrics from this builder are typed on Double rather
    // than primitive double.
    return null;
  }

  /** Provides a builder for date-time valued metrics */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  public static IBasicMetricBuilder<DateTime> dateTime()
  {
    // The value type is the Joda DateTime, not a java.time type. Callers must supply and receive
    // org.joda.time.DateTime values.
    return null;
  }

  /**
   * Provides a builder for metrics with string values. These are unversioned and exist forever once
   * landed.
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  public static IBasicMetricBuilder<String> string()
  {
    return null;
  }

  /** Provides a builder for long valued metrics */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  public static ILongMetricBuilder longValue()
  {
    // Long values get ILongMetricBuilder rather than IBasicMetricBuilder<Long>. Changing either
    // return type alters this public API.
    return null;
  }

  /**
   * Builder methods return a metric that can be used to update a metrics value. The metrics type
   * has a specific naming scheme so to prevent name conflicts, you should always provide a series
   * of strings that .. uniquely .. identify your metric. The metrics extension API will insert the
   * java package, class name into the metrics key
   * 
   * @param sNameComponents
   */
  @BrilabexExtensionApiMethod(since = {8, 1, 1})
  public static String name(String... sNameComponents)
  {
    // Through varargs, calling name() with no arguments passes an empty array. Calling
    // name((String[]) null) passes null itself, so both cases reach this method.
    return null;
  }
}
