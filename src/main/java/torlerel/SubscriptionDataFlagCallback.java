/*
 * Finishes a deferred unsubscribe: when the pending query delivers the contract, it removes the
 * listener through TorleRelSubscriptions.removeListenerFrom, passing on the dispatch flag that
 * decides whether the record may be released.
 */
package torlerel;

import jclient.Instrument2;

import trader.common.data.ContractCallback;

class SubscriptionDataFlagCallback implements ContractCallback {
    final BooleanStateListener listener;
    final boolean dispatchFlag;
    final TorleRelSubscriptions owner;

    SubscriptionDataFlagCallback(TorleRelSubscriptions owner, BooleanStateListener listener, boolean dispatchFlag) {
        this.owner = owner;
        this.listener = listener;
        this.dispatchFlag = dispatchFlag;
    }

    @Override
    public void onContract(Instrument2 contract) {
        TorleRelSubscriptions.removeListenerFrom(owner, contract, listener, dispatchFlag);
    }
}
