package com.brilabex.common.utils;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

@BrilabexExtensionApiClass(since = {6, 6})
public final class StreamUtilities {

    /**
     * Disallow lint instantiation of this class
     */
    private StreamUtilities() { }

    /**
     * Wraps a byte array in a Stream for processing
     * 
     * @param data byte[] - The byte[] to convert
     * @return ByteArrayInputStream - The Stream
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static ByteArrayInputStream byteArrayToStream(final byte[] data) {
        return new ByteArrayInputStream(data);
    }

    /**
     * Prepares an Integer for usage in a Stream by creating a byte array from the provided value
     * 
     * @param value int - The value to convert
     * @return byte[] - The prepared array
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static byte[] integerToBytes(final int value) {
        // ByteBuffer defaults to big-endian, so 1 becomes {0, 0, 0, 1}; readers must decode with
        // the same byte order.
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    /**
     * Prepares a Long for usage in a Stream by creating a byte array from the provided value
     * 
     * @param value long - The value to convert
     * @return byte[] - The prepared array
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static byte[] longToBytes(final long value) {
        // Always exactly 8 bytes, most significant byte first, matching ByteBuffer's default
        // big-endian order.
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Prepares a Double for usage in a Stream by creating a byte array from the provided value
     *
     * @param value double - The value to convert
     * @return byte[] - The prepared array
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static byte[] doubleToBytes(final double value) {
        // Writes the IEEE 754 bit pattern in big-endian order, so 1.0 becomes {0x3F, (byte) 0xF0,
        // 0, 0, 0, 0, 0, 0}.
        return ByteBuffer.allocate(8).putDouble(value).array();
    }

    /**
     * Prepares a Boolean for usage in a Stream by creating a byte array from the provided value
     * 
     * @param value boolean - The value to convert
     * @return byte[] - The prepared array
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static byte[] booleanToBytes(final boolean value) {
        // Always a single byte: 1 for true, 0 for false.
        return (value == true) ? ByteBuffer.allocate(1).put((byte) 1).array() : ByteBuffer.allocate(1).put((byte) 0).array();
    }

    /**
     * Prepares a String for usage in a Stream by creating a byte array from the provided value
     *
     * @param value String - The value to convert
     * @return byte[] - The prepared array
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static byte[] stringToBytes(final String value) {
        // Uses the platform default charset, so the bytes for non-ASCII text can differ between
        // JVMs; a null value throws NullPointerException.
        return value.getBytes();
    }

    /**
     * Reads the provided Stream and return a byte[]
     *
     * @param stream InputStream - The Stream that will be read
     * @return byte[] - The read values
     * @throws Exception If the {@link InputStream} cannot be read for any reason.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static byte[] readStreamToByteArray(final InputStream stream) throws Exception {
        // The chunk size only limits each read call; the whole stream still ends up in memory,
        // however large it is.
        byte[] buffer = new byte[65536];
        int bytesRead;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // read may return fewer bytes than the buffer holds, so only bytesRead bytes are copied
        // each time.
        while((bytesRead = stream.read(buffer)) != -1) {
            bos.write(buffer, 0, bytesRead);
        }

        // The caller's stream is closed here on success; if a read throws, it stays open.
        stream.close();

        byte[] data = bos.toByteArray();

        bos.flush();
        bos.close();

        return data;
    }

    /**
     * Reads the provided Stream and return a String
     *
     * @param stream InputStream - The Stream that will be read
     * @return String - The read values
     * @throws Exception If the {@link InputStream} cannot be read for any reason.
     */
    @BrilabexExtensionApiMethod(since = {6, 6})
    public static String readStreamToString(final InputStream stream) throws Exception {
        final byte[] bytes = StreamUtilities.readStreamToByteArray(stream);
        // Default platform encoding, so the result can differ from the two-argument overload given
        // an explicit charset.
        return new String(bytes, 0, bytes.length); // uses default platform encoding to convert the byte array
    }

    /**
     * Reads the provided Stream using the specified charset to decode the bytes into a String
     * @param stream {@link InputStream} The stream to read
     * @param charsetName {@link String} The name of the {@link java.nio.charset.Charset} to use to decode the stream as a String.
     * @return {@link String} The String resulting from decoding the stream bytes as the specified character set
     * @throws Exception if the stream cannot be read for any reason
     */
    public static String readStreamToString(final InputStream stream, final String charsetName) throws Exception {
        final byte[] bytes = StreamUtilities.readStreamToByteArray(stream);
        // An unknown charset name throws UnsupportedEncodingException, but only after the stream
        // has been fully read and closed.
        return new String(bytes, charsetName);
    }

    /**
     * Appends two byte arrays together.
     *
     * @param array byte[] - The array to have data appended to it
     * @param arrayToAppend byte[] - The array whose data will be appended
     * @param lengthToAppend int - The length of data to append
     * @return byte[] The appended array
     */
    protected static byte[] appendArray(final byte[] array, final byte[] arrayToAppend, final int lengthToAppend) {
        // lengthToAppend must not exceed arrayToAppend.length, or arraycopy throws; a negative
        // value fails when the array is allocated.
        final byte[] temp = new byte[array.length + lengthToAppend];
        System.arraycopy(array, 0, temp, 0, array.length);
        System.arraycopy(arrayToAppend, 0, temp, array.length, lengthToAppend);

        return temp;
    }
}
