package pelbetec.privatehk;

import jclient.Instrument2;

/**
 * Reports, once the switch of SimulationMgr$176 has been handed on, whether the instrument's
 * quote still shows delayed data.
 */
class DelayedDataCheck implements Runnable {
    final PrivateHotkeyAction owner;
    private final Instrument2 instrument;

    DelayedDataCheck(PrivateHotkeyAction owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        owner.console().println(instrument.symbol() + (instrument.quote().isDelayed() ? ": still delayed data" : ": regular data"));
    }
}
