package feature.group;

import jclient.Instrument2;
import jclient.OpenOrder;

import belvalio.WindowGroup;

/**
 * A selection made in a window of a linked group: the contract, and the order when an order row
 * was picked, that the other windows of the group follow.
 */
public class GroupEvent {

    private final WindowGroup group;
    private final Instrument2 contract;
    private final OpenOrder   order;

    public GroupEvent ( WindowGroup group, Instrument2 contract, OpenOrder order ) {
        this.group = group;
        this.contract = contract;
        this.order = order;
    }

    public WindowGroup getGroup () {
        return group;
    }

    public Instrument2 getContract () {
        return contract;
    }

    public OpenOrder getOrder () {
        return order;
    }

    public boolean hasOrder () {
        return order != null;
    }

}
