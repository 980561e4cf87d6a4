package com.brilabex.types.collections;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Generic collection of named objects. Provides easy method for getting names from object list.
 * Records in this collection are mapped by "name" as key.
 */
@BrilabexExtensionApiClass(since = {6, 6})
public class GenericObjectCollection<T> extends LinkedHashMap<String, T> {

    /**
     * @return A name used to reference this or its object entities
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getName() {
        return null;
    }

    /**
     * @return A description of this collection
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getDescription() {
        return null;
    }

    /**
     * @param name The name of the entity to find
     * @return Whether or not this collection contains a reference to the entity with the given name
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean containsEntity(String name) {
        // Keys are the names. As in any LinkedHashMap, putting an existing name again replaces its
        // value but keeps its first position.
        return false;
    }

    /**
     * @return An ArrayList of Strings representing the reference Names / IDs of this collection's record entities.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public ArrayList<String> getNames() {
        // This map iterates in insertion order. For example, putting "b" and then "a" iterates
        // "b", "a".
        return null;
    }
}
