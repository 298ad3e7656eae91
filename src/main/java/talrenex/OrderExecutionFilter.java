/*
 * Accepts an execution report only when it is for the contract the position source currently gives
 * and carries the same order reference as the order source. Both sources are read on every call,
 * so the filter follows their current values. When there is no contract, every report is rejected.
 */
package talrenex;

import jclient.Instrument2;

import jutils.Log;

public class OrderExecutionFilter extends ExecutionFilter {

    private final trader.order.OrderRefSource orderSource;
    private final trader.common.ContractSource positionSource;

    public OrderExecutionFilter(
            trader.order.OrderRefSource orderSource,
            trader.common.ContractSource positionSource) {
        this.orderSource = orderSource;
        this.positionSource = positionSource;
    }

    @Override
    public boolean accept(ExecReportElement report) {
        Instrument2 instrument = positionSource.getContract();
        if (instrument == null) {
            return false;
        }
        if (instrument.getConid() != report.getConid()) {
            return false;
        }
        if (Log.equal(report.getOrderRef(), orderSource.getOrderRef())) {
            return true;
        } else {
            return false;
        }
    }
}
