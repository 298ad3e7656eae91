package rallero;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jfix.SecurityType;

/**
 * The symbol mappings that the eSignal data feed works with: per exchange the eSignal code of each
 * security type, per futures symbol its contract months, per index its feed symbol, and per
 * service the exchanges it serves. The feed installs the instance it loaded (setInstance); while
 * no eSignal feed runs there is none and getInstance returns null.
 */
public class ESettings
{
    private static volatile ESettings s_instance;

    private final ExchangeSettings m_exchangeSettings = new ExchangeSettings();
    private final FuturesSettings m_futuresSettings = new FuturesSettings();
    private final IndexSettings m_indexSettings = new IndexSettings();
    private final ServiceSettings m_serviceSettings = new ServiceSettings();

    public static ESettings getInstance()
    {
        return s_instance;
    }

    public static void setInstance(ESettings settings)
    {
        s_instance = settings;
    }

    public ExchangeSettings getExchangeSettings()
    {
        return m_exchangeSettings;
    }

    public FuturesSettings getFuturesSettings()
    {
        return m_futuresSettings;
    }

    public IndexSettings getIndexSettings()
    {
        return m_indexSettings;
    }

    public ServiceSettings getServiceSettings()
    {
        return m_serviceSettings;
    }

    /** Exchange code to the eSignal code of each security type traded there. */
    public static class ExchangeSettings
    {
        private final Map<String, Map<SecurityType, String>> m_exchangeMap = new HashMap<String, Map<SecurityType, String>>();

        public Map<String, Map<SecurityType, String>> getExchangeMap()
        {
            return m_exchangeMap;
        }
    }

    /** Futures symbol to its contract months. */
    public static class FuturesSettings
    {
        private final Map<String, Object> m_futuresMap = new HashMap<String, Object>();

        public Map<String, Object> getFuturesMap()
        {
            return m_futuresMap;
        }
    }

    /** Index symbol to the symbol the feed knows it by. */
    public static class IndexSettings
    {
        private final Map<String, String> m_indexMap = new HashMap<String, String>();

        public Map<String, String> getIndexMap()
        {
            return m_indexMap;
        }
    }

    /** Service name to the exchanges it serves. */
    public static class ServiceSettings
    {
        private final Map<String, List<String>> m_serviceMap = new HashMap<String, List<String>>();

        public Map<String, List<String>> getServiceMap()
        {
            return m_serviceMap;
        }
    }
}
