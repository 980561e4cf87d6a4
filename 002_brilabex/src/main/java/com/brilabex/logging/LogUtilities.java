/*
 * Stand-in behaviour: getInstance() and the two getSecurityLogger overloads are backed by the
 * platform stand-in (com.brilabex.standin), so that an extension's security logger logs to the
 * stand-in's security log; on the skeleton they returned null. Every other body is the skeleton's.
 */
package com.brilabex.logging;

import ch.qos.logback.classic.Level;

import com.brilabex.metadata.annotations.BrilabexExtensionApiClass;
import com.brilabex.metadata.annotations.BrilabexExtensionApiMethod;
import com.brilabex.standin.StandIn;

import org.slf4j.Logger;

/**
 * Final holder of logging helpers. Static methods log exceptions and leveled messages for a class
 * or a named entity, and a single shared instance hands out Logback loggers per category
 * (application, configuration, security, communication, script), each keyed by a class or a class
 * name.
 */
@BrilabexExtensionApiClass(since = {6,6})
public final class LogUtilities {

	public static final Integer MAX_FILE_HISTORY = null;
	public static final Integer MAX_FILE_SIZE_IN_KB = null;
	
	// Created eagerly during class initialization, which the JVM runs once, so every getInstance
	// call sees the same object without extra locking.
	private static final LogUtilities INSTANCE = new LogUtilities();
	
	// Returns that one shared instance; the logger getters are instance methods, so callers reach
	// them through it.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static LogUtilities getInstance() {
		return INSTANCE;
	}

	// The logInstanceExceptionDetails and logExceptionDetails overloads differ in whether an
	// entity name is given, whether a custom message sMsg accompanies the throwable, and whether
	// bPrintStack is passed.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceExceptionDetails(String entityName, Class<?> logClass,
			Throwable x) {
				
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceExceptionDetails(String entityName, Class<?> logClass,
			Throwable x, String sMsg) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceExceptionDetails(String entityName, Class<?> logClass, Throwable x,
			boolean bPrintStack) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceExceptionDetails(String entityName, Class<?> logClass, Throwable x,
			String sMsg, boolean bPrintStack) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logExceptionDetails(Class<?> logClass, Throwable x) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logExceptionDetails(Class<?> logClass, Throwable x,  String sMsg) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logExceptionDetails(Class<?> logClass, Throwable x,
			boolean bPrintStack) {
				
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logExceptionDetails(Class<?> logClass, Throwable x,String sMsg,
			boolean bPrintStack) {
				
	}

	// The logInstance level methods (error, warn, info, debug, trace) each take an entity name,
	// the slf4j Logger to write to and a message, and each has a variant that adds Object
	// parameters for that message.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceError(String entityName, Logger log, String sMsg) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceError(String entityName, Logger log, String sMsg,
			Object... aParams) {
				
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceWarn(String entityName, Logger log, String sMsg) {

	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceWarn(String entityName, Logger log, String sMsg,
			Object... aParams) {	
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceInfo(String entityName, Logger log, String sMsg) {
			
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceInfo(String entityName, Logger log, String sMsg,
			Object... aParams) {
				
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceDebug(String entityName, Logger log, String sMsg) {
				
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceDebug(String entityName, Logger log, String sMsg,
			Object... aParams) {
		
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceTrace(String entityName, Logger log, String sMsg) {
				
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public static void logInstanceTrace(String entityName, Logger log, String sMsg,
			Object... aParams) {
				
	}

	// Sets a Logback Level for the logger named by className.
	@BrilabexExtensionApiMethod(since = {6,6})
	public static void setLoggerLevel(String className, Level level) {
		
	}

	// The three getApplicationLogger overloads look a logger up by class, by class name, or by
	// class plus a subtag name.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getApplicationLogger(
			Class<?> extensionClass) {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getApplicationLogger(
			String className) {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getApplicationLogger(
			Class<?> extensionClass, 
			String subtagName) {
		return null;
	}

	// Configuration loggers, looked up by class or by class name.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getConfigurationLogger(
			Class<?> extensionClass) {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getConfigurationLogger(
			String className) {
		return null;
	}

	// Converts the class with getName, which gives the binary name, such as a.b.Outer$Inner for a
	// nested class, so both overloads resolve the same logger for the same class. A null class
	// throws NullPointerException before the call is delegated.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getSecurityLogger(
			Class<?> extensionClass) {
		return getSecurityLogger(extensionClass.getName());
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getSecurityLogger(
			String className) {
		// Whatever StandIn.securityLogger returns for the name is passed straight back, with no
		// caching or wrapping here.
		return StandIn.securityLogger(className);
	}

	// Communication loggers, looked up by class or by class name.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getCommunicationLogger(
			Class<?> extensionClass) {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getCommunicationLogger(
			String className) {
		return null;
	}

	// Script loggers, looked up by class or by class name.
	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getScriptLogger(Class<?> extensionClass) {
		return null;
	}

	@BrilabexExtensionApiMethod(since = {6,6})
	public ch.qos.logback.classic.Logger getScriptLogger(String className) {
		return null;
	}

}
