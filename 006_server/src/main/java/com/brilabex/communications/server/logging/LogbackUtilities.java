/*
 * Configures Logback from code. One helper loads an optional logback.xml from a directory into a
 * LoggerContext. Another builds a rolling file appender that writes the root directory plus name
 * plus ".log". That appender rolls by date and at 100MB into an "archives" subdirectory, keeping
 * maxFileHistory periods. A level filter passing exactly one level can be built and handed to that
 * builder. The appender is returned unstarted.
 */
package com.brilabex.communications.server.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.filter.LevelFilter;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.spi.FilterReply;
import ch.qos.logback.core.util.FileSize;
import ch.qos.logback.core.util.StatusPrinter;

import com.brilabex.common.utils.PathUtilities;

import java.io.File;

public final class LogbackUtilities {
    private LogbackUtilities() {
    }

    /**
     * Returns true only when the file exists and doConfigure finishes without a JoranException.
     * Whenever the file exists, the status and the "found" line are printed, even if loading
     * failed.
     */
    public static boolean checkExternalConfiguration(String logbackConfigDirectory, LoggerContext loggerContext) {
        boolean externalLoggingLoaded = false;
        File loggingConfigFile = new File(logbackConfigDirectory, "logback.xml");
        if (loggingConfigFile.exists()) {
            try {
                JoranConfigurator configurator = new JoranConfigurator();
                configurator.setContext(loggerContext);
                configurator.doConfigure(loggingConfigFile.getAbsoluteFile());
                externalLoggingLoaded = true;
            } catch (JoranException e) {
                // configuration errors are reported through the context status below
            }

            StatusPrinter.printInCaseOfErrorsOrWarnings(loggerContext);
            System.out.printf("External logging configuration found [file: %s], loading Logback configuration...\n", loggingConfigFile.getAbsoluteFile());
        }

        return externalLoggingLoaded;
    }

    /**
     * This overload delegates with no filter, so every event that reaches the appender is written.
     */
    public static RollingFileAppender<ILoggingEvent> createRollingFileAppender(LoggerContext loggerContext, String layoutPattern, String rootLoggingDirectory, String logName, int maxFileHistory) throws Exception {
        return createRollingFileAppender(loggerContext, null, layoutPattern, rootLoggingDirectory, logName, maxFileHistory);
    }

    public static RollingFileAppender<ILoggingEvent> createRollingFileAppender(LoggerContext loggerContext, LevelFilter filter, String layoutPattern, String rootLoggingDirectory, String logName, int maxFileHistory) throws Exception {
        PatternLayoutEncoder appenderLayout = new PatternLayoutEncoder();
        appenderLayout.setContext(loggerContext);
        appenderLayout.setPattern(layoutPattern);
        // The encoder is started before the appender uses it. The appender itself is never started
        // here, so callers must start it, as CommunicationLog.create does.
        appenderLayout.start();
        RollingFileAppender<ILoggingEvent> appender = new RollingFileAppender();
        String logFile = getLogFilePath(rootLoggingDirectory, logName);
        appender.setContext(loggerContext);
        appender.setName(logName);
        appender.setFile(logFile);
        appender.setAppend(true);
        appender.setEncoder(appenderLayout);
        if (filter != null) {
            appender.addFilter(filter);
        }

        // The size trigger is nested inside the time policy. A file rolls at each date boundary,
        // or earlier when it reaches 100MB. The %i index separates several size rolls within one
        // date.
        SizeAndTimeBasedFNATP<ILoggingEvent> sizeBasedPolicy = new SizeAndTimeBasedFNATP();
        sizeBasedPolicy.setMaxFileSize(FileSize.valueOf("100MB"));
        TimeBasedRollingPolicy<ILoggingEvent> policy = new TimeBasedRollingPolicy();
        policy.setContext(loggerContext);
        // For root "/var/log" and name "CommunicationLog", the active file is
        // "/var/log/CommunicationLog.log" and the archive pattern is
        // "/var/log/archives/CommunicationLog.%d.%i.log", both before scrubbing.
        policy.setFileNamePattern(getArchiveFileNamePattern(rootLoggingDirectory, logName));
        // maxHistory counts rollover periods, not files. Archives from older periods are deleted.
        policy.setMaxHistory(maxFileHistory);
        policy.setTimeBasedFileNamingAndTriggeringPolicy(sizeBasedPolicy);
        // The policy is linked to its appender and started before the appender is given it.
        policy.setParent(appender);
        policy.start();
        appender.setRollingPolicy(policy);
        return appender;
    }

    /**
     * Accepts events at exactly this level and denies all others. A WARN filter, for example, also
     * drops ERROR events.
     */
    public static LevelFilter createLevelFilter(Level level) {
        LevelFilter filter = new LevelFilter();
        filter.setLevel(level);
        filter.setOnMatch(FilterReply.ACCEPT);
        filter.setOnMismatch(FilterReply.DENY);
        filter.start();
        return filter;
    }

    /**
     * Joins root, separator, name and ".log", then passes the result through PathUtilities.scrub.
     */
    public static String getLogFilePath(String rootLoggingDirectory, String name) throws Exception {
        StringBuilder buffer = new StringBuilder();
        buffer.append(rootLoggingDirectory);
        buffer.append(File.separator);
        buffer.append(name);
        buffer.append(".log");
        return PathUtilities.scrub(buffer.toString());
    }

    /**
     * This result is not scrubbed; getArchiveFileNamePattern scrubs the full pattern built from
     * it.
     */
    public static String getArchiveDirectory(String rootLoggingDirectory) throws Exception {
        StringBuilder buffer = new StringBuilder();
        buffer.append(rootLoggingDirectory);
        buffer.append(File.separator);
        buffer.append("archives");
        return buffer.toString();
    }

    /**
     * The %d and %i tokens must stay in the pattern. The time policy fills in the date, and the
     * size trigger fills in the index.
     */
    private static String getArchiveFileNamePattern(String rootLoggingDirectory, String name) throws Exception {
        StringBuilder buffer = new StringBuilder(getArchiveDirectory(rootLoggingDirectory));
        buffer.append(File.separator);
        buffer.append(name);
        buffer.append(".%d.%i");
        buffer.append(".log");
        return PathUtilities.scrub(buffer.toString());
    }

    class Constants {
        static final String LOGGER_DELIM = ".";
        private static final String LOG_EXTENSION = ".log";
        private static final String LOG_ARCHIVE_DIR = "archives";
        private static final String LOGBACK_CONFIG_FILE = "logback.xml";
        private static final String MAX_FILE_SIZE = "100MB";
        private static final String ROLLING_PATTERN = ".%d.%i";

        Constants() {
        }
    }
}
