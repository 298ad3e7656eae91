package cybezo.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.plot.TableView;

/**
 * The open charts whose trendlines may be shared: their settings can be visited, and all of them
 * refreshed at once.
 */
public final class RefreshCallback {

    /** Told of the settings of each open chart. */
    public interface Visitor {
        void visit(TwsChartSettings settings);
    }

    private static final List<TableView> s_charts = new CopyOnWriteArrayList<TableView>();

    private RefreshCallback() {
    }

    public static void register(TableView chart) {
        if (!s_charts.contains(chart)) {
            s_charts.add(chart);
        }
    }

    public static void unregister(TableView chart) {
        s_charts.remove(chart);
    }

    public static void visitAll(Visitor visitor) {
        for (TableView chart : s_charts) {
            visitor.visit(chart.settings());
        }
    }

    /** True while a chart that shares its trendlines is open. */
    public static boolean hasBoundCharts() {
        for (TableView chart : s_charts) {
            if (chart.config().sharingEnabled() && chart.settings().shareMode().shared()) {
                return true;
            }
        }
        return false;
    }

    /** Syncs (sync) each open chart's shares; repaint alone takes them up without a sync. */
    public static void refreshAll(boolean repaint, boolean sync) {
        for (TableView chart : s_charts) {
            if (sync || repaint) {
                chart.sync(!sync);
            }
        }
    }

    public static void refreshAll(Boolean repaint, Boolean sync) {
        refreshAll(repaint.booleanValue(), sync.booleanValue());
    }
}
