package jclient;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import trader.common.data.DefinitionCallback;

/**
 * Finds the contract that a typed symbol names among the definitions that the client has
 * received, of the default security types.
 */
public class SymbolSearch
{
	private final ContractLookup lookup;

	public SymbolSearch(ContractLookup lookup) {
		this.lookup = lookup;
	}

	/**
	 * Hands the first contract of the symbol to the callback, or the reason why none is known.
	 */
	public void search(String symbol, DefinitionCallback callback) {
		String text = symbol == null ? "" : symbol.trim(); // $NON-NLS-1$
		DefinitionList found = lookup.find(text, SecurityType.getDefaults());
		for (BatchDefinition definition : found) {
			callback.add(lookup.fromDefinition(definition));
			return;
		}
		callback.fail("No contract found for " + text); // $NON-NLS-1$
	}
}
