package talrenex;

import jalrotor.def.AccountSpec;

import jfix.OrderHandler;

/**
 * A row of an account's positions that follows one execution report.
 */
public interface PositionRow {
    ExecReportElement getOrder();

    AccountSpec getAccount();

    OrderHandler getHandler();
}
