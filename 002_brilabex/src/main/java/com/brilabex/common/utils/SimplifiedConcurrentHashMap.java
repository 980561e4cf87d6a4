/*
 * ConcurrentHashMap subclass adding no members, so it keeps the parent's concurrency behaviour and
 * its rejection of null keys and values.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

import java.util.concurrent.ConcurrentHashMap;

@BrilabexExtensionApiClass(since = {6,6})
public class SimplifiedConcurrentHashMap<T, V> extends ConcurrentHashMap<T, V> {

}
