/*
 * Records one property change as an old value and a new value, kept under the NamedObject name and
 * description, and flattens them into a ValueCollection for tabular output. Each value becomes a
 * typed primitive when VariantPrimitive can convert it, and falls back to its text otherwise.
 */
package com.brilabex.diff;

import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.StringPrimitive;
import com.brilabex.types.primitives.VariantPrimitive;

/**
 * Used as the diff object in the Difference for a change that is not an add or a delete
 * 
 *
 */
public class ChangeDifference extends NamedObject
{
    private Object _oldValue;
    private Object _newValue;
    
    public ChangeDifference()
    {
        super();
    }
    
    public ChangeDifference(String name, String description, Object oldValue, Object newValue)
    {
        super(name, description);
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public Object getOldValue()
    {
        return _oldValue;
    }

    public void setOldValue(Object oldValue)
    {
        _oldValue = oldValue;
    }

    public Object getNewValue()
    {
        return _newValue;
    }

    public void setNewValue(Object newValue)
    {
        _newValue = newValue;
    }
    
    @Override
    public ValueCollection toValueCollection()
    {
        ValueCollection values = super.toValueCollection();
        // A null value is written as the text "null", so in the output it looks the same as a
        // string holding that word.
        if(this.getOldValue() == null)
        {            
            values.put("oldValue", new StringPrimitive("null"));            
        }
        else
        {
            try
            {
                values.put("oldValue", VariantPrimitive.convertFromObject(this.getOldValue()));                
            }
            catch(Exception e)
            {
                // Any failure of the conversion falls back to the value's toString, so each
                // non-null value still gets an entry.
                values.put("oldValue", new StringPrimitive(this.getOldValue().toString()));
            }
        }
        if(this.getNewValue() == null)
        {            
            values.put("newValue", new StringPrimitive("null"));            
            
        }
        else
        {

            try
            {
                values.put("newValue", VariantPrimitive.convertFromObject(this.getNewValue()));                   
            }
            catch(Exception e)
            {
                values.put("newValue", new StringPrimitive(this.getNewValue().toString()));
            }
        }
        
        return values;
    }


}
