package feature.fx.order;

import feature.fx.cell.PriceCalculator;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.Position;

/**
 * The row of an FX order: its price shows in the row's price mode, as quoted (FIXED) or inverted
 * (euros per dollar for a dollars per euro pair).
 */
public class FxOrderRow extends Position {
	private final PriceCalculator priceMode;

	public FxOrderRow(Instrument2 instrument, OpenOrder order, PriceCalculator priceMode) {
		super(instrument, order);
		this.priceMode = priceMode == null ? PriceCalculator.FIXED : priceMode;
	}

	public PriceCalculator getPriceMode() {
		return priceMode;
	}

	/** A price as quoted turned into the row's price mode (and back: inverting is its own inverse). */
	public double toRowPrice(double price) {
		return priceMode.convert(price);
	}

	/** The order's limit price in the row's price mode: in the rules' format or plain; empty while unset. */
	public String getPriceText(boolean formatted) {
		OpenOrder order = getOrder();
		if (order == null || !OptionQuote.isValid(order.getLimitPrice())) {
			return "";
		}
		double price = toRowPrice(order.getLimitPrice());
		return formatted ? order.getMarketRules().format(price) : String.valueOf(price);
	}
}
