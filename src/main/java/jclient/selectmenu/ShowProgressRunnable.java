package jclient.selectmenu;

/**
 * Runs when a company search has waited its delay: shows the progress window if the search is
 * still running.
 */
class ShowProgressRunnable implements Runnable {
	final CompanySearchMenu menu;

	ShowProgressRunnable(CompanySearchMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		CompanySearchMenu.showInProgressDialog(menu);
	}
}
