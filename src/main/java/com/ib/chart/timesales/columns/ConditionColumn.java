package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * The conditions a tick's trade was reported with.
 */
public class ConditionColumn extends ColoredColumn {

    public ConditionColumn() {
        super("Conditions");
    }

    @Override
    protected String getText(TapeTick tick) {
        return tick.getConditions();
    }

    @Override
    public void configureComponent(Component component) {
        if (component instanceof JLabel) {
            ((JLabel) component).setHorizontalAlignment(JLabel.LEFT);
        }
    }
}
