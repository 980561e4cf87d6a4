/*
 * Abstract base for objects that carry a name and a description and can be diffed and serialized.
 * The getters return null and the setters discard their argument, so a name passed to setName is
 * not read back by getName; toValueCollection likewise returns null.
 */
package com.brilabex.types;

import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;

import java.io.Serializable;

@BrilabexExtensionApiClass(since={6,6})
public abstract class NamedObject implements INamedObject, Serializable, IDiffableObject 
{
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public String getName(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setName(String name){}
	
	@Override
	@BrilabexExtensionApiMethod(since={6,6})
	public String getDescription(){return null;}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public void setDescription(String description){}
	
	@BrilabexExtensionApiMethod(since={6,6})
	public ValueCollection toValueCollection(){return null;}
}
