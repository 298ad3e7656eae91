package rallero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * The eSignal data feed as the rest of the program sees it: the contracts whose level 1 quotes it
 * has subscribed, by eSignal symbol. The feed adds a contract when it subscribes its symbol and
 * removes it when it unsubscribes; the diagnostics tree lists them.
 */
public class ESignalClient
{
    private final ItemCache m_cache = new ItemCache();

    public ItemCache getMarketDataCache()
    {
        return m_cache;
    }

    /** The subscribed contracts by symbol. */
    public static class ItemCache
    {
        private final Map<String, Collection<Instrument2>> m_level1 = new HashMap<String, Collection<Instrument2>>();
        /** The contracts of the depth books, by feed (a rallero.esignal.FeedType) and symbol. */
        private final Map<Object, Map<String, Collection<Instrument2>>> m_level2 = new HashMap<Object, Map<String, Collection<Instrument2>>>();

        /** A copy of the symbols and their contracts, so callers may sort and walk it freely. */
        public synchronized Map<String, Collection<Instrument2>> getLevel1Items()
        {
            Map<String, Collection<Instrument2>> copy = new HashMap<String, Collection<Instrument2>>();
            for (Map.Entry<String, Collection<Instrument2>> entry : m_level1.entrySet())
            {
                copy.put(entry.getKey(), new ArrayList<Instrument2>(entry.getValue()));
            }
            return copy;
        }

        public synchronized void addLevel1Item(String symbol, Instrument2 instrument)
        {
            Collection<Instrument2> items = m_level1.get(symbol);
            if (items == null)
            {
                items = new ArrayList<Instrument2>();
                m_level1.put(symbol, items);
            }
            if (!items.contains(instrument))
            {
                items.add(instrument);
            }
        }

        /** A copy of the symbols whose depth book the feed keeps, and their contracts. */
        public synchronized Map<String, Collection<Instrument2>> getLevel2Items(Object feed)
        {
            Map<String, Collection<Instrument2>> copy = new HashMap<String, Collection<Instrument2>>();
            Map<String, Collection<Instrument2>> items = m_level2.get(feed);
            if (items == null)
            {
                return copy;
            }
            for (Map.Entry<String, Collection<Instrument2>> entry : items.entrySet())
            {
                copy.put(entry.getKey(), new ArrayList<Instrument2>(entry.getValue()));
            }
            return copy;
        }

        public synchronized void addLevel2Item(Object feed, String symbol, Instrument2 instrument)
        {
            Map<String, Collection<Instrument2>> items = m_level2.get(feed);
            if (items == null)
            {
                items = new HashMap<String, Collection<Instrument2>>();
                m_level2.put(feed, items);
            }
            Collection<Instrument2> contracts = items.get(symbol);
            if (contracts == null)
            {
                contracts = new ArrayList<Instrument2>();
                items.put(symbol, contracts);
            }
            if (!contracts.contains(instrument))
            {
                contracts.add(instrument);
            }
        }

        /** The symbol is dropped with its last contract. */
        public synchronized void removeLevel1Item(String symbol, Instrument2 instrument)
        {
            Collection<Instrument2> items = m_level1.get(symbol);
            if (items != null && items.remove(instrument) && items.isEmpty())
            {
                m_level1.remove(symbol);
            }
        }
    }
}
