package twslaunch.jutils;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Objects;

import javax.swing.SwingUtilities;

import twslaunch.iserver.ServerContext;

/**
 * Small checks on values, and on the environment the client runs in.
 */
public class ObjectChecks {

	public static boolean isNull(Object o) {
		return o == null;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean notEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isNonZero(long value) {
		return value != 0;
	}

	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}

	public static boolean isHeadless() {
		return GraphicsEnvironment.isHeadless();
	}

	/** Auto-dismiss mode: dialogs are not shown, as in a context that suppresses them. */
	public static boolean isAdMode() {
		return ServerContext.getInstance().isDialogSuppressed();
	}

	/** Runs the task later on the event thread. */
	public static void execute(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/** Moves a packed window so that it lies on its screen, as far as it fits. */
	public static void check(Window w) {
		GraphicsConfiguration gc = w.getGraphicsConfiguration();
		if (gc == null) {
			return;
		}
		Rectangle screen = gc.getBounds();
		Rectangle r = w.getBounds();
		int x = Math.max(screen.x, Math.min(r.x, screen.x + screen.width - r.width));
		int y = Math.max(screen.y, Math.min(r.y, screen.y + screen.height - r.height));
		if (x != r.x || y != r.y) {
			w.setLocation(x, y);
		}
	}
}
