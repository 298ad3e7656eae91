/*
 * Accepts an execution report only when its contract id is in the given ConidSet. A null set
 * rejects every report.
 */
package talrenex;

import trader.common.ConidSet;

public class ContractIdExecutionFilter extends ExecutionFilter {
    private final ConidSet conidSet;

    public ContractIdExecutionFilter(ConidSet conidSet) {
        this.conidSet = conidSet;
    }

    @Override
    public boolean accept(ExecReportElement report) {
        int conid = report.getConid();

        if (conidSet == null) {
            return false;
        }
        if (conidSet.contains(conid)) {
            return true;
        } else {
            return false;
        }
    }
}
