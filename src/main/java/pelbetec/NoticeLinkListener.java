package pelbetec;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens the link of the notice shown for an action whose feature is not subscribed.
 */
class NoticeLinkListener implements HyperlinkListener {

    private final HotkeyAction action;

    NoticeLinkListener(HotkeyAction action) {
        this.action = action;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        String url = e.getURL() != null ? e.getURL().toString() : e.getDescription();
        jutils.Log.info("opening subscription page for " + action.describe());
        HotkeyAction.openWebBrowser(url);
    }
}
