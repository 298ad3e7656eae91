package veldaren;

import ji18n.Language;

/** The state of a {@link MarketDataSelectionDialog} that adds several records of one instrument. */
class CountSummary extends DialogState {

	/**
	 * @param count how many records are added
	 * @param id the name the instrument is known by
	 * @param keyName the records' label
	 * @param access unused; only the dialog creates summaries
	 */
	CountSummary(final MarketDataSelectionDialog dialog, final int count, final String id, final String keyName, final Void access) {
		super(count + " " + Language.get("Records_Without_Market_Data_Subscription_For") + " " + id,
				Language.get("Use_Delayed_Data_For") + " " + keyName,
				Language.get("Proceed_Adding") + " " + count + " " + Language.get("Records"), null);
	}
}
