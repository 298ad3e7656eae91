/*
 * Passes each font change on to the owning details panel, which then refreshes the fonts of its
 * hint labels.
 */
package feature.details.order;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
	
	/**
	 * The panel that is using this listener.
	 */
	final OrderDetailsPanel owner;
	
	FontChangeListener(OrderDetailsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onFontChanged(Font font) {
		OrderDetailsPanel.applyFonts(owner);
	}
}
