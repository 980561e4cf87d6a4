/*
 * Makes daemon threads named with a per-factory prefix plus a running counter. A prefix already
 * held by an earlier factory in the class-wide set is swapped for a generated unique name.
 */
package com.brilabex.common.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ThreadFactory;

@Deprecated
public class NamedThreadFactory implements ThreadFactory {
    private String name;
    private UniqueID counter;
    private static Set<String> initialNames = new HashSet<String>();

    public NamedThreadFactory (String name) {
        this.name    = this.getUniqueName(name);
        this.counter = new UniqueID();
        // Draws and discards one counter value before any thread is named.
        this.counter.counter();
    }

    @Override
    public Thread newThread (Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName(this.name + this.counter.counter());
        thread.setDaemon(true);
        return thread;
    }

    private synchronized String getUniqueName(String name) {
        String uniqueName = name;
        if (initialNames.contains(name)) {
            uniqueName = UniqueID.generateGUID(name + "-");
        } else {
            initialNames.add(name);
        }
        return uniqueName + "-";
    }
}
