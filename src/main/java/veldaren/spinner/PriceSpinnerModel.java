package veldaren.spinner;

import java.util.List;

import javax.swing.JComponent;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import jutils.ArString;

/**
 * A spinner model of the prices of an order: the prices offered around a price are those one
 * tick apart by the order's market rules, each value set is rounded to a tick, and prices show
 * with the decimals of their band. A subclass may filter the prices offered.
 */
public class PriceSpinnerModel extends NumberSpinnerModel {

	private static final long serialVersionUID = 1L;

	/** How many prices are offered around a price. */
	private static final int RANGE_SIZE = 5;

	private final OpenOrder order;
	private final PriceRange formatter = new PriceRange();

	public PriceSpinnerModel(OpenOrder order, JComponent owner) {
		super(order == null ? null : order.getInstrument(), owner);
		this.order = order;
	}

	public OpenOrder getOrder() {
		return order;
	}

	/** The market rules of the order, or the default ones where it has none. */
	protected MarketRules getMarketRules() {
		MarketRules rules = order == null ? null : order.getMarketRules();
		return rules != null ? rules : MarketRules.DEFAULT;
	}

	protected PriceRange getFormatter() {
		return formatter;
	}

	/** The prices offered around the price, as texts. */
	protected ArString formatValues(double price, MarketRules rules) {
		return formatter.formatRange(price, rules, false);
	}

	@Override
	public List<String> getOptions(Number oldValue) {
		return formatValues(oldValue.doubleValue(), getMarketRules());
	}

	@Override
	public Number normalize(Number c) {
		return Double.valueOf(getMarketRules().roundToTick(c.doubleValue()));
	}

	@Override
	public String format(Number v) {
		return v == null ? "" : getMarketRules().format(v.doubleValue());
	}

	/**
	 * The price the text gives.
	 *
	 * @param signed whether a price below zero is taken
	 * @throws NumberFormatException where the text is no price, or a negative one that is not taken
	 */
	protected Number parsePrice(String text, boolean signed) {
		double price = Double.parseDouble(text.trim().replace(",", ""));
		if (!signed && price < 0) {
			throw new NumberFormatException("negative price: " + text);
		}
		return Double.valueOf(price);
	}

	/** Formats the prices one tick apart around a price. */
	public static class PriceRange {

		/** The prices around the price, in order, as texts; prices below zero only where signed. */
		public ArString formatRange(double price, MarketRules rules, boolean signed) {
			ArString texts = new ArString();
			for (double choice : rules.getChoices(price, RANGE_SIZE)) {
				if (signed || choice >= 0) {
					texts.add(rules.format(choice));
				}
			}
			return texts;
		}
	}
}
