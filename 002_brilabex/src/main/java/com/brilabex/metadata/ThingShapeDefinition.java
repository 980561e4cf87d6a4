package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * This class models ThingShapes, which define Property/Service/Event signatures shared across
 * Things.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class ThingShapeDefinition extends ThingShapeDefinitionBase {
    // no extra methods
}
