package jclient;

import jfix.SecDefRequest;
import jfix.SecurityType;

import elrelin.BatchDefinition;

import trader.common.data.DefinitionCallback;

/**
 * Finds the contract that a typed symbol names, of the default security types in their order:
 * among the definitions that the client has received, else among those that the server sends for
 * the symbol (a security definition request).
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
		if (!deliver(text, callback)) {
			ClientApp.getInstance().getSecDefBatcher().request(new SecDefRequest(text, null, null, 0), value -> {
				for (BatchDefinition definition : value.getValue()) {
					lookup.fromDefinition(definition);
				}
				if (!deliver(text, callback)) {
					callback.fail("No contract found for " + text); // $NON-NLS-1$
				}
			});
		}
	}

	/**
	 * Hands the kept contract of the symbol to the callback, of the first default type that has one
	 * (a stock before its options); false when none is kept.
	 */
	private boolean deliver(String text, DefinitionCallback callback) {
		for (SecurityType type : SecurityType.getDefaults()) {
			for (BatchDefinition definition : lookup.find(text, new SecurityType[] { type })) {
				callback.add(lookup.fromDefinition(definition));
				return true;
			}
		}
		return false;
	}
}
