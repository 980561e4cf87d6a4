/*
 * A TimedLock that also has an id and an inactivity timeout in milliseconds. Callers refresh it
 * with touch and test it with isExpired, and other threads can wait for it through the inherited
 * await and signal. When no id is given, a generated GUID is used.
 */
package com.brilabex.communications.common.utils;

import com.brilabex.common.utils.UniqueID;
import com.brilabex.communications.common.ObjectToString;

public class Job extends TimedLock
{
    private String id;
    private long lastTouch;
    private int timeout;

    public Job(int timeout)
    {
        this(UniqueID.generateGUID(), timeout);
    }

    public Job(String id, int timeout)
    {
        this.id = id;
        this.timeout = timeout;
        // Starts the inactivity clock at construction, so a new job is not expired at once.
        touch();
    }

    public String getId()
    {
        return id;
    }

    public long getLastTouch()
    {
        return lastTouch;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public void touch()
    {
        lastTouch = System.currentTimeMillis();
    }

    public boolean isExpired()
    {
        // Expiry needs strictly more than the timeout: a job touched at 1000 with timeout 500 is
        // still live at 1500 and expired at 1501.
        return lastTouch + timeout < System.currentTimeMillis();
    }

    public String toString()
    {
        ObjectToString buf = new ObjectToString("Job");
        buf.append("id", id);
        buf.append("lastTouch", lastTouch);
        buf.append("timeout", timeout);
        buf.append(super.toString());
        return buf.toString();
    }

    protected void setId(String newId)
    {
        this.id = newId;
    }
}
