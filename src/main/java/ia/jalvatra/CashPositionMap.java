package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * The cash of a portfolio by currency, valued in the prices of its reference contract once that
 * is resolved; an unsubscribed map takes no more prices. Each currency's balance may come with its
 * base value (its rate into the base currency); special cash (guarantees, dividends, interest) is
 * kept apart. Clones attached to the map take every balance set on it until they are detached.
 */
public class CashPositionMap {
    private final Map<Currency, Double> cashValues = new ConcurrentHashMap<Currency, Double>();
    private final Map<Currency, Double> baseValues = new ConcurrentHashMap<Currency, Double>();
    private final Map<RiskPortfolioCurrency.SpecialCashType, Map<Currency, Double>> specialCash =
            new EnumMap<RiskPortfolioCurrency.SpecialCashType, Map<Currency, Double>>(RiskPortfolioCurrency.SpecialCashType.class);
    private final List<CashPositionMap> clones = new CopyOnWriteArrayList<CashPositionMap>();
    private volatile Currency baseCurrency;
    private volatile Currency marginCurrency;
    private volatile Currency reportingCurrency;
    private volatile Instrument2 refContract;
    private volatile boolean unsubscribed;

    void addCash(Currency currency, double amount) {
        cashValues.merge(currency, amount, Double::sum);
    }

    public Map<Currency, Double> getCashValues() {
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

    /** The amount of the kind in the currency, 0 when there is none. */
    public double getAmount(JalvaTraType type, Currency currency) {
        Double amount = cashValues.get(currency);
        return amount == null ? 0 : amount.doubleValue();
    }

    /** Sets the amount of the kind in the currency; withoutBase drops the base value the currency had. */
    public void setAmount(JalvaTraType type, Currency currency, double amount, boolean withoutBase) {
        cashValues.put(currency, amount);
        if (withoutBase) {
            baseValues.remove(currency);
        }
        for (CashPositionMap clone : clones) {
            clone.setAmount(type, currency, amount, withoutBase);
        }
    }

    /** Sets the amount of the kind in the currency with the currency's base value. */
    public void setAmountWithBase(JalvaTraType type, Currency currency, double amount, double baseValue) {
        cashValues.put(currency, amount);
        baseValues.put(currency, baseValue);
        for (CashPositionMap clone : clones) {
            clone.setAmountWithBase(type, currency, amount, baseValue);
        }
    }

    /** The base value of the currency, NaN when none was set. */
    public double getBaseValue(Currency currency) {
        Double value = baseValues.get(currency);
        return value == null ? Double.NaN : value.doubleValue();
    }

    /** The base values of the currencies, as they were last set. */
    public Map<Currency, Double> getLastValues() {
        return baseValues;
    }

    /** Adds special cash of the kind in the currency. */
    public void addSpecialCash(RiskPortfolioCurrency.SpecialCashType type, Currency currency, double amount) {
        synchronized (specialCash) {
            specialCash.computeIfAbsent(type, t -> new ConcurrentHashMap<Currency, Double>()).merge(currency, amount, Double::sum);
        }
    }

    public Currency getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(Currency baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setMarginCurrency(Currency marginCurrency) {
        this.marginCurrency = marginCurrency;
    }

    public void setReportingCurrency(Currency reportingCurrency) {
        this.reportingCurrency = reportingCurrency;
    }

    /** The clone takes every balance set on this map from now on. */
    public void attachClone(CashPositionMap clone) {
        if (clone != this && !clones.contains(clone)) {
            clones.add(clone);
        }
    }

    public void detachClone(CashPositionMap clone) {
        clones.remove(clone);
    }
}
