package com.brilabex.datastorage;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.persistence.common.IPersistableObject;

/**
 * <strong>IEntry</strong> interface is intended to represent a data entry in a
 * table regardless of the mechanism for storage or the format of data stored.
 * 
 */
@BrilabexExtensionApiClass(since = {6, 6})
public interface IEntry extends IPersistableObject<String> {

}
