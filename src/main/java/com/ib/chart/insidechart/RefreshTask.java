package com.ib.chart.insidechart;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Column;
import jcolumn.TickerColumn;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Rebuilds the inside chart from the scanner table: the bars of the plot's column on the first
 * axis, then one marker dataset per further column, in that column's stripe colour, all on the
 * second axis. Runs on the event thread, paced by the plot's refresh timer.
 */
class RefreshTask implements Runnable {
    private final InsideChartPlot plot;

    RefreshTask(InsideChartPlot plot) {
        this.plot = plot;
    }

    @Override
    public void run() {
        Column column = InsideChartPlot.accessColumn(plot);
        ValueAxis barAxis = plot.getRangeAxis(0);
        if (column instanceof TickerColumn) {
            TickerColumn barColumn = (TickerColumn) column;
            CategoryDataset bars = InsideChartPlot.accessBuildDataset(plot, null, barAxis, barColumn);
            plot.setDataset(0, bars);
            InsideChartPlot.accessSetEntities(plot,
                    InsideChartPlot.accessBuildCellEntities(plot, bars, barAxis, barColumn, new CellEntityFactory()));
            InsideChartPlot.accessAddColumnMarker(plot, barColumn);
        } else {
            plot.setDataset(0, new DefaultCategoryDataset());
            InsideChartPlot.accessSetEntities(plot, new StandardEntityCollection());
        }

        List columns = InsideChartPlot.accessColumns(plot);
        int count = columns == null ? 0 : columns.size();
        List<StandardEntityCollection> collections = new ArrayList<>();
        if (count > 0 && plot.getRangeAxis(1) == null) {
            plot.setRangeAxis(1, new PriceRangeAxis());
        }
        RowEntityFactory factory = new RowEntityFactory(plot);
        for (int i = 0; i < count; i++) {
            TickerColumn markerColumn = (TickerColumn) columns.get(i);
            ValueAxis markerAxis = plot.getRangeAxis(1);
            // The first marker column sets the second axis's span afresh; each later one widens it,
            // so all markers share one scale.
            CategoryDataset markers = InsideChartPlot.accessBuildDataset(plot, i == 0 ? null : markerAxis, markerAxis, markerColumn);
            plot.setDataset(i + 1, markers);
            plot.mapDatasetToRangeAxis(i + 1, 1);
            plot.setRenderer(i + 1, new InsideBarMarkerRenderer(InsideChartPlot.stripeColors[i]));
            collections.add(InsideChartPlot.accessBuildRowEntities(plot, markers, markerAxis, markerColumn, factory));
        }
        // Datasets of columns that were removed since the last build are dropped.
        for (int i = count + 1; i < plot.getDatasetCount(); i++) {
            plot.setDataset(i, null);
        }
        InsideChartPlot.accessSetEntityCollections(plot, collections);
    }
}
