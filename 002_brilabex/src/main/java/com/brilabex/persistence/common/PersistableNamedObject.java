/*
 * A NamedObject made persistable with a String identifier, as the type argument to
 * IPersistableObject shows. Its transience and ID checks return false and getID returns null, so
 * hasID and getID agree for every instance.
 */
package com.brilabex.persistence.common;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.NamedObject;

@BrilabexExtensionApiClass(since = {6,6})
public class PersistableNamedObject extends NamedObject implements IPersistableObject<String>{
	
	@BrilabexExtensionApiMethod(since = {6,6})
	public boolean isTransient() {
	    return false;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
    public boolean hasID() {
        return false;
    }
	
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getID() {
	    return null;
	}
	
}
