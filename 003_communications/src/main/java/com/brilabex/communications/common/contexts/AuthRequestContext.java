/*
 * Decodes and encodes an authentication request as a version-1 binary frame: a version byte, the
 * method code, the request, endpoint and session ids, a zero multipart byte, then a one-byte claim
 * count followed by name/value string pairs. initializeFromBinary builds the claims into a fresh
 * SecurityClaims and installs it only after every pair is read. writeBinary emits the same layout
 * from whatever claims the context holds at that moment.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.communications.client.IPasswordCallback;
import com.brilabex.communications.common.SecurityClaims;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("serial")
public final  class AuthRequestContext extends RequestContext{
	
	/**
	 * Starts as an empty claim set, so writeBinary on a new context emits a claim count of zero
	 * and no pairs.
	 */
	private SecurityClaims _claims = new SecurityClaims();
	
	public AuthRequestContext(){
		
	}

	/**
	 * The version check runs before any setter, so a bad version changes nothing on this context.
	 * A nonzero multipart byte is caught only after the method and the three ids are already set.
	 * Both failures close the stream before throwing.
	 */
	@Override
	public void initializeFromBinary(byte[] message) throws Exception{
		EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(message));
		byte version = dis.readByte();
		if(version != 1) {
			dis.close();
			throw new InvalidRequestException( "Invalid Protocol Version [" + version + "]", RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
		}
		setMethod( RESTAPIConstants.Method.fromCode(dis.readByte()));
		setRequestId(dis.readInt());
		setEndpointId(dis.readInt());
		setSessionId(dis.readInt());
		
		byte isMultipart = dis.readByte(); 
		if(isMultipart != 0) {
			dis.close();
			throw new Exception("Context Cannot Accept Multipart Messages");
		}
		
		// Claims are gathered in a local set, so if reading any pair throws, the context keeps its
		// previous claims.
		SecurityClaims claims = new SecurityClaims();
		
		short nClaims = dis.readByte();
		
		for(int i = 0; i < nClaims; i++) {
			String claimName = dis.readUTF8();
			String claimValue =  dis.readUTF8();
			claims.addClaim(claimName, claimValue);
		}
		
		setSecurityClaims(claims);
		dis.close();
	}
	
	public SecurityClaims getSecurityClaims() {
		return _claims;
	}
	
	public void setSecurityClaims(SecurityClaims value) {
		_claims = value;
	}
	
	/**
	 * Replaces the claims with an app key supplied by the callback.
	 */
	public void setSecurityClaims(IPasswordCallback value) {
		_claims = SecurityClaims.fromAppKeyCallback(value);
	}
	
	@Override
	public void writeBinary(EnhancedDataOutputStream dos) throws IOException {
		
		dos.writeByte(1);
		dos.writeByte(getMethod().code());
		dos.writeInt(getRequestId());
		dos.writeInt(getEndpointId());
		dos.writeInt(getSessionId());
		
		// isMultipart
		dos.writeByte(0);
		
		// Serialize Claims
		Map<String,Object> claims = getSecurityClaims().getClaims();
		// The count goes out as one byte ahead of the pairs, matching the single readByte that
		// bounds the read loop.
		int nClaims = claims.size();
		dos.writeByte(nClaims);
		
		// Each value is looked up by key right after the key is written, so pairs stay adjacent in
		// the order the reader expects. Each value is written as SecurityClaims.claimChars gives it
		// (writeUTF8 clears that array).
		for(String key : claims.keySet()) {
			dos.writeUTF8(key);
			dos.writeUTF8(SecurityClaims.claimChars(claims.get(key)));
		}
	}
}
