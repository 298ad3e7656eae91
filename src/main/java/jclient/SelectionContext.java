package jclient;

import pelbetec.selection.Context;

/**
 * Where a page's selection comes from when a hotkey or menu acts on it: the session it acts in, the
 * selection that the application's selection model held when the page made it, the page's
 * selector, the kind of page (its selection context) and the page itself. A scanner page makes
 * one for its rows (ScannerPage.createSelectionContext()).
 */
public class SelectionContext
{
	private final Session session;
	private final Object current;
	private final Object selector;
	private final Context context;
	private final Object page;

	public SelectionContext(Session session, Object current, Object selector, Context context, Object page) {
		this.session = session;
		this.current = current;
		this.selector = selector;
		this.context = context;
		this.page = page;
	}
}
