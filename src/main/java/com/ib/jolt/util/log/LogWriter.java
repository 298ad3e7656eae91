package com.ib.jolt.util.log;

import com.ib.jolt.util.DontObfuscate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Formats and sends log records to Log4J.
 */
@DontObfuscate
public class LogWriter {

   private static final String SEPARATOR = " | "; // Column separator.
   /**
    * Weak references let unused Log4j loggers be collected; a cleared entry is simply refilled on
    * the next lookup.
    */
   private static Map<String, WeakReference<Logger>> loggerCache = new ConcurrentHashMap<>(500);
   static final String UNKNOWN_LOGGER_NAME = "UN-LOG";
   /**
    * Tag and logger name used for any originator that LogModuleConfigurator does not map to an
    * abbreviation.
    */
   static String theUnknownAbbreviation = "UNKN";

   // ==================================================================================================================

   /**
    * Get a Log4J object to write through.
    *
    * @param name   name by which to identify the logger instance
    *
    * @return   a Log4J object
    */
   private static Logger getLogger(String name) {
      // Two threads may both miss and look up the same name; the later put just overwrites the
      // earlier reference.
      WeakReference<Logger> wr = loggerCache.get(name);
      Logger l = (wr == null) ? null : wr.get();
      if (l == null) {
         l = LogManager.getLogger(name);
         loggerCache.put(name, new WeakReference<Logger>(l));
      }
      return l;
   }

   /**
    * Writes a message to the log.
    *
    * @param level         the log4j2 log level; could be error, warn, debug, etc
    * @param theObject     an object whose instance name will be the prepended to the message details
    * @param theLogData   the 'message' parts to be logged; these will be appended to the log message separated by
    *                      ' | '
    */
   private static void writeLog(Level level, Object theObject, Object... theLogData) {
      Object theOriginator = theObject;
      // A Class is reduced to its name so the logger is named after it rather than after
      // java.lang.Class.
      if (theOriginator instanceof Class<?>) {
         theOriginator = ((Class<?>)theOriginator).getName();
      }
      // Strings are used as the logger name directly; any other object is logged under its runtime
      // class name.
      String theLoggerName =  (theOriginator == null) ? UNKNOWN_LOGGER_NAME
            : (theOriginator instanceof String) ? theOriginator.toString() : theOriginator.getClass().getName();
      // get abbreviation
      String theAbbr = LogModuleConfigurator.getAbbreviation(theLoggerName);
      // All unmapped sources share the UN-LOG logger and UNKN tag, so their levels cannot be set
      // separately.
      if (theAbbr == null) {
         theAbbr = theUnknownAbbreviation;
         theLoggerName = UNKNOWN_LOGGER_NAME;
      }
      Logger logger = getLogger(theLoggerName);
      // Checked before formatting so disabled levels skip the stack walk and string building.
      if (logger == null || !logger.isEnabled(level)) {
         return;
      }
      StringBuilder theLog = new StringBuilder(192);
      theLog.append("|").append(theAbbr).append("|");
      // add in the originator, the calling method and its line number
      addCallTrace(theLog, theOriginator);
      addMessageAndDetails(theLog, theLogData);
      // Send the formatted string to through Log4J.
      String logString = theLog.toString();
      // Exceptions (not Errors) raised while logging are dropped, so a logging failure never
      // reaches the caller.
      try {
         logger.log(level, logString);
      } catch (Exception e) {
         //swallowing Logging Exception
      }
   }

   /**
    * Formats & writes a FATAL message to the log.
    *
    * @param obj          object whose name will appear in the log message (if you pass a class reference, the
    *                     system will obtain its name)
    * @param logDataObjs  the 'message' parts to be logged;  each non-null part is output, followed by ' | '
    */
   public static void Fatal(Object obj, Object...logDataObjs) {
      writeLog(Level.FATAL, obj, logDataObjs);
   }

   /**
    * Formats & writes a ERROR message to the log.
    *
    * @param obj          object whose name will appear in the log message (if you pass a class reference, the
    *                     system will obtain its name)
    * @param logDataObjs  the 'message' parts to be logged;  each non-null part is output, followed by ' | '
    */
   public static void Error(Object obj, Object... logDataObjs) {
      writeLog(Level.ERROR, obj, logDataObjs);
   }

   /**
    * Formats & writes a WARN message to the log.
    *
    * @param obj          object whose name will appear in the log message (if you pass a class reference, the
    *                     system will obtain its name)
    * @param logDataObjs  the 'message' parts to be logged;  each non-null part is output, followed by ' | '
    */
   public static void Warn(Object obj, Object... logDataObjs) {
      writeLog(Level.WARN, obj, logDataObjs);
   }

   /**
    * Formats & writes a INFO message to the log.
    *
    * @param obj          object whose name will appear in the log message (if you pass a class reference, the
    *                     system will obtain its name)
    * @param logDataObjs  the 'message' parts to be logged;  each non-null part is output, followed by ' | '
    */
   public static void Info(Object obj, Object... logDataObjs) {
      writeLog(Level.INFO, obj, logDataObjs);
   }

   /**
    * Formats & writes a DEBUG message to the log.
    *
    * @param obj          object whose name will appear in the log message (if you pass a class reference, the
    *                     system will obtain its name)
    * @param logDataObjs  the 'message' parts to be logged;  each non-null part is output, followed by ' | '
    */
   public static void Debug(Object obj, Object... logDataObjs) {
      writeLog(Level.DEBUG, obj, logDataObjs);
   }

   /**
    * Formats & writes a TRACE message to the log.
    *
    * @param obj          object whose name will appear in the log message (if you pass a class reference, the
    *                     system will obtain its name)
    * @param logDataObjs  the 'message' parts to be logged;  each non-null part is output, followed by ' | '
    */
   public static void Trace(Object obj, Object... logDataObjs) {
      writeLog(Level.TRACE, obj, logDataObjs);
   }

   // ===========================================================================================
   // utility methods
   // ===========================================================================================

   /**
    * Writes the message details to the log.
    *
    * @param stringBuilder   output buffer reference
    * @param logData         data to be appended to the log
    */
   private static void addMessageAndDetails(StringBuilder stringBuilder, Object... logData) {
      // Null only when a caller passes an explicit null array; then even the leading separator is
      // omitted. An empty array still adds it.
      if (logData == null) {
         return;
      }
      stringBuilder.append(SEPARATOR);
      for (int i = 0; i < logData.length; i++) {
         if (logData[i] != null) {
            if (logData[i] instanceof String) {
               stringBuilder.append(logData[i]);
            } else if (logData[i] instanceof byte[]) {
               final byte[] data = (byte[]) logData[i];
               final char SPACE = ' ';
               StringBuilder buf = new StringBuilder(data.length*2);
               for (int j = 0; j < data.length; j++) {
                  int ch = data[j];
                  // Java bytes are signed: -1 becomes 255, which prints as "FF".
                  if (ch < 0) {
                     ch = ch + 256;  // treat the byte as unsigned
                  }
                  // get the hex representation of the char
                  String s = Integer.toHexString(ch).toUpperCase();
                  // Pads to two digits, so {0x0A, (byte) 0xFF} prints as "0A FF".
                  if (s.length() == 1) {
                     buf.append('0');  // prepend '0', if not a pair of digits
                  }
                  buf.append(s);       // append the hex string
                  buf.append(SPACE);   // add a space between characters
               }
               // Skipped for an empty array, which would otherwise fail on deleteCharAt(-1).
               if (data.length > 0) {
                  // get rid of the last space character
                  buf.deleteCharAt(buf.length()-1);
               }
               stringBuilder.append(buf.toString());
            } else if(logData[i] instanceof Throwable) {
                  Throwable e = (Throwable)logData[i];
                  StringWriter sw = new StringWriter();
                  PrintWriter pw = new PrintWriter(sw);
                  // Includes causes and suppressed exceptions, as printStackTrace does.
                  e.printStackTrace(pw);
                  String stackTrace = sw.toString();
                  // Remove all the line breaks. Putting it on a single line makes it easier to read and process.
                  stringBuilder.append(stackTrace.replaceAll("\n", "; "));
            } else {
               stringBuilder.append(logData[i].toString());
            }
            stringBuilder.append(SEPARATOR);
         }
      }
   }

   /**
    * Adds the calling method's name, and line number to the log message.
    *
    * @param theLog    output buffer reference
    * @param sender    object name to be put into output buffer
    */
   private synchronized static void addCallTrace(StringBuilder theLog, Object sender) {
      String method = null;
      int line = -1;
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      int i = 2;  // start with the caller's stack frame (0 = getStackTrace; 1 = this call)
      if (stackTrace.length > i ) {
         // skip this class's stack frame
         int n = stackTrace.length;
         // Skips every LogWriter frame (addCallTrace, writeLog, the level method), leaving i at
         // the first frame outside this class.
         for (int j = i; j < n; j++) {
            String className = stackTrace[j].getClassName();
            if (!LogWriter.class.getName().equals(className)) {
               break;  // this is the caller's stack frame
            }
            ++i;  // move to the next stack frame in the array
         }
         // Line numbers are negative when unavailable, e.g. -2 for native methods.
         method = stackTrace[i].getMethodName();
         line = stackTrace[i].getLineNumber();
      }
      if (sender == null) {
         theLog.append("no origin");
      } else {
         // For an object other than a Class or String this is its own toString, not the logger
         // name.
         theLog.append(sender.toString());
      }
      theLog.append(SEPARATOR);
      if (method == null) {
         theLog.append("no method");
      } else {
         theLog.append(method.toString());
         theLog.append("()#").append(line);
      }
   }
}
