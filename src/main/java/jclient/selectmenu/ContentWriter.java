package jclient.selectmenu;

/**
 * Runs when a company search has waited its delay: shows the progress window if the search is
 * still running.
 */
class ContentWriter implements Runnable {
	final CompanySearchMenu menu;

	ContentWriter(CompanySearchMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		CompanySearchMenu.showInProgressDialog(menu);
	}
}
