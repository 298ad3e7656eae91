/*
 * For each execution report result, finds the matching execution by its primary key in the tab
 * registry and shows it on the owning trading panel.
 */
package feature.blotter;

import talrenex.ExecReportElement;
import jutils.thread.ResultCallback;
import trader.tab.TabRegistry;

class ResultHandler extends ResultCallback<ExecReportElement> {
	final TradingPanel owner;

	ResultHandler(TradingPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ExecReportElement executionReport) {
		TradingPanel.showExecution(
				owner,
				TabRegistry.instance().executions().find(executionReport.getPrimaryKeyValue()));
	}
}
