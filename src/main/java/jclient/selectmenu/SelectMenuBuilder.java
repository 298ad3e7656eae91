/*
 * A dialog view that also accepts menu entries, each given by label, symbol, exchange, conid,
 * security types and a combined flag.
 */
package jclient.selectmenu;

import jfix.SecurityType;

import elrelin.DialogView;

public interface SelectMenuBuilder extends DialogView {

	void addEntry(String label, String symbol, String exchange, int conid, SecurityType secType, boolean combined, SecurityType secondaryType);

}
