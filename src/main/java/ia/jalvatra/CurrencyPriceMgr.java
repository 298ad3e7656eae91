package ia.jalvatra;

import com.ib.jolt.ref.interest.Currency;

import java.util.concurrent.Executor;

/**
 * Keeps the risk client's currency rates against one base currency: the prices of the currency
 * pairs that its observers hear are turned into rates, which are applied on the client's
 * dispatcher.
 */
public class CurrencyPriceMgr {
	private final JalvaTra jalvaTra;
	private final Currency baseCurrency;

	public CurrencyPriceMgr(JalvaTra jalvaTra, Currency baseCurrency) {
		this.jalvaTra = jalvaTra;
		this.baseCurrency = baseCurrency;
	}

	/** An observer of a currency pair's record, whose prices become rates of this manager. */
	public jclient.record.RecordObserver createObserver() {
		return new CurrencyRecObserver(this);
	}

	static Currency baseCurrency(CurrencyPriceMgr owner) {
		return owner.baseCurrency;
	}

	static Executor executor(CurrencyPriceMgr owner) {
		return owner.jalvaTra.getDispatcher();
	}

	static JalvaTra jalvaTra(CurrencyPriceMgr owner) {
		return owner.jalvaTra;
	}
}
