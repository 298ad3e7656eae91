package com.ib.chart;

import com.ib.chart.charting.ChartModel;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;

import jclient.ClientApp;

/**
 * A view of one chart: the component that draws its model, with the model's settings as the
 * view's parameters.
 */
public class ChartView {

    private final ChartModel model;
    private final JComponent component;

    public ChartView(ChartModel model, JComponent component) {
        this.model = model;
        this.component = component;
    }

    public ChartModel chartMgr() {
        return model;
    }

    public TwsChartSettings parameters() {
        return model.getSettings();
    }

    public JComponent getComponent() {
        return component;
    }

    /**
     * The window that holds the view; the main frame while the view is in none.
     */
    public Window getFrame() {
        Window window = SwingUtilities.getWindowAncestor(component);
        return window != null ? window : ClientApp.getMainFrame();
    }

    public void redraw() {
        component.revalidate();
        component.repaint();
    }
}
