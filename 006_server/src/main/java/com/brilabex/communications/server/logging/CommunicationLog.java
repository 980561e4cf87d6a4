/*
 * Hands out one process-wide Logback logger for communication traffic, plus named child loggers
 * beneath it. create builds a rolling file appender through LogbackUtilities, starts it, and
 * attaches it to that logger with additivity off and level INFO. It then replaces the shared
 * instance. close stops the appenders attached to the stored logger.
 */
package com.brilabex.communications.server.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.rolling.RollingFileAppender;

import com.brilabex.common.utils.StringUtilities;

import java.util.Iterator;

import org.slf4j.LoggerFactory;

/**
 * Process-wide wrapper around a dedicated Logback logger; until create has run, getInstance
 * returns one over the plain logger of that name (no file appender).
 */
public final class CommunicationLog {
    private Logger _logger = null;
    /**
     * create overwrites this on every call, so later getInstance calls return the newest logger.
     */
    private static CommunicationLog _INSTANCE = null;

    public static synchronized CommunicationLog getInstance() {
        if (_INSTANCE == null) {
            CommunicationLog log = new CommunicationLog();
            log.setLogger((Logger)LoggerFactory.getLogger(Constants.LOG_NAME));
            _INSTANCE = log;
        }
        return _INSTANCE;
    }

    private void setLogger(Logger value) {
        this._logger = value;
    }

    public Logger getLogger() {
        return this.getLogger("");
    }

    public Logger getLogger(Class<?> clazz) {
        return this.getLogger(clazz.getName());
    }

    /**
     * An empty sublogger returns the stored logger. Otherwise it returns a child such as
     * "CommunicationLog.com.x.Foo" for getLogger(Foo.class). Because the name sits under
     * "CommunicationLog", its events also reach the parent's appenders while the child stays
     * additive.
     */
    public Logger getLogger(String sublogger) {
        String loggerName = Constants.LOG_NAME;
        Logger logger = this._logger;
        if (StringUtilities.isNonEmpty(sublogger)) {
            loggerName = loggerName + "." + sublogger;
            logger = (Logger)LoggerFactory.getLogger(loggerName);
        }

        return logger;
    }

    public static void create(LoggerContext loggerContext, String layout, String rootLoggingDirectory, int maxFileHistory) throws Exception {
        RollingFileAppender<ILoggingEvent> appender = LogbackUtilities.createRollingFileAppender(loggerContext, layout, rootLoggingDirectory, Constants.LOG_NAME, maxFileHistory);
        // The appender is started before it is attached, so it accepts events from the first log
        // call.
        appender.start();
        Logger logger = (Logger)LoggerFactory.getLogger(Constants.LOG_NAME);
        // With additivity off, these events are not copied to the root logger's appenders. INFO
        // drops debug and trace events.
        logger.setAdditive(false);
        logger.setLevel(Level.INFO);
        logger.addAppender(appender);
        CommunicationLog log = new CommunicationLog();
        log.setLogger(logger);
        _INSTANCE = log;
    }

    public void close() {
        // Only appenders on the stored logger are stopped. If one fails to stop, the error goes to
        // stderr and the loop moves on to the rest.
        Iterator<Appender<ILoggingEvent>> appenders = this.getLogger().iteratorForAppenders();

        while(appenders.hasNext()) {
            Appender<ILoggingEvent> appender = appenders.next();

            try {
                appender.stop();
            } catch (Exception eStop) {
                String msg = "Error stopping appenders for " + Constants.LOG_NAME + " : " + eStop.getMessage();
                System.err.println(msg);
            }
        }

    }

    private static class Constants {
        private static final String LOG_NAME = CommunicationLog.class.getSimpleName();
        private static final String CONNECTION_PREFIX = "(CONNECTION)";
        private static final String MESSAGE_PREFIX = "(MESSAGE)";
    }
}
