package pelbetec.privatehk;

import jclient.Instrument2;

import jutils.Log;

import torlerel.TorleRelBase;

/**
 * Shows the value of the fixed income generic tick of the contract that its action subscribed,
 * when the tick arrives.
 */
class TorleRelListener implements torlerel.TorleRelListener {
    final TorleRelSubscription owner;

    TorleRelListener(TorleRelSubscription owner) {
        this.owner = owner;
    }

    @Override
    public void onGenericTick(Instrument2 contract, TorleRelBase tick, Object value) {
        Log.alert(contract.symbol() + "(" + contract.conid() + "): " + tick.getName() + " generic tick (id=" + tick.getTickId() + ") = " + value);
    }
}
