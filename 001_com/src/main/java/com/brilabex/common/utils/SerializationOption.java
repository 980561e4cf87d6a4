package com.brilabex.common.utils;

/**
 * An option that changes how values and metadata are serialized. None is defined yet: every
 * caller serializes with no option.
 */
public enum SerializationOption {
}
