package veldaren;

import java.util.List;

import ji18n.Language;

/**
 * The state of a {@link MarketDataSelectionDialog} that adds records of several instruments: the
 * side panel lists them, marking those that delayed data can stand in for.
 */
class ListSummary extends DialogState {

	/**
	 * @param name the display name of one of the instruments
	 * @param count how many records are added
	 * @param instruments how many instruments they belong to
	 * @param id the name one of the instruments is known by
	 * @param keys the records, in the order to list them
	 * @param access unused; only the dialog creates summaries
	 */
	ListSummary(final MarketDataSelectionDialog dialog, final String name, final int count, final int instruments,
			final String id, final List<RecordKey> keys, final Void access) {
		super(count + " " + Language.get("Records_Of") + " " + instruments + " " + Language.get("Instruments_Without_Market_Data_Subscription")
				+ " (" + name + ", " + id + (instruments > 1 ? ", ..." : "") + ")",
				Language.get("Use_Delayed_Data_Where_Available"),
				Language.get("Proceed_Adding") + " " + count + " " + Language.get("Records"), listOf(keys));
	}

	private static String listOf(final List<RecordKey> keys) {
		final StringBuilder sb = new StringBuilder("<html><body><ul>");
		for (RecordKey key : keys) {
			sb.append("<li>").append(escape(key.getName()));
			if (key.isDelayedAvailable()) {
				sb.append(" <i>(").append(escape(Language.get("Delayed_Available"))).append(")</i>");
			}
			sb.append("</li>");
		}
		return sb.append("</ul></body></html>").toString();
	}

	private static String escape(final String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
