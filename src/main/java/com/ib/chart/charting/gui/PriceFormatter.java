package com.ib.chart.charting.gui;

import jclient.Instrument2;

import jutils.Log;

/**
 * Writes a price of a chart's contract in the contract's own price format (its market rules);
 * an invalid price gives an empty text.
 */
public class PriceFormatter {

    private final Instrument2 instrument;

    public PriceFormatter(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public String format(double price) {
        if (!Log.isValid(price)) {
            return "";
        }
        return instrument.getPriceFormatter().format(price);
    }
}
