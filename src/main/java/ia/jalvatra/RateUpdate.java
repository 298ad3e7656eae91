package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import jutils.Log;

/**
 * Applies one currency's rate against the base currency to the risk client's rates; an invalid
 * rate (NaN from a zero price) drops the currency's rate. The portfolios are priced again with the
 * next update.
 */
class RateUpdate implements Runnable {
	private final CurrencyRecObserver observer;
	private final Currency currency;
	private final double rate;

	RateUpdate(CurrencyRecObserver observer, Currency currency, double rate) {
		this.observer = observer;
		this.currency = currency;
		this.rate = rate;
	}

	@Override
	public void run() {
		JalvaTra jalvaTra = CurrencyPriceMgr.jalvaTra(observer.owner);
		if (Log.isValid(rate) && !Double.isNaN(rate)) {
			jalvaTra.getFxRates().put(currency, rate);
		} else {
			jalvaTra.getFxRates().remove(currency);
		}
		jalvaTra.scheduleUpdate();
	}
}
