package feature.fyi;

import jutils.Observable2;

public interface DeliveryPrefs {
    /**
     * NONE and EMPTY are shared instances: a NoChildrenSignal signal and an empty prefs object.
     */
    public static final Observable2<Void> NONE = new NoChildrenSignal();
    public static final DeliveryPrefs EMPTY = new EmptyDeliveryPrefs();

    void addChild(DeliveryPrefs deliveryPref);

    Observable2<Void> getChildrenSignal();

    String getLabel();

    String getTooltip();

    boolean isExpanded();

    boolean isLeaf();
}
