/*
 * Tracks one leg of a matching group: its leg index, its signed remaining quantity and an optional
 * linked OpenOrder. fill replaces the quantity and pushes it to the order as a remaining size.
 * When the quantity reaches zero, the order is marked state U and scheduled for delayed removal
 * through the session's order manager. After any fill on a linked order, listeners are notified.
 */
package talrenex;

import jclient.OpenOrder;

import jfix.FixOrderState;

import jutils.Log;

public class MatchingOrder implements ContractListener {

    private String name;
    private final int legIndex;
    private int quantity;

    private OpenOrder order;

    public String getName() {
        return this.name;
    }

    public int getLegIndex() {
        return this.legIndex;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public OpenOrder getOrder() {
        return this.order;
    }

    @Override
    public OpenOrder matchingOrder() {
        return this.order;
    }

    @Override
    public int workingSize() {
        // The size is always non-negative, so for example a quantity of -5 gives 5.
        return Math.abs( this.quantity);
    }

    public void setOrder( OpenOrder v) {
        this.order =  v;
    }

    public void setName( final String v) {
        this.name = v;
    }

    public void copyFrom( MatchingOrder mo) {
        // Copies only name and quantity, so legIndex and the linked order stay the same. The order
        // is not updated, since settle is not called.
        this.name = mo.name;
        this.quantity = mo.quantity;
    }

    public MatchingOrder( final String name, final int legId, final int quantity) {
        this.name = name;
        this.legIndex = legId;
        this.quantity = quantity;
    }

    public void fill( final int qty) {
        // qty is the new remaining amount, not an amount to subtract.
        this.quantity = qty;
        settle();
    }

    private void settle() {

        // With no linked order, fill only stores the quantity.
        if ( this.order == null) {
            return;
        }

        this.order.setRemainingQuantity( Math.abs( this.quantity));

        // a fully filled order is scheduled for removal
        if ( this.quantity == 0) {
            this.order.setState( FixOrderState.U);

            Log.info( "matchingOrder " + this.order.getOrderId() + " filled and will be removed");
            // The delay setting is multiplied by 1000 before scheduling, so for example a setting
            // of 5 is passed as 5000.
            MatchingGroup.sessionAccess().getOrderManager().scheduleRemoval( this.order, null, this.order.getOrderId(), (MatchingGroup.sessionAccess().getSettings().getOrderSettings().getFilledOrderRemoveDelay() * 1000), false);
        }
        // This runs after every fill on a linked order, whether or not it finished.
        this.order.fireChanged();
    }
}
