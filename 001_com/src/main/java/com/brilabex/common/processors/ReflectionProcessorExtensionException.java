package com.brilabex.common.processors;

import java.util.ArrayList;
import java.util.UUID;

public class ReflectionProcessorExtensionException extends Exception {
	private static final long serialVersionUID = -7863049825033050800L;
	
	/**
	 * Each instance gets a new random id, so every occurrence of an error can be told apart in
	 * logs and client messages.
	 */
	private String _errorCode = UUID.randomUUID().toString();
	
	/**
	 * Message to present to the invoking client
	 */
	private String _message;
	
	/**
	 * Message to present via the Web HTTP request (via http status message)
	 */
	private String _webStatusMessage;
	
	/**
	 * The Throwable used for message generation and logging.
	 */
	private Throwable _cause;
	
	// Cause Analysis fields
	private String _ReasonCause;
	private String _ReasonMessage;
	private String[] _Resolutions;
	
	/**
	 * Constructs an exception with the information about the cause of the problem (<code>cause</code>)
	 * along with a message to be displayed to the web client.
	 * 
	 * @param message - this should be a <b>very</b> generic message as it will be shown across the web to the client
	 * @param original - this is the original Throwable that caused this exception to be thrown
	 */
	public ReflectionProcessorExtensionException(String message, Throwable original) {
		super(null, original);
		// The caller's message becomes only the web status message. getMessage is built from the
		// cause instead, so the generic text shown to clients never carries the cause details.
		_webStatusMessage = message;
		_cause = original;
	}
	
	/**
	 * The annotation comes before the doc comment, so this comment is not attached as Javadoc.
	 */
	@Override
	/**
	 * Builds the message from the analysed cause on first use.
	 */
	public String getMessage() {
		// Built lazily and cached. The first call fixes the reason fields, and later calls return
		// the same text.
		if (_message == null)
			_message =  processCause();
		return _message;
	}
	
	/**
	 * Returns the unique id generated for this error.
	 */
	public String getErrorCode() {
		return _errorCode;
	}
	
	/**
	 * This will take the cause and fill in some details, as well as some speculation as to the cause of this error.
	 */
	private String processCause() {
		// Only these five cause types get a reason and resolutions. Any other cause, including
		// null, yields just the ErrorCode part.
		if (_cause instanceof NoClassDefFoundError) {
			_ReasonCause = _cause.getMessage();
			_ReasonMessage = "A Java class definition was not found at runtime.";
			_Resolutions = new String[]{"Add the Jar file that contains the missing class in your Extension packaging zip.", 
										"Add the Jar file that contains the missing class in your Extension manifest file as a Jar Resource."};
		}
		else if (_cause instanceof NoSuchMethodError) {
			_ReasonCause = _cause.getMessage();
			_ReasonMessage = "A Java method definition was not found at runtime.";
			_Resolutions = new String[]{"Verify that you are compiling against and running against the same Jar and/or class definition versions.", 
										"Verify that you have including the correct version of the Jar file in your Extension manifest file as a Jar Resource."};
		}
		else if (_cause instanceof IllegalAccessError) {
			_ReasonCause = _cause.getMessage();
			_ReasonMessage = "The API's scope modifier for a method did not allow access.";
			_Resolutions = new String[]{"Contact Brilabex support."};
		}
		else if (_cause instanceof VerifyError) {
			// For VerifyError, the error text goes into Reason and no Cause is set.
			_ReasonMessage = _cause.getMessage();
			_Resolutions = new String[]{"Contact Brilabex support."};
		}
		else if (_cause instanceof NullPointerException) {
			// String.valueOf turns a null message into "null", so the Cause part still appears.
			_ReasonCause = String.valueOf(_cause.getMessage());
			_ReasonMessage = "Access was attempted on a null reference variable.";
			_Resolutions = new String[]{"Remove the reference to the null variable within your extension code."};
		}
		return generateTextMessage(_errorCode, _ReasonMessage, _ReasonCause, _Resolutions);
	}
	
	/**
	 * This is the message to display to the web client as the http status message.
	 */
	public String getWebStatusMessage() {
		return _webStatusMessage;
	}
	
	/**
	 * Example with one resolution: "ErrorCode(id), Cause(c), Reason(r), Possible
	 * Resolutions(text)". Parts whose value is null are left out.
	 */
	private String generateTextMessage(String errorCode, String reasonMessage, String reasonCause, String[] resolutions) {
		ArrayList<String> al = new ArrayList<String>();
		if (errorCode != null)
			al.add("ErrorCode(" + errorCode + ")");
		if (reasonCause != null)
			al.add("Cause(" + reasonCause + ")");
		if (reasonMessage != null)
			al.add("Reason(" + reasonMessage + ")");
		if (resolutions != null) {
			StringBuilder temp = new StringBuilder();
			temp.append("Possible Resolutions(");
			// A single resolution is shown without the "[1]=" numbering.
			if (resolutions.length == 1)
				temp.append(resolutions[0]);
			else {
				for (int i = 0; i < resolutions.length; i++) {
					temp.append("[" + (i + 1) + "]=" + resolutions[i]);
					if (i < resolutions.length - 1)
						temp.append(", ");
				}
			}
			temp.append(")");
			al.add(temp.toString());
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < al.size(); i++) {
			sb.append(al.get(i));
			if (i < al.size() - 1)
				sb.append(", ");
		}
		return sb.toString();
	}
	
	private String getRelevantStackTraceElementsAsString() {
		StringBuilder sb = new StringBuilder();
		StackTraceElement[] stea = _cause.getStackTrace();
		for (int i = 0; i < stea.length; i++) {
			StackTraceElement ste = stea[i];
			String stackClassName = ste.getClassName();
			String stackMethodName = ste.getMethodName();
			if (stackClassName.equalsIgnoreCase("sun.reflect.NativeMethodAccessorImpl") && stackMethodName.equalsIgnoreCase("invoke0"))
				i = stea.length; // stop traversing the stack
			else if (stackClassName.equalsIgnoreCase("com.brilabex.common.processors.ReflectionProcessor") && stackMethodName.equalsIgnoreCase("processService"))
				i = stea.length; // stop traversing the stack
			else {
				sb.append(ste.getClassName() + "." + ste.getMethodName() + ":" + ste.getLineNumber());
				if (i < stea.length - 1)
					sb.append(",");
			}
		}
		return sb.toString();
	}
}
