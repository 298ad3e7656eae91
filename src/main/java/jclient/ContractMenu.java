package jclient;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.selectmenu.ContractMenuFlavour;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;
import elrelin.DialogView;

/**
 * The menu of the contracts that a typed symbol names: it opens below the field, one item a
 * contract of the types that the menu's flavour offers, and hands the chosen one to the view.
 */
public final class ContractMenu
{
	private ContractMenu() {
	}

	/**
	 * Shows the menu of the contracts that the text names below the owner. With no such contract
	 * nothing is shown.
	 */
	public static void show(String text, DialogView view, Component owner, ContractMenuFlavour flavour) {
		String symbol = text == null ? "" : text.trim(); // $NON-NLS-1$
		DefinitionList found = ContractLookup.getInstance().find(symbol, flavour.includedTypes());
		if (found.isEmpty()) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		for (final BatchDefinition definition : found) {
			JMenuItem item = new JMenuItem(definition.getSymbol() + ' ' + definition.getSecurityType() + ' ' + definition.getExchange());
			item.addActionListener(event -> choose(view, definition));
			menu.add(item);
		}
		menu.show(owner, 0, owner.getHeight());
	}

	/**
	 * Hands the chosen contract to the view, as a list of one definition.
	 */
	static void choose(DialogView view, BatchDefinition definition) {
		DefinitionList chosen = new DefinitionList();
		chosen.add(definition);
		view.show(new Messenger(), chosen, new ResultSink() {
		});
	}
}
