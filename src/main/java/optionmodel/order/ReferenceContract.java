package optionmodel.order;

import jclient.Instrument2;

/**
 * A contract that can stand as the reference (the priced-off contract) of an index or future: one of
 * the candidates that a contract-details request for the base contract answers.
 */
public class ReferenceContract {
    private final Instrument2 instrument;

    public ReferenceContract(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public int getConid() {
        return instrument.getConid();
    }

    /** The contract's details (its expiry among them). */
    public Instrument2 details() {
        return instrument;
    }

    /** The group of the candidate: the contract it is priced off, 0 without one. */
    public int getGroupId() {
        return instrument.getRelatedConid();
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    @Override
    public String toString() {
        return "ReferenceContract " + getConid();
    }
}
