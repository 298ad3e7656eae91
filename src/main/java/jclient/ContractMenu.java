package jclient;

import java.awt.Component;

import javax.swing.JMenuItem;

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
	 * Shows the menu of the contracts that the text names below the owner, and the search by
	 * company name (CompanySearchMenu) while the user may search so. With neither nothing is shown.
	 */
	public static void show(String text, DialogView view, Component owner, ContractMenuFlavour flavour) {
		String symbol = text == null ? "" : text.trim(); // $NON-NLS-1$
		DefinitionList found = ContractLookup.getInstance().find(symbol, flavour.includedTypes());
		boolean companySearch = feature.company.CompanySearchFeature.getInstance().isEnabled();
		if (found.isEmpty() && !companySearch) {
			return;
		}
		SearchPopup menu = new SearchPopup(owner, chosen -> view.show(new Messenger(), chosen, new ResultSink() {
		}), null);
		for (final BatchDefinition definition : found) {
			JMenuItem item = new JMenuItem(definition.getSymbol() + ' ' + definition.getSecurityType() + ' ' + definition.getExchange());
			item.addActionListener(event -> choose(view, definition));
			menu.add(item);
		}
		if (companySearch) {
			new jclient.selectmenu.CompanySearchMenu(menu).showMenu(symbol);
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
