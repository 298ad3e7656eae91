package jutils;

/** Swing thread hand-off. */
public final class GuiUtils {

	private GuiUtils() {
	}

	public static void invokeLater(Runnable r) { Log.invokeLater(r); }
}
