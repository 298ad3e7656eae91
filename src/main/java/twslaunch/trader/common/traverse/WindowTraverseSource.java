package twslaunch.trader.common.traverse;

/**
 * The window whose content a traverser serves.
 */
public class WindowTraverseSource {
	private final Traversable window;

	public WindowTraverseSource(Traversable window) {
		this.window = window;
	}

	public Traversable getWindow() {
		return window;
	}
}
