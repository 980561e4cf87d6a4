package com.brilabex.common.utils;

import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.io.SerializedString;

import java.util.HashMap;
import java.util.Map;

/**
 * Jackson escape table that writes <, >, ', / and \ as numeric HTML character references. These
 * are added on top of Jackson's standard JSON escapes, so none of the five characters appears
 * literally in the output.
 */
public class HTMLCharacterEscapes extends CharacterEscapes {

    private final int[] asciiEscapes;

    private static Map<Integer, String> CHARACTERS = new HashMap<>();
    
    static {
    	CHARACTERS.put((int) '<', "&#60;");
    	CHARACTERS.put((int) '>', "&#62;");
    	CHARACTERS.put((int) '\'', "&#39;");
    	CHARACTERS.put((int) '/', "&#47;");
    	CHARACTERS.put((int) '\\', "&#92;");
    }
    
    public HTMLCharacterEscapes() {
        // Starting from the standard JSON table keeps control characters and double quotes
        // escaped. Marking an entry ESCAPE_CUSTOM makes Jackson ask getEscapeSequence for that
        // character.
        int[] esc = CharacterEscapes.standardAsciiEscapesForJSON();
        for(Integer value : CHARACTERS.keySet()){
            esc[value] = CharacterEscapes.ESCAPE_CUSTOM;
        }
        asciiEscapes = esc;

    }

    @Override
    public int[] getEscapeCodesForAscii() {
        return asciiEscapes;
    }

    @Override
    public SerializableString getEscapeSequence(int ch) {
        // For example, '<' (60) yields "&#60;". Any other character returns null, which leaves it
        // to the standard table.
        if(CHARACTERS.containsKey(ch)){
            String value = CHARACTERS.get(ch);
            return new SerializedString(value);
        }
        return null;
    }

}
