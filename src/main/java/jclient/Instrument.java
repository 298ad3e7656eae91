package jclient;

import jfix.SecurityType;
import jmarketrules.MarketRules;

/**
 * What pricing and order code reads of an instrument; Instrument2 is the instrument that
 * implements it.
 */
public interface Instrument
{
	String getSymbol();

	SecurityType getSecType();

	Instrument getUnderlying();

	boolean hasUnderlying();

	boolean isCombo();

	MarketRules getMarketRules();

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
}
