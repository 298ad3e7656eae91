package feature.fx;

import elrelin.BatchDefinition;

import jfix.SecurityType;

import mivalia.DontObfuscate;

/**
 * One cell of the FX trader's grid: the currency pair it trades, or none for an empty cell. The
 * defaults are the seven major pairs, quoted on the FX exchange.
 */
public class CellLoader implements DontObfuscate {

	/** A cell without a pair; it keeps the place of the cells after it. */
	public static final CellLoader EMPTY = new CellLoader();

	static final String FX_EXCHANGE = "IDEALPRO";

	private BatchDefinition m_definition;

	public CellLoader() {
	}

	public CellLoader(BatchDefinition definition) {
		m_definition = definition;
	}

	/** The pair of the cell; null for an empty cell. */
	public BatchDefinition getDefinition() {
		return m_definition;
	}

	public boolean isEmpty() {
		return m_definition == null;
	}

	public static CellLoader firstDefault() { return pair("EUR", "USD"); }
	public static CellLoader secondDefault() { return pair("GBP", "USD"); }
	public static CellLoader thirdDefault() { return pair("USD", "JPY"); }
	public static CellLoader fourthDefault() { return pair("USD", "CHF"); }
	public static CellLoader fifthDefault() { return pair("AUD", "USD"); }
	public static CellLoader sixthDefault() { return pair("USD", "CAD"); }
	public static CellLoader seventhDefault() { return pair("NZD", "USD"); }

	private static CellLoader pair(String base, String quote) {
		BatchDefinition definition = new BatchDefinition();
		definition.setSymbol(base);
		definition.setCurrency(quote);
		definition.setSecurityType(SecurityType.CASH);
		definition.setExchange(FX_EXCHANGE);
		return new CellLoader(definition);
	}

	@Override
	public String toString() {
		return m_definition == null ? "CellLoader[empty]" : "CellLoader[" + m_definition.getBaseSymbol() + "." + m_definition.getCurrency() + "]";
	}
}
