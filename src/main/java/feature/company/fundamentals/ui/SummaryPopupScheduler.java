package feature.company.fundamentals.ui;

import feature.ui.popup.Popup;

import jutils.Log;

/**
 * Schedules the summary-table popup at most once; close clears the flag so a later load can
 * schedule it again.
 */
class SummaryPopupScheduler {

    private boolean loaded;

    private FinancialSummaryTableView tableView;

    private Popup popup;

    SummaryPopupScheduler(final FinancialSummaryTableView _summaryTableView) {
	tableView = _summaryTableView;
    }

    private void close() {
	loaded = false;
	if (null == popup) {
	    return;
	}
	popup.hide();
    }

    private void load() {
	if (loaded) {
	    return;
	}
	// With no table data nothing is scheduled and the flag stays false, so a later load retries.
	if (!FinancialSummaryTableView.getSummaryTable(tableView).model().hasData()) {
	    return;
	}
	Log.invokeLater(new PopupLoader(this));
	// The flag is set once the loader is handed off, so repeated calls schedule no second loader.
	loaded = true;
    }

    static void load(final SummaryPopupScheduler _writer) {
	_writer.load();
    }

    static void close(final SummaryPopupScheduler _writer) {
	_writer.close();
    }

    static FinancialSummaryTableView tableView(final SummaryPopupScheduler _writer) {
	return _writer.tableView;
    }

    static Popup setPopup(final SummaryPopupScheduler _writer, final Popup _popup) {
	_writer.popup = _popup;
	return _popup;
    }

    static Popup popup(final SummaryPopupScheduler _writer) {
	return _writer.popup;
    }

}
