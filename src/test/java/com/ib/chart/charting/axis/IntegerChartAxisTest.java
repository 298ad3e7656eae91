package com.ib.chart.charting.axis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.chart.charting.ChartModel;

import org.jfree.data.Range;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.data.series.DataSeries;

import feature.font.FontManager;

import jclient.ClientApp;
import jclient.NumberFormats;

import solleza.data.MarkerPrice;
import solleza.settings.SubscriptionKey;

/**
 * An open interest axis: its range is its series' bounds, its labels are compact counts, its last
 * marker reads the open interest (with the total where the graph shows it) and it shows no quote
 * markers.
 */
class IntegerChartAxisTest {

    private IntegerChartAxis axis;

    @BeforeEach
    void createApp() {
        ClientApp app = ClientApp.create();
        app.register(Settings.class, new Settings());
        app.register(FontManager.class, new FontManager());
    }

    @AfterEach
    void destroyAxis() {
        if (axis != null) {
            axis.destroy();
        }
    }

    @Test
    void openInterestAxisFollowsItsSeriesAndDataType() {
        TwsChartSettings settings = new TwsChartSettings();
        settings.setShowBidMarker(true);
        TwsGraphSettings graph = new TwsGraphSettings(true);
        graph.setSourceColumn(SubscriptionKey.OPEN_INTEREST);
        graph.setTotalShown(true);
        DataSeries series = new DataSeries();
        series.add(120, 100, 150);
        series.add(130, 90, 140);

        axis = new IntegerChartAxis(0, "OI", new ChartModel(settings), series, graph, null);

        assertEquals(new Range(90, 150), axis.getRange());
        assertSame(NumberFormats.COMPACT_FORMAT, axis.getNumberFormat());
        assertSame(MarkerPrice.OPEN_INTEREST_WITH_TOTAL, axis.getMarkerPrice(MarkerType.LAST));
        assertFalse(axis.isMarkerVisible(MarkerType.BID_MARKER));
        assertFalse(axis.isVisible());
    }
}
