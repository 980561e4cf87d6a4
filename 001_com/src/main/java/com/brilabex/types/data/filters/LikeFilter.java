/*
 * Tests one field's text against a pattern that is compiled once, whenever the expression is set.
 * The pattern is either an SQL-style LIKE pattern translated to a Java regex or a regex taken as
 * given. The match must cover the whole string and ignores case unless case sensitivity is
 * requested, and the inclusive flag decides whether a match passes or fails. JSON output writes
 * the type code and key that FilterFactory reads to rebuild the same filter.
 */
package com.brilabex.types.data.filters;

import com.brilabex.metadata.DataShapeDefinition;
import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.types.collections.ValueCollection;
import com.brilabex.types.primitives.IPrimitiveType;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@BrilabexExtensionApiClass(since = {6, 6}, canInstantiate = true)
public final class LikeFilter implements IFilter {
    private final boolean _inclusive;
    private final boolean _isSQLPattern;
    private final boolean _caseSensitive;
    private String _fieldName;
    private String _expression;
    private String _regexexpression;
    // Compiled from _regexexpression; it is replaced together with _expression on every
    // setFilterExpression call.
    private Pattern _regexPattern;


    @BrilabexExtensionApiMethod(since = {6, 6})
    public LikeFilter(String fieldName, String expression, boolean isSQLPattern, boolean inclusive, boolean caseSensitive) {
        _fieldName = fieldName;
        _inclusive = inclusive;
        _caseSensitive = caseSensitive;
        _isSQLPattern = isSQLPattern;
        // Must run after the flags are assigned, because compiling reads _isSQLPattern and
        // _caseSensitive.
        this.setFilterExpression(expression);
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void resolveFields(DataShapeDefinition metadata) {
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFieldName() {
        return _fieldName;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFieldName(String value) {
        _fieldName = value;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public void setFilterExpression(String expression) {
        _expression = expression;

        // If we have an SQL type pattern, convert it to a standard java regex pattern
        _regexexpression = _isSQLPattern ? sqlPatternToRegex(_expression) : _expression;
        // Flag 0 keeps the match case-sensitive; otherwise UNICODE_CASE extends the case folding
        // beyond ASCII. A malformed regex makes Pattern.compile throw PatternSyntaxException here,
        // so the constructor fails.
        _regexPattern = Pattern.compile(_regexexpression, _caseSensitive ? 0 : (Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public String getFilterExpression() {
        return _expression;
    }


    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isInclusive() {
        return _inclusive;
    }


    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isSQLPattern() {
        return _isSQLPattern;
    }

    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean isCaseSensitive() {
        return _caseSensitive;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateValue(IPrimitiveType iPrimitive) {
        // A null primitive or null text fails the filter whatever the inclusive flag, so NOTLIKE
        // also rejects missing values.
        if (iPrimitive == null) {
            return false;
        }

        String stringValue = iPrimitive.getStringValue();
        if (stringValue == null) {
            return false;
        }

        // matches() needs the whole text to match, so the regex "ab" does not accept "cab".
        boolean bIsMatch = _regexPattern.matcher(stringValue).matches();
        return _inclusive ? bIsMatch : !bIsMatch;
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public boolean evaluateFilter(ValueCollection row) {
        return this.evaluateValue(row.getPrimitive(_fieldName));
    }

    /**
     * Method to convert SQL style like patterns with % and ? to standard java regex patterns
     */
    private static String sqlPatternToRegex(String pattern) {
        // The null and empty checks make a LIKE filter with no value or an empty value fail at
        // construction.
        if (pattern == null) {
            throw new NullPointerException("Null pattern.");
        }

        if (pattern.length() == 0) {
            throw new IllegalArgumentException("Empty pattern.");
        }

        int patternLength = pattern.length();
        // Sized for the added ^ and $ plus some escapes; the StringBuilder grows if more room is
        // needed.
        StringBuilder buffer = new StringBuilder(Math.max(16, patternLength + 3));

        buffer.append('^');

        for (int j = 0; j < patternLength; j++) {
            char nextChar = pattern.charAt(j);
            if (nextChar == '%') {
                // % is treated the same as *
                nextChar = '*';
            }

            // Trace for "ab%c?": a and b are copied, % becomes * and is written as .*, c is
            // copied, and ? is written as a lone dot, giving ^ab.*c.$.
            switch (nextChar) {
                case '*':
                case '?':
                    buffer.append('.');
                    break;
                case '^':
                case '/':
                case '$':
                case '.':
                case '(':
                case ')':
                case '[':
                case ']':
                case '{':
                case '}':
                case '+':
                case '|':
                case '\\':
                    // Regex metacharacters get a backslash so they match literally; for example,
                    // "1.5" becomes ^1\.5$.
                    buffer.append('\\');
                    break;
            }

            // ? has already been written as its dot, so it is the one character that is not
            // appended.
            if (nextChar != '?') {
                buffer.append(nextChar);
            }
        }

        buffer.append('$');
        return buffer.toString();
    }

    @Override
    @BrilabexExtensionApiMethod(since = {6, 6})
    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("type", _isSQLPattern ? (_inclusive ? FilterFactory.FILTER_LIKE : FilterFactory.FILTER_NOT_LIKE) : (_inclusive ? FilterFactory.FILTER_MATCHES : FilterFactory.FILTER_NOT_MATCHES))
                .put("fieldName", _fieldName)
                .put(_isSQLPattern ? "value" : "expression", _expression)
                .putOpt("isCaseSensitive", _caseSensitive ? Boolean.TRUE : null);
    }
}
