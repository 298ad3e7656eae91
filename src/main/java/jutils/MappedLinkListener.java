package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Runs the action mapped to a clicked link's href (its description) in an HTML pane. Links with
 * no action are opened in the browser, as the pane does by default.
 */
final class MappedLinkListener implements HyperlinkListener {
	private final HtmlTextPane pane;
	private final Map<String, ActionListener> actions;
	private final String html;

	MappedLinkListener(HtmlTextPane pane, Map<String, ActionListener> actions, String html) {
		this.pane = pane;
		this.actions = actions;
		this.html = html;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
			return;
		}
		ActionListener action = actions.get(e.getDescription());
		if (action != null) {
			action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, e.getDescription()));
		} else {
			new BrowserLinkListener(pane).hyperlinkUpdate(e);
		}
	}

	@Override
	public String toString() {
		return "links of " + Log.truncate(Log.stripHtml(html), 40, true);
	}
}
