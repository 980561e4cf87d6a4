package com.brilabex.common.utils;

import java.util.Collection;
import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class extends the LinkedTransferQueue implementation in order to add a
 * high water mark. If the size of the queue exceeds the high water mark, any
 * entry added to the queue is discarded.
 *
 * @param <E>
 *            the type of elements held in this collection
 */
public class ApproximatelyBoundedLinkedTransferQueue<E> extends LinkedTransferQueue<E> {

	/**
	 * Default serial UID
	 */
	private static final long serialVersionUID = 826823332778691330L;

	/**
	 * Max queue size
	 */
	private int _maxQueueSize;

	/**
	 * Current queue size
	 */
	private AtomicInteger _currentQueueSize;

	/**
	 * Constructor to create the bounded queue
	 *
	 * @param maxQueueSize
	 *            the maximum size of the queue
	 */
	public ApproximatelyBoundedLinkedTransferQueue(int maxQueueSize) {
		// A max of 0 or less makes every insert fail, since the size check compares with >=.
		this._maxQueueSize = maxQueueSize;
		// The counter is kept separate from the list because size() reports it; only the
		// overridden add, offer, put, poll and take change it.
		this._currentQueueSize = new AtomicInteger(0);
	}

	/**
	 * Adds the specified element to the tail of this queue.
	 *
	 * @param e
	 *            the element to add
	 * @return {@code true} (as specified by {@link Collection#add})
	 * @throws IllegalStateException
	 *             if the queue is full
	 */
	public boolean add(E e) {
		if (this.offer(e)) {
			return true;
		} else {
			throw new IllegalStateException("Queue full");
		}
	}

	/**
	 * Inserts the specified element at the tail of this queue, unless the
	 * queue is full.
	 *
	 * @param e
	 *            the element to add
	 * @return {@code true} if the element was added, {@code false} otherwise
	 * @throws NullPointerException
	 *             if the specified element is null
	 */
	public boolean offer(E e) {

		// The check and the later increment are not atomic, so concurrent producers can each pass
		// here and push the count past the max; the bound is approximate.
		if (_currentQueueSize.intValue() >= _maxQueueSize) {
			// If our queue is full, don't add anything
			return false;
		}

		// A null element makes super.offer throw before the counter moves, so a rejected null
		// never changes the count.
		boolean result = super.offer(e);

		if (result) {
			// If we added an element, increment our current size
			_currentQueueSize.incrementAndGet();
		}

		return result;
	}

	/**
	 * Inserts the specified element at the tail of this queue, unless the
	 * queue is full.
	 *
	 * @param e
	 *            the element to add
	 * @return {@code true} if the element was added, {@code false} otherwise
	 * @throws NullPointerException
	 *             if the specified element is null
	 */
	public boolean offer(E e, long timeout, TimeUnit unit) {
		// Same unguarded check as offer(E): racing callers may overshoot the max by the number of
		// concurrent inserters.
		if (_currentQueueSize.intValue() >= _maxQueueSize) {
			// If our queue is full, don't add anything
			return false;
		}

		// The element goes in before the counter is raised, so a consumer can briefly drive the
		// count one below the real length.
		boolean result = super.offer(e, timeout, unit);

		if (result) {
			// If we added an element, increment our current size
			_currentQueueSize.incrementAndGet();
		}

		return result;
	}

	/**
	 * Retrieves and removes the head of this queue, waiting up to the
	 * specified wait time if necessary for an element to become available.
	 *
	 * @return the head of this queue, or {@code null} if the time elapsed
	 * @throws InterruptedException
	 *             if interrupted while waiting
	 */
	public E poll(long timeout, TimeUnit unit) throws InterruptedException {
		// Only a non-null result means an element was removed; a timeout returns null and leaves
		// the count alone.
		E e = super.poll(timeout, unit);
		if (e != null) {
			// If we took an element out of the queue, decrement the current
			// size
			_currentQueueSize.decrementAndGet();
		}
		return e;
	}

	/**
	 * Retrieves and removes the head of this queue, or returns {@code null}
	 * if the queue is empty.
	 *
	 * @return the head of this queue, or {@code null}
	 */
	public E poll() {
		// An empty queue returns null here, so the counter is not lowered below the number of
		// successful inserts.
		E e = super.poll();
		if (e != null) {
			// If we took an element out of the queue, decrement the current
			// size
			_currentQueueSize.decrementAndGet();
		}
		return e;
	}

	/**
	 * Adds the specified element to the tail of this queue.
	 *
	 * @param e
	 *            the element to add
	 * @throws NullPointerException
	 *             if the specified element is null
	 */

	@Override
	public void put(E e) {

		// Unlike a blocking put, a full queue makes this return silently and the element is
		// dropped with no signal to the caller.
		if (_currentQueueSize.intValue() >= _maxQueueSize) {
			// If our queue is full, don't add anything
			return;
		}

		super.put(e);

		// super.put() always inserts the element, so the current size must be
		// increased.
		_currentQueueSize.incrementAndGet();
	}

	/**
	 * Returns the remaining capacity of the queue. If this value is 0 the
	 * queue is full.
	 *
	 * @return the capacity of the queue
	 */

	public int remainingCapacity() {
		// Can be negative when racing inserts overshoot the max, so callers should treat any value
		// of 0 or less as full.
		return _maxQueueSize - _currentQueueSize.intValue();
	}

	/**
	 * This function is unsupported. Use the {@link #poll()} instead
	 *
	 * @param o
	 *            the element to remove
	 * @throws UnsupportedOperationException
	 *             since this operation is not supported and could cause an
	 *             inconsistent state for the queue size
	 * @return nothing
	 */

	public boolean remove(Object o) {
		// Removing by identity would bypass the counter and leave size() and remainingCapacity()
		// out of step with the real contents.
		throw new UnsupportedOperationException("Cannot remove object from queue since there is no visibility into how many items were removed.");
	}

	/**
	 * Retrieves and removes the head of this queue, waiting if necessary
	 * until an element becomes available.
	 *
	 * @return the head of this queue
	 * @throws InterruptedException
	 *             if interrupted while waiting
	 */
	@Override
	public E take() throws InterruptedException {
		// The null check matches the poll overloads; the counter drops only when an element was
		// actually returned.
		E e = super.take();
		if (e != null) {
			// If we took an element out of the queue, decrement the current
			// size
			_currentQueueSize.decrementAndGet();
		}
		return e;
	}

	/**
	 * This function is unsupported. Use the {@link #poll()} instead
	 *
	 * @param c
	 *            the collection of elements to remove
	 * @throws UnsupportedOperationException
	 *             since this operation is not supported and could cause an
	 *             inconsistent state for the queue size
	 * @return nothing
	 */

	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException("Cannot remove objects from queue since there is no visibility into how many items were removed.");
	}

	/**
	 * This function is unsupported.
	 *
	 * @param c
	 *            the collection of elements to retain
	 * @throws UnsupportedOperationException
	 *             since this operation is not supported and could cause an
	 *             inconsistent state for the queue size
	 * @return nothing
	 */
	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException("Cannot retain objects in queue since there is no visibility into how many items were removed.");
	}

	/**
	 * This function returns the current size of the queue.
	 *
	 * @return the size of the queue.
	 */
	@Override
	public int size() {
		// Returns the tracked counter rather than walking the list, so under concurrent use it can
		// briefly differ from the real number of elements.
		return _currentQueueSize.intValue();
	}
}
