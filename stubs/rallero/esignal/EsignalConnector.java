/*
 * Stand-in for the eSignal data bridge (the native DBC library the feed's requests call), which
 * cannot be had here. It keeps, per connection id, the symbols that the requests add for each kind
 * of book (level 1, depth, NYSE open book, ...) and the news and tick requests they send, and drops
 * them again on delete. It delivers no market data of its own: nothing calls back into the requests.
 */
package rallero.esignal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class EsignalConnector
{
    /** The bridge's code for a delete of a symbol that was never added. */
    static final int NOT_SUBSCRIBED = -11;

    private static final EsignalConnector INSTANCE = new EsignalConnector();

    static EsignalConnector instance()
    {
        return INSTANCE;
    }

    /** Added symbols by connection id and book kind. */
    private final Map<Integer, Map<String, Set<String>>> symbols = new HashMap<Integer, Map<String, Set<String>>>();
    private final Map<Integer, Integer> headlineRequests = new HashMap<Integer, Integer>();
    private int lastTickRequest;

    private EsignalConnector()
    {
    }

    private synchronized int add(int connId, String kind, String symbol)
    {
        Map<String, Set<String>> kinds = symbols.get(connId);
        if (kinds == null)
        {
            kinds = new HashMap<String, Set<String>>();
            symbols.put(connId, kinds);
        }
        Set<String> set = kinds.get(kind);
        if (set == null)
        {
            set = new HashSet<String>();
            kinds.put(kind, set);
        }
        set.add(symbol);
        return 0;
    }

    private synchronized int delete(int connId, String kind, String symbol)
    {
        Map<String, Set<String>> kinds = symbols.get(connId);
        Set<String> set = kinds == null ? null : kinds.get(kind);
        return set != null && set.remove(symbol) ? 0 : NOT_SUBSCRIBED;
    }

    /** Whether a request added the symbol to the book of that kind (a dbc call's name less "dbcAdd"). */
    synchronized boolean isAdded(int connId, String kind, String symbol)
    {
        Map<String, Set<String>> kinds = symbols.get(connId);
        Set<String> set = kinds == null ? null : kinds.get(kind);
        return set != null && set.contains(symbol);
    }

    int dbcAddDMSymbol(int connId, String symbol, int flag)
    {
        return add(connId, "DMSymbol", symbol);
    }

    int dbcDeleteDMSymbol(int connId, String symbol)
    {
        return delete(connId, "DMSymbol", symbol);
    }

    int dbcAddEUN2Symbol(int connId, String symbol)
    {
        return add(connId, "EUN2Symbol", symbol);
    }

    int dbcDeleteEUN2Symbol(int connId, String symbol)
    {
        return delete(connId, "EUN2Symbol", symbol);
    }

    int dbcAddTSX2Symbol(int connId, String symbol)
    {
        return add(connId, "TSX2Symbol", symbol);
    }

    int dbcDeleteTSX2Symbol(int connId, String symbol)
    {
        return delete(connId, "TSX2Symbol", symbol);
    }

    int dbcAddLSEDepthSymbol(int connId, String symbol)
    {
        return add(connId, "LSEDepthSymbol", symbol);
    }

    int dbcDeleteLSEDepthSymbol(int connId, String symbol)
    {
        return delete(connId, "LSEDepthSymbol", symbol);
    }

    int dbcAddPrimeSymbol(int connId, String symbol, boolean regional)
    {
        return add(connId, "PrimeSymbol", symbol);
    }

    int dbcDeletePrimeSymbol(int connId, String symbol)
    {
        return delete(connId, "PrimeSymbol", symbol);
    }

    int dbcAddOTCSymbol(int connId, String symbol)
    {
        return add(connId, "OTCSymbol", symbol);
    }

    int dbcDeleteOTCSymbol(int connId, String symbol)
    {
        return delete(connId, "OTCSymbol", symbol);
    }

    int dbcAddNYOBSymbol(int connId, String symbol)
    {
        return add(connId, "NYOBSymbol", symbol);
    }

    int dbcDeleteNYOBSymbol(int connId, String symbol)
    {
        return delete(connId, "NYOBSymbol", symbol);
    }

    /** Headlines are asked once per connection: the request id of the latest ask is kept. */
    synchronized int dbcRequestHeadlines(int connId, int requestId)
    {
        headlineRequests.put(connId, requestId);
        return 0;
    }

    /** A tick history request gets the next request id of the bridge. */
    synchronized int dbcRequestTicDataEx(int connId, String symbol, int start, int end, String options, int requestId, int type)
    {
        return ++lastTickRequest;
    }
}
