package jclient;

import jfix.SecurityType;
import jmarketrules.MarketRules;

/**
 * What pricing and order code reads of an instrument; Instrument2 is the instrument that
 * implements it.
 */
public interface Instrument extends Currency
{
	String getSymbol();

	SecurityType getSecType();

	Instrument getUnderlying();

	boolean hasUnderlying();

	boolean isCombo();

	MarketRules getMarketRules();

	/** Whether the contract can be traded. */
	boolean isTradable();

	/** The contract details of the instrument, which say whether it can be traded: the instrument itself. */
	default Instrument getContractDetails() {
		return this;
	}

	/** Whether the yields of the contract's quotes may carry a note (a yield not to maturity): bonds. */
	default boolean showsYieldNote() {
		return getSecType() != null && getSecType().isBond();
	}

	/** A combination of legs traded as one. */
	boolean isSpread();

	/** Whether the market rules of the contract apply to it. */
	boolean isRuleEligible();

	/** Whether trading the contract needs an extended feature of the user. */
	boolean requiresExtendedFeature();

	/** The contract id with the exchange. */
	jfix.ConidExchangePair toPair();

	/** The market data record of the instrument. */
	jclient.record.Record getRecord();

	/** Where the instrument's quotes are read, by keep-alive preference. */
	jclient.record.Record getQuoteSource();

	/** The price level of the instrument's market (its bid and ask bands); null before one came. */
	feature.pricing.PriceLevel getPriceLevel();

	void setPriceLevel(feature.pricing.PriceLevel level);

	/** How the counts of a price level (tiers, bands) are written. */
	java.text.NumberFormat getLevelFormat();

	/** What shows the instrument; updating it tells the instrument's listeners that it changed. */
	View getView();

	/** What shows an instrument's data. */
	interface View
	{
		void update();
	}

	/**
	 * True for null and for an instrument without contract id or symbol.
	 */
	static boolean isEmpty(Instrument instrument) {
		return instrument == null || (instrument instanceof Instrument2 && Instrument2.isEmpty((Instrument2) instrument));
	}

	static boolean isUndefined(Instrument instrument) {
		return isEmpty(instrument);
	}

	static boolean isCash(Instrument instrument) {
		return !isEmpty(instrument) && instrument.getSecType() == SecurityType.CASH;
	}

	static boolean isOption(Instrument instrument) {
		return !isEmpty(instrument) && instrument.getSecType().isOption();
	}

	/** The market rules of the contract: getMarketRules() under the name the simulations use. */
	default MarketRules getMarketRule() {
		return getMarketRules();
	}

	/** How many units of the underlying one contract stands for. */
	int getMultiplier();

	/** A contract that several definitions make up (a combo); a pick of it passes its primary definition. */
	default boolean isCompound() {
		return isCombo();
	}

	/** The definition that names the contract. */
	default elrelin.BatchDefinition primaryDefinition() {
		return this instanceof Instrument2 ? ((Instrument2) this).toDefinition() : null;
	}

	/** The strategy whose legs the contract is picked as; null for a contract that no strategy builds. */
	default jalrorio.strategy.Strategy strategy() {
		return null;
	}

	/** Whether the instrument's contract is supported here (cross entry opens only for those). */
	boolean isSupported();

	/** The text that describes the instrument to the user. */
	String getDescription();
}
