package com.ib.chart.timesales.columns;

import java.util.LinkedHashSet;
import java.util.Set;

import cybezo.settings.ColumnDescription;

import jtable.basic.ColumnModel;
import jtable.basic.IColumn;

/**
 * The columns a tape shows: the table's columns and the descriptions they were made from.
 */
public class ColumnSet {

    private final ColumnModel columns;
    private final Set<ColumnDescription> descriptions = new LinkedHashSet<ColumnDescription>();

    public ColumnSet(ColumnModel columns) {
        this.columns = columns;
    }

    public void add(ColumnDescription description, IColumn column) {
        descriptions.add(description);
        columns.add(column);
    }

    public boolean contains(ColumnDescription description) {
        return descriptions.contains(description);
    }

    public ColumnModel getColumns() {
        return columns;
    }
}
