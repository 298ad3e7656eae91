package ia.jalvatra;

import jclient.Instrument2;

import torlerel.TorleRelBase;
import torlerel.TorleRelListener;

/** A generic tick of the underlying: the observer reads the record's state again. */
class TickListener implements TorleRelListener {
    final RecObserver owner;

    TickListener(RecObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onGenericTick(Instrument2 contract, TorleRelBase tick, Object value) {
        owner.onDataChanged();
    }
}
