package brokerage;

import optionmodel.OptionPricer;

/**
 * Finds the services of the brokerage views: the option pricer.
 */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final ia.jalvatra.JalvaTra.Dispatcher executor = new ia.jalvatra.JalvaTra.Dispatcher("RiskNav");
    private final brokerage.dependency.DependencyRegistry dependencies = new brokerage.dependency.DependencyRegistry();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    private final optionmodel.OptionModel optionModel = new optionmodel.OptionModel();

    /** The option model service: the currencies it holds data for. */
    public optionmodel.OptionModel getOptionModel() {
        return optionModel;
    }

    /** The option pricer of the session. */
    public OptionPricer getOptionPricer() {
        return OptionPricer.getInstance();
    }

    public static ServiceLocator instance() {
        return INSTANCE;
    }

    /** The portfolios of the session; null before the application context has them. */
    public PortfolioManager getPortfolioManager() {
        return PortfolioManager.getInstance();
    }

    /** The session's instruments by contract. */
    public talrenex.ContractCache getInstrumentStore() {
        return jclient.ClientApp.getInstance().getContractCache();
    }

    /** The thread of the risk navigator's background work (a basket's positions, say). */
    public ia.jalvatra.JalvaTra.Dispatcher executor() {
        return executor;
    }

    /** Resolves contract ids to their instruments. */
    public brokerage.dependency.DependencyRegistry dependencies() {
        return dependencies;
    }

    private final InterestRateProvider interestRateProvider = new InterestRateProvider();

    /** The interest rates of the currencies. */
    public InterestRateProvider getInterestRateProvider() {
        return interestRateProvider;
    }

    private final CheckRiskState checkRiskState = new CheckRiskState();

    /** The state that the Check Risk workspace works on (see CheckRiskFrame). */
    public CheckRiskState checkRiskState() {
        return checkRiskState;
    }

    private bravania.OnDemandRiskServiceMgr ondemandRiskServiceMgr;

    /**
     * Makes the on-demand risk service once: its transport reaches the risk server that the
     * bravania.odm.url property names.
     */
    public synchronized void ensureConnected() {
        if (ondemandRiskServiceMgr == null) {
            ondemandRiskServiceMgr = new bravania.OnDemandRiskServiceMgr(new bravania.OdmTransporterImpl());
        }
    }

    /** The on-demand risk service; ensureConnected makes it. */
    public synchronized bravania.OnDemandRiskServiceMgr ondemandRiskServiceMgr() {
        ensureConnected();
        return ondemandRiskServiceMgr;
    }
}
