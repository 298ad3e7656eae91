/*
 * Feeds each contract returned by a contract query into the scanner of a FundamentalsScannerPage;
 * a rejection is ignored and adds nothing.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;
import trader.common.data.ContractQueryListener;

class DataUpdateListener implements ContractQueryListener {
	final FundamentalsScannerPage page;

	DataUpdateListener(FundamentalsScannerPage fundamentalScannerPanel) {
		page = fundamentalScannerPanel;
	}

	@Override
	public void onRejected(String message) {
	}

	@Override
	public void onContract(Instrument2 contract) {
		FundamentalsScannerPage.getScanner(page).addContract(contract);
	}
}
