/*
 * Wraps one detected difference together with its kind and a type name, and turns it into a
 * ValueCollection row. The nested diff object decides the shape of the "difference" column. A
 * DifferenceCollection becomes a table of its own rows, which nests results to any depth.
 */
package com.brilabex.diff;

import com.brilabex.types.INamedObject;
import com.brilabex.types.NamedObject;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.InfoTablePrimitive;
import com.brilabex.types.primitives.StringPrimitive;

import org.json.JSONObject;

public class Difference 
{
	public enum DiffType
	{
		ADD,
		REMOVE,
		CHANGE
	};

	private DiffType _diffType;
	private String _objectType;
	private INamedObject _diffObject;
	
	public Difference(DiffType diffType, String objectType,  INamedObject diffObject)
	{
		_diffType = diffType;
		_objectType = objectType;
		_diffObject = diffObject;
	}
	
	public DiffType getDiffType()
	{
		return _diffType;
	}

    public String getObjectType()
    {
        return this._objectType;
    }

    public void setObjectType(String objectType)
    {
        this._objectType = objectType;
    }
	
	public INamedObject getDiffObject()
	{
		return _diffObject;
	}
	
	public ValueCollection toValueCollection()
	{
		ValueCollection values = new ValueCollection();
		ValueCollection iNamedValues = new ValueCollection();
		iNamedValues.put("name", new StringPrimitive(this.getDiffObject().getName()));
		iNamedValues.put("description", new StringPrimitive(this.getDiffObject().getDescription()));
		// The name and description go into the row. They are also reused as the nested table for
		// diff objects that are neither collections nor NamedObjects.
		values.putAll(iNamedValues);
		if(this.getDiffObject() instanceof DifferenceCollection)
		{
			values.put("difference", new InfoTablePrimitive(((DifferenceCollection)this.getDiffObject()).toInfoTable()));
		}
		else if(this.getDiffObject() instanceof NamedObject)
		{
			// A NamedObject such as ChangeDifference becomes a one-row table of its own values.
			values.put("difference", new InfoTablePrimitive(((NamedObject)this.getDiffObject()).toValueCollection().toInfoTable()));
		}
		else
		{
			values.put("difference", new InfoTablePrimitive(iNamedValues.toInfoTable()));
		}
		
		values.put("diffType", new StringPrimitive(this.getDiffType().toString()));
		// Holds the type string given at construction, which DifferenceCollection sets to the
		// compared parent's type and not to the diff object's class.
		values.put("diffObjectType", new StringPrimitive(this.getObjectType()));
		
		
		return values;
	}
	
	public JSONObject toJSON() throws Exception
	{
		return this.toValueCollection().toJSON();
	}



}
