package com.ib.chart.share;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.chart.charting.plot.ShareableChart;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.ShareKey;
import belvalio.chart.share.TrendlineShareMode;

import cybezo.settings.ShareableCharts;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

/**
 * Widening the share mode of the charts with MERGE moves a chart's own trendlines into the shares
 * under its contract's key, syncs the open charts and tells the checkpoint the new mode.
 */
class TrendlineShareManagerTest {

    private final TwsChartSettings settings = new TwsChartSettings();
    private final List<Boolean> syncs = new ArrayList<Boolean>();
    private final ShareableChart chart = new ShareableChart() {
        @Override
        public Config config() {
            return () -> true;
        }

        @Override
        public TwsChartSettings settings() {
            return settings;
        }

        @Override
        public long visibleStart(long timeFrame) {
            return 0;
        }

        @Override
        public void sync(boolean bar2Sync) {
            syncs.add(bar2Sync);
        }
    };

    @AfterEach
    void closeChart() {
        ShareableCharts.unregister(chart);
    }

    @Test
    void mergingMovesDistinctTrendlinesIntoTheShares() {
        ClientApp app = ClientApp.create();
        Settings user = new Settings();
        app.register(Settings.class, user);
        settings.graphSettings().setContract(new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"));
        ShareableCharts.register(chart);
        TwsChartAnnotation line = new TwsChartAnnotation(1000L, 2000L, 60000L);
        ShareKey key = settings.defaultShareKey();
        settings.annotationShares(TrendlineShareMode.DISTINCT).getOrCreate(key).add(line);
        List<TrendlineShareMode> announced = new ArrayList<TrendlineShareMode>();

        new TrendlineShareManager().setShareMode(TrendlineShareMode.BY_CONTRACT,
            none -> TrendlineShareManager$ToShareChoices.MERGE,
            none -> TrendlineShareManager$ToDistinctChoices.DETACH,
            mode -> {
                announced.add(mode);
                user.chartSettings().preferences().setTrendlineShareMode(mode);
                return null;
            });

        assertEquals(List.of(line), user.sharedAnnotations().get(key));
        assertTrue(settings.annotationShares(TrendlineShareMode.DISTINCT).isEmpty());
        assertEquals(List.of(TrendlineShareMode.BY_CONTRACT), announced);
        assertTrue(syncs.contains(false));
    }
}
