package jalrotor.trades;

import java.util.List;

import talrenex.ExecReportElement;

import twslaunch.jutils.MessageWriter;

/**
 * The trades of the day storages as a diagnostics dump lists them: their count, then one line a
 * trade.
 */
public final class TradeRecords {

    private TradeRecords() {
    }

    public static void dump(MessageWriter writer) {
        List<ExecReportElement> reports = TradeDaysMgr.getAllReports();
        writer.write("Trade records: " + reports.size());
        for (ExecReportElement report : reports) {
            writer.write("  " + report);
        }
    }
}
