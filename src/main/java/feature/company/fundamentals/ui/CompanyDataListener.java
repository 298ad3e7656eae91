/*
 * Refreshes a fundamentals dialog's description field when company data is reported for the
 * instrument that dialog currently holds. Reports for any other instrument are ignored, and the
 * field update is handed to Log.runLater as a Runnable.
 */
package feature.company.fundamentals.ui;

import feature.company.CompanyData;
import feature.company.CompanyDataObserver;

import jclient.Instrument2;

import jutils.Log;

class CompanyDataListener implements CompanyDataObserver {
	final FundamentalsDialog dialog;

	CompanyDataListener(FundamentalsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void companyDataChanged(final Instrument2 instrument2) {
		// This is a reference comparison, so only the exact instrument object stored in the dialog
		// passes.
		if (FundamentalsDialog.getInstrument(dialog) == instrument2) {
			Log.runLater(new Runnable() {
				@Override
				public void run() {
					CompanyData companyData = instrument2.getCompany().getCompanyData();
					// While the company data is still null, the field keeps whatever text it
					// already has.
					if (companyData != null) {
						FundamentalsDialog.getDescriptionField(dialog).setText(companyData.getDescription());
					}
				}
			});
		}
	}
}
