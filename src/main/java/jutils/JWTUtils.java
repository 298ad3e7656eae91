package jutils;

import java.awt.Window;
import java.io.InputStream;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/** Helpers of the HTML panels: resources, windows, text tests and logging. */
public final class JWTUtils {

	private JWTUtils() {
	}

	/** The resource next to the class, or null when there is none (logged). */
	public static InputStream getResourceAsStream(Class<?> cls, String name) {
		InputStream in = cls.getResourceAsStream(name);
		if (in == null) {
			Log.warn("Missing resource " + name + " of " + cls.getName());
		}
		return in;
	}

	public static Window getWindowAncestor(JComponent c) { return SwingUtilities.getWindowAncestor(c); }
	public static boolean isEmpty(String s) { return Log.isEmpty(s); }
	public static boolean isNotEmpty(String s) { return Log.isNotEmpty(s); }
	public static String normalize(String s) { return Log.normalize(s); }
	public static void logError(String msg, Throwable t) { Log.logError(msg, t); }
	public static void runOnEdt(Runnable r) { Log.runOnEdt(r); }
}
