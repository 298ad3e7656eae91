package feature.pnl;

import twslaunch.jutils.MessageWriter;

import trader.common.factory.AccountSearchHandler;

/**
 * The daily P&L service of the session as the diagnostics dump sees it (registered as
 * "DailyPnLMgr"): it writes its state into the dump.
 */
public interface DailyPnLManager extends AccountSearchHandler {

    void dump(MessageWriter writer);
}
