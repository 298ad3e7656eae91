package scanner.quote;

import feature.cttscan.MarketDataRequester;

import jclient.InstrumentConverter;

import scanner.SecDefCache;

/**
 * The session in which a quote manager receives the quotes of a scan's contracts: the security
 * definitions that the quotes have brought, and the factory that turns a definition into the
 * client's instrument.
 */
public class QuoteSession
{
    private final SecDefCache         secDefCache      = new SecDefCache();
    private final InstrumentConverter instrumentFactory = new InstrumentConverter();
    private final MarketDataRequester            cttRequestor      = new MarketDataRequester();


    public SecDefCache getSecDefCache()
    {
        return secDefCache;
    }


    public InstrumentConverter getInstrumentFactory()
    {
        return instrumentFactory;
    }


    /** Requests the market data of the session's CTT scan contracts. */
    public MarketDataRequester getCttRequestor()
    {
        return cttRequestor;
    }
}
