/*
 * Lets an object expose its aspects as one AspectCollection that callers read or replace whole.
 */
package com.brilabex.types;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.types.collections.AspectCollection;

@BrilabexExtensionApiClass(since = {6, 6})
public interface IAspectContainer {
   public AspectCollection getAspects();

   public void setAspects(AspectCollection aspects);
}
