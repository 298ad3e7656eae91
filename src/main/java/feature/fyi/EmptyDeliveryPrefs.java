package feature.fyi;

import jutils.Log;
import jutils.Observable2;

/**
 * No delivery preferences: a leaf without label that takes no children.
 */
class EmptyDeliveryPrefs implements DeliveryPrefs {

    @Override
    public void addChild(DeliveryPrefs deliveryPref) {
        Log.debug("no children for the empty delivery preferences: " + deliveryPref.getLabel());
    }

    @Override
    public Observable2<Void> getChildrenSignal() {
        return NONE;
    }

    @Override
    public String getLabel() {
        return Log.EMPTY;
    }

    @Override
    public String getTooltip() {
        return Log.EMPTY;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }
}
