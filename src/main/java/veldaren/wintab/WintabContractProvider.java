package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.QuoteElementCombo;

/**
 * A wintab that offers a contract menu: whether it is on and in which flavour, the quote combo
 * and component the menu belongs to, and what the menu acts on.
 */
public interface WintabContractProvider {

	boolean isContractMenuEnabled();

	ContractMenuFlavour getContractMenuFlavour();

	QuoteElementCombo getQuoteCombo();

	JComponent getComponent();

	WintabTarget getWintabTarget();
}
