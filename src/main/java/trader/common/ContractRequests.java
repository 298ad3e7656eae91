package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.RequestCallback;
import jclient.ResponseHandler;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.FixContract;
import jfix.SessionFixMessage;
import jfix.SecDefRequest;
import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;
import elrelin.batch.BatchResultListener;

/**
 * The session's contract requests: a security definition request (35=c) for each conid and
 * exchange pair. The server answers each with one definition (35=d) a contract found, each telling
 * how many there are, or one saying that none is; the definitions become the session's
 * instruments (kept by ContractLookup), handed to the listener once every pair is answered.
 */
public class ContractRequests {

    /** The batch that each request sent belongs to, by request id. */
    private final Map<String, Batch> pending = new ConcurrentHashMap<String, Batch>();
    /** The definitions that each details request (requestDetails) has had so far, by request id. */
    private final Map<String, Details> details = new ConcurrentHashMap<String, Details>();
    /** The listeners of the messages sent as definition requests (send), by request id. */
    private final Map<String, jclient.RequestListener> listeners = new ConcurrentHashMap<String, jclient.RequestListener>();
    /** How many definitions each of those requests has had. */
    private final Map<String, Integer> listened = new ConcurrentHashMap<String, Integer>();

    /**
     * The definitions of the contract (by symbol, type, exchange and contract id, where it names
     * them), handed to the callback as one list once the server has sent them all.
     */
    public void requestDetails(FixContract contract, RequestCallback callback) {
        int conid = contract instanceof jclient.ContractReference ? ((jclient.ContractReference)contract).getConid() : 0;
        sendDetails(new SecDefRequest(contract.getSymbol(), contract.getSecType(), contract.getExchange(), conid), contract.getSymbol(), callback);
    }

    /** Sends the request as it is; the callback gets all its definitions as one list. */
    public void request(SecDefRequest request, RequestCallback callback) {
        sendDetails(request, request.getSymbol(), callback);
    }

    /** As requestDetails, for a window's request (the window is where its errors would show). */
    public void request(FixContract contract, jclient.ParentComponent parent, RequestCallback callback) {
        requestDetails(contract, callback);
    }

    /** As requestDetails; the handler gets the definitions as one response. */
    public void request(jclient.ContractReference contract, jclient.ParentWindow parent, jclient.ErrorHandler handler) {
        requestDetails(contract, value -> handler.process(new elrelin.SecDefResponse(value.getDefinitions())));
    }

    /**
     * As requestDetails, for a contract given as a line of text: the symbol, then the security
     * type's code and the exchange where the line has them (the purpose names the request in the
     * log).
     */
    public void requestDetailsAs(String line, String purpose, ResponseHandler handler) {
        String[] words = line.trim().split("\\s+");
        SecurityType type = words.length > 1 ? SecurityType.fromCode(words[1]) : null;
        jutils.Log.debug(purpose + ": definitions of " + line);
        sendDetails(new SecDefRequest(words[0], SecurityType.isValid(type) ? type : null, words.length > 2 ? words[2] : null, 0), line, handler);
    }

    private void sendDetails(SecDefRequest request, String key, RequestCallback callback) {
        String id = String.valueOf(request.getRequestId());
        details.put(id, new Details(key, callback));
        if (!ClientApp.getInstance().send(request)) {
            details.remove(id);
            if (callback instanceof ResponseHandler) {
                ((ResponseHandler)callback).onError("not connected");
            } else {
                callback.process(new CachedValue(key, new DefinitionList()));
            }
        }
    }

    /**
     * Sends the message as a security definition request with its own fields (a contract asked for
     * by its id, say); each definition that answers it reaches the listener.
     *
     * @return false when it could not be sent
     */
    public boolean send(final jfix.FixMessage message, jclient.RequestListener listener) {
        jfix.FixRequest request = new jfix.FixRequest() {
            @Override
            public void encode(StringBuffer sb) {
                jfix.FixWriter.appendTag(sb, 35, SecDefRequest.MESSAGE_TYPE);
                jfix.FixWriter.appendInt(sb, 320, getRequestId());
                message.appendFields(sb);
            }
        };
        String id = String.valueOf(request.getRequestId());
        listeners.put(id, listener);
        if (!ClientApp.getInstance().send(request)) {
            listeners.remove(id);
            return false;
        }
        return true;
    }

    /**
     * Sends a definition request that writes its own id in 320 (a combo's, say); each definition
     * that answers it reaches the request's onResponse.
     *
     * @return false when it could not be sent
     */
    public boolean send(jfix.FixRequest request) {
        String id = String.valueOf(request.getRequestId());
        listeners.put(id, request::onResponse);
        if (!ClientApp.getInstance().send(request)) {
            listeners.remove(id);
            return false;
        }
        return true;
    }

    public void request(ArConidExchangePair pairs, BatchResultListener listener) {
        Batch batch = new Batch(pairs.size(), listener);
        for (int i = 0; i < pairs.size(); i++) {
            ConidExchangePair pair = pairs.getPair(i);
            String exchange = ConidExchangePair.ANY_EXCHANGE.equals(pair.getExchange()) ? null : pair.getExchange();
            SecDefRequest request = new SecDefRequest(null, null, exchange, pair.getConid());
            String id = String.valueOf(request.getRequestId());
            pending.put(id, batch);
            if (!ClientApp.getInstance().send(request)) {
                pending.remove(id);
                batch.answered();
            }
        }
        batch.dispatchIfDone();
    }

    /**
     * The contracts of one sector of a page, asked for as one batch as request() does; the sector
     * only names the batch in the log.
     */
    public void requestBySector(int sector, ArConidExchangePair pairs, BatchResultListener listener) {
        jutils.Log.debug("contract definitions of sector " + sector + ": " + pairs.size());
        request(pairs, listener);
    }

    /**
     * Takes a definition that answers one of the requests (322 names it).
     *
     * @return false when the message answers none of them
     */
    public boolean onDefinition(SessionFixMessage message) {
        String id = message.getField(322);
        Details request = id == null ? null : details.get(id);
        if (request != null) {
            if (request.add(message) >= message.getInt(393)) {
                details.remove(id);
                request.callback.process(new CachedValue(request.key, request.definitions));
            }
            return true;
        }
        jclient.RequestListener listener = id == null ? null : listeners.get(id);
        if (listener != null) {
            // the last definition (or the "none found" answer) ends the request
            int count = message.getInt(393);
            if (count <= 0 || listened.merge(id, 1, Integer::sum) == count) {
                listeners.remove(id);
                listened.remove(id);
            }
            listener.onResponse(new jfix.FixMessageEvent(message));
            return true;
        }
        Batch batch = id == null ? null : pending.get(id);
        if (batch == null) {
            return false;
        }
        int count = message.getInt(393);
        if (count > 0) {
            batch.add(ContractLookup.getInstance().fromDefinition(toDefinition(message)));
        }
        if (count <= 0 || batch.received(id) == count) {
            pending.remove(id);
            batch.answered();
            batch.dispatchIfDone();
        }
        return true;
    }

    private static BatchDefinition toDefinition(SessionFixMessage message) {
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(message.getConid());
        definition.setSymbol(message.getField(55));
        definition.setLocalSymbol(message.getField(6035));
        definition.setSecurityType(SecurityType.fromCode(message.getField(167)));
        definition.setExchange(message.getField(207));
        definition.setCurrency(message.getField(15));
        definition.setDescription(message.getField(107));
        definition.setExpiry(message.getField(541));
        definition.setPrimaryExchange(message.getField(6011));
        if (message.getField(202) != null) {
            definition.setStrike(jutils.Log.parseDouble(message.getField(202)));
        }
        if (message.getField(201) != null) {
            definition.setPutCall(message.getField(201).charAt(0));
        }
        definition.setValue(elrelin.ColumnIdEnum.MULTIPLIER, message.getField(231));
        if (message.getField(969) != null) {
            definition.setPriceRules(new jmarketrules.MarketRules(0, new double[] { 0 }, new double[] { jutils.Log.parseDouble(message.getField(969)) }));
        }
        // the user's trading permission (6180=Y) and the contract's profile: its order types' codes
        // (6181, joined by ',') and its times in force (6182, the codes of 59)
        definition.setTradingPermission("Y".equals(message.getField(6180)));
        if (message.getField(6181) != null) {
            List<jibtypes.OrderType> types = new ArrayList<jibtypes.OrderType>();
            for (String code : message.getField(6181).split(",")) {
                types.add(jibtypes.OrderType.fromCode(code));
            }
            definition.setProfile(new jibtypes.ContractProfile(types, message.getField(6182)));
        }
        return definition;
    }

    /** A details request: its key, its callback, and the definitions received so far. */
    private static final class Details {
        private final String key;
        private final RequestCallback callback;
        private final DefinitionList definitions = new DefinitionList();

        Details(String key, RequestCallback callback) {
            this.key = key;
            this.callback = callback;
        }

        /** @return how many definitions the request has had, this one included (0 for a "none found" answer) */
        synchronized int add(SessionFixMessage message) {
            if (message.getInt(393) > 0) {
                definitions.add(toDefinition(message));
            }
            return definitions.size();
        }
    }

    /** The requests of one call: their instruments, and how many are still unanswered. */
    private static final class Batch {
        private final List<Instrument2> results = new ArrayList<Instrument2>();
        private final Map<String, Integer> received = new ConcurrentHashMap<String, Integer>();
        private final BatchResultListener listener;
        private int open;

        Batch(int open, BatchResultListener listener) {
            this.open = open;
            this.listener = listener;
        }

        synchronized void add(Instrument2 instrument) {
            results.add(instrument);
        }

        /** @return how many definitions the request has had, this one included */
        int received(String id) {
            return received.merge(id, 1, Integer::sum);
        }

        synchronized void answered() {
            open--;
        }

        void dispatchIfDone() {
            Instrument2[] done;
            synchronized (this) {
                if (open != 0) {
                    return;
                }
                open = -1;
                done = results.toArray(new Instrument2[results.size()]);
            }
            listener.onResults(done);
        }
    }

    /** Writes the definition requests that wait for answers under the title, for the diagnostics. */
    public void dump(String title, twslaunch.jutils.MessageWriter writer) {
        writer.writeLine(title + ": " + pending.size() + " batch requests, " + details.size() + " details requests, " + listeners.size() + " listened requests");
        for (String id : pending.keySet()) {
            writer.writeLine("  batch " + id);
        }
        for (Map.Entry<String, Integer> entry : listened.entrySet()) {
            writer.writeLine("  request " + entry.getKey() + ": " + entry.getValue() + " definitions");
        }
    }
}
