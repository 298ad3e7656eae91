package jclient;

import feature.company.CompanyTickerSearchWindow;

import elrelin.BatchDefinition;

/**
 * Whether a search result still belongs to the search window that waits for it.
 */
public final class ContractMatcher
{
	private ContractMatcher() {
	}

	/**
	 * True when the window is still open and the definition names a contract, by id or symbol.
	 */
	public static boolean matches(BatchDefinition definition, CompanyTickerSearchWindow window) {
		if (definition == null || window == null || !window.isDisplayable()) {
			return false;
		}
		String symbol = definition.getSymbol();
		return definition.getConid() > 0 || (symbol != null && !symbol.isEmpty());
	}
}
