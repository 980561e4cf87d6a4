/*
 * Defines the contract for a typed value wrapper, where T is the wrapper class and JT the wrapped
 * Java type, as in BooleanPrimitive implementing IPrimitiveType<BooleanPrimitive, Boolean>. It
 * extends raw Comparable, Comparator over T and Serializable, so each implementation supplies
 * compareTo(Object) and compare(T, T) and is Serializable.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import java.io.Serializable;
import java.util.Comparator;

@BrilabexExtensionApiClass(since = {6,6})
public interface IPrimitiveType<T,JT> extends Comparable, Comparator<T>, Serializable  {

	@BrilabexExtensionApiMethod(since = {6,6})
	public abstract BaseTypes getBaseType();

	@BrilabexExtensionApiMethod(since = {6,6})
	public abstract JT getValue();

	@BrilabexExtensionApiMethod(since = {6,6})
	public abstract void setValue(JT value);

	@BrilabexExtensionApiMethod(since = {6,6})
	public abstract Object getSerializedValue() throws Exception;

	@BrilabexExtensionApiMethod(since = {6,6})
	IPrimitiveType<T,JT> clone();

	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringValue();

}
