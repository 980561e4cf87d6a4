package com.brilabex.common.utils;

import java.util.UUID;

/**
 * Responsible for generating Unique IDs for the platform.  All requests for GUID's or instance UID's should
 * come through this class to guarantee consistency in the ID's.
 */
public final class UniqueID
{
    private static int global = 0;
    private int counter = 0;

    /**
     * Generates a new GUID with the specified prefix.
     * 
     * This call needs be made whenever a unique ID needs to be generated.  The generation algorithm can change and
     * history will not be maintained.  All requests for GUID's should stem from calls to this method.
     * 
     * @param guidPrefix The prefix for the ID.
     * 
     * @return The new globally unique ID.
     */
    public static final String generateGUID(String guidPrefix) 
    {
        // A null prefix is formatted as the text "null" in front of the UUID.
        return String.format("%s%s",guidPrefix,UniqueID.generateGUID());
    }

    /**
     * Generates a new GUID.
     *
     * This call needs be made whenever a unique ID needs to be generated.  The generation algorithm can change and
     * history will not be maintained.  All requests for GUID's should stem from calls to this method.
     *
     * @return The new globally unique ID.
     */
   public static final String generateGUID() {
       // A random (version 4) UUID in the standard 36-character dashed form.
       return UUID.randomUUID().toString();
   }

    /**
     * Returns the next value of a process-wide counter.  The counter restarts from 0 once it reaches
     * Integer.MAX_VALUE, so it never overflows.
     *
     * @return the next global counter value
     */
    public static int globalCounter()
    {
        synchronized (UniqueID.class) {
            // Reset before the increment, so MAX_VALUE itself is never returned; values run 0 to
            // MAX_VALUE-1 and then wrap.
            if(UniqueID.global == Integer.MAX_VALUE) {
                UniqueID.global = 0;
            }

            return UniqueID.global++;
        }
    }

    /**
     * Same as {@link UniqueID#globalCounter} but the counter is kept per instance and starts from 0 for each new instance.
     *
     * Similar to {@link UniqueID#globalCounter} overflow is prevented
     *
     * @return the next counter value of this instance
     */
    public int counter()
    {
        synchronized (this) {
            // Locks only this instance; separate instances count on their own.
            if(this.counter == Integer.MAX_VALUE) {
                this.counter = 0;
            }

            return this.counter++;
        }
    }
}
