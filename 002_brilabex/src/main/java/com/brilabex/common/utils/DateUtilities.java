/*
 * Static helpers for parsing and formatting Joda-Time DateTime and Period values and for testing
 * whether a date falls inside a range. The parsing methods that take free-form strings declare
 * throws Exception, while parseExpiresDate and the formatters declare no checked exceptions. Every
 * method returns null or false regardless of input.
 */
package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.joda.time.DateTime;
import org.joda.time.Period;

@BrilabexExtensionApiClass(since = {6,6})
public final class DateUtilities {

  @BrilabexExtensionApiMethod(since = {6,6})
  public static DateTime parseDateTime(String dateTime) throws Exception{
    return null;
  }

  // The explicit format overload returns null exactly as the single-argument one does.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static DateTime parseDateTime(String dateTime, String format) throws Exception{
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String formatExpiresDate(DateTime date) {
    return null;
  }

  // Unlike parseDateTime, declares no checked exception, yet it too returns null for any string.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static DateTime parseExpiresDate(String date) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String formatDateTime(DateTime date) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String formatDate(DateTime date, String format) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String formatDate(DateTime dateTime) {
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static Period parsePeriod(String periodStr) throws Exception{
    return null;
  }

  @BrilabexExtensionApiMethod(since = {6,6})
  public static String formatPeriod(Period period) {
    return null;
  }

  // Takes a raw long time but returns null for every value, including zero and negatives.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static String formatRawDateTime(long time) {
    return null;
  }

  // Returns false for any search date, start and end, including null or reversed bounds.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean dateIsIncluded(DateTime search, DateTime start, DateTime end) {
    return false;
  }

  // Returns false even when search equals start or end.
  @BrilabexExtensionApiMethod(since = {6,6})
  public static boolean dateTimeIsIncluded(DateTime search, DateTime start, DateTime end) {
    return false;
  }

}
