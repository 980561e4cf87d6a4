/*
 * Generic contract for objects that expose an identifier of type T through getID; each implementer
 * picks T.
 */
package com.brilabex.persistence.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass(since = {6,6})
public interface IPersistableObject <T> {
    
    @BrilabexExtensionApiMethod(since = {6,6})
    T getID();
    
}
