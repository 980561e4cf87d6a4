/*
 * A thread pool that names its threads through NamedThreadFactory and reports pool sizes, queue
 * length and task counts as a table of name, description and value rows. The submitted and
 * completed totals grow by the rise in the executor's own counts between metric calls. Because of
 * that, resetBrilabexMetrics can zero the totals without losing the baseline, and later calls
 * count only tasks that came after the reset.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A ThreadPoolExecutor that surfaces various statistics
 */
@Deprecated
public class MonitoredThreadPoolExecutor extends ThreadPoolExecutor {

  /**
   * The total number of tasks submitted to this executor
   */
  private long _totalSubmittedTasks = 0;
  
  /**
   * The total number of tasks completed
   */
  private long _totalCompletedTasks = 0;
  
  /**
   * Task counts seen at the previous metrics call; the totals above grow
   * by the increase between calls.
   */
  private long _lastTotalSubmittedTasks = 0;
  private long _lastTotalCompletedTasks = 0;
  
  /**
   * With no handler given, ThreadPoolExecutor's default policy applies, which throws
   * RejectedExecutionException when a task cannot be accepted.
   */
  public MonitoredThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(name));
  }
  
  public MonitoredThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(name), handler);
  }
  
  /**
   * Each call both reads and advances the task baselines, so the totals depend on the calls made
   * before it. Example: a first call with 10 tasks scheduled reports 10. After a reset, a call
   * seeing 14 scheduled reports 4, since only the rise from 10 to 14 is added.
   */
  public InfoTable getBrilabexMetrics() throws Exception {
    
    InfoTable it = new InfoTable();

    FieldDefinition name = new FieldDefinition("name", "The name of the metric", BaseTypes.STRING);
    FieldDefinition description = new FieldDefinition("description", "A description of the metric", BaseTypes.STRING);
    FieldDefinition value = new FieldDefinition("value", "The value of the metric", BaseTypes.NUMBER);
    it.addField(name);
    it.addField(description);
    it.addField(value);
    
    // Both counts are approximate snapshots read separately, so the completed count may not line
    // up exactly with the submitted count taken just before it.
    long currentSubmittedTasks = getTaskCount();
    long currentComplettedTasks = getCompletedTaskCount();
    
    // accumulate the increase since the previous call
    _totalSubmittedTasks += currentSubmittedTasks - _lastTotalSubmittedTasks;    
    _totalCompletedTasks += currentComplettedTasks - _lastTotalCompletedTasks;
    
    _lastTotalSubmittedTasks = currentSubmittedTasks;
    _lastTotalCompletedTasks = currentComplettedTasks;
        
    int corePoolSize = getCorePoolSize();
    int maxPoolSize = getMaximumPoolSize();
    int poolSize = getPoolSize();
    int activeCount = getActiveCount();
    // The queue length counts only tasks waiting for a thread, not tasks already running.
    int queueSize = getQueue().size();
    int largestPoolSize = getLargestPoolSize();
    
    // Eight rows are written in a fixed order. The first six are live readings taken during this
    // call and the last two are the accumulated totals.
    it.addRow( BrilabexMetric.create("corePoolSize", "Core pool size", corePoolSize) );
    it.addRow( BrilabexMetric.create("maxPoolSize", "Max threads that will be created", maxPoolSize) );
    it.addRow( BrilabexMetric.create("curentPoolSize", "Threads currently in pool", poolSize) );
    it.addRow( BrilabexMetric.create("activeThreads", "Active threads", activeCount) );
    it.addRow( BrilabexMetric.create("queueSize", "Tasks awaiting execution", queueSize) );
    it.addRow( BrilabexMetric.create("largestPoolSize", "Max number of threads that existed at one time", largestPoolSize) );
    it.addRow( BrilabexMetric.create("submitedTaskCount", "Total number of tasks submitted", _totalSubmittedTasks) );
    it.addRow( BrilabexMetric.create("completedTaskCount", "Total number of tasks completed", _totalCompletedTasks) );
    
    return it;
  }
  
  /**
   * The baselines are left unchanged, so the next metrics call adds only tasks scheduled or
   * finished after this reset.
   */
  public void resetBrilabexMetrics() {
    _totalSubmittedTasks = 0;
    _totalCompletedTasks = 0;  
  }
}
