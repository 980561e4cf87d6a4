package com.brilabex.common.utils;

import java.io.UnsupportedEncodingException;
import java.util.BitSet;
import java.util.Objects;

///This class is used to encode specific reserved characters in a String for use in files and directories
///When any of the reserved characters is encountered by the encoder, a '$' character is added to the output,
///followed by the hexadecimal representation of each byte of the character

@Deprecated
public class PathComponentEncoder {

    private static final char ENCODE_INDICATOR='$';
    /**
     * Only the characters set below are flagged. BitSet.get returns false for any unset index, so
     * every other character, including non-ASCII, is copied unchanged.
     */
    private static BitSet needEncoding = new BitSet(0x80);

    static {
        // '$' is itself encoded so that a literal '$' in the input cannot be read back as the
        // start of an encoded byte.
        needEncoding.set(ENCODE_INDICATOR);
        needEncoding.set('\\');
        needEncoding.set('/');
        needEncoding.set(':');
        needEncoding.set('*');
        needEncoding.set('?');
        needEncoding.set('"');
        needEncoding.set('<');
        needEncoding.set('>');
        needEncoding.set('|');
    }

    public static String encode(String origPathComponent, String charsetName) throws UnsupportedEncodingException {
        Objects.requireNonNull(charsetName, "charsetName");
        boolean changed = false;
        StringBuilder ret = new StringBuilder(origPathComponent.length());

        for(int idx = 0; idx < origPathComponent.length(); ++idx) {
            char cur = origPathComponent.charAt(idx);
            if(needEncoding.get(cur)) {
                // Each byte of the character in the given charset gets its own '$' prefix. For
                // example, ':' in UTF-8 is the single byte 0x3A and becomes "$3A".
                for(byte curByte : Character.toString(cur).getBytes(charsetName)) {
                    ret.append(ENCODE_INDICATOR);
                    ret.append(String.format("%X", curByte));
                }

                changed = true;
            } else {
                ret.append(cur);
            }
        }

        // When nothing needed encoding, the caller gets back the very same String instance.
        return changed ? ret.toString() : origPathComponent;
    }
}
