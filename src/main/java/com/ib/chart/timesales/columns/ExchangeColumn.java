package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * The exchange each tick happened on.
 */
public class ExchangeColumn extends ColoredColumn {

    public ExchangeColumn() {
        super("Exch.");
    }

    @Override
    protected String getText(TapeTick tick) {
        return tick.getExchange();
    }

    @Override
    public void configureComponent(Component component) {
        if (component instanceof JLabel) {
            ((JLabel) component).setHorizontalAlignment(JLabel.LEFT);
        }
    }
}
