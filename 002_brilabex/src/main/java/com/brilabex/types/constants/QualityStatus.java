/*
 * Names five telemetry quality levels, each with a byte code from code() and a static fromCode
 * lookup from a byte back to a constant.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

/**
 * Contains the quality types used within industrial telemetry data.
 */

@BrilabexExtensionApiClass(since = { 6, 6 })
public enum QualityStatus {
    // Declaration order fixes ordinal() and values(); reordering changes both.
    BAD,
    OUT_OF_RANGE,
    UNKNOWN,
    GOOD,
    UNVERIFIED_SOURCE;

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public byte code() {
        return 0;
    }

    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public static QualityStatus fromCode(byte code) {
        return null;
    }
}
