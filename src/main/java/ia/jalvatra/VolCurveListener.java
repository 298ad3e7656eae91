package ia.jalvatra;

import nia.VolCurveSubscription;

/** A new volatility curve of the underlying: the feed's risk values are refreshed. */
class VolCurveListener implements VolCurveSubscription.CurveListener {
    final RecObserver observer;
    final MarkPriceManager owner;

    VolCurveListener(RecObserver observer, MarkPriceManager owner) {
        this.observer = observer;
        this.owner = owner;
    }

    @Override
    public void onCurve(Object key, Object curve) {
        owner.getCacheHolder().refresh();
    }
}
