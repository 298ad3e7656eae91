package jclient.order;

/**
 * State flags of an order as the order tables show them.
 */
public interface Flags {

    /** @return true if the user must act on the order */
    boolean needsAction();

    /** @return true if the order may be edited */
    boolean isEditable();

    /** @return true if the order has child orders */
    boolean hasChildOrders();

    /** @return true while the order is in an active state */
    boolean isActiveState();

    /** @return the status text of the order, or null for none */
    String getStatusText(boolean hints, boolean nobrackets, boolean generalCondition, boolean expLimit);

    /** @return the hint shown with the order, or null for none */
    String getHintText(boolean capitalized);
}
