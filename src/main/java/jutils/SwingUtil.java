package jutils;

import java.awt.Component;

/** Window placement and logging for the blotter dialogs. */
public final class SwingUtil {

	private SwingUtil() {
	}

	public static void center(Component c) { Log.center(c); }
	public static void log(String msg) { Log.log(msg); }
}
