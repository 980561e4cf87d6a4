/*
 * Specializes the name-keyed collection for items that carry their own name and description, and
 * adds name-sorted views and difference reporting. getCollectionDifferences matches items between
 * two collections by looking up each item's name as a map key, so items are expected to be stored
 * under their own names. getDifferences compares only the collections' own name and description.
 */
package com.brilabex.types.collections;

import com.brilabex.diff.Difference;
import com.brilabex.diff.DifferenceCollection;
import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.FieldDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.INamedObject;
import com.brilabex.types.InfoTable;
import com.brilabex.types.data.sorters.GenericSorter;
import com.brilabex.types.data.sorters.SortCollection;
import com.brilabex.types.primitives.StringPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@BrilabexExtensionApiClass(since = {6,6})
public class NamedObjectCollection<T extends INamedObject>  extends GenericObjectCollection<T> implements IDiffableObject
{
    public NamedObjectCollection()
    {
        // The no-argument form starts with empty strings rather than the null left by the parent
        // constructors.
        _name = "";
        _description = "";
    }
    
    public NamedObjectCollection(String name, String description)
    {
        _name = name;
        _description = description;
    }

    
    @BrilabexExtensionApiMethod(since = {6,6})
    public InfoTable getNamesAsInfoTable()
    {
        return getNamesAsInfoTable(Integer.MAX_VALUE);
    }
    
    public InfoTable getNamesAsInfoTable(int maxItems)
    {
        InfoTable dt = new InfoTable();
        dt.getDataShape().addFieldDefinition(new FieldDefinition("name", BaseTypes.STRING));
        dt.getDataShape().addFieldDefinition(new FieldDefinition("description", BaseTypes.STRING));
        
        int nItems = 0;
        for(T item : values())
        {
            ValueCollection values = new ValueCollection();
            
            values.put("name", new StringPrimitive(item.getName()));        
            values.put("description", new StringPrimitive(item.getDescription()));
            dt.addRow(values);
            
            // The limit is checked after each add, in insertion order and before sorting, so items
            // added as C, A, B with maxItems 2 give a table holding A and C. A limit of zero or
            // less still admits one row when the collection is not empty.
            if(++nItems >= maxItems)
            {
                break;
            }
        }
        SortCollection sorters = new SortCollection();
        sorters.addSort(new GenericSorter("name", true, false));
        dt.sortRows(sorters);
        
        return dt;
    }
    
    
    // Returns the items sorted by name, ignoring case
    @BrilabexExtensionApiMethod(since = {6,6})
    public ArrayList<T> getOrderedList()
    {
        int nItems = size();
        
        ArrayList<T> alFields = new ArrayList<T>(nItems);
        for(T t : values())
        {
            alFields.add(t);
        }
        
        // Comparison ignores case, and Collections.sort is stable, so names that differ only in
        // case keep their insertion order.
        Comparator<T> comparator = new Comparator<T>()
        {
            @Override
            public int compare(T entry1, T entry2)
            {
                return entry1.getName().compareToIgnoreCase(entry2.getName());
            }
        };
        
        Collections.sort(alFields, comparator);

        return alFields;
    }
    
    protected DifferenceCollection getCollectionDifferences(NamedObjectCollection<T> otherCollection)
    {
        DifferenceCollection difference = new DifferenceCollection();
        difference.setName(getName());
        difference.setDescription(getClass().getSimpleName());
        
        // Iterate over the base collection
        for(T thisObject : values())
        {   
            // An item whose name has no entry in the other collection is reported as removed.
            T otherObject = otherCollection.get(thisObject.getName());
            
            if(otherObject != null)
            {
                // Items present in both are compared through their own differences, so both must
                // implement IDiffableObject for these casts to succeed.
                difference.checkCollectionDifference((IDiffableObject)thisObject, (IDiffableObject)otherObject, DifferenceCollection.class.getSimpleName(), thisObject);
            }
            else
            {
                // If a feature is removed report that here
                // Removal is based on name
                difference.add(new Difference(Difference.DiffType.REMOVE, thisObject.getClass().getSimpleName(), thisObject));
            }
        }
        
        // Iterate over the features we are comparing to
        for(T otherObject : otherCollection.getOrderedList())
        {
            // The second pass walks the other collection in case-insensitive name order and
            // reports each name missing here as added; items found in both were handled in the
            // first pass.
            T thisObject = get(otherObject.getName());
            if(thisObject == null)
            {
                // If a feature is added report that here
                difference.add(new Difference(Difference.DiffType.ADD, otherObject.getClass().getSimpleName(),otherObject));
            }
        }
        return difference;
    }    
    
    @Override
    public DifferenceCollection getDifferences(IDiffableObject other)
    {
        DifferenceCollection difference = new DifferenceCollection();
        
        // Any other kind of object yields an empty difference collection, and item-level
        // differences are gathered only by getCollectionDifferences.
        if(other instanceof NamedObjectCollection<?>)
        {
            NamedObjectCollection<?> otherNamed = (NamedObjectCollection<?>)other;
            difference.checkStringDifference(getName(), otherNamed.getName(), "name", getName(), getClass().getSimpleName(), true);
            difference.checkStringDifference(getDescription(), otherNamed.getDescription(), "description", getName(), getClass().getSimpleName());
        } 
        
        return difference;
    }
}
