package feature.activityevent;

import jclient.OpenOrder;

import jfix.ContractHandler;

import talrenex.ExecReportElement;
import talrenex.OrderEvent;
import talrenex.ReportListener;

/**
 * A row of the activity that follows one execution: told of each event of its order.
 */
public interface ActivityListener {

    ExecReportElement getOrder();

    ContractHandler getContract();

    /** The kind of row, such as OpenOrder.EXEC_ROW. */
    OpenOrder getRowKind();

    void onOrderEvent(ExecReportElement order, OrderEvent event, ReportListener listener, double bid);
}
