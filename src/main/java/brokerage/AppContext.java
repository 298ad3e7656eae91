package brokerage;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import com.ib.nia.Nia;
import com.ib.nia.NiaFeature;

/**
 * The context of the analytics side of the application: one instance, reached through get(),
 * getInstance() or instance(). It hands out the analytics client and tells which services it
 * holds and which analytics features are switched on.
 */
public class AppContext
{
    private static final AppContext INSTANCE = new AppContext();

    private final Set<Class<?>> services = new CopyOnWriteArraySet<Class<?>>();
    private final Features features = new Features();
    private final Map<String, optionmodel.DividendSchedule2> dividendSchedules = new ConcurrentHashMap<String, optionmodel.DividendSchedule2>();

    private AppContext()
    {
        // the analytics client runs in-process and is there from the start
        services.add( Nia.class);
    }

    public static AppContext get()
    {
        return INSTANCE;
    }

    public static AppContext getInstance()
    {
        return INSTANCE;
    }

    public static AppContext instance()
    {
        return INSTANCE;
    }

    /** The analytics client. */
    public Nia getNia()
    {
        return Nia.instance();
    }

    public Nia getNiaClient()
    {
        return getNia();
    }

    public Nia nia()
    {
        return getNia();
    }

    /** The contracts known to the client. */
    public talrenex.ContractCache getContractCache()
    {
        return jclient.ClientApp.getInstance().getContractCache();
    }

    /** The rate schedules of the option models, by currency. */
    public Map<String, optionmodel.DividendSchedule2> getDividendSchedules()
    {
        return dividendSchedules;
    }

    /** True when the context holds the service of the given class. */
    public boolean isAvailable( Class<?> service)
    {
        return service != null && services.contains( service);
    }

    public Features getFeatureRegistry()
    {
        return features;
    }

    /** The analytics features that settings have switched on. */
    public static class Features
    {
        private final Set<NiaFeature> enabled = EnumSet.noneOf( NiaFeature.class);

        public synchronized void enable( NiaFeature feature)
        {
            enabled.add( feature);
        }

        public synchronized void disable( NiaFeature feature)
        {
            enabled.remove( feature);
        }

        public synchronized boolean isEnabled( NiaFeature feature)
        {
            return enabled.contains( feature);
        }
    }

    /** The registry of contracts by id (the service locator's). */
    public brokerage.dependency.DependencyRegistry getRegistry()
    {
        return ServiceLocator.instance().dependencies();
    }

    private PortfolioManager portfolioManager;
    private final JalvaTraHub jalvaTraHub = new JalvaTraHub();
    private final PortfolioStore portfolioStore = new PortfolioStore( this);

    /** The analysed and what-if portfolios of the session. */
    public synchronized PortfolioManager getPortfolioManager()
    {
        if ( portfolioManager == null)
        {
            portfolioManager = new PortfolioManager( this);
        }
        return portfolioManager;
    }

    /** The risk feeds of the analysed portfolios. */
    public JalvaTraHub getJalvaTraHub()
    {
        return jalvaTraHub;
    }

    public PortfolioStore getPortfolioStore()
    {
        return portfolioStore;
    }
}
