package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.FixMessage2;
import jfix.SecDefRequest;
import jfix.SecurityType;

import elrelin.BatchDefinition;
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
    public boolean onDefinition(FixMessage2 message) {
        String id = message.getField(322);
        Batch batch = id == null ? null : pending.get(id);
        if (batch == null) {
            return false;
        }
        int count = message.getInt(393);
        if (count > 0) {
            BatchDefinition definition = new BatchDefinition();
            definition.setConid(message.getConid());
            definition.setSymbol(message.getField(55));
            definition.setLocalSymbol(message.getField(6035));
            definition.setSecurityType(SecurityType.fromCode(message.getField(167)));
            definition.setExchange(message.getField(207));
            definition.setCurrency(message.getField(15));
            definition.setDescription(message.getField(107));
            batch.add(ContractLookup.getInstance().fromDefinition(definition));
        }
        if (count <= 0 || batch.received(id) == count) {
            pending.remove(id);
            batch.answered();
            batch.dispatchIfDone();
        }
        return true;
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
}
