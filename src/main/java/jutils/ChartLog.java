package jutils;

import java.util.logging.Level;

/** Chart debug lines by area, from a source object; they go to Log. */
public final class ChartLog {

	private ChartLog() {
	}

	/** A debug line; the same as log. */
	public static void debug(Object area, Level level, Object source, String msg, Object... params) {
		Log.logToChart(area, level, source, msg, params);
	}

	public static void log(Object area, Level level, Object source, String msg, Object... params) {
		Log.logToChart(area, level, source, msg, params);
	}
}
