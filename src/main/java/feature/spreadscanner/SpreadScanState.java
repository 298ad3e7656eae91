package feature.spreadscanner;

import feature.event.PayloadEvent;

import jclient.Instrument2;

/**
 * Tells the spread scanner of a window which underlying it scans now.
 */
public class SpreadScanState extends PayloadEvent {
    private static final long serialVersionUID = 1L;

    private final transient Instrument2 instrument;

    public SpreadScanState(Object source, Instrument2 instrument) {
        super(source);
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
