package talrenex;

import jmarketrules.Quantity;

/**
 * What an execution table row reads of an execution report: its id, account, time, side and the
 * shares and price it was done at.
 */
public interface ExecReportView {
    String getExecId();

    String getAccountName();

    String getTransactTime();

    char getSide();

    Quantity getLastShares();

    double getLastPrice();
}
