package feature.algotrader;

import jclient.ContractRecord;

/**
 * The prices of an accumulate/distribute order for its contract: the defaults, with the record of
 * the contract they apply to.
 */
public class PriceHelper {

    private final Defaults defaults;
    private volatile ContractRecord record;

    public PriceHelper(Defaults defaults) {
        this.defaults = defaults;
    }

    public void setRecord(ContractRecord record) {
        this.record = record;
    }

    public ContractRecord getRecord() {
        return record;
    }

    public Defaults getDefaults() {
        return defaults;
    }
}
