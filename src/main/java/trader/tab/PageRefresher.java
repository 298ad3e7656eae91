/*
 * A Runnable that refreshes the held page each time it runs.
 */
package trader.tab;

class PageRefresher implements Runnable {

	final TabEvent page;

	PageRefresher(TabEvent page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.refresh();
	}
}
