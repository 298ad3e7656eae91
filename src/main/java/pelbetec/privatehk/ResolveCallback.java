package pelbetec.privatehk;

import java.util.function.Consumer;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * Switches an instrument to frozen or regular data once SimulationMgr$147 has resolved it.
 */
class ResolveCallback implements Consumer<Instrument2> {
    final PrivateHotkeyAction owner;
    private final boolean frozen;

    ResolveCallback(PrivateHotkeyAction owner, boolean frozen) {
        this.owner = owner;
        this.frozen = frozen;
    }

    @Override
    public void accept(Instrument2 instrument) {
        ClientApp.getInstance().awtManager().frozenSwitcher().switchTo(instrument, frozen);
    }
}
