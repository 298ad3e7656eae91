package cybezo.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.chart.charting.ChartModel;

import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.junit.jupiter.api.Test;

import belvalio.chart.SavedRange;
import belvalio.chart.TwsChartSettings;

class ZoomRangeAxisTest {

    @Test
    void aRangeSetWhileZoomedIsClippedToTheDomainAndKeptInTheChartSettings() {
        ExecutionFlag.setStrict(true);
        XYSeries series = new XYSeries("price");
        series.add(100, 1.0);
        series.add(500, 2.0);
        TwsChartSettings settings = new TwsChartSettings();
        ZoomRangeAxis axis = new ZoomRangeAxis(new XYSeriesCollection(series));
        axis.setChart(new ChartModel(settings));

        axis.setRange(new Range(50, 300));
        assertTrue(settings.getSavedRanges().isEmpty(), "nothing applies before a zoom");

        axis.zoomIn(400, 200);
        axis.setRange(new Range(50, 300));

        Range range = axis.getRange(true);
        assertEquals(100, range.getLowerBound(), 0.0);
        assertEquals(300, range.getUpperBound(), 0.0);
        SavedRange saved = settings.getSavedRanges().peekFirst();
        assertEquals(100, saved.getLower());
        assertEquals(300, saved.getUpper());
        assertEquals(1, settings.getSavedRanges().size());

        axis.zoomOut();
        assertFalse(axis.isAtOriginal(), "with strict set, only a stored zoom counts");
    }
}
