package com.ib.chart;

import com.ib.chart.charting.ChartModel;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * A chart view in a frame of its own.
 */
public class ChartWindow extends ChartView {

    private final JFrame frame;

    public ChartWindow(ChartModel model, JComponent component, String title) {
        super(model, component);
        frame = new JFrame(title);
        frame.getContentPane().add(component, BorderLayout.CENTER);
    }

    @Override
    public Window getFrame() {
        return frame;
    }

    @Override
    public String toString() {
        return frame.getTitle();
    }
}
