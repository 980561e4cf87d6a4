/*
 * Gives five quality states fixed byte codes and maps a code back to its state by a linear scan.
 */
package com.brilabex.types.constants;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;

@BrilabexExtensionApiClass
(
	since = {6, 6}
)
public enum QualityStatus {

	/*
	 * Unknown
	 * Good
	 * Bad
	 * Range Limit Exceeded
	 * Reading accepted, but source NOT trusted
	 */
	UNKNOWN((byte)-1),
	GOOD((byte)0),
	BAD((byte)10),
	OUT_OF_RANGE((byte)20),
	UNVERIFIED_SOURCE((byte)30);
	
	private byte _code;
	private QualityStatus(byte code) { this._code = code; }
	
	@BrilabexExtensionApiMethod
	(
		since = {6, 6}
	)
	public byte code() { return this._code; }
	
	// Returns the constant whose code matches, or null when none does. For example,
	// fromCode((byte)20) gives OUT_OF_RANGE and fromCode((byte)5) gives null, so callers must
	// check the result.
	@BrilabexExtensionApiMethod
	(
		since = {6, 6}
	)
	public static QualityStatus fromCode(byte code)
	{
		for(QualityStatus type : QualityStatus.values())
		{
			if(type.code() == code) 
				return type;
		}
		
		return null;
	}
}
