package jclient;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DefinitionCallback;
import elrelin.DefinitionList;

import trader.common.data.table.IUserInputAcceptor;

/**
 * Resolves a symbol that the user typed into a table to the contracts it names, from the
 * definitions that the client has received, and hands them to a definition callback (usually a
 * dialog handler that lets the user choose among several).
 */
public final class SymbolLookup
{
	private SymbolLookup() {
	}

	/**
	 * Hands the instruments that the symbol names to the handler: of every product when the user
	 * asked to select the product, else of the default products. When none is known the handler
	 * gets a message and the table gets the focus back, for the user to type again.
	 */
	public static void lookup(String symbol, DefinitionCallback handler, Component table, IUserInputAcceptor.SymbolInfo info) {
		String text = symbol == null ? "" : symbol.trim(); // $NON-NLS-1$
		SecurityType[] types = info == IUserInputAcceptor.SymbolInfo.SELECT_PRODUCT ? SecurityType.all() : SecurityType.getDefaults();
		DefinitionList found = ContractLookup.getInstance().find(text, types);
		List<Instrument2> instruments = new ArrayList<Instrument2>();
		for (BatchDefinition definition : found) {
			instruments.add(ContractLookup.getInstance().fromDefinition(definition));
		}
		if (instruments.isEmpty()) {
			handler.onMessage("No contract found for " + text); // $NON-NLS-1$
			table.requestFocusInWindow();
			return;
		}
		handler.onDefinitionsChanged(instruments.toArray(new Instrument2[instruments.size()]));
	}
}
