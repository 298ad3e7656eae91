package jutils;

/** Lets a hyperlink pane open links again, a while after it opened one. */
final class ReopenLinkTask implements Runnable {
	private final HyperlinkHandler handler;

	ReopenLinkTask(HyperlinkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		HtmlTextPane.setStylesheetApplied(handler.owner, false);
	}
}
