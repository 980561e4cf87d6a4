/*
 * Names six data-change modes; ordinal() follows declaration order, from NEVER at zero to DEADBAND
 * at five.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

@BrilabexExtensionApiClass(since = {6, 6})
public enum DataChangeType {
    NEVER,
    VALUE,
    ALWAYS,
    OFF,
    ON,
    DEADBAND;
}
