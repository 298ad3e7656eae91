/*
 * Builds thumbnail market cells for a caller-given name. Each create looks in the configuration
 * map for a ThumbnailMarketContent under the key from WintabGridContent.configKey. If none is
 * there, it creates and stores one with a compact watchlist, and in every case it wraps the
 * content in a new ThumbnailMarketController. The watchlist is then filled either from rows saved
 * in reused content or by subscribing the given symbols through a silent MessageSink;
 * buildChartContent makes the small embedded line chart.
 */
package feature.lineup.thumbmkt;

import solleza.data.PeriodUnit;
import solleza.settings.ChartSettings;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;

import jcolumn.ArLayout;
import jcolumn.Layout;

import cybezo.settings.ChartWindowConfig;

import belvalio.ChartWindowContent;
import belvalio.IWintabConfigurationMap;
import belvalio.chart.ChartSettingsBuilder;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.wintab.GridOwner;
import veldaren.wintab.grid.WintabGridContent;

import jutils.ArString;
import jutils.Log;

import trader.common.factory.ContentFactory;
import trader.common.factory.ControlFlags;
import trader.common.factory.ResultListener;
import trader.qx.QuoteMatrixPane;
import trader.qx.MessageSink;
import trader.qx.QuoteMatrixContent;
import trader.qx.RefreshRunnable;

public class ThumbnailMarketFactory implements ContentFactory {
    public static final String NAME = "ThumbMarket";

    @Override
    public String getName() {
        return "ThumbMarket";
    }

    private static ClientApp getSettings() {
        return ClientApp.instance();
    }

    @Override
    public GridOwner create(ArString arString, String name, IWintabConfigurationMap map) {
        String[] result = ThumbnailMarketModel.controlKeys();
        String configKey = WintabGridContent.configKey("ThumbMarket", name);
        Object obj = map.get(configKey);
        ThumbnailMarketContent content = null;
        // A stored value of another class is logged and then treated as absent, so a fresh content
        // replaces it in the map.
        if (result == null && obj instanceof ThumbnailMarketContent) {
            content = (ThumbnailMarketContent) obj;
        } else if (obj != null) {
            Log.warning("Unexpected content class:" + obj);
        }
        ThumbnailMarketController controller;
        if (result == null) {
            // First create for this name: with ThumbnailMarketModel.controlKeys() null, this
            // branch always returns, so the restore path below runs only for content found in the
            // map.
            if (content == null) {
                // The new content is put into map, so the next create with this name finds it.
                content = new ThumbnailMarketContent();
                QuoteMatrixContent qcontent = new QuoteMatrixContent(1, name);
                qcontent.setTitle(name);
                qcontent.setCompact(true);
                content.setChartContent(buildChartContent(name));
                content.setWatchlistContent(qcontent);
                map.put(configKey, content);
                ArLayout arLayout = getSettings().configuration().layoutSettings().layouts();
                // The named layout is reused if present. Otherwise it is copied from the layout
                // named Quote Matrix, which must exist, then given this name and four column
                // widths and registered for later calls.
                Layout layout = arLayout.find(name);
                if (result == null) {
                    if (layout == null) {
                        // derive this window's column layout from the default quote matrix layout
                        layout = arLayout.find("Quote Matrix").copy();
                        layout.setName(name);
                        layout.columns().setWidth(99, 55);
                        layout.columns().setWidth(7, 60);
                        layout.columns().setWidth(8, 50);
                        layout.columns().setWidth(16, 50);
                        arLayout.add(layout);
                    }
                }
                // Whether found or newly made, the layout is locked.
                layout.setLocked(true);
                controller = new ThumbnailMarketController(content);
                subscribeSymbols(arString, name, controller.getModel().getQuotePane());
                if (result == null) {
                    return controller;
                }
            }
            // Reused content has its tab index synced and always gets a new chart content,
            // replacing the chart left in the map; its watchlist content is kept.
            content.syncTabIndex();
        }
        content.setChartContent(buildChartContent(name));
        controller = new ThumbnailMarketController(content);
        if (result == null) {
            if (content.getWatchlistContent() == null) {
                subscribeSymbols(arString, name, controller.getModel().getQuotePane());
                return controller;
            }
        }
        // Saved rows take precedence over the symbol list: they are restored into the new quote
        // pane, row 0 is selected without scrolling, and arString is never subscribed.
        if (content.getWatchlistContent().hasSavedRows()) {
            controller.getModel().getQuotePane().restoreRows(content.getWatchlistContent().getSavedRows(), controller.getModel().getRowTable());
            controller.getModel().getRowTable().selectRow(0, false);
            if (result == null) {
                return controller;
            }
        }
        // Reached only for reused content whose watchlist has no saved rows.
        subscribeSymbols(arString, name, controller.getModel().getQuotePane());
        return controller;
    }

    private ChartWindowContent buildChartContent(String name) {
        // The two-day period is written into a config of the app-wide chart window config's
        // flavor, which the settings are built from; the shared config keeps its own period.
        TimePeriod tp = TimePeriod.of(2, PeriodUnit.DAY);
        String[] result = ThumbnailMarketModel.controlKeys();
        ChartWindowContent chartContent = new ChartWindowContent();
        chartContent.setWatermarkWhenEmpty(true);
        ChartWindowSetting cs = new ChartWindowSetting();
        ChartWindowConfig chartConfig = new ChartWindowConfig(getSettings().configuration().chartSettings().windowConfig().getFlavor());
        chartConfig.periodSetting().setPeriod(tp);
        TwsChartSettings settings = ChartSettingsBuilder.build(chartConfig);
        settings.setShowToolbar(false);
        settings.setPeriod(tp);
        settings.setCompactMode(true);
        settings.setHideAxes(true);
        settings.setShowLegend(false);
        // Only the cell named WorldMarketsLeft, compared with Log.equalsText, also hides its time
        // axis.
        if (result == null) {
            if (Log.equalsText(name, "WorldMarketsLeft")) {
                settings.setShowTimeAxis(false);
            }
            cs.setChartSettings(settings);
        }
        // The chart's only series is one line graph on Instrument2.DEFAULT, with no volume, no
        // grid and precision 0.
        List<TwsGraphSettings> twsGraphs = new ArrayList<>();
        TwsGraphSettings twsGraph = new TwsGraphSettings(true);
        twsGraph.setSymbol(Instrument2.DEFAULT);
        twsGraph.setChartType(ChartSettings.LINE);
        twsGraph.setShowVolume(false);
        twsGraph.setShowGrid(false);
        twsGraph.setPrecision(0);
        twsGraphs.add(twsGraph);
        settings.setGraphs(twsGraphs);
        chartContent.setWindowSetting(cs);
        chartContent.setEmbedded(true);
        return chartContent;
    }

    /**
     * Does nothing for null or empty symbols. For symbols A, B, C the runnable starts with A and
     * appends B, then C, each with the same 2 argument. A silent MessageSink, started with no
     * flags and no result listener, then sends the request to the given pane under name.
     */
    private static void subscribeSymbols(ArString symbols, String name, QuoteMatrixPane aMessageApp) {
        String[] result = ThumbnailMarketModel.controlKeys();
        if (result == null) {
            if (symbols == null) {
                return;
            }
        }
        if (symbols.size() != 0) {
            RefreshRunnable runnable = new RefreshRunnable();
            runnable.startWith(symbols.get(0), 2, 1);
            int i = 1;
            while (i < symbols.size()) {
                runnable.append(symbols.get(i), 2);
                i++;
                if (result != null) {
                    break;
                }
            }
            MessageSink sink = new MessageSink(aMessageApp, name, name, null, runnable);
            sink.setSilent(true);
            sink.start((ControlFlags) null, (ResultListener) null);
        }
    }
}
