package feature.watchlist;

import jclient.ClientApp;

import jcolumn.Layout;

import trader.qx.QuoteMatrixLayoutMgr;

/**
 * What the watchlists of the session share: the manager of the layouts they are shown with, and
 * the set-up of a new watchlist layout.
 */
public final class WatchlistSupport {
	private static final WatchlistSupport INSTANCE = new WatchlistSupport();

	private WatchlistSupport() {
	}

	public static WatchlistSupport getInstance() {
		return INSTANCE;
	}

	/** The session's layouts, as the watchlists find and add them. */
	public QuoteMatrixLayoutMgr getLayoutManager() {
		return new QuoteMatrixLayoutMgr(ClientApp.getInstance().getLayouts());
	}

	/** Binds a new watchlist layout and its columns to the session. */
	public static void initLayout(Layout layout) {
		layout.initialize(ClientApp.getInstance());
	}
}
