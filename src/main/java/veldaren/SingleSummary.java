package veldaren;

import ji18n.Language;

/** The state of a {@link MarketDataSelectionDialog} that adds a single record. */
class SingleSummary extends DialogState {

	/**
	 * @param name the display name of the record's instrument
	 * @param id the name the instrument is known by
	 * @param keyName the record's label
	 * @param access unused; only the dialog creates summaries
	 */
	SingleSummary(final MarketDataSelectionDialog dialog, final String name, final String id, final String keyName, final Void access) {
		super(Language.get("No_Market_Data_Subscription_For") + " " + name + " (" + id + ")",
				Language.get("Use_Delayed_Data_For") + " " + keyName,
				Language.get("Proceed_Adding") + " " + keyName, null);
	}
}
