package com.brilabex.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CollectionUtilities
{
    private CollectionUtilities()
    {

    }

    /**
     * Check if collection is non-empty
     *
     * @param collection to be analyzed
     *
     * @return boolean flag if collection is non empty
     */
    public static boolean isNonEmpty(final Collection collection)
    {
        return collection != null && collection.size() > 0;
    }

    /**
     * Check if collection is non-empty
     *
     * @param collection to be analyzed
     *
     * @return boolean flag if collection is non empty
     */
    public static boolean isNonEmpty(final Map collection)
    {
        return collection != null && collection.size() > 0;
    }

    /**
     * Check if collection is empty
     *
     * @param collection to be analyzed
     *
     * @return boolean flag if collection is empty
     */
    public static boolean isEmpty(final Collection collection)
    {
        return !isNonEmpty(collection);
    }

    /**
     * Check if collection is empty
     *
     * @param collection to be analyzed
     *
     * @return boolean flag if collection is empty
     */
    public static boolean isEmpty(final Map collection)
    {
        return !isNonEmpty(collection);
    }

    /**
     * Validate collections of equal size
     *
     * @param a collection in question
     *
     * @param b another collection in question
     *
     * @param ignoreOrder flag indicating whether fact that collections might have different order should be accounted for
     *
     * @return boolean flag indicating if collections are equal
     */
    public static boolean isEqual(final Collection<?> a, final Collection<?> b, boolean ignoreOrder)
    {
        Collection<?> left = a;
        Collection<?> right = b;
        // Two nulls count as equal; one null against a non-null is unequal.
        if(left == null && right == null)
        {
            return true;
        }
        else if((left == null && right != null) || (left != null && right == null))
        {
            return false;
        }

        if(left.size() != right.size())
        {
            return false;
        }

        if(ignoreOrder)
        {
            // Copies are sorted so the callers' collections are left untouched; elements must be
            // mutually Comparable or a ClassCastException follows.
            left = new ArrayList<>(left);
            right = new ArrayList<>(right);
            Collections.sort((List) left);
            Collections.sort((List) right);
        }
        // Without ignoreOrder this uses the collections' own equals, so e.g. a List and a Set of
        // the same items are unequal.
        return left.equals(right);
    }

    public static boolean isEqual(final Comparable[] a, final Comparable[] b, boolean ignoreOrder)
    {
        Comparable[] left = a;
        Comparable[] right = b;
        if(left == null && right == null)
        {
            return true;
        }
        else if((left == null && right != null) || (left != null && right == null))
        {
            return false;
        }

        if(left.length != right.length)
        {
            return false;
        }

        if(ignoreOrder)
        {
            // Copies keep the callers' arrays unsorted.
            left = Arrays.copyOf(left, left.length);
            right = Arrays.copyOf(right, right.length);
            Arrays.sort(left);
            Arrays.sort(right);
        }
        // Element-wise equals after sorting, e.g. {2,1} and {1,2} are equal when order is ignored.
        return Arrays.equals(left, right);
    }

}
