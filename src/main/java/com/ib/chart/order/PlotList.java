package com.ib.chart.order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The labels drawn beside one order's line, in the order they were added.
 */
public class PlotList implements Iterable<OrderPlot> {

    private final List<OrderPlot> plots = new ArrayList<>();

    /** @param plots the labels to start with; null for none */
    public PlotList(Collection<? extends OrderPlot> plots) {
        if (plots != null) {
            this.plots.addAll(plots);
        }
    }

    public void add(OrderPlot plot) {
        plots.add(plot);
    }

    @Override
    public Iterator<OrderPlot> iterator() {
        return plots.iterator();
    }

    /** Whether there are labels to draw. */
    public boolean needsLabels() {
        return !plots.isEmpty();
    }
}
