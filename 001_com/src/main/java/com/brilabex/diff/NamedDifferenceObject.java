package com.brilabex.diff;

import com.brilabex.types.NamedObject;

/**
 * A NamedObject that also holds an arbitrary object next to the inherited name and description;
 * the object can be read and replaced through its getter and setter.
 */
public class NamedDifferenceObject extends NamedObject{
    
    Object _actualObject;
    
    public NamedDifferenceObject(String name, String description, Object actualObject){
        super(name, description);
        this._actualObject = actualObject;
    }
    
    public Object getActualObject(){
        return this._actualObject;
    }
    
    public void setActualObject(Object actualObject){
        this._actualObject = actualObject;
    }

}
