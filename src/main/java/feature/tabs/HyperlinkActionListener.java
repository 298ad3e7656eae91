/*
 * Reacts to hyperlink events in a popup. In the normal flow only ACTIVATED events (clicks) hide
 * the popup and refresh layouts through LayoutHelper, while ENTERED and EXITED are ignored; in the
 * bypass flow every event only refreshes layouts.
 */
package feature.tabs;

import feature.layoutlib.LayoutHelper;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkActionListener implements HyperlinkListener {
	final feature.ui.popup.PopupWindow popup;

	HyperlinkActionListener(QuoteTable2 quoteTable2, feature.ui.popup.PopupWindow popupWindow) {
		tabManager = quoteTable2;
		popup = popupWindow;
	}

	final QuoteTable2 tabManager;

	@Override
	public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent) {
		if (!TabSupport.isBypassFlow()) {
			if (!HyperlinkEvent.EventType.ACTIVATED.equals(hyperlinkevent.getEventType())) {
				return;
			}
			popup.hidePopup();
		}
		LayoutHelper.refreshLayouts();
	}
}
