package feature.rss.newswire;

import feature.rss.tabable.NewsTabable;

/**
 * Opens the news intro of a table once its columns are sized, when the intro may be shown: the
 * table is the one of a news feed tab, or of a panel of its own when the tab is null.
 */
class IntroOpenTask implements Runnable {

	final BaseNewsWireTablePanel$NewsTable<?> table;
	final NewsTabable tab;

	IntroOpenTask(BaseNewsWireTablePanel$NewsTable<?> table, NewsTabable tab) {
		this.table = table;
		this.tab = tab;
	}

	@Override
	public void run() {
		if (table.isShowing() && BaseNewsWireTablePanel$NewsTable._access$2100(table)) {
			table.openIntro();
		}
	}
}
