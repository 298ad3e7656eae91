package com.ib.chart.insidechart;

import java.awt.Component;
import java.util.Comparator;

/**
 * Orders the cell indexes of a {@link HeaderGridLayout} by the preferred width of their labels,
 * narrowest first, so that the widest label comes last and is shortened first.
 */
class WidthComparator implements Comparator<Integer> {

    private final Component[] labels;

    /**
     * @param layout the layout whose cells are sorted
     * @param labels the labels by cell index
     * @param order the cell indexes being sorted
     */
    WidthComparator(HeaderGridLayout layout, Component[] labels, Integer[] order) {
        this.labels = labels;
    }

    @Override
    public int compare(Integer a, Integer b) {
        return Integer.compare(labels[a.intValue()].getPreferredSize().width, labels[b.intValue()].getPreferredSize().width);
    }
}
