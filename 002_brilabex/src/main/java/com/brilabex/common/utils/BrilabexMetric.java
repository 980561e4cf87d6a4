/*
 * Static factory for metric value collections built from a name, a description and one numeric
 * value. The overloads take the value as long, int, double or NumberPrimitive so callers need not
 * convert first. Every overload returns null whatever it is given, so callers get no collection
 * back.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.NumberPrimitive;

@BrilabexExtensionApiClass(since = {6,6})
public final class BrilabexMetric {

  @BrilabexExtensionApiMethod(since = {6,6})
  public static ValueCollection create(String name, String description, long value) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static ValueCollection create(String name, String description, int value) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static ValueCollection create(String name, String description, double value) {
    return null;
  }

  // Returns null even for a non-null NumberPrimitive.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static ValueCollection create(String name, String description, NumberPrimitive value) {
    return null;
  }
}
