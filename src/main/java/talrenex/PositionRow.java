package talrenex;

import jalrotor.def.AccountSpec;

import jfix.OrderHandler;

/**
 * A row of an account's positions that follows one execution report.
 */
public interface PositionRow {
    /** The report the row follows (jclient.Position.getOrder() is the row's open order). */
    ExecReportElement getExecReport();

    AccountSpec getAccount();

    OrderHandler getHandler();
}
