package veldaren;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;

/**
 * The information shown in the side panel of a {@link MarketDataSelectionDialog}: HTML text
 * whose links open in the browser.
 */
class InfoPanel extends JEditorPane {

	/** @param access unused; only the dialog creates the panel */
	InfoPanel(final Void access) {
		super("text/html", "");
		setEditable(false);
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setPreferredSize(new Dimension(260, 200));
		addHyperlinkListener(MarketDataSelectionDialog.getListenerHelper());
	}

	/** Shows the information, scrolled to its start. */
	static void setInfo(final InfoPanel panel, final String info) {
		panel.setText(info == null ? "" : info);
		panel.setCaretPosition(0);
	}
}
