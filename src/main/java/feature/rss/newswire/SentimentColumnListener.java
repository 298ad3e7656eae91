package feature.rss.newswire;

import belvalio.NewsSettings$INewsSettingsListener;

/**
 * Shows or hides the sentiment column of a news table when the news settings change.
 */
class SentimentColumnListener implements NewsSettings$INewsSettingsListener {

	final BaseNewsWireTablePanel$NewsTable<?> table;

	SentimentColumnListener(BaseNewsWireTablePanel$NewsTable<?> table) {
		this.table = table;
	}

	@Override
	public void onChanged() {
		BaseNewsWireTablePanel$NewsTable._access$1400(table);
		BaseNewsWireTablePanel$NewsTable._access$1500(table);
	}
}
