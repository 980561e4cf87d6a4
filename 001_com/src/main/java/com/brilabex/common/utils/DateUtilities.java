package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.MutableDateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.ISOPeriodFormat;
import org.joda.time.format.PeriodFormatter;

import java.util.Locale;

@BrilabexExtensionApiClass(since = {6, 6})
public final class DateUtilities
{
    private DateUtilities()
    {
         
    }

    // Pattern letters are resolved in the default locale, so day and month names follow the JVM's
    // locale unless a formatter locale is set.
    private static final String RFC_1123_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
    
    // The parser accepts the various ISO 8601 forms, while the printer always emits full date-time
    // with milliseconds and offset.
    private static DateTimeFormatter fmtParse = ISODateTimeFormat.dateTimeParser();
    private static DateTimeFormatter fmtPrint = ISODateTimeFormat.dateTime();
    private static DateTimeFormatter fmtDatePrint = ISODateTimeFormat.date();
    private static DateTimeFormatter fmtExpiresDate = DateTimeFormat.forPattern(RFC_1123_FORMAT).withLocale(Locale.US);
    private static PeriodFormatter fmtPeriod = ISOPeriodFormat.standard();

    /**
     * Parses an ISO 8601 DateTime string into a DateTime object.
     *
     * @param value The string value to parse
     *
     * @return The DateTime object.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static DateTime parseDateTime(final String value) throws Exception
    {
        return fmtParse.parseDateTime(value);
    }

    /**
     * Parses a DateTime string into a DateTime object using the provided format.
     * See {@link org.joda.time.format.DateTimeFormat} for format information.
     *
     * @param value The string value to parse
     * @param format the date format.
     *
     * @return The DateTime object.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static DateTime parseDateTime(final String value, final String format) throws Exception
    {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format);

        // The position reached by parsing the pattern is taken as the expected input length.
        int parsedLength = formatter.parseInto(new MutableDateTime(0L), value, 0);

        // Input is cut to that length so trailing text is ignored; input the pattern cannot parse
        // is passed whole and throws IllegalArgumentException.
        return formatter.parseDateTime(parsedLength >= 0 ? value.substring(0, parsedLength) : value);
    }

    /**
     * Formats a DateTime value using RFC 1123 format
     *
     * @param value A valid DateTime object
     *
     * @return The RFC 1123 formatted string value
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String formatExpiresDate(final DateTime value)
    {
        return fmtExpiresDate.print(value);
    }

    /**
     * Parses a RFC 1123 formatted date string into a DateTime object
     *
     * @param value The RFC 1123 date string
     *
     * @return The DateTime object
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static DateTime parseExpiresDate(final String value)
    {
        return fmtExpiresDate.parseDateTime(value);
    }

    /***
     * Formats a date-time stamp into a string value
     *
     * @param value the date time value to format
     *
     * @return the formatted string
     */
    public static String formatDateTimeStamp(final DateTime value)
    {
        // Fields come from the value's own time zone, not UTC.
        final int year = value.year().get();
        final int month = value.monthOfYear().get();
        final int day = value.dayOfMonth().get();
        final int hour = value.hourOfDay().get();
        final int minute = value.minuteOfHour().get();
        final int second = value.secondOfMinute().get();

        // yyyyMMdd_HHmmss
        final String timestamp = String.format("%04d", year) + String.format("%02d", month)
                + String.format("%02d", day) + "_" + String.format("%02d", hour) + String.format("%02d", minute)
                + String.format("%02d", second);

        return timestamp;
    }


    /**
     * Formats a DateTime value using ISO 8601 format
     *
     * @param value The DateTime object
     *
     * @return The ISO 8601 formatted string value
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String formatDateTime(final DateTime value)
    {
        return fmtPrint.print(value);
    }

    /**
     * Formats a Date value using the specified format
     * For further information see {@link org.joda.time.format.DateTimeFormat}
     *
     * @param value The date object
     * @param format the date format.
     *
     * @return The DateTime Date using the specified format string.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String formatDate(final DateTime value, String format)
    {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        return formatter.print(value);
    }

    /**
     * Formats a Date value using ISO 8601 format
     *
     * @param value The date object
     *
     * @return The DateTime Date portion converted to a ISO 8601 formatted string.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String formatDate(final DateTime value)
    {
        return fmtDatePrint.print(value);
    }

    /**
     * Parses a string into a Period object
     *
     * @param value The period string value
     *
     * @return The Period object
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static Period parsePeriod(final String value) throws Exception
    {
        return fmtPeriod.parsePeriod(value);
    }

    /**
     * Formats a Period object into a string
     *
     * @param value The Period object
     *
     * @return The formatted string value
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String formatPeriod(final Period value)
    {
        return fmtPeriod.print(value);
    }

    /**
     * Formats a raw milliseconds date-time value to an ISO 8601 string value
     *
     * @param value The raw milliseconds value to convert
     *
     * @return the formatted date string
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String formatRawDateTime(final long value)
    {
        // The millisecond value is printed in the formatter's default zone.
        return fmtPrint.print(value);
    }
    
    /**
     * Returns a boolean indicating the date of the provided dateTime value is included within the start/end date range
     * 
     * @param value The date time value to check
     * @param start The start date time value (the lower bound)
     * @param end The end date time value (the upper bound)
     * 
     * @return True if the date falls within the inclusive range, false otherwise
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean dateIsIncluded(final DateTime value, final DateTime start, final DateTime end)
    {
        boolean includeDate = false;
        
        // Compares calendar dates only, so any time on the end date is included.
        DateTimeComparator dateOnlyComparator = DateTimeComparator.getDateOnlyInstance();
        int c1 = dateOnlyComparator.compare(value, start);
        // Reversed order so both results are 0 or more only when start <= value <= end, both ends
        // inclusive.
        int c2 = dateOnlyComparator.compare(end, value);
        
        if(c1 >= 0 && c2 >= 0)
        {
            includeDate = true;    
        }
        
        return includeDate;
    }
    
    
    /**
     * Returns a boolean indicating the provided dateTime value is included within the start/end date range
     * 
     * @param value The date time value to check
     * @param start The start date time value (the lower bound)
     * @param end The end date time value (the upper bound)
     * 
     * @return True if the dateTime value falls within the inclusive range, false otherwise
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static boolean dateTimeIsIncluded(final DateTime value, final DateTime start, final DateTime end)
    {
        boolean includeDateTime = false;
        
        // A null value returns false; null start or end falls to the comparator, which treats null
        // as now.
        if(value != null)
        {
            DateTimeComparator dtComparator = DateTimeComparator.getInstance();
            int c1 = dtComparator.compare(value, start);
            int c2 = dtComparator.compare(end, value);
            
            if(c1 >= 0 && c2 >= 0)
            {
                includeDateTime = true;    
            }    
        }
                    
        return includeDateTime;
    }
}
