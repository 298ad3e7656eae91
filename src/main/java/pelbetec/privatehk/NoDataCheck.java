package pelbetec.privatehk;

import jclient.Instrument2;

/**
 * Reports, once the switch of SimulationMgr$177 has been handed on, whether the instrument's
 * quote still shows no data.
 */
class NoDataCheck implements Runnable {
    final PrivateHotkeyAction owner;
    private final Instrument2 instrument;

    NoDataCheck(PrivateHotkeyAction owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        owner.console().println(instrument.symbol() + (instrument.quote().isNoData() ? ": still no data" : ": regular data"));
    }
}
