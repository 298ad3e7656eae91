package com.ib.nia.omed.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeSeries;
import com.ib.jolt.ref.time.TimeSeriesEntry;
import com.ib.nia.refstore.ChannelType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.IntervalXYDataset;
import org.junit.jupiter.api.Test;

/** Manual overrides of a per-expiry series: table cells, chart dataset and edit-state listeners. */
class ExpirySeriesTableModelTest {

    /** A series of plain numbers, overrides replacing the value. */
    private static final class RateModel extends ExpirySeriesTableModel<TimeSeries<Double>, Double> {
        RateModel(TimeSeries<Double> series) { super(series); }
        @Override protected void updateDerived() { }
        @Override public Class<Double> getValueClass() { return Double.class; }
        @Override public String getPrefix() { return "Rate"; }
        @Override public Number toNumber(Double value) { return value; }
        @Override public String formatValue(Double value) { return String.valueOf(value); }
        @Override public Double fromNumber(Number value) { return value.doubleValue(); }
        @Override public Double parseValue(String value) throws ParseException { return Double.valueOf(value); }
        @Override public Double applyAdditive(Double value, double increment) { return value + increment; }
        @Override public Double applyMultiplicative(Double value, double multiplier) { return value * multiplier; }
        @Override public Double newDefaultValue() { return 0.0; }
        @Override protected TimeSeriesEntry<Expiry, Double> combineEntries(TimeSeriesEntry<Expiry, Double> base,
                TimeSeriesEntry<Expiry, Double> incoming) { return incoming; }
    }

    @Test
    void manualOverrideShowsInTableAndChartAndFlagsEdits() throws ParseException {
        TimeSeries<Double> auto = new TimeSeries<>();
        Expiry june = new Expiry("20270618");
        Expiry sept = new Expiry("20270917");
        auto.setValue(june, 0.02);
        auto.setValue(sept, 0.03);
        RateModel model = new RateModel(auto);
        List<Boolean> edits = new ArrayList<>();
        model.addListener((e, editing) -> edits.add(editing));
        IntervalXYDataset dataset = model.getDataset();

        model.setManual(true);
        model.putEntry(new TimeSeriesEntry<>(sept, 0.05));

        assertEquals(0.03, model.getValueAt(1, model.getAutoColumn()));
        assertEquals(0.05, model.getValueAt(1, model.getManualColumn()));
        assertEquals(0.05, dataset.getYValue(0, 1), 1e-12);
        assertEquals(List.of(true), edits);

        model.setSeries(auto, ChannelType.MANUAL);
        assertEquals(0.03, dataset.getYValue(0, 1), 1e-12);
        assertEquals(List.of(true, false), edits);

        model.setManual(false);
        model.removeRows(0);
        assertNull(model.getValueAt(0, 0));
        assertEquals(2, model.getRowCount());
    }

    @Test
    void growthScalesEachValueByTheRate() throws ParseException {
        TimeSeries<Double> auto = new TimeSeries<>();
        auto.setValue(new Expiry("20270618"), 0.02);
        RateModel model = new RateModel(auto);
        model.setManual(true);

        model.applyGrowth(0.05);

        assertEquals(0.021, (Double) model.getValueAt(0, model.getManualColumn()), 1e-12);
    }
}
