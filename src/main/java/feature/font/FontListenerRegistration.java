/*
 * Handle that a font manager returns for a strong font listener, so the caller can later undo that
 * registration.
 */
package feature.font;

import jclient.FontListener;
import twslaunch.trader.common.AccountSearchListener;

class FontListenerRegistration implements AccountSearchListener {
	final FontManager manager;

	final FontType fontType;

	final FontListener listener;

	FontListenerRegistration(FontManager manager, FontType fontType, FontListener listener) {
		this.manager = manager;
		this.fontType = fontType;
		this.listener = listener;
	}

	@Override
	public void destroy() {
		// Also drops the type's listener set once it is empty.
		manager.removeFontListener(fontType, listener);
	}
	
}
