package feature.clearing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The search key of the clearing popup: focus goes to the search field, or else to the table. */
class SearchAction implements ActionListener {
	private final ClearingWindow window;

	SearchAction(ClearingWindow window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ClearingScrollPane pane = (ClearingScrollPane) window.getContentPane();
		if (ClearingScrollPane.getSearchField(pane) != null) {
			ClearingScrollPane.getSearchField(pane).requestFocusInWindow();
		} else {
			pane.getTable().requestFocusInWindow();
		}
	}
}
