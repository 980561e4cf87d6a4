package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.util.ArrayList;

@SuppressWarnings("serial")
@BrilabexExtensionApiClass(since = { 6, 6 })
public final class ScriptFriendlyArrayList<T> extends ArrayList<T> {

    /***
     * Just returns <code>this.size()</code>.
     *
     * @return this.size()
     */
    @BrilabexExtensionApiMethod(since = { 6, 6 })
    public int getLength() {
        return this.size();
    }

    /***
     * Pushes a new value on to the end of the list
     *
     * @param value The value to be pushed
     */
    public void push(T value) {
        this.add(value);
    }

    /***
     * Pops the last value off of the list and returns it
     *
     * @return The popped value
     */
    public T pop() {
        // On an empty list, get(-1) throws IndexOutOfBoundsException before anything is removed.
        T value = this.get(this.size() - 1);
        this.remove(this.size() - 1);
        return value;
    }

}
