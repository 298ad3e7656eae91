package feature.rss.newswire;

import jclient.ClientApp;

/**
 * Run when the news intro cheat sheet of a table closes: the intro counts as shown and is not
 * offered again.
 */
class IntroClosedTask implements Runnable {

	final BaseNewsWireTablePanel$NewsTable<?> table;

	IntroClosedTask(BaseNewsWireTablePanel$NewsTable<?> table) {
		this.table = table;
	}

	@Override
	public void run() {
		ClientApp.getInstance().userSettings().cheatSheetSettings().setNewsIntroShown(true);
	}
}
