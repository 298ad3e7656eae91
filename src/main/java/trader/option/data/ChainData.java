package trader.option.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * What an option chain offers for its underlying: its expiries, strikes, multipliers and trading
 * classes, and the exchange (listing) the chain is for.
 */
public class ChainData
{
	private final Instrument2 exchange;
	private final List<String> expiries;
	private final List<Double> strikes;
	private final List<String> multipliers;
	private final List<String> tradingClasses;

	public ChainData(Instrument2 exchange, List<String> expiries, List<Double> strikes, List<String> multipliers,
			List<String> tradingClasses) {
		this.exchange = exchange;
		this.expiries = Collections.unmodifiableList(new ArrayList<String>(expiries));
		this.strikes = Collections.unmodifiableList(new ArrayList<Double>(strikes));
		this.multipliers = Collections.unmodifiableList(new ArrayList<String>(multipliers));
		this.tradingClasses = Collections.unmodifiableList(new ArrayList<String>(tradingClasses));
	}

	public Instrument2 getExchange() {
		return exchange;
	}

	public List<String> getExpiries() {
		return expiries;
	}

	public List<Double> getStrikes() {
		return strikes;
	}

	public List<String> getMultipliers() {
		return multipliers;
	}

	public List<String> getTradingClasses() {
		return tradingClasses;
	}
}
