/*
 * Forwards each font change to the QuoteTable2 it was built with, which refreshes its fonts; the
 * new font itself is not used.
 */
package feature.tabs;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
	final QuoteTable2 tabManager;

	FontChangeListener(QuoteTable2 quoteTable2) {
		tabManager = quoteTable2;
	}

	@Override
	public void onFontChanged(Font font) {
		tabManager.refreshFonts();
	}
}
