package dramebex;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Hands the link events of a query result to its dialog.
 */
class HyperlinkHandler implements HyperlinkListener {
	final QueryResultDialog dialog;

	HyperlinkHandler(QueryResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void hyperlinkUpdate(HyperlinkEvent e) {
		dialog.onHyperlink(e);
	}
}
