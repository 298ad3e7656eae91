package feature.chainbuilder;

import ji18n.Language;

/**
 * What the option chain builder builds: puts and calls of the chain, or a strategy of the user's
 * own legs.
 */
public enum OptionChainBuilderMode {
	PUT_CALL("Put_Call"),
	CUSTOM_STRATEGY_BUILDER("Custom_Strategy_Builder");

	private final String key;

	OptionChainBuilderMode(final String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return Language.get(key);
	}
}
