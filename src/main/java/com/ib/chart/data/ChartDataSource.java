package com.ib.chart.data;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The data source of a chart. Work that needs the liquid hours schedule waits as pending until
 * the schedule comes; a refresh tells the chart's listeners that the data changed.
 */
public class ChartDataSource {

    private final AtomicBoolean pending = new AtomicBoolean();
    private final List<Runnable> pendingWork = new ArrayList<Runnable>();
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

    private belvalio.chart.TwsChartSettings settings;
    private volatile boolean customPainting;

    /** The settings of the chart the data is drawn on; null while none are given. */
    public belvalio.chart.TwsChartSettings getSettings() {
        return settings;
    }

    public void setSettings(belvalio.chart.TwsChartSettings settings) {
        this.settings = settings;
    }

    /** Whether the chart paints its axes itself, instead of the plot drawing them. */
    public boolean isCustomPainting() {
        return customPainting;
    }

    public void setCustomPainting(boolean customPainting) {
        this.customPainting = customPainting;
    }

    /**
     * Keeps the work until the liquid hours schedule comes.
     */
    public void defer(Runnable work) {
        synchronized (pendingWork) {
            pendingWork.add(work);
        }
        pending.set(true);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    private void applyPending() {
        List<Runnable> work;
        synchronized (pendingWork) {
            work = new ArrayList<Runnable>(pendingWork);
            pendingWork.clear();
        }
        for (Runnable runnable : work) {
            runnable.run();
        }
    }

    static AtomicBoolean pending(ChartDataSource source) {
        return source.pending;
    }

    static void applyPending(ChartDataSource source) {
        source.applyPending();
    }
}
