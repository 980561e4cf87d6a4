package com.brilabex.communications.client.things.collections;

import com.brilabex.common.processors.ReflectionProcessor;

import java.util.HashMap;

/**
 * A collection of service processors for a virtual thing.
 */
public final class ServiceProcessorCollection extends HashMap<String, ReflectionProcessor> {
}
