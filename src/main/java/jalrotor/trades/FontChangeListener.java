/*
 * Font listener that reapplies its owning FontSource whenever the client reports a font change.
 */
package jalrotor.trades;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
	final FontSource owner;

	FontChangeListener(FontSource owner) {
		this.owner = owner;
	}

	@Override
	public void onFontChanged(Font f) {
		FontSource.reapply(owner);	
	}
}
