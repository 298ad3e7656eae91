package veldaren;

/**
 * Keys under which the split panes of a window keep their settings.
 */
public final class SplitPanes {

	/** The window's main split. */
	public static final String MAIN = "mainSplit";

	private SplitPanes() {
	}
}
