package feature.blotter.entry;

import ji18n.Language;

/**
 * An entry of the usage mode combo: one mode, shown by its label.
 */
public class UsageModeItem {
	private final RfqUsageMode mode;

	public UsageModeItem(RfqUsageMode mode) {
		this.mode = mode;
	}

	public RfqUsageMode getMode() {
		return mode;
	}

	@Override
	public String toString() {
		return Language.get(mode.getKey());
	}
}
