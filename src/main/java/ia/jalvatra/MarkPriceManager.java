package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jalvatra.api.RiskMeasureValue;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

import torlerel.TickType;

/**
 * The price manager of the risk feed: one RecObserver a contract publishes its mark prices here,
 * and each published price makes the feed update that contract.
 */
class MarkPriceManager {
    private final JalvaTra feed;
    /** Whether real prices stay subscribed once a frozen price arrived. */
    private final boolean keepRealPrices;
    private final Map<ContractID, RecObserver> observers = new ConcurrentHashMap<ContractID, RecObserver>();
    private final Map<ContractID, RiskMeasureValue> prices = new ConcurrentHashMap<ContractID, RiskMeasureValue>();
    private final Map<ContractID, RiskMeasureValue> frozenValues = new ConcurrentHashMap<ContractID, RiskMeasureValue>();
    private final CurveRequests curveRequests = new CurveRequests();

    MarkPriceManager(JalvaTra feed, boolean keepRealPrices) {
        this.feed = feed;
        this.keepRealPrices = keepRealPrices;
    }

    /** The observer of the contract, made and subscribed on first use. */
    RecObserver observe(Instrument2 contract) {
        ContractID cid = new ContractID(contract.conid());
        RecObserver observer = observers.get(cid);
        if (observer == null) {
            observer = new RecObserver(this, contract);
            RecObserver known = observers.putIfAbsent(cid, observer);
            if (known != null) {
                return known;
            }
            observer.subscribe();
        }
        return observer;
    }

    /** Stores the contract's price and has the feed update the contract. */
    void publish(ContractID cid, RiskMeasureValue value, SecurityType type) {
        prices.put(cid, value);
        Log.v("JalvaTra price " + cid + " " + type + " " + value);
        feed.updateContract(cid);
    }

    /** The last price published for the contract, or null. */
    RiskMeasureValue getPrice(ContractID cid) {
        return prices.get(cid);
    }

    /** The risk feed the prices are for. */
    JalvaTra getFeed() {
        return feed;
    }

    CacheHolder getCacheHolder() {
        return feed.getCacheHolder();
    }

    static boolean keepsRealPrices(MarkPriceManager owner) {
        return owner.keepRealPrices;
    }

    /** The observer hears the record of the contract again whenever the tick arrives. */
    static void subscribeTick(Instrument2 contract, TickType type, RecObserver observer) {
        contract.ticks().subscribe(type, null, observer);
    }

    static CurveRequests curveRequests(MarkPriceManager owner) {
        return owner.curveRequests;
    }

    static Map<ContractID, RiskMeasureValue> frozenValues(MarkPriceManager owner) {
        return owner.frozenValues;
    }

    static Map<ContractID, RecObserver> observers(MarkPriceManager owner) {
        return owner.observers;
    }

    /** The underlyings whose volatility curve the feed asked for. */
    static class CurveRequests {
        private final Set<Instrument2> requested = ConcurrentHashMap.newKeySet();

        void request(Instrument2 underlying) {
            if (requested.add(underlying)) {
                Log.v("JalvaTra requests the curve of " + underlying.conid());
            }
        }

        boolean isRequested(Instrument2 underlying) {
            return requested.contains(underlying);
        }
    }
}
