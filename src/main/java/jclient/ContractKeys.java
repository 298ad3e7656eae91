package jclient;

/**
 * The keys under which an instrument that has no contract id yet is resolved.
 */
public final class ContractKeys
{
	private ContractKeys() {
	}

	/**
	 * Symbol, type, exchange and currency, joined by colons (for example "IBM:STK:SMART:USD"); an
	 * empty text for an instrument without symbol.
	 */
	public static String resolveKey(Instrument2 instrument) {
		if (Instrument2.isEmpty(instrument) || instrument.getSymbol() == null || instrument.getSymbol().isEmpty()) {
			return "";
		}
		return instrument.getSymbol() + ':' + instrument.getSecType().getCode() + ':' + instrument.getExchange() + ':' + instrument.getCurrency();
	}
}
