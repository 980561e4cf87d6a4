/*
 * Extends DataInputStream with readUTF8, which decodes a UTF-8 string preceded by a one- or
 * four-byte length. byteStream is set only by the FastByteArrayInputStream constructor, and it
 * only selects between two branches of readUTF8 that run the same steps. Both branches read the
 * prefix with readByte and the body through readLengthBytes.
 */
package com.brilabex.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class EnhancedDataInputStream extends DataInputStream{
    
    private Charset UTF8 = Charset.forName("UTF-8");
    private FastByteArrayInputStream byteStream;

    public EnhancedDataInputStream(FastByteArrayInputStream in) {
        super(in);
        byteStream = in;
    }

    public EnhancedDataInputStream(InputStream in) {
        super(in);
    }
    
    /**
     * Reads a length-prefixed UTF-8 string. The length is a single byte when
     * its high bit is clear, otherwise a 4-byte big-endian value with the
     * high bit masked off.
     */
    public String readUTF8() throws IOException
    {            
          if(byteStream != null){
              byte b1 = readByte();
                 int length;
                 if ((b1 & 0x80) == 0){
                     // With the high bit clear, the byte itself is the length, from 0 to 127; for
                     // example, 0x05 means 5 bytes of text follow.
                     length = b1;
                 }else{ 
                     byte b2 = readByte();
                     byte b3 = readByte();
                     byte b4 = readByte();
                     // The four bytes are big-endian. The low three are masked with 0xFF to undo
                     // sign extension, and the final mask clears the flag bit, so 0x80 0x00 0x01
                     // 0x00 gives 256.
                     length = b1 << 24;
                     length |= (b2 & 0xFF) << 16;
                     length |= (b3 & 0xFF) << 8;
                     length |= b4 & 0xFF;
                     length &= 0x7FFFFFFF;
                 }
                byte[] bytes = readLengthBytes(length);
                return new String(bytes, UTF8);
          } else {
              byte b1 = readByte();
              int length;
              if ((b1 & 0x80) == 0){
                  length = b1;
              }else{             
                  byte b2 = readByte();
                  byte b3 = readByte();
                  byte b4 = readByte();
                  length = b1 << 24;
                  length |= (b2 & 0xFF) << 16;
                  length |= (b3 & 0xFF) << 8;
                  length |= b4 & 0xFF;
                  length &= 0x7FFFFFFF;
              }
              byte[] bytes = readLengthBytes(length);
              return new String(bytes, UTF8);
         }
        
    }

    private byte[] readLengthBytes(int length) throws IOException
    {
        // Data is read in chunks of at most 8192 bytes, so a large declared length does not
        // allocate the full array up front. A length of 0 yields an empty array. If the stream
        // ends early, the loop stops and fewer bytes than length are returned instead of an
        // exception.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int n = read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                break;
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

}
