package jclient;

import jmarketrules.MarketRules;
import jmarketrules.TickRules;

/**
 * The exchanges that post an instrument's market depth, as depth book rows name them by code:
 * code 0 is the instrument's own (primary) exchange, whose tick the book's prices are counted in.
 */
public class DepthExchanges extends java.util.AbstractList<String>
{
	private final Instrument2 instrument;

	DepthExchanges(Instrument2 instrument) {
		this.instrument = instrument;
	}

	/** The tick of the primary exchange: that of the instrument's market rules, else the default rules. */
	public TickRules getPrimary() {
		MarketRules rules = instrument.getMarketRules();
		return (rules == null ? MarketRules.DEFAULT : rules).getKind();
	}

	/** The name of the exchange of the code: the instrument's exchange for 0, else the code itself. */
	public String name(int code, Instrument2 contract) {
		return code == 0 ? contract.getExchange() : String.valueOf(code);
	}

	/** The exchanges as a list: the instrument's own exchange, where it has one. */
	@Override
	public String get(int index) {
		if (index != 0 || size() == 0) {
			throw new IndexOutOfBoundsException("exchange " + index);
		}
		return instrument.getExchange();
	}

	@Override
	public int size() {
		String exchange = instrument.getExchange();
		return exchange == null || exchange.isEmpty() ? 0 : 1;
	}
}
