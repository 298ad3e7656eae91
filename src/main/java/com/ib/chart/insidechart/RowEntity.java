package com.ib.chart.insidechart;

import java.awt.Rectangle;

import jcolumn.TickerColumn;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.data.category.CategoryDataset;

/**
 * The marker of one table row for a column that the inside chart draws over the bars. The markers
 * are painted by an {@link InsideBarMarkerRenderer}; the entity gives the popup its line for the
 * column.
 */
public class RowEntity extends ChartEntity {
    private final CategoryDataset dataset;
    private final ValueAxis rangeAxis;
    private final TickerColumn column;
    private final RowEntityFactory factory;
    private final int row;
    private final int col;

    /**
     * @param row the dataset row (series) of the marker
     * @param col the dataset column of the marker, which is the table row it stands for
     */
    public RowEntity(InsideChartPlot plot, CategoryDataset dataset, ValueAxis rangeAxis, TickerColumn column,
            RowEntityFactory factory, int row, int col) {
        super(new Rectangle());
        this.dataset = dataset;
        this.rangeAxis = rangeAxis;
        this.column = column;
        this.factory = factory;
        this.row = row;
        this.col = col;
    }

    /** @return true when the row has a value of the column, so the marker is drawn */
    public boolean hasValue() {
        return dataset.getValue(row, col) != null;
    }

    /** @return the popup line of this marker's column */
    public MetricEntry getEntry() {
        return factory.createEntry(column, rangeAxis);
    }
}
