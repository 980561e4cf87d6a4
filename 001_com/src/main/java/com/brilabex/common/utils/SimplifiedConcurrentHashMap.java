/*
 * A ConcurrentHashMap created with initial capacity 16, load factor 0.9 and concurrency level 1.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

import java.util.concurrent.ConcurrentHashMap;

@BrilabexExtensionApiClass(since = { 6, 6 })
public class SimplifiedConcurrentHashMap<T, V> extends ConcurrentHashMap<T, V> {

    public SimplifiedConcurrentHashMap() {
        super(16, 0.9f, 1);
    }

}
