package trader.common;

import jclient.Instrument2;

/**
 * Checks of what an instrument allows.
 */
public enum InstrumentChecks {
    /** Orders on the instrument may be allocated to several accounts: all but combos. */
    ALLOCATION_ALLOWED {
        @Override
        public boolean a(Instrument2 instrument) {
            return instrument != null && !instrument.isCombo();
        }
    };

    public abstract boolean a(Instrument2 instrument);
}
