package brokerage;

import com.ib.jolt.ref.interest.InterestRate;

import jalrotor.models.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interest rates of the currencies, by ISO code (ServiceLocator.getInterestRateProvider): a
 * request for a currency whose rate is known is answered at once, the others when the rate arrives
 * (setRate).
 */
public class InterestRateProvider {

    private final Map<String, InterestRate> rates = new HashMap<String, InterestRate>();
    private final Map<String, List<Callback<InterestRate>>> waiting = new HashMap<String, List<Callback<InterestRate>>>();

    public void requestRate(String currency, Callback<InterestRate> callback) {
        InterestRate rate;
        synchronized (this) {
            rate = rates.get(currency);
            if (rate == null) {
                waiting.computeIfAbsent(currency, c -> new ArrayList<Callback<InterestRate>>()).add(callback);
                return;
            }
        }
        callback.execute(rate);
    }

    /** Keeps the rate of its currency and hands it to the requests waiting for it. */
    public void setRate(InterestRate rate) {
        List<Callback<InterestRate>> told;
        synchronized (this) {
            rates.put(rate.getCurrency().getCode(), rate);
            told = waiting.remove(rate.getCurrency().getCode());
        }
        if (told != null) {
            for (Callback<InterestRate> callback : told) {
                callback.execute(rate);
            }
        }
    }
}
