package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.columns.PnlColumnUtils$PnlColumnType;
import feature.activitymonitor.columns.PnlValueSource;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jtable.row.AccountSummaryLookup;

import talrenex.AccountTradingSummary;

class PctPAndLColumnTest {

	@Test
	void anAccountsPnlIsAPercentOfItsBalanceBeforeThePnlElseOfThePortfoliosBalanceAtYesterdaysClose() {
		ClientApp app = ClientApp.create();
		AccountSpec account = new AccountSpec("U1234567");
		double saved = Double.MAX_VALUE;
		try {
			AccountTradingSummary summary = new AccountTradingSummary(account);
			summary.setNetLiquidation(10500);
			AccountSummaryLookup.register(account, summary);
			PnlValueSource daily = new PnlValueSource(PnlColumnUtils$PnlColumnType.FLEX_DAILY);

			assertEquals(5.0, PctPAndLColumn.computePercent(500, daily, account), 1e-9);

			// Without one account, the base is the portfolio's balance less the P&L since yesterday's close.
			saved = app.portfolio().getAccountSummary().getNetLiquidation();
			app.portfolio().getAccountSummary().setNetLiquidation(20000);
			assertEquals(Double.MAX_VALUE, PctPAndLColumn.computePercent(500, daily, null), 0);
			daily.setValue(2500);
			assertEquals(500 / 17500.0 * 100, PctPAndLColumn.computePercent(500, daily, null), 1e-9);
		} finally {
			app.portfolio().getAccountSummary().setNetLiquidation(saved);
			AccountSummaryLookup.summaries().remove(account);
			app.shutdown();
		}
	}
}
