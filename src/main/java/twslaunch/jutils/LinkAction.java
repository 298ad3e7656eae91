package twslaunch.jutils;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * What a click on a link of an HTML text does; the link is the address or the anchor ("#show")
 * it names. Added to a text pane, it runs when that link is activated.
 */
public abstract class LinkAction implements HyperlinkListener {
	private final String link;

	protected LinkAction(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	/** True when this action handles a click on that link (any link when it names none). */
	public boolean matches(String clicked) {
		return link == null || link.equals(clicked);
	}

	public abstract void onLinkClicked();

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
			return;
		}
		String clicked = e.getDescription() != null ? e.getDescription() : String.valueOf(e.getURL());
		if (matches(clicked) || (e.getURL() != null && matches(e.getURL().toString()))) {
			onLinkClicked();
		}
	}
}
