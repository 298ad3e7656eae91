package optionmodel;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import ia.jalvatra.RiskSink;

import talrenex.ContractCache;

/**
 * The risk sinks of the option pricer (the first is refreshed when reference data arrives) and the
 * lookup of the rows they price.
 */
public class RiskSinks {
    private final List<RiskSink> sinks = new CopyOnWriteArrayList<RiskSink>();

    public void add(RiskSink sink) {
        sinks.add(sink);
    }

    public void remove(RiskSink sink) {
        sinks.remove(sink);
    }

    public Optional<RiskSink> findFirst() {
        return sinks.stream().findFirst();
    }

    /** The contracts of the session, where the sinks' rows are found by contract id. */
    public ContractCache getLookup() {
        return OptionPricer.getContext().getContractCache();
    }
}
