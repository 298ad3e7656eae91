/*
 * Logs one execution report as a localized message. It first resolves the effective tick rule for
 * the report's contract and stops if that rule does not apply to the rule given to the task.
 * Otherwise it describes the open order for the contract's conid, or uses the report summary when
 * there is none. It appends any trailing key and writes the formatted text to the log against the
 * application frame.
 */
package talrenex;

import jclient.ClientApp;
import jclient.OpenOrder;

import jfix.TrailingKey;

import ji18n.Language;

import jmarketrules.TickRules;

import jutils.Log;

class ExecReportTask implements Runnable {
	final ExecRequest report;
	final TickRules rule;
    final ExecContext owner;
	
	ExecReportTask(ExecContext owner, ExecRequest report, TickRules rule) {
		this.owner = owner;
		this.report = report;
		this.rule = rule;
	}
	
	@Override
	public void run() {
		int check = ControlFlags.primary();
		TickRules effectiveRule = ExecContext.resolveRule(owner, report.getContract());
		if (!effectiveRule.isApplicable(rule)) return;
		String msg = null;
		OpenOrder order = ExecContext.getSession().getOrdersManager().findOrder(report.getContract().getConid());
		if ((check == 0) && order == null) {
			msg = report.getSummary();
		} else msg = order != null ? order.describe(true) : report.getSummary();
		TrailingKey key = report.getOrderContext().getTrailingKey();
		if (key != null) {
			msg = msg  + '\n' + Language.get("Key") + ':' +  key.getValue();
		}
		msg = Language.get("ExecReportMgr_Inf", new String[] {
				msg, String.valueOf(rule), String.valueOf(effectiveRule),
				report.getContract().toString(), report.getAccountName()
				});
		Log.write(ClientApp.getFrame(), msg);
	}
}
