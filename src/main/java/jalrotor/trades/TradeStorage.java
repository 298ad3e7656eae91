package jalrotor.trades;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import talrenex.ExecReportElement;

/**
 * The trades that a storage holds: the execution reports, and the storage keys of those it has
 * taken in (TradeDataStore fills both).
 */
public class TradeStorage {

    private List<ExecReportElement> data;
    private final Set<String> ids = new HashSet<String>();

    /** A copy of the reports held, empty before any. */
    public synchronized List<ExecReportElement> getAll() {
        return data == null ? new ArrayList<ExecReportElement>() : new ArrayList<ExecReportElement>(data);
    }

    static List<ExecReportElement> getData(TradeStorage storage) {
        return storage.data;
    }

    static void setData(TradeStorage storage, List<ExecReportElement> data) {
        storage.data = data;
    }

    static Set<String> getIds(TradeStorage storage) {
        return storage.ids;
    }
}
