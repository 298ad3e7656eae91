package belvalio;

import java.text.ParseException;

import jmarketrules.MarketRules;

import trader.common.TraderException;

/**
 * Formats prices for display and parses them back. A formatter may scale prices for display
 * (toDisplay / fromDisplay); the short forms use the contract's short decimals. Formatters that
 * neither scale nor shorten keep the defaults below.
 */
public interface IPriceFormatter {
	IPriceFormatter DEFAULT = new PriceFormatterDefault();

	String format(double price, MarketRules rules);

	String format(double price, boolean decorate, MarketRules rules);

	Number parse(String text, MarketRules rules) throws ParseException;

	Number parse(String text, boolean throwException, MarketRules rules) throws ParseException, TraderException;

	/** Whether this is the plain formatter that leaves prices as they are. */
	default boolean isDefault() {
		return false;
	}

	default boolean isDecorate() {
		return false;
	}

	/** This formatter as the context wants it. */
	default IPriceFormatter forContext(FormatterContext context) {
		return this;
	}

	/** The formatter to use in the context: the plain one where the context bypasses this kind. */
	default IPriceFormatter withContext(FormatterContext context) {
		return context != null && context.isBypassed(this) ? DEFAULT : forContext(context);
	}

	default String formatShort(double price, MarketRules rules) {
		return format(price, rules);
	}

	default Number parseShort(String text, boolean throwException, MarketRules rules) throws ParseException, TraderException {
		return parse(text, throwException, rules);
	}

	/** The value shown for a price: the price itself unless the formatter scales it. */
	default double toDisplay(double price, MarketRules rules) {
		return price;
	}

	default double toDisplayShort(double price, MarketRules rules) {
		return toDisplay(price, rules);
	}

	/** The price of a shown value: the inverse of toDisplay. */
	default double fromDisplay(double value, boolean forExport, MarketRules rules) throws TraderException {
		return value;
	}

	default double fromDisplayShort(double value, boolean forExport, MarketRules rules) throws TraderException {
		return fromDisplay(value, forExport, rules);
	}

	default String formatForEdit(double price, MarketRules rules) {
		return format(price, rules);
	}

	default String formatForEdit(double price, boolean decorate, MarketRules rules) {
		return format(price, decorate, rules);
	}

	default Number parseForEdit(String text, boolean throwException, MarketRules rules) throws ParseException, TraderException {
		return parse(text, throwException, rules);
	}

	default double scale(double price, MarketRules rules) {
		return price;
	}

	default double scaleForEdit(double price, MarketRules rules) {
		return scale(price, rules);
	}

	default double round(double price, MarketRules rules) {
		return price;
	}

	default double round(double price, boolean throwException, MarketRules rules) throws TraderException {
		return round(price, rules);
	}

	default double roundForEdit(double price, boolean throwException, MarketRules rules) throws TraderException {
		return round(price, throwException, rules);
	}

	default void setReciprocal(boolean reciprocal) {
		throw new UnsupportedOperationException("a reciprocal display needs a price format rule");
	}
}
