/*
 * A one-shot latch: threads block in await until some thread calls signal, and after that, awaits
 * already waiting and later ones return at once. The flag is read and written only while holding
 * the single ReentrantLock, and nothing clears it, so an instance is never reset. The creation and
 * signal times are kept so that the elapsed time can be reported.
 */
package com.brilabex.communications.common.utils;

import com.brilabex.communications.common.ObjectToString;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TimedLock
{
    private long createTime;
    private long signalTime;
    private Lock lock = null;
    private Condition signalledCondition = null;
    private boolean signalled = false;

    public TimedLock()
    {
        lock = new ReentrantLock();
        signalledCondition = lock.newCondition();
        signalled = false;
        createTime = System.currentTimeMillis();
        signalTime = 0;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public long getSignalTime()
    {
        return signalTime;
    }

    /**
     * A lock created at 1000 and signalled at 1250 gives 250; the result is 0 until signal is
     * called.
     */
    public long getDuration()
    {
        if(getSignalTime() > 0)
        {
            return getSignalTime() - getCreateTime();
        }
        return 0;
    }

    public boolean signaled()
    {
        lock.lock();
        try {
            return signalled;
        } finally {
            lock.unlock();
        }
    }

    public boolean await()
    {
        lock.lock();

        try
        {
            // Testing the flag under the lock before waiting keeps an earlier signal from being
            // missed.
            if(!signalled)
            {
                signalledCondition.await();
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt ends the wait with false instead of being passed on.
            return false;
        }
        finally
        {
            lock.unlock();
        }

        return true;
    }

    public boolean await(long time, TimeUnit unit)
    {
        lock.lock();

        try
        {
            // Returns true at once if already signalled, and false if the time runs out first or
            // the thread is interrupted.
            return signalled || signalledCondition.await(time, unit);
        }
        catch (InterruptedException e)
        {
            return false;
        }
        finally
        {
            lock.unlock();
        }
    }

    public void signal()
    {
        lock.lock();
        try
        {
            signalTime = System.currentTimeMillis();
            signalled = true;
            signalledCondition.signalAll();
        }
        finally
        {
            lock.unlock();
        }
    }

    public String toString()
    {
        ObjectToString buf = new ObjectToString("TimedLock");
        buf.append("createTime", getCreateTime());
        buf.append("signalTime", getSignalTime());
        buf.append("duration", getDuration());
        buf.append("signaled", signaled());
        return buf.toString();
    }
}
