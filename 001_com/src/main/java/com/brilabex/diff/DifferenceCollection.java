/*
 * Collects the differences found when two versions of an entity are compared, one Difference per
 * changed property, and can itself be nested as the diff object of another Difference. Each check
 * method first runs checkNulls, which records a change when exactly one side is null. It then
 * applies a type-specific comparison only when both sides are present. The INamedObject overloads
 * pass the parent's name and simple class name on to the String-parameter versions. Every entry is
 * recorded as a CHANGE, and toInfoTable turns the collection into rows for JSON or XML output.
 */
package com.brilabex.diff;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brilabex.diff.Difference.DiffType;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.types.INamedObject;
import com.brilabex.types.InfoTable;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.ArrayList;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Class used to hold differences between versions of entities.  Each entity has its own properties compared and added to this collection.
 * if there are differences in sub items within these entities these entities are compared and added to this collection as another DifferenceCollection.
 * 
 *
 */
public class DifferenceCollection extends ArrayList<Difference> implements INamedObject{
	
    /**
     * The name and description let a nested collection show which object and property it came
     * from; both start as empty strings.
     */
    private String _name;
    private String _description;
    
    public DifferenceCollection()
    {
        _name = "";
        _description = "";           
    }
    
	@Override
	public String getName() {
		return _name;
	}

	@Override
	public void setName(String name) {
		_name = name;

	}

	@Override
	public String getDescription() {
		return _description;
	}

	@Override
	public void setDescription(String description) {
		_description = description;

	}
	
	public JSONObject toJSON() throws Exception
    {
        return this.toInfoTable().toJSON();
    }
    
    public Element toXML(Document doc, String name) throws Exception
    {
        return this.toInfoTable().toXML(doc, name);
    }	
	
	public InfoTable toInfoTable()
    {
        InfoTable it = new InfoTable();
        // An empty collection gives an InfoTable with no fields and no rows.
        if(this.size() > 0)
        {
            // Every Difference row has the same five keys (name, description, difference,
            // diffType, diffObjectType), so the first row alone defines the columns and their base
            // types.
            for(String column : this.get(0).toValueCollection().keySet())
            {
                @SuppressWarnings("rawtypes")
                IPrimitiveType value = this.get(0).toValueCollection().get(column);
                it.addField(new FieldDefinition(column, value.getBaseType()));
            }
                        
            
            for(Difference diff : this)
            {
                ValueCollection row = diff.toValueCollection();
                it.addRow(row);
            }    
        }
        
        return it;
    }
    
	public void checkDifference(Object thisObj, Object otherObj, String propertyName, INamedObject parent)
	{
	    checkDifference(thisObj, otherObj, propertyName, parent.getName(), parent.getClass().getSimpleName());
	}

	public void checkDifference(Object thisObj, Object otherObj, String propertyName, String parentName, String parentType)
	{
		// equals only runs once checkNulls has found both sides non-null. Two nulls count as no
		// difference, and a single null has already been recorded by checkNulls.
		if(checkNulls(thisObj, otherObj, propertyName, parentName, parentType) && !thisObj.equals(otherObj))
		{
		    // The ChangeDifference uses the parent's name as its name and the property name as its
		    // description.
		    this.add(new Difference(DiffType.CHANGE,parentType, new ChangeDifference(parentName, propertyName, thisObj, otherObj))); 
			
		}
		
	}

	public void checkStringDifference(String thisString, String otherString, String propertyName, INamedObject parent)
	{
	    checkStringDifference(thisString, otherString, propertyName, parent, false);
	}

	public void checkStringDifference(String thisString, String otherString, String propertyName, INamedObject parent, boolean ignoreCase)
    {
        checkStringDifference(thisString, otherString, propertyName, parent.getName(), parent.getClass().getSimpleName(), ignoreCase);
    }
	
	public void checkStringDifference(String thisString, String otherString, String propertyName, String parentName, String parentType)
	{
	    checkStringDifference(thisString, otherString, propertyName, parentName, parentType, false);
	}
	
	public void checkStringDifference(String thisString, String otherString, String propertyName, String parentName, String parentType, boolean ignoreCase)
	{
	    // Strings are compared after trimming, so " abc" and "abc " are equal, and with ignoreCase
	    // "ABC" and "abc " are equal too. The recorded values keep their untrimmed text.
	    if(checkNulls(thisString, otherString, propertyName, parentName, parentType) && !isStringEqual(thisString, otherString, ignoreCase))
	    {
	        this.add(new Difference(DiffType.CHANGE, parentType, new ChangeDifference(parentName, propertyName, thisString, otherString)));
	    }
	}
	
	private boolean isStringEqual(String thisString, String otherString, boolean ignoreCase) {
	    boolean isEqual = false;
	    if (ignoreCase) {
	        isEqual = thisString.trim().equalsIgnoreCase(otherString.trim());
	    } else {
	        isEqual = thisString.trim().equals(otherString.trim());
	    }
	    return isEqual;
	}
	
	/*
	 * Dates are compared by their millisecond values.
	 */
	public void checkDateDifference(DateTime thisDate, DateTime otherDate, String propertyName, INamedObject parent)
	{
	    checkDateDifference(thisDate, otherDate, propertyName, parent.getName(), parent.getClass().getSimpleName());
	}

	public void checkDateDifference(DateTime thisDate, DateTime otherDate, String propertyName, String parentName, String parentType)
    {
	    // Only the instants are compared, so the same moment expressed in two time zones is not a
	    // difference.
	    if(checkNulls(thisDate, otherDate, propertyName, parentName, parentType) && thisDate.getMillis() != otherDate.getMillis())
        {
            this.add(new Difference(DiffType.CHANGE,parentType, new ChangeDifference(parentName, propertyName, thisDate, otherDate))); 
            
        }
        
    }	

	public void checkCollectionDifference(IDiffableObject thisObject, IDiffableObject otherObject, String propertyName, INamedObject parent)
	{
	    checkCollectionDifference(thisObject, otherObject, propertyName, parent.getName(), parent.getClass().getSimpleName());
	}

	public void checkCollectionDifference(IDiffableObject thisObject, IDiffableObject otherObject, String propertyName, String parentName, String parentType)
	{
        // The comparison is handed to thisObject's getDifferences. A non-empty result is stored
        // whole as a single CHANGE entry rather than copied entry by entry.
        if(checkNulls(thisObject, otherObject, propertyName, parentName, parentType))
        {
            DifferenceCollection collectionDiff = thisObject.getDifferences(otherObject);
            if(collectionDiff.size() > 0)
            {

                //   Set the name of this collection
                //   This is to be used to specify the object used in the comparison.
                collectionDiff.setName(parentName);
                collectionDiff.setDescription(propertyName);
                // If differences then add to collection
                this.add(new Difference(DiffType.CHANGE, parentType, collectionDiff));
            }   
        }
        
	}
	
    public void checkJSONObjectDifference(JSONObject thisObject, JSONObject otherObject, String propertyName, String parentName, String parentType) throws Exception
    {
        // A null on one side is recorded here, before either object is turned into text.
        if(checkNulls(thisObject, otherObject, propertyName, parentName, parentType))
        {
            // Compare the parsed JSON trees of both objects
            checkJSONObjectDifference(thisObject.toString(), otherObject.toString(), propertyName, parentName, parentType);
        }
        
    }
	
    public void checkJSONObjectDifference(String thisJSONString, String otherJSONString, String propertyName, String parentName, String parentType) throws Exception
    {
        if(checkNulls(thisJSONString, otherJSONString, propertyName, parentName, parentType))
        {
            // Comparing Jackson trees instead of raw strings means whitespace and the order of
            // object fields do not matter, so {"a":1,"b":2} equals { "b":2, "a":1 }. Text that is
            // not valid JSON makes readTree throw, and the exception goes to the caller.
            ObjectMapper mapper = new ObjectMapper();
            
            JsonNode thisTree = mapper.readTree(thisJSONString);
            JsonNode thatTree = mapper.readTree(otherJSONString);
            
            if(!thisTree.equals(thatTree))
            {
                // This entry takes the given parent name and type and the property name.
                this.add(new Difference(DiffType.CHANGE, parentType, new ChangeDifference(parentName, propertyName, thisJSONString, otherJSONString)));
            }
        }

        
    }
    
    public void checkImageDifference(byte[] thisImage, byte[] otherImage, String propertyName, INamedObject parent)
    {
        checkImageDifference(thisImage, otherImage, propertyName, parent.getName(), parent.getClass().getSimpleName());
    }

    public void checkImageDifference(byte[] thisImage, byte[] otherImage, String propertyName, String parentName, String parentType)
    {
        // Arrays.equals compares the bytes and not the array references, so two separate copies of
        // the same image are equal.
        if(checkNulls(thisImage, otherImage, propertyName, parentName, parentType) && !Arrays.equals(thisImage, otherImage))
        {
            this.add(new Difference(DiffType.CHANGE,parentType, new ChangeDifference(parentName, propertyName, thisImage, otherImage))); 
            
        }
        
    }   
	
	/**
	 * Returns true only when both values are non-null, which tells the caller to go on with its
	 * own comparison. When exactly one side is null, it records a CHANGE with null as the missing
	 * value and returns false; for example, old "a" with new null gives such a CHANGE. When both
	 * sides are null, it records nothing and returns false.
	 */
	private boolean checkNulls(Object thisObject, Object otherObject, String propertyName, String parentName, String parentType)
	{
	    boolean noNulls = false;
	    
	    if(thisObject == null)
        {
            if(otherObject != null)
            {
                // Changed
                this.add(new Difference(DiffType.CHANGE, parentType, new ChangeDifference(parentName, propertyName, null, otherObject))); 
                
            }
            
        }
        else if(otherObject == null)
        {
            // was deleted
            this.add(new Difference(DiffType.CHANGE, parentType, new ChangeDifference(parentName, propertyName, thisObject, null))); 
            
        }
	    else
	    {
	        noNulls = true;
	    }
	    
	    return noNulls;
	}




}
