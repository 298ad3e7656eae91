package feature.algotrader;

import jclient.ContractRecord;

/**
 * What an accumulate/distribute order panel works in: the record of the order's contract and the
 * algo session.
 */
public class MappedLinkListener {

    private volatile ContractRecord record;
    private final Checks session;

    public MappedLinkListener(ContractRecord record, Checks session) {
        this.record = record;
        this.session = session;
    }

    public ContractRecord getRecord() {
        return record;
    }

    public void setRecord(ContractRecord record) {
        this.record = record;
    }

    public Checks getSession() {
        return session;
    }
}
