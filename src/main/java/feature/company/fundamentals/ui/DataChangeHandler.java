/*
 * Reacts to a newly selected instrument by storing it in the dialog and then passing it to the
 * dialog's company data observer. When isNotCompatMode is false, the details are cleared first. If
 * the company data is not loaded, it is requested, and the observer is given to that request
 * instead of being called here.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;

import trader.common.data.InstrumentListener;

class DataChangeHandler implements InstrumentListener {
	final FundamentalsDialog dialog;

	DataChangeHandler(FundamentalsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void instrumentChanged(Instrument2 instrument2) {
		// Stored first because the observer compares the reported instrument with the dialog's
		// current one and would ignore it otherwise.
		FundamentalsDialog.setInstrument(dialog, instrument2);
		boolean isNotCompat = HtmlTable.isNotCompatMode();
		if (!isNotCompat) {
			FundamentalsDialog.clearDetails(dialog);
			// request company data if it is not loaded yet
			if (instrument2.getCompany().getCompanyData() == null) {
				FundamentalsDialog.getClientApp().getServices().getCompanyDataManager().request(instrument2, FundamentalsDialog.getCompanyDataObserver(dialog));
				return;
			}
		}
		FundamentalsDialog.getCompanyDataObserver(dialog).companyDataChanged(instrument2);
	}
}
