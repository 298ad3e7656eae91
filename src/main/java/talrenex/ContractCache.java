package talrenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrorio.ConidExchangeComboKey;

import jclient.ExecutionAccount;
import jclient.Instrument2;

import jfix.ConidExchangePair;
import jfix.SecType;

import jutils.thread.ResultCallback;

import trader.common.data.InstrumentCallback;

/**
 * The contracts of the trade rows, by conid and, for combos, by their route key, as the server
 * sends them (put). A row asks for its contract: it gets it when it is held, else the request ends
 * without one (onFinish) and the row shows what the execution carries. A request for the contracts
 * beside a row's own runs once its contract arrives. A contract routes through SMART when the
 * server sent it on SMART.
 */
public class ContractCache {
    private static final String SMART = "SMART";

    private final Map<Integer, Instrument2> byConid = new ConcurrentHashMap<Integer, Instrument2>();
    private final Map<ConidExchangePair, Instrument2> combos = new ConcurrentHashMap<ConidExchangePair, Instrument2>();
    private final Map<Integer, List<Runnable>> waiting = new ConcurrentHashMap<Integer, List<Runnable>>();

    /** A lookup of one contract; whenDone hands it on. */
    public static final class Lookup {
        private final Instrument2 found;

        Lookup(final Instrument2 found) {
            this.found = found;
        }

        /** The contract to the callback's onResult, or onFinish alone when none is held. */
        public void whenDone(final ResultCallback<Instrument2> callback) {
            deliver(found, callback);
        }
    }

    private static void deliver(final Instrument2 found, final ResultCallback<Instrument2> callback) {
        if (found != null) {
            callback.onResult(found);
        } else {
            callback.onFinish();
        }
    }

    /** Keeps a contract as the server sent it, and runs the requests that waited for it. */
    public void put(final Instrument2 instrument) {
        byConid.put(instrument.getConid(), instrument);
        if (instrument.isCombo()) {
            combos.put(new ConidExchangeComboKey(instrument), instrument);
        }
        final List<Runnable> tasks = waiting.remove(instrument.getConid());
        if (tasks != null) {
            for (final Runnable task : tasks) {
                task.run();
            }
        }
    }

    /** Makes the contract of a definition (as the client's instrument converter does) and keeps it. */
    public Instrument2 create(final elrelin.BatchDefinition definition) {
        final Instrument2 instrument = jclient.ClientApp.getInstance().getInstrumentConverter().create(definition);
        put(instrument);
        return instrument;
    }

    public Instrument2 get(final int conid) {
        return byConid.get(conid);
    }

    /** The contract of the conid as get gives it; null while it is not known. */
    public Instrument2 getContract(final int conid) {
        return get(conid);
    }

    public Instrument2 findInstrument(final int conid) {
        return get(conid);
    }

    public Instrument2 find(final com.ib.jolt.ref.contract.ContractID contract) {
        return get(contract.getConid());
    }

    /**
     * Asks the server for the definitions of the conid's contract: the handler gets them as the
     * candidate reference contracts (each kept here), empty when the server knows none.
     */
    public void request(final int conid, final optionmodel.order.ReferenceContractsHandler handler, final Object parent) {
        jclient.ClientApp.getInstance().contractRequests().requestDetails(new jclient.ContractReference(null, null, null, conid), value -> {
            final List<optionmodel.order.ReferenceContract> result = new ArrayList<optionmodel.order.ReferenceContract>();
            for (final elrelin.BatchDefinition definition : value.getDefinitions()) {
                result.add(new optionmodel.order.ReferenceContract(create(definition)));
            }
            handler.rollover(conid, result);
        });
    }

    /** True when the contract's details have arrived. */
    public boolean isReady(final com.ib.jolt.ref.contract.ContractID conid) {
        return get(conid.getConid()) != null;
    }

    /** True when the contract is held and priced off a forward (see nia.PricingRules). */
    public boolean isForwardPriced(final com.ib.jolt.ref.contract.ContractID conid) {
        return nia.PricingRules.isForwardPriced(get(conid.getConid()));
    }

    /** The contracts held, one for each conid. */
    public List<Instrument2> list() {
        return new ArrayList<Instrument2>(byConid.values());
    }

    /** The contracts held, as the registry's users name them. */
    public List<Instrument2> getContracts() {
        return list();
    }

    /** The contract of the conid (of the given security type). */
    public Lookup lookup(final int conid, final SecType secType) {
        return new Lookup(byConid.get(conid));
    }

    /** The combo contract of the route key, to the callback. */
    public void request(final ConidExchangeComboKey key, final boolean subscribe, final boolean snapshot, final ResultCallback<Instrument2> callback) {
        deliver(combos.get(key), callback);
    }

    /** Runs the task once the contract of the conid is held: now, when it is already. */
    public void request(final int conid, final String exchange, final SecType secType, final Runnable whenKnown) {
        if (byConid.containsKey(conid)) {
            whenKnown.run();
            return;
        }
        waiting.computeIfAbsent(conid, c -> new java.util.concurrent.CopyOnWriteArrayList<Runnable>()).add(whenKnown);
    }

    /** Hands the contract of the conid to the listener once it is held (on any exchange). */
    public void requestContract(final int conid, final String exchange, final String purpose, final trader.common.data.ContractDataListener listener) {
        request(conid, exchange, null, () -> listener.contractLoaded(get(conid)));
    }

    /**
     * Hands the contract of a security id to the callback once it is held: the contract of the
     * parent order when that order is known, else that of the conid the executions of the security
     * id carry. Without either, the request is logged with what it was for and dropped.
     */
    public void resolve(final String securityId, final String parentOrderId, final String purpose, final InstrumentCallback callback) {
        final jclient.ClientApp app = jclient.ClientApp.getInstance();
        if (jutils.Log.isNotEmpty(parentOrderId)) {
            try {
                final jclient.OpenOrder parent = app.getOrdersManager().getOrder(Long.parseLong(parentOrderId.trim()));
                if (parent != null && !Instrument2.isEmpty(parent.getInstrument())) {
                    callback.submitOrder(parent.getInstrument());
                    return;
                }
            } catch (NumberFormatException e) {
                jutils.Log.warn(purpose + ": parent order id is not a number: " + parentOrderId);
            }
        }
        for (final ExecReportElement report : app.getExecutions().getOrders()) {
            final int conid = report.getConid();
            if (conid != 0 && jutils.Log.equal(securityId, report.getSecurityId())) {
                request(conid, null, null, () -> callback.submitOrder(get(conid)));
                return;
            }
        }
        jutils.Log.err(purpose + ": no contract found for security id " + securityId + ", parent order " + parentOrderId);
    }

    /** The spec of the contract of the conid: its combo key; NONE while it is not held. */
    public ExecutionAccount forConid(final int conid) {
        return specOf(byConid.get(conid));
    }

    /** The spec of the contract of the route key (a combo's, else the conid's). */
    public ExecutionAccount forPair(final ConidExchangePair pair) {
        final Instrument2 combo = combos.get(pair);
        return specOf(combo != null ? combo : byConid.get(pair.getConid()));
    }

    private static ExecutionAccount specOf(final Instrument2 instrument) {
        if (instrument == null) {
            return ExecutionAccount.NONE;
        }
        return new ExecutionAccount(null, instrument.getLegs() == null ? null : instrument.getLegs().getKey());
    }

    /** The position rows that show each contract, by conid. */
    public static final class PositionIndex {
        private final Map<Integer, List<jclient.Position>> rows = new ConcurrentHashMap<Integer, List<jclient.Position>>();

        public void register(Instrument2 contract, jclient.Position row) {
            rows.computeIfAbsent(contract.getConid(), k -> new java.util.concurrent.CopyOnWriteArrayList<jclient.Position>()).add(row);
        }
    }

    private final PositionIndex positionIndex = new PositionIndex();

    public PositionIndex positionIndex() {
        return positionIndex;
    }

    /** The cache answers for the routing of its contracts too. */
    public ContractCache getRegistry() {
        return this;
    }

    /** Whether the contract of the conid routes through SMART: it was sent on SMART. */
    public boolean isRoutable(final int conid) {
        final Instrument2 instrument = byConid.get(conid);
        return instrument != null && SMART.equals(instrument.getExchange());
    }

    /** Every contract the cache holds: list() under the names the simulations use. */
    public List<Instrument2> getAll() {
        return list();
    }

    public List<Instrument2> all() {
        return list();
    }

    /** The contracts whose quote has the kind of market data available. */
    public List<Instrument2> withMarketData(final jccp.MarketDataType type) {
        final List<Instrument2> found = new java.util.ArrayList<Instrument2>();
        for (final Instrument2 instrument : list()) {
            if (instrument.quote().getTopView(type) != jclient.TopView.NONE) {
                found.add(instrument);
            }
        }
        return found;
    }

    public Instrument2 findByConid(final int conid) {
        return get(conid);
    }

    /** Hands the contract of the conid to the listener once it is held, as requestContract does. */
    public void request(final int conid, final String exchange, final String purpose, final trader.common.data.ContractDataListener listener) {
        requestContract(conid, exchange, purpose, listener);
    }

    /** Hands the contract of the conid to the callback, as the definition list of an answer, once it is held. */
    public void request(final int conid, final String exchange, final String purpose, final jclient.RequestCallback callback) {
        requestContract(conid, exchange, purpose, contract -> {
            final elrelin.DefinitionList definitions = new elrelin.DefinitionList();
            if (contract != null) {
                definitions.add(contract.toDefinition());
            }
            callback.process(new elrelin.CachedValue(purpose, definitions));
        });
    }

    /** The validator of the contract held under the conid; null while none is. */
    public jclient.ContractValidator getValidator(final int conid) {
        final Instrument2 instrument = get(conid);
        return instrument == null ? null : instrument.getContractValidator();
    }

    /** The contract held under the definition's conid, else the one the definition makes (then held). */
    public Instrument2 getInstrument(final elrelin.BatchDefinition definition) {
        final Instrument2 held = get(definition.getConid());
        return held != null ? held : create(definition);
    }

    /** The validators of the contracts held, each once. */
    public List<jclient.ContractValidator> getValidators() {
        final List<jclient.ContractValidator> validators = new ArrayList<jclient.ContractValidator>();
        for (final Instrument2 instrument : byConid.values()) {
            final jclient.ContractValidator validator = instrument.getContractValidator();
            if (!validators.contains(validator)) {
                validators.add(validator);
            }
        }
        return validators;
    }

    /** The request of a contract under a caller's name: as requestContract. */
    public void send(final int conid, final String exchange, final String purpose, final trader.common.data.ContractDataListener listener) {
        requestContract(conid, exchange, purpose, listener);
    }

    // a contract filter restores its contract by conid and exchange, for a session
    public void requestContracts(final jfix.ConidExchangePair pair, final jclient.ClientSession session, final String purpose, final trader.common.data.ContractDataListener listener) {
        requestContract(pair.getConid(), pair.getExchange(), purpose, listener);
    }

    // The contract of the definition: the one kept for its conid, else one made from the definition and kept; the sink is where the asking selection delivers it.
    public Instrument2 lookup(final elrelin.BatchDefinition definition, final String purpose, final jclient.ResultSink sink) {
        final Instrument2 known = definition.getConid() > 0 ? get(definition.getConid()) : null;
        return known != null ? known : create(definition);
    }
}
