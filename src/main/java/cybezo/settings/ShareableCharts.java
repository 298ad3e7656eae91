package cybezo.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.charting.plot.ShareableChart;

/**
 * The open charts whose trendlines may be shared: their settings can be visited, and all of them
 * refreshed at once.
 */
public final class ShareableCharts {

    /** Told of the settings of each open chart. */
    public interface Visitor {
        void visit(TwsChartSettings settings);
    }

    private static final List<ShareableChart> s_charts = new CopyOnWriteArrayList<ShareableChart>();

    private ShareableCharts() {
    }

    public static void register(ShareableChart chart) {
        if (!s_charts.contains(chart)) {
            s_charts.add(chart);
        }
    }

    public static void unregister(ShareableChart chart) {
        s_charts.remove(chart);
    }

    public static void visitAll(Visitor visitor) {
        for (ShareableChart chart : s_charts) {
            visitor.visit(chart.settings());
        }
    }

    /** True while a chart that shares its trendlines is open. */
    public static boolean hasBoundCharts() {
        for (ShareableChart chart : s_charts) {
            if (chart.config().sharingEnabled() && chart.settings().shareMode().shared()) {
                return true;
            }
        }
        return false;
    }

    /** Syncs (sync) each open chart's shares; repaint alone takes them up without a sync. */
    public static void refreshAll(boolean repaint, boolean sync) {
        for (ShareableChart chart : s_charts) {
            if (sync || repaint) {
                chart.sync(!sync);
            }
        }
    }

    public static void refreshAll(Boolean repaint, Boolean sync) {
        refreshAll(repaint.booleanValue(), sync.booleanValue());
    }
}
