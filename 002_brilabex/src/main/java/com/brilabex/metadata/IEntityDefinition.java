package com.brilabex.metadata;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.types.INamedObject;

/**
 * This interface is implemented by all runtime metadata entities (base type, thing shape, etc.).
 */
@BrilabexExtensionApiClass(since = {6, 6})
public interface IEntityDefinition extends INamedObject {

}
