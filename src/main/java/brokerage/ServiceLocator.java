package brokerage;

import optionmodel.OptionPricer;

/**
 * Finds the services of the brokerage views: the option pricer.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /** The option pricer of the session. */
    public OptionPricer getOptionPricer() {
        return OptionPricer.getInstance();
    }
}
