package feature.chainbuilder;

import trader.option.OptionPosition;

/**
 * The position that the option chain builder edits, with the builder mode it was opened in; null
 * lets the user pick the mode.
 */
public class BuilderPosition extends OptionPosition {

	private OptionChainBuilderMode mode;

	public BuilderPosition(final OptionChainBuilderMode mode) {
		this.mode = mode;
	}

	public OptionChainBuilderMode getMode() {
		return mode;
	}

	public void setMode(final OptionChainBuilderMode mode) {
		this.mode = mode;
	}
}
