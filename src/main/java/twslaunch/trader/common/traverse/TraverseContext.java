package twslaunch.trader.common.traverse;

/**
 * Where a search listener lives: the mode the keyboard moves in there.
 */
public class TraverseContext {
	private final TraverseMode mode;

	public TraverseContext(TraverseMode mode) {
		this.mode = mode;
	}

	public TraverseMode getMode() {
		return mode;
	}
}
