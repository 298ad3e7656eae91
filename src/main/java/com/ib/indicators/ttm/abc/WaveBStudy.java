package com.ib.indicators.ttm.abc;

/**
 * Wave B: the 89- and 144-period waves, each against the fast period of 8.
 */
public class WaveBStudy extends WaveStudy {

    public WaveBStudy() {
        super(89, 144);
    }
}
