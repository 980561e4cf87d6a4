/*
 * Hands each incoming message to a thread pool, wrapped in a ClientProcessorTask that captures the
 * request and response handlers registered at that moment, so re-registering affects only later
 * messages. The pool and its bounded queue are built in the constructor, torn down by shutdown and
 * rebuilt by start, so start only has an effect after a shutdown. Both handlers must be registered
 * before process is called, or it throws before anything is queued.
 */
package com.brilabex.communications.client.processor;

import com.brilabex.common.utils.ExecutorServiceUtilities;
import com.brilabex.communications.client.IRequestHandler;
import com.brilabex.communications.client.IResponseHandler;
import com.brilabex.communications.common.ObjectToString;
import com.brilabex.communications.common.endpoints.CommunicationEndpoint;
import com.brilabex.communications.common.endpoints.IMessageProcessor;
import com.brilabex.communications.common.messaging.BrilabexMessage;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//  Class used to handle new Brilabex Messages, they are passed off to a pool of threads for processing
public final class ClientMessageProcessor implements IMessageProcessor {
	private static final Logger LOG = LoggerFactory.getLogger(ClientMessageProcessor.class);
	/**
	 * Static, so thread numbers keep rising across every processor instance, giving names such as
	 * ClientProcessor-1 then ClientProcessor-2 even when they belong to different processors.
	 */
	private static AtomicInteger LAST_THREAD_ID = new AtomicInteger();
	private static String THREAD_NAME_PREFIX = "ClientProcessor";

	private IRequestHandler _requestHandler = null;
	private IResponseHandler _responseHandler = null;

	private ExecutorService _processor = null;
	private ArrayBlockingQueue<Runnable> _queue = null;
	private int _minPoolSize;
	private int _maxPoolSize;
	/**
	 * Passed to the pool as a keep-alive in milliseconds, which applies to threads above the
	 * minimum pool size.
	 */
	private int _maxThreadLife;
	private int _maxQueueSize;

	public ClientMessageProcessor(int minThreads, int maxThreads, int threadTimeout, int queueSize) {
		_minPoolSize = minThreads;
		_maxPoolSize = maxThreads;
		_maxThreadLife = threadTimeout;
		_maxQueueSize = queueSize;
		initializeExecutor();

		LOG.info("Created new " + this);
	}

	/**
	 * ThreadPoolExecutor adds threads beyond the minimum only once the queue is full; with min 2,
	 * max 4 and queue 10, tasks 1-2 start threads, tasks 3-12 wait in the queue, and tasks 13-14
	 * add threads.
	 */
	private void initializeExecutor() {
		// Building only when no pool exists lets start follow shutdown, while a second call on a
		// live pool leaves it untouched.
		if (_processor == null) {
			// create the work queue so it can be sized globally
			_queue = new ArrayBlockingQueue<Runnable>(_maxQueueSize, true);

			// create a thread pool to process the messages
			_processor = new ThreadPoolExecutor(_minPoolSize, _maxPoolSize, _maxThreadLife, TimeUnit.MILLISECONDS, _queue, new ClientThreadFactory());
		}
	}

	private class ClientThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r);
			thread.setName(THREAD_NAME_PREFIX + "-" + Integer.toString(LAST_THREAD_ID.incrementAndGet()));
			thread.setDaemon(true); // don't block jvm shutdown
			return thread;
		}
	}

	public void registerRequestHandler(IRequestHandler handler) {
		_requestHandler = handler;
	}

	public void registerResponseHandler(IResponseHandler handler) {
		_responseHandler = handler;
	}

	public void start() {
		initializeExecutor();
	}

	public void shutdown() {
		ExecutorServiceUtilities.attemptShutdown(_processor).logDefaultMessages(LOG, THREAD_NAME_PREFIX);
		// Clearing the reference is what makes the next start build a new executor and queue.
		_processor = null;
	}

	@Override
	public void process(BrilabexMessage message, CommunicationEndpoint endpoint) throws Exception {
		if (_requestHandler == null) {
			throw new Exception("Request handler has not been registered.");
		}
		if (_responseHandler == null) {
			throw new Exception("Response handler has not been registered.");

		}

		// create a processor task to handle the message content
		ClientProcessorTask task = new ClientProcessorTask(message, endpoint, _requestHandler, _responseHandler);
		// Once the queue is full and the pool is at its maximum size, submit throws
		// RejectedExecutionException out of process.
		_processor.submit(task); // note, ordering is NOT guaranteed
	}

	@Override
	public String toString() {
		ObjectToString buf = new ObjectToString(this);
		buf.append("minPoolSize", _minPoolSize);
		buf.append("maxPoolSize", _maxPoolSize);
		buf.append("maxThreadLife", _maxThreadLife);
		buf.append("maxQueueSize", _maxQueueSize);
		return buf.toString();
	}

}
