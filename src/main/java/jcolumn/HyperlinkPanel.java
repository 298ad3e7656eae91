/*
 * Attaches a HyperlinkHandler for this panel to the inherited editor pane on construction.
 */
package jcolumn;

import feature.ui.UiState;

public final class HyperlinkPanel extends UiState {

	public HyperlinkPanel() {
		getEditorPane().addHyperlinkListener(new HyperlinkHandler(this));
	}
}
