/*
 * Holds the outcome of a request, which is a status code, an optional message and an optional
 * InfoTable result, and converts it to and from a version-1 binary frame. The header has the same
 * shape as the request contexts but carries the status code where they carry a method. It is
 * followed by a flagged message and a typed result value. applyError maps an exception onto the
 * code and message so the context can then be written as an error reply.
 */
package com.brilabex.communications.common.contexts;

import com.brilabex.common.RESTAPIConstants;
import com.brilabex.common.exceptions.GenericHTTPException;
import com.brilabex.common.exceptions.InvalidRequestException;
import com.brilabex.common.utils.EnhancedDataInputStream;
import com.brilabex.common.utils.EnhancedDataOutputStream;
import com.brilabex.common.utils.FastByteArrayInputStream;
import com.brilabex.common.utils.SerializationOption;
import com.brilabex.common.utils.SerializationOptions;
import com.brilabex.common.utils.StringUtilities;
import com.brilabex.types.BaseTypes;
import com.brilabex.types.InfoTable;
import com.brilabex.types.primitives.IPrimitiveType;

import java.io.IOException;

public final class ResponseContext extends BaseContext{
	private InfoTable _result = null;
	/**
	 * Defaults to success, so a context whose code is never set is both written and typed as
	 * success.
	 */
	private RESTAPIConstants.StatusCode _resultCode = RESTAPIConstants.StatusCode.STATUS_SUCCESS;
	private String _resultMessage = null;
	
	public ResponseContext() {
		
	}
	
	
	public boolean hasResult() {
		return _result != null;
	}
	
	public void setResult(InfoTable result) {
		_result = result;
	}
	
	public InfoTable getResult() {
		return _result;
	}
	
	public void setResultCode(RESTAPIConstants.StatusCode code) {
		_resultCode = code;
	}
	
	public RESTAPIConstants.StatusCode getResultCode() {
		return _resultCode;
	}
	
	/**
	 * The frame type reported to the base context is the status code's binary code, so it changes
	 * with every setResultCode.
	 */
	@Override
	public byte getType() {
		return _resultCode.binaryCode();
	}
	
	public void setResultMessage(String message) {
		_resultMessage = message;
	}
	
	public String getResultMessage() {
		return _resultMessage;
	}
	
	/**
	 * Any exception that is not a GenericHTTPException becomes an internal error with that
	 * status's standard message. A GenericHTTPException supplies its own code and web message. A
	 * null exc also takes the internal-error path, since instanceof is false for null.
	 */
	public void applyError(Exception exc) {
	
		RESTAPIConstants.StatusCode code = RESTAPIConstants.StatusCode.STATUS_INTERNAL_ERROR;
		String message = code.getStatusMessage();
	
		if(exc instanceof GenericHTTPException) {
			code = ((GenericHTTPException) exc).getStatusCode();
			message = ((GenericHTTPException) exc).getWebStatusMessage();
		}
		
		setResultCode(code);
		setResultMessage(message);
	}
	
	@Override
	public void initializeFromBinary(byte[] message) throws Exception{
		EnhancedDataInputStream dis = new EnhancedDataInputStream(new FastByteArrayInputStream(message));
		byte version = dis.readByte();
		
		if(version != 1) {
			dis.close();
			throw new InvalidRequestException(  "Invalid Protocol Version [" + version + "]" , RESTAPIConstants.StatusCode.STATUS_INVALID_PROTOCOL_VERSION);
		}
		
		// Unlike the request frames, the second byte is a status code, decoded with
		// fromBinaryCode.
		setResultCode(RESTAPIConstants.StatusCode.fromBinaryCode(dis.readByte()));
		setRequestId(dis.readInt());
		setEndpointId(dis.readInt());
		setSessionId(dis.readInt());
		
		byte isMultipart = dis.readByte(); 
		if(isMultipart != 0) {
			dis.close();
			throw new Exception("Context Cannot Accept Multipart Messages");
		}
		
		// Any nonzero byte means a message string follows.
		byte hasResultMessage = dis.readByte();
		if(hasResultMessage != 0) {
			setResultMessage(dis.readUTF8());
		}
		
		// The result is read as a typed value with default options. Only a non-null value is
		// converted and set, so otherwise the context keeps whatever result it already had.
		IPrimitiveType rawResult = BaseTypes.ReadPrimitiveFromStream(dis, new SerializationOptions(new SerializationOption[0]));
		
		if(rawResult != null) {
			setResult((InfoTable) BaseTypes.ConvertToObject(rawResult,BaseTypes.INFOTABLE));
		}
		dis.close();
	}

	@Override
	public void writeBinary(EnhancedDataOutputStream dos) throws IOException {
		dos.writeByte(1);
		dos.writeByte(getResultCode().binaryCode());
		dos.writeInt(getRequestId());
		dos.writeInt(getEndpointId());
		dos.writeInt(getSessionId());
		dos.writeByte(0); // No multipart
		
		// A null message and an empty message are both sent as flag 0, so the reader leaves its
		// message unset in either case.
		if(StringUtilities.isNullOrEmpty(getResultMessage())) {
			dos.writeByte(0);
		} else {
			dos.writeByte(1);
			dos.writeUTF8(getResultMessage());
		}
		
		// An empty table is sent exactly like no table, as the NOTHING type code alone with no
		// body.
		if(getResult() == null || getResult().isEmpty()) {
			dos.writeByte(BaseTypes.NOTHING.code());
		} else {
			try {
				dos.writeByte(BaseTypes.INFOTABLE.code());
				SerializationOptions options = new SerializationOptions(new SerializationOption[0]);
				InfoTable.toBinary(dos, getResult(), options);
			} catch (Exception eWriteResult) {
			    // Serialization failures are wrapped in IOException to fit the writeBinary
			    // signature.
			    throw new IOException(eWriteResult);
			}
		}
		
		dos.flush();
	}
	
	
	
}
