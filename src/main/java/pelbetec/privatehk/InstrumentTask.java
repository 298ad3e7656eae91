package pelbetec.privatehk;

import jclient.Instrument2;

/**
 * Simulates the quote of the instrument when the timer of its action runs out.
 */
class InstrumentTask implements Runnable {
    final PrivateHotkeyAction owner;
    private final Instrument2 instrument;

    InstrumentTask(PrivateHotkeyAction owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        SimulationMgr.simulateFor(instrument);
    }
}
