package trader.order.proc;

import belvalio.PriceTypeQuantityUnit;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.OrderCreator;

import jmarketrules.MarketRules;

import jutils.Log;

import trader.common.tag.Tag;
import trader.common.tag.TagType;
import trader.order.Unit;

/**
 * Works out a default price of an order: the reference price that the default names (a market
 * price of the instrument, the order's own limit or stop, or an absolute value) moved by the
 * default's offset, in price, percent or ticks.
 */
public final class OrderPricing {

	private OrderPricing() {
	}

	/**
	 * The price of the default for the order; Double.MAX_VALUE while its reference price is not
	 * known. With adjustPrice the offset is taken away for a sell (it moves the price against the
	 * order's side), else it is added as it is. The creator takes the default's price type and
	 * offset.
	 */
	public static double computePrice(OrderCreator creator, OpenOrder order, Instrument2 instrument,
			PriceTypeQuantityUnit priceDefault, Tag tag, boolean adjustPrice) {
		creator.setPrice(priceDefault);
		if (priceDefault.getPriceType() == jclient.PriceType.ABSOLUTE) {
			return priceDefault.getValue();
		}
		double reference = referencePrice(order, instrument, priceDefault.getPriceType(), tag);
		if (!Log.isValid(reference)) {
			return Double.MAX_VALUE;
		}
		double offset = priceDefault.getValue();
		if (priceDefault.getUnit() == Unit.PERCENT) {
			offset = reference * offset / 100;
		} else if (priceDefault.getUnit() == Unit.TICKS) {
			offset = offset * rulesOf(instrument).getMinTick();
		}
		if (adjustPrice && !order.isBuy()) {
			offset = -offset;
		}
		return reference + offset;
	}

	/** The price rounded to a tick of the rules (the instrument's when none are given), up or down. */
	public static double roundPrice(boolean up, Instrument2 instrument, double price, MarketRules rules) {
		if (!Log.isValid(price)) {
			return price;
		}
		return (rules != null ? rules : rulesOf(instrument)).roundPrice(price, up);
	}

	private static MarketRules rulesOf(Instrument2 instrument) {
		return instrument == null || instrument.getMarketRules() == null ? MarketRules.DEFAULT : instrument.getMarketRules();
	}

	private static double referencePrice(OpenOrder order, Instrument2 instrument, jclient.PriceType type, Tag tag) {
		OptionQuote quote = instrument == null ? null : instrument.getQuote();
		switch (type) {
			case BID:
				return quote == null ? Double.MAX_VALUE : quote.getBid();
			case ASK:
				return quote == null ? Double.MAX_VALUE : quote.getAsk();
			case LAST:
				return quote == null ? Double.MAX_VALUE : quote.getLastPrice();
			case CLOSE:
				return quote == null ? Double.MAX_VALUE : quote.closePrice();
			case LAST_OR_CLOSE:
				return quote == null ? Double.MAX_VALUE
						: Log.isValid(quote.getLastPrice()) ? quote.getLastPrice() : quote.closePrice();
			case BIDASK_MIDPOINT:
				return quote == null || !Log.isValid(quote.getBid()) || !Log.isValid(quote.getAsk()) ? Double.MAX_VALUE
						: (quote.getBid() + quote.getAsk()) / 2;
			case MARK_PRICE:
				return quote == null ? Double.MAX_VALUE : quote.markPrice();
			case LIMIT:
				return order.getLimitPrice();
			case STOP:
				return order.getAuxPrice();
			default:
				// no market reference: the order's own price of the field the default is for
				return tag == TagType.STOP_PRICE ? order.getAuxPrice() : order.getLimitPrice();
		}
	}
}
