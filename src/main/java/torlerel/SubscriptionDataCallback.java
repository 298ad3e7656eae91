/*
 * Finishes a deferred subscribe: once the pending query delivers the resolved contract, it adds
 * the listener through TorleRelSubscriptions.addListenerFrom.
 */
package torlerel;

import jclient.Instrument2;

import trader.common.data.ContractCallback;

class SubscriptionDataCallback implements ContractCallback {
    final BooleanStateListener listener;
    final TorleRelSubscriptions owner;

    SubscriptionDataCallback(TorleRelSubscriptions owner, BooleanStateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onContract(Instrument2 contract) {
        TorleRelSubscriptions.addListenerFrom(owner, contract, listener);
    }
}
