package com.ib.indicators.ttm.abc;

/**
 * Wave A: the 34- and 55-period waves, each against the fast period of 8.
 */
public class WaveAStudy extends WaveStudy {

    public WaveAStudy() {
        super(34, 55);
    }
}
