package com.ib.chart.subchart;

import com.ib.chart.ChartView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The views a chart content is shown in: its root view first, then the views added to it.
 */
public class ContentValue implements Iterable<ChartView> {

    private final List<ChartView> views = new ArrayList<ChartView>();

    public ContentValue(ChartView rootView) {
        views.add(rootView);
    }

    public ChartView getRootView() {
        return views.get(0);
    }

    public void addView(ChartView view) {
        views.add(view);
    }

    @Override
    public Iterator<ChartView> iterator() {
        return views.iterator();
    }

    @Override
    public String toString() {
        return "ContentValue" + views.size();
    }
}
