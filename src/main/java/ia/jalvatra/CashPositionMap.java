package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The cash of a portfolio by currency, valued in the prices of its reference contract once that
 * is resolved; an unsubscribed map takes no more prices.
 */
class CashPositionMap {
    private final Map<Currency, Double> cashValues = new ConcurrentHashMap<Currency, Double>();
    private volatile Instrument2 refContract;
    private volatile boolean unsubscribed;

    void addCash(Currency currency, double amount) {
        cashValues.merge(currency, amount, Double::sum);
    }

    Map<Currency, Double> getCashValues() {
        return cashValues;
    }

    void setRefContract(Instrument2 contract) {
        this.refContract = contract;
    }

    Instrument2 getRefContract() {
        return refContract;
    }

    void unsubscribe() {
        unsubscribed = true;
    }

    boolean isUnsubscribed() {
        return unsubscribed;
    }
}
