package jutils;

import java.io.PrintWriter;
import java.util.logging.Level;

/** Something that prints its state to a diagnostics log, the parts a filter picks. */
public interface Loggable {

	void printLog(PrintWriter out, Level level, LogFilter filter);

	boolean matches(LogFilter filter);
}
