package com.brilabex.diff;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;

/**
 * Interface which gets the difference collection between this object and another object
 * 
 *
 */
@BrilabexExtensionApiClass( since = { 6, 6 } )
public interface IDiffableObject
{
    // checkCollectionDifference calls size() on the result, so this must return an empty
    // collection rather than null.
    DifferenceCollection getDifferences(IDiffableObject otherObject);
}
