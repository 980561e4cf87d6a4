package com.brilabex.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public class ExecutorServiceUtilities {
	static final TimeUnit DEFAULT_SHUTDOWN_TIME_UNIT = TimeUnit.SECONDS;
	static final long DEFAULT_SHUTDOWN_SOFT_TIMEOUT = 10L;
	static final long DEFAULT_SHUTDOWN_HARD_TIMEOUT= 60L;
	
	static final String LOG_SOFT = "{} executor service shutdown normally within soft timeout.";
	static final String LOG_HARD = "{} executor service shutdown timed out, had to call shutdownNow.";
	static final String LOG_FAILED = "{} executor service failed to terminate at all or waiting for termination was interrupted.";
	static final String LOG_DEFAULT = "{} executor service has unexpected ShutdownStatus {}.";
	
	/**
	 * Callback with no arguments, run by the matching on*Shutdown method.
	 */
	public interface ShutdownStatusHandler{ void accept(); };
	public enum ShutdownStatus{
		FAILED, HARD, SOFT;
		
		/**
		 * Each on* method runs its callback only for its own status and returns this, so calls can
		 * be chained.
		 */
		public ShutdownStatus onSoftShutdown(ShutdownStatusHandler callback){
			if (this == SOFT) {
				callback.accept();
			}
			return this;
		}
		
		public ShutdownStatus onHardShutdown(ShutdownStatusHandler callback){
			if (this == HARD) {
				callback.accept();
			}
			return this;
		}
		
		public ShutdownStatus onFailedShutdown(ShutdownStatusHandler callback){
			if (this == FAILED) {
				callback.accept();
			}
			return this;
		}
		
		/**
		 * Log the default message for this shutdown status: debug for a normal shutdown,
		 * warning or error otherwise
		 * @param log - the logger to use
		 * @param executorName - a human-readable name for the executor
		 * @return this ShutdownStatus for optional further processing
		 */
		public ShutdownStatus logDefaultMessages(Logger log, String executorName){
			switch(this){
				case SOFT:
					log.debug(LOG_SOFT, executorName);
					break;
					
				case HARD:
					log.warn(LOG_HARD, executorName);
					break;
					
				case FAILED:
					log.error(LOG_FAILED, executorName);
					break;
					
				// Unreachable with the three current constants; it only matters if a status is
				// added without its own case.
				default:
					log.error(LOG_DEFAULT, executorName, this.name());
			}
			return this;
		}
	}
	
	/**
	 * Waits ten seconds after shutdown, then up to sixty more after shutdownNow.
	 */
	public static ShutdownStatus attemptShutdown(ExecutorService executor){
		return attemptShutdown(executor, DEFAULT_SHUTDOWN_SOFT_TIMEOUT, DEFAULT_SHUTDOWN_HARD_TIMEOUT, DEFAULT_SHUTDOWN_TIME_UNIT);
	}
	
	public static ShutdownStatus attemptShutdown(ExecutorService executor, long softTimeout, long hardTimeout, TimeUnit timeoutUnit){
		try{
			return attemptShutdownChecked(executor, softTimeout, hardTimeout, timeoutUnit);
		}
		catch(InterruptedException interruptedException){
			Thread.currentThread().interrupt();
		}
		return ShutdownStatus.FAILED;
	}
	
	/**
	 * Shut down the passed ExecutorService. The executor gets a soft and a hard shutdown timeout
	 * and escalates to calling shutdownNow() if termination is not detected within the soft one.
	 * <p>
	 * Throws InterruptedException if the current thread is already interrupted or is interrupted while waiting;
	 * shutdownNow() is called first when this happens before or during the soft wait.
	 * @param executor - the ExecutorService to be shutdown.
	 * @param softTimeout - number of timeUnit that first soft wait will persist.
	 * @param hardTimeout - number of timeUnit that final hard wait will persist.
	 * @param timeoutUnit - the units of the soft and hard timeouts.
	 * @see ExecutorService#shutdownNow()
	 * @throws InterruptedException - if interrupted before or while waiting.
	 */
	public static ShutdownStatus attemptShutdownChecked(ExecutorService executor, long softTimeout, long hardTimeout, TimeUnit timeoutUnit) throws InterruptedException {
		
		ShutdownStatus shutdown = ShutdownStatus.FAILED;
			
		// Thread.interrupted clears the flag; this method throws instead of waiting, and callers
		// that swallow the exception lose the interrupt.
		if(Thread.interrupted()){
			executor.shutdownNow();
			throw new InterruptedException();
		}
		
		executor.shutdown();
		try{
			
			if(executor.awaitTermination(softTimeout, timeoutUnit))
				return ShutdownStatus.SOFT;
			
		}
		catch(InterruptedException interruptedException){
			
			// Running tasks are interrupted before the exception is rethrown, so the executor is
			// not left running.
			executor.shutdownNow();
			throw interruptedException;
		}
		
		// Reached only when the soft wait timed out.
		executor.shutdownNow();
		if(executor.awaitTermination(hardTimeout, timeoutUnit))
			return ShutdownStatus.HARD;
		else
			shutdown = ShutdownStatus.FAILED;
		
		return shutdown;
	}
}
