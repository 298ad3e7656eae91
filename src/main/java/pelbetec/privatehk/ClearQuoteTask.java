package pelbetec.privatehk;

import jclient.Instrument2;

/**
 * Clears the simulated quote of the instrument when the timer of its action runs out.
 */
class ClearQuoteTask implements Runnable {
    final PrivateHotkeyAction owner;
    private final Instrument2 instrument;

    ClearQuoteTask(PrivateHotkeyAction owner, Instrument2 instrument) {
        this.owner = owner;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        SimulationMgr.resetFor(instrument);
    }
}
