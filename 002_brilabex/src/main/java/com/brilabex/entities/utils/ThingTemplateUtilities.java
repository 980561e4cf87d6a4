/*
 * Holds static template helpers. One lists every thing implementing a given ThingTemplate, and the
 * other creates a named Thing from a template name, a description and a persistent flag. Both
 * declare throws Exception.
 */
package com.brilabex.entities.utils;

import com.brilabex.entities.collections.EntityReferenceCollection;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.things.Thing;
import com.brilabex.thingtemplates.ThingTemplate;

/**
 * ThingTemplate utilities
 *
 */
@BrilabexExtensionApiClass(since={6, 6})
public final class ThingTemplateUtilities {

		@BrilabexExtensionApiMethod(since={6, 6})
        public static EntityReferenceCollection getAllImplementingThings(ThingTemplate template) throws Exception
        {
                return null;
        }

        // The template is passed here by name as a String, not as a ThingTemplate object as in
        // getAllImplementingThings.
        @BrilabexExtensionApiMethod(since={6, 6})
        public static Thing createThingFromTemplate(String thingTemplate, String thingName, String description, boolean persistent) throws Exception
        {
                return null;
        }
}
