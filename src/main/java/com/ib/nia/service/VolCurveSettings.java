package com.ib.nia.service;

/**
 * How a volatility curve is to be shown and fitted; DEFAULT when a message does not say.
 */
public class VolCurveSettings {

    public static final VolCurveSettings DEFAULT = new VolCurveSettings();

    protected VolCurveSettings() {
    }
}
