package feature.details.order.ui;

import feature.details.order.Trade;

/**
 * The quoter that the market values of the order details are updated with: it decides which
 * trades take market values (all, unless a filter is set).
 */
public class Distanced {
	/** Decides which trades the quoter gives market values. */
	public interface TradeFilter {
		boolean accepts(Trade trade);
	}

	public static final TradeFilter ALL = trade -> true;

	private TradeFilter tradeFilter = ALL;

	public TradeFilter getTradeFilter() {
		return tradeFilter;
	}

	public void setTradeFilter(TradeFilter tradeFilter) {
		this.tradeFilter = tradeFilter == null ? ALL : tradeFilter;
	}
}
