/*
 * Static helpers meant to wrap byte arrays as streams, turn primitives and strings into bytes, and
 * read an InputStream fully into bytes or a string. Every method returns null whatever is passed
 * in.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@BrilabexExtensionApiClass(since = {6,6})
public final class StreamUtilities {

  // Returns null rather than a stream over the given array.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static ByteArrayInputStream byteArrayToStream(byte[] b) {
    return null;
  }

  // The int, long, double, boolean and string converters all return null, never an array.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static byte[] integerToBytes(int i) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static byte[] longToBytes(long i) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static byte[] doubleToBytes(double i) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static byte[] booleanToBytes(boolean i) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static byte[] stringToBytes(String i) {
    return null;
  }

  // Leaves the stream unread and open, so closing it stays with the caller.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static byte[] readStreamToByteArray(InputStream is) throws Exception{
    return null;
  }

  // Returns null and declares throws Exception, like the byte-array reader above.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String readStreamToString(InputStream is) throws Exception{
    return null;
  }

}
