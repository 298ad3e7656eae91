package pelbetec.privatehk;

import java.util.function.Consumer;

import jclient.Instrument2;

/**
 * Switches an instrument to frozen or regular data once SimulationMgr$147 has resolved it.
 */
class ResolveCallback implements Consumer<Instrument2> {
    final SimulationMgr$147 owner;
    private final boolean frozen;

    ResolveCallback(SimulationMgr$147 owner, boolean frozen) {
        this.owner = owner;
        this.frozen = frozen;
    }

    @Override
    public void accept(Instrument2 instrument) {
        SimulationMgr$147.getClient().awtManager().frozenSwitcher().switchTo(instrument, frozen);
    }
}
