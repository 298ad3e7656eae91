package feature.company.fundamentals.ui;

import javax.swing.JLabel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.ui.popup.Popup;

import trader.common.tag.TagType;

/**
 * Shows the summary table's help popup over the table view, once the view is in a window; it hides
 * itself after a while.
 */
class PopupLoader implements Runnable {
	private static final int HIDE_DELAY = 5000;

	final SummaryPopupScheduler writer;

	PopupLoader(SummaryPopupScheduler writer) {
		this.writer = writer;
	}

	@Override
	public void run() {
		FinancialSummaryTableView view = SummaryPopupScheduler.tableView(writer);
		RootPaneContainer owner = (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, view);
		if (owner == null) {
			return;
		}
		Popup popup = SummaryPopupScheduler.setPopup(writer, new Popup(owner, view, new JLabel(TagType.SUMMARY_TOOLTIP.text()), HIDE_DELAY));
		popup.show();
	}
}
