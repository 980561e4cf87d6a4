package com.brilabex.common.utils;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Comparator;

@Deprecated
public abstract class StringUtilities {

    /**
     * Utility array of hex digits used in hex string validation
     */
	private static char[] HEXDIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	/**
	 * Each character is escaped on its own, so the doubled && and || add nothing beyond & and |.
	 */
	private static String LUCENE_SPECIAL_CHARACTERS = "+-&&||!(){}[]^\"~*?:\\/";

    private static String BRILABEX_SPECIAL_CHARACTERS = "\\";

	@Deprecated
	public static boolean isNumeric(String sVal) {
		// Accepts signs anywhere and any number of them, and an empty string returns true; "1-2"
		// passes here.
		for(Character c : sVal.toCharArray()) {
			if(!Character.isDigit(c) && (c != '+') && (c != '-'))
				return false;
		}
		return true;
	}

	@Deprecated
	public static Double toDouble(String sVal) {
		StringBuilder sb = new StringBuilder();
		for(Character c : sVal.toCharArray()) {
			// Drops every other character before parsing, so "$1,234.5" parses as 1234.5; input
			// left empty or holding several dots throws NumberFormatException.
			if(Character.isDigit(c) || (c == '.') || (c == '+') || (c == '-'))
				sb.append(c);
		}
		
		return Double.parseDouble(sb.toString());
	}
	
	@Deprecated
	public static String fixHTMLEncoding(String sSource) {
		// replaceAll takes regular expressions; these patterns hold no metacharacters, so they
		// match literally.
		sSource = sSource.replaceAll("&nbsp;","&#160;");
		sSource = sSource.replaceAll("<br>", "<br/>");
		sSource = sSource.replaceAll("<BR>", "<BR/>");
		return sSource;
	}
	
    public static String decodeString(String sSource) {
    	try {
    		String decodedString = null;
    		if (sSource != null) {
    			// A literal '+' would otherwise decode to a space; protecting it as %2B keeps it a
    			// plus. Side effect: an encoded %2B already in the input also comes back as '+'.
    			decodedString = URLDecoder.decode(sSource.replace("+", "%2B"), "UTF8").replace("%2B", "+");
    		}
    		return decodedString;
    	}
    	catch (UnsupportedEncodingException e) {
    		return sSource;
    	}
    }
    
    public static String decodeString(String sSource, boolean allowPlus) {
        if (sSource == null) {
            return null;
        }

        String decodedString = null;
        if (allowPlus) {
            decodedString = decodeString(sSource);
        } else {
            try {
                // Here '+' decodes to a space, as in form encoding.
                decodedString = URLDecoder.decode(sSource, "UTF8");
            } catch (UnsupportedEncodingException e) {
                decodedString = sSource;
            }
        }
        return decodedString;
    }

	@Deprecated
	public static String encodeString(String sSource) {
    	try {
    		String encodedString = null;
    		if (sSource != null) {
    			encodedString = URLEncoder.encode(sSource, "UTF8");
    		}
    		return encodedString;
    	}
    	catch (UnsupportedEncodingException e) {
    		return sSource;
    	}
    }	
    
	@Deprecated
    public static String doubleEncode(String sSource) {
    	try {
    		if(sSource == null){
    			return sSource;
    		}
    		else{
    			// Encoding twice turns '%' into "%25", so "a b" becomes "a%2Bb".
    			return URLEncoder.encode(URLEncoder.encode(sSource, "UTF8"), "UTF8");
    		}
    	}
    	catch (UnsupportedEncodingException e) {
    		return sSource;
    	}
    }	

	@Deprecated
	public static boolean parseBoolean(String sBool) {
		if(sBool == null)
			return false;
		if(sBool.length() == 0)
			return false;
		if(sBool.equalsIgnoreCase("true"))
			return true;
		if(sBool.equalsIgnoreCase("false"))
			return false;
		// isNumeric lets through inputs like "+-" or "1-2", so parseDouble can still throw
		// NumberFormatException here.
		if(isNumeric(sBool) && Double.parseDouble(sBool) != 0)
			return true;
		return false;
	}

	/**
	 * This is a safe parse.  If the string is null or non numeric this will return zero
	 */
	@Deprecated
	public static int parseInt(String sInteger) {
		if(sInteger == null)
			return 0;

		try {
			return Integer.parseInt(sInteger);
		} catch (Exception eParse) {
			return 0;
		}
	}

	/**
	 * This is a safe parse.  If the string is null or non numeric this will return null
	 */
	@Deprecated
	public static Integer parseIntOrNull(String sInteger) {
		if(sInteger == null)
			return null;

		try {
			return Integer.parseInt(sInteger);
		} catch (Exception eParse) {
			return null;
		}
	}

	@Deprecated
	public static String readFromFile(File file) throws Exception {
		byte[] encoded = Files.readAllBytes(file.toPath());
		return new String(encoded, "UTF-8");
	}

	@Deprecated
	public static String readFromStream(InputStream inputStream) throws Exception {
    	return readFromStream(inputStream, true);
    }
	
	@Deprecated
    public static String readFromStream(InputStream inputStream, boolean closeAfterRead) throws Exception {
    	StringBuffer buffer = new StringBuffer();
        int ch;
        final int defaultCharBufferSize = 8192;
        InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
        BufferedReader in = new BufferedReader(isr, defaultCharBufferSize);
        try {
            // Reads one char at a time; the BufferedReader keeps this from becoming one underlying
            // read per char.
            while ( (ch = in.read()) > -1) {
                buffer.append((char) ch);
            }
            // The readers and the stream are closed only when closeAfterRead is true.
            if (closeAfterRead) {
                try {
                    in.close();
                    inputStream.close();
                } catch (Exception ignore) {}
            }
        } finally {
            if (closeAfterRead) {
                in.close();
            }
        }
        return buffer.toString();
    }
	
	@Deprecated
    public static String readFromReader(Reader reader) throws Exception {
		return readFromReader(reader, true);
    }
	
	@Deprecated
	public static String readFromReader(Reader reader, boolean closeAfterRead) throws Exception {
	    StringBuilder sb = new StringBuilder();
	    final int bufferSize = 8192;
	    char[] chars = new char[bufferSize];
	    while (true) {
	        int read = reader.read(chars, 0, bufferSize);
	        if (read == -1) {
                break;
            }
	        sb.append(chars, 0, read);
	    }
	    if (closeAfterRead) {
	        try {
                reader.close();
            }
	        catch (Exception e) {}
	    }
	    return sb.toString();
	}
	
	@Deprecated
    public static String capitalize(String sSource) {
    	// An empty string falls to toUpperCase and stays empty; null throws.
    	if (sSource.length() > 1){
    		return Character.toUpperCase(sSource.charAt(0)) + sSource.substring(1);
    	}
    	else{
    		return sSource.toUpperCase();
    	}
    }

    public static String toCamelCase(String sSource) {
        if (sSource.length() > 1){
            return Character.toLowerCase(sSource.charAt(0)) + sSource.substring(1);
        }
        else {
            return sSource.toLowerCase();
        }
    }
	
	@Deprecated
	public static String toCapitalized(String sSource) {
		if (sSource.length() > 1){
			return Character.toUpperCase(sSource.charAt(0)) + sSource.substring(1).toLowerCase();
		}
		else{
			return sSource.toUpperCase();
		}
	}
	
	@Deprecated
	public static String toPlural(String sSource) {
		// Only a trailing lowercase y is handled, so "key" becomes "keies"; nothing else is
		// pluralised specially.
		if (sSource.endsWith("y")) {
			return sSource.substring(0,sSource.length() - 1) + "ies";
		}
		else{
			return sSource + "s";
		}
	}
	
	/**
	 * Convert a string delimited by either , or ; into an array
	 * 
	 * @param sText The list as a string
	 * @return The list as a String array
	 */
	@Deprecated
	public static String[] stringToList(String sText) {

		String[] list = null;
		if (isNullOrEmpty(sText)){
			list = new String[0];
		}
		else
		{
			// When any ';' is present, commas are left inside the items: "a,b;c" gives {"a,b",
			// "c"}. split drops trailing empty items.
			if (sText.indexOf(';')>=0) {
				list = sText.split(";");
			} else {
				list =sText.split(",");
			}

		}
		return list;
	}
	
	@Deprecated
	public static String[] splitStringAndTrim(String str) {
		String[] results = stringToList(str);
		for(int i =0; i < results.length; i++) {
			results[i] = results[i].trim();
		}
		return results;
	}
	
	/**
	 * Determines if a String can be parsed as a double
	 * 
	 * @param sVal The String to check
	 * 
	 * @return true if the String is a valid numeric value, false otherwise
	 */
	@Deprecated
	public static boolean isNumber(String sVal) {
		try {
			Double.parseDouble(sVal);
		} catch (Exception eParse) {
			return false;
		}
		return true;
	}

	@Deprecated
	public static Integer parseInteger(String sVal) {
		return Integer.parseInt(sVal);
	}

	@Deprecated
	public static Double parseDouble(String sVal) {
		return Double.parseDouble(sVal);
	}
	
     @Deprecated
	 public static boolean isNonEmpty(String str) {
		return (str == null) ? false : (str.length() > 0);
	}

	@Deprecated
	 public static boolean isNullOrEmpty(String str) {
		return (str == null) ? true : (str.length() == 0);
	}
	
	@Deprecated
	 public static boolean isNullOrEmptyOrWildcard(String str) {
		if (str == null) return true;
		if (str.length() == 0) return true;
		if (str.equals("*")) return true;
		return false;
	}

	@Deprecated
	 public static boolean areEquivalent(String s1, String s2) {
		if (s1 == null) {
			if (s2 == null) return true;
			else return false;
		}
		else if (s2 == null) return false;
		else return s1.equals(s2);
		
	}
	

    @Deprecated
    public static void validateHexString(String value, int length) throws Exception {
        if (isNullOrEmpty(value)) {
            throw new InvalidRequestException("Invalid Hex String", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
        }
        else if (length != 0 && value.length() != length) {
            throw new InvalidRequestException("Invalid Hex String Length", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
        } else {
            for (int x = 0; x < value.length(); x++) {
                char c = value.charAt(x);
                boolean wasHex = false;
                for (char hexCheck : HEXDIGITS) {
                    if (c == hexCheck) {
                        wasHex = true;
                        break;
                    }
                }
                if (!wasHex) {
                    throw new InvalidRequestException("Invalid Hex String Content", RESTAPIConstants.StatusCode.STATUS_NOT_ACCEPTABLE);
                }
            }
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int x = 0; x < bytes.length; x++) {
            // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so byte
            // 0x0A becomes "0a" (0x10A then "10a").
            result.append(Integer.toString((bytes[x] & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }

    /**
     * Escapes every character of the term that is a Lucene special character.
     * 
     * @param term
     * @return escaped lucene term
     */
    public static String escapeLuceneTerm(String term) {
    	return escapeSpecialCharacters(term, LUCENE_SPECIAL_CHARACTERS, '\\');
    }

    @Deprecated
    public static String removeCharacters(String term, String removeCharacters) {
        StringBuilder sb = new StringBuilder(term.length());
        
        for (int i = 0; i < term.length(); i++) {
            char termChar = term.charAt(i);

            if (removeCharacters.indexOf(termChar) < 0) {
                sb.append(termChar);
            }
        }
        
        return sb.toString();
    }

    /**
     * Escapes every backslash in the name by doubling it.
     * 
     * For example:
     * 
     * openField -> openField
     * open\Field -> open\\Field
     * open\\Field -> open\\\\Field
     * open\\\Field -> open\\\\\\Field
     * open\\\\Field - > open\\\\\\\\Field
     * 
     * @param name
     * @return the escaped name
     */
    public static String escapeBrilaBexSpecialCharacters(String name) {
    	return escapeSpecialCharacters(name, BRILABEX_SPECIAL_CHARACTERS, '\\');
    }

    public static String escapeSpecialCharacters(String string, String specialChars, char escapeChar) {
        // Sized for roughly 20% of the characters being escaped; the builder grows if more are.
        StringBuilder sb = new StringBuilder((int) (string.length() * 1.2));
        for (int i = 0; i < string.length(); i++) {
            char termChar = string.charAt(i);

            // add an escape character if a special character matches or is already an escape character
            if (specialChars.indexOf(termChar) >= 0) {
            	sb.append(escapeChar);
            }
            // Append the character that is potentially escaped. This will append the second backslash if it's already escaped 
            // or append the character including the back slash
            sb.append(termChar);
        }
        return sb.toString();
    }
    
    private static Comparator<String> _ignoreCaseComparator = new Comparator<String>() {
    	public int compare(String string1, String string2) {
    		// Nulls are not handled; comparing a null string throws NullPointerException.
    		return string1.compareToIgnoreCase(string2);
    	}
    };
    
    
    public static Comparator<String> getIgnoreCaseComparator() {
    	return _ignoreCaseComparator;
    }

    /**
     * Null safe string trimming
     *
     * @param str  the String to be trimmed, may be null
     * @return the trimmed string, <code>null</code> if null String input
     */
    @Deprecated
    public static String trim(String str) {
        return str != null ? str.trim() : null;
    }

    /**
     * Null safe isBlank
     *
     * @param s  the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    @Deprecated
    public static boolean isBlank(String s) {
        if(isNullOrEmpty(s)) {
            return true;
        }
        for(int i = 0; i < s.length(); i++) {
            if(!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null safe isNotBlank (complement of isBlank)
     *
     * @param s  the String to check, may be null
     * @return <code>true</code> if the String is not null, empty or whitespace
     */
    @Deprecated
    public static boolean isNotBlank(final String s) {
        return !isBlank(s);
    }

    /**
     * <p>Checks if the String contains any whitespace</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * StringUtilities.containsWhitespace(null)       = false
     * StringUtilities.containsWhitespace("")         = false
     * StringUtilities.containsWhitespace("ab")       = false
     * StringUtilities.containsWhitespace(" abc ")    = true
     * </pre>
     *
     * @param seq  the String to check, may be null
     * @return <code>true</code> if the String is not empty and
     * contains at least 1 whitespace character
     */
    @Deprecated
    public static boolean containsWhitespace(final String seq) {
        if (seq != null) {
            for(char str : seq.toCharArray()) {
                if(Character.isWhitespace(str)) {
                    return true;
                }
            }
        }
        return false;
    }
}
