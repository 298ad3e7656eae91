package com.ib.chart.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.ChartOption;

import java.awt.Point;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.chart.TwsChartSettings;

class ChartItemsDialogTest {

    @Test
    void okShowsTheTickedItemsOnTheChartAndHidesTheOthers() throws Exception {
        TwsChartSettings settings = new TwsChartSettings();
        settings.setHidden("Volume", true);
        ChartModel model = new ChartModel(settings);
        ChartOption volume = new ChartOption("Volume");
        ChartOption legend = new ChartOption("Legend");
        model.add(legend);
        SwingUtilities.invokeAndWait(() -> {
            ChartItemsDialog dialog = ChartItemsDialog.create(new ChartWindow(model, "Chart"));
            List<ChartOption> items = Arrays.asList(volume, legend);
            dialog.addItems(items);
            assertFalse(volume.isSelected());
            assertTrue(legend.isSelected());

            dialog.pack();
            ChartItemsDialog.toggleItem(dialog, new Point(5, 5));
            assertTrue(volume.isSelected(), "a click on the first entry ticks it");
            legend.setSelected(false);

            assertTrue(dialog.onOk());
            dialog.dispose();
        });
        assertFalse(settings.isHidden("Volume"));
        assertTrue(settings.isHidden("Legend"));
        assertEquals(List.of(volume), model.getOptions());
    }

    @Test
    void aClickBelowTheEntriesTicksNone() throws Exception {
        ChartOption legend = new ChartOption("Legend");
        SwingUtilities.invokeAndWait(() -> {
            ChartItemsDialog dialog = ChartItemsDialog.create(new ChartWindow(new ChartModel(new TwsChartSettings()), "Chart"));
            dialog.addItems(List.of(legend));
            dialog.pack();
            ChartItemsDialog.toggleItem(dialog, new Point(5, 200));
            assertTrue(legend.isSelected(), "the only entry stays ticked");
            dialog.dispose();
        });
    }
}
