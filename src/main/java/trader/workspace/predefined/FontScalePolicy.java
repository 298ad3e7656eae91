package trader.workspace.predefined;

/**
 * How a window's layout takes a bigger font: a fixed layout keeps its size (so the font step
 * depends on the screen), and a locked one is never enlarged.
 */
public final class FontScalePolicy {

	private final boolean fixed;
	private final boolean locked;

	public FontScalePolicy(boolean fixed, boolean locked) {
		this.fixed = fixed;
		this.locked = locked;
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isLocked() {
		return locked;
	}
}
