/*
 * Renders a byte array as a hex dump in rows of a given width, each row showing hex pairs, then a
 * colon and the same bytes decoded as UTF-8, and finally a total length line.
 */
package com.brilabex.communications.client.connection.netty;

import java.io.UnsupportedEncodingException;

public class HexDump {
	
	public static String hexDump(byte[] bytes, int number)
	{
		StringBuffer buf = new StringBuffer();
		
		Boolean abort = false;
		
		// Each pass handles one row of number bytes, so number must be positive; 25 bytes at width
		// 20 give two rows.
		for (int i = 0; i < bytes.length; i += number)
		{
			printHex(buf, bytes, i, number);
			printAscii(buf, bytes, i, number);
			
			if (abort)
			{
				break;
			}
		}
		
		buf.append("\nLength = " + bytes.length + " bytes.");
		
		return buf.toString();
	}
	
	private static void printHex(StringBuffer buf, byte[] bytes, int index, int number)
	{
		for (int i = 0; i < number; i++)
		{
			if ((i + index) < bytes.length)
			{
				buf.append(String.format("%02x ", bytes[i + index]));
			}
			else
			{
				// Past the end of the array each missing byte becomes a tab, so the second row of
				// 25 bytes at width 20 gets 5 hex cells and 15 tabs.
				buf.append("\t");
			}
		}
	}
	
	private static void printAscii(StringBuffer buf, byte[] bytes, int index, int number)
	{
		if (index < bytes.length)
		{
			// len clamps the last row so decoding never reads past the array.
			int len = Math.min(number, bytes.length - index);
			
			try
			{
				
				buf.append(":" + new String(bytes, index, len, "UTF-8").replaceAll("\r\n", " ").replaceAll("\n", " "));
				buf.append("\n");
			}
			catch (UnsupportedEncodingException e)
			{
				buf.append(": Non UTF-8 Encoding");
			}
		}
		else
		{
			buf.append("\n");
		}
	}

}
