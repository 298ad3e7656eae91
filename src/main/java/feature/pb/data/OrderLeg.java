package feature.pb.data;

import jclient.Instrument2;

/**
 * One contract of a portfolio builder order set.
 */
public class OrderLeg {
    private final Instrument2 contract;

    public OrderLeg(Instrument2 contract) {
        this.contract = contract;
    }

    public Instrument2 getContract() {
        return contract;
    }
}
