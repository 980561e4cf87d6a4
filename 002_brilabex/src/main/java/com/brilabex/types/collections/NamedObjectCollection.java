package com.brilabex.types.collections;

import com.brilabex.diff.IDiffableObject;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.INamedObject;
import com.brilabex.types.InfoTable;

import java.util.ArrayList;

/**
 * Generic collection of named objects. Provides easy method for getting names from object list. Records in this
 * collection are mapped by "name" as key.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class NamedObjectCollection<T extends INamedObject> extends GenericObjectCollection<T>
        implements IDiffableObject {

    /**
     * @return List of object names as an infotable with "name" as only field
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public InfoTable getNamesAsInfoTable() {
        return null;
    }

    /**
     * @return A list of the objects in this collection in order
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public ArrayList<T> getOrderedList() {
        // T must implement INamedObject. The LinkedHashMap base keeps names in order of first
        // insertion, not sorted by name.
        return null;
    }
}
