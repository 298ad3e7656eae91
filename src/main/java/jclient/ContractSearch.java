package jclient;

import java.awt.Component;

import jclient.selectmenu.ContractMenuFlavour;

import elrelin.ContractSearchContext;

import veldaren.contract.ContractMenuHandler;

/**
 * Searches the contracts that a text names for a window: the contract menu opens over the
 * handler's window, and the chosen contract goes to the search's context.
 */
public final class ContractSearch
{
	private ContractSearch() {
	}

	/**
	 * Shows the contracts that the text names, of the flavour's types, for the context to choose.
	 */
	public static void search(String text, ContractSearchContext context, Component window, ContractMenuFlavour flavour,
			ContractMenuHandler handler) {
		ContractMenu.show(text, context, handler.getWindow() != null ? handler.getWindow() : window, flavour);
	}
}
