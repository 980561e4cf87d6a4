/*
 * Provides a string-keyed map that keeps insertion order and carries a name and description of its
 * own, which stay null unless set. getNames returns a sorted copy of the keys and leaves the map's
 * own order unchanged.
 */
package com.brilabex.types.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@BrilabexExtensionApiClass(since = {6,6})
public class GenericObjectCollection<T> extends LinkedHashMap<String, T>
{
	protected String _name;
	protected String _description;
	
    public GenericObjectCollection()
    {
    }
    
    public GenericObjectCollection(int initialCapacity)
    {
        super(initialCapacity);
    }
    
    public GenericObjectCollection(Map m)
    {
        super(m);
    }
    
    public GenericObjectCollection(int initialCapacity, float loadFactor)
    {
        super(initialCapacity, loadFactor);
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public String getName()
    {
        return _name;
    }
    
    public void setName(String value)
    {
        _name = value;
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public String getDescription()
    {
        return _description;
    }
    
    public void setDescription(String value)
    {
        _description = value;
    }
    
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public boolean containsEntity(String name)
    {
        // Checks the key only, so a key present with a null value still counts.
        return containsKey(name);
    }
    
    @BrilabexExtensionApiMethod(since = {6,6})
    public ArrayList<String> getNames()
    {
        ArrayList<String> alNames = new ArrayList<>();
        for(String s : keySet())
        {
            alNames.add(s);
        }
        // Natural String order is case-sensitive, so uppercase sorts first: "b", "A" and "a" come
        // out as "A", "a", "b".
        Collections.sort(alNames);
        
        return alNames;
    }
}
