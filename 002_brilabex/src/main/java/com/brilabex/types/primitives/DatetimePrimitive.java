/*
 * Wraps a Joda DateTime as an IPrimitiveType, built empty, from a Long or from a DateTime, and is
 * Cloneable. Nothing is stored: the constructors and setValue discard their argument. getValue,
 * getSerializedValue, getStringValue, getBaseType, clone and convertFromObject all return null.
 */
package com.brilabex.types.primitives;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.BaseTypes;

import org.joda.time.DateTime;

@BrilabexExtensionApiClass(since = {6,6}, canInstantiate = true)
public final class DatetimePrimitive implements IPrimitiveType<DatetimePrimitive, DateTime>, Cloneable {


	@BrilabexExtensionApiMethod(since = {6,6})
	public DatetimePrimitive() {
	}

	// The parameter is a boxed Long, so a caller may pass null without a compile error; the body
	// ignores the value either way.
	@BrilabexExtensionApiMethod(since = {6,6})
	public DatetimePrimitive(Long value) {
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public DatetimePrimitive(DateTime value) {
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public BaseTypes getBaseType() {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public DateTime getValue() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public void setValue(DateTime value) {

	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public Object getSerializedValue() {
		return null;
	}

	// compareTo and compare return 0, so two instances built from different times, say 0L and
	// 1000L, still compare as equal.
	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compareTo(Object value) {

		return 0;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public int compare(DatetimePrimitive v1, DatetimePrimitive v2) {

		return 0;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static DatetimePrimitive convertFromObject(Object data) throws Exception {
		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public String getStringValue() {

		return null;
	}

	@Override
	@BrilabexExtensionApiMethod(since = {6,6})
	public DatetimePrimitive clone() {
		return null;
	}

}
