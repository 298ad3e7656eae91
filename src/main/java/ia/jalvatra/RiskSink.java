package ia.jalvatra;

import optionmodel.OptionPricer;

/**
 * Where the risk figures of the option pricer's rows are refreshed: new reference data of a
 * currency (a rate curve) prices the options of that currency anew.
 */
public class RiskSink {
    private final OptionPricer pricer;

    public RiskSink(OptionPricer pricer) {
        this.pricer = pricer;
    }

    /** The options of the currency are priced anew with its new reference data. */
    public void refresh(String currency) {
        pricer.createTask(currency).run();
    }
}
