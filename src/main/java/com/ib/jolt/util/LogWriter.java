package com.ib.jolt.util;

/**
 * The name under which most of the analytics code reaches the log writer of com.ib.jolt.util.log;
 * its static Fatal/Error/Warn/Info/Debug/Trace methods are the ones of that class.
 */
@DontObfuscate
public class LogWriter extends com.ib.jolt.util.log.LogWriter {
}
