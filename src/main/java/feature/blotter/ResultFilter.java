/*
 * Execution filter that accepts only settled-cash execution reports that the holder's filter also
 * accepts; with the control flag set, settled cash alone decides.
 */
package feature.blotter;

import talrenex.ExecReportElement;
import talrenex.ExecutionFilter;

class ResultFilter extends ExecutionFilter {
	final ConfigHolder holder;

	ResultFilter(ConfigHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean accept(ExecReportElement executionReport) {
		final boolean flag = BlotterTicketState.controlFlag() != 0;
		boolean matched = executionReport.isSettledCash();

		if (!flag) {
			if (!matched) {
				return false;
			}

			matched = ConfigHolder.filterOf(holder).accept(executionReport);
		}
		return matched;
	}
}
