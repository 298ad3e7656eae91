/*
 * Attaches a LinkListener to the inherited editor pane whenever an instance is constructed.
 */
package jcolumn;

import feature.ui.UiState;

final class LinkPanel extends UiState {

	private LinkPanel() {
		getEditorPane().addHyperlinkListener(new LinkListener(this));
	}

	LinkPanel(LinkPanelAccess access) {
		this();
	}
}
