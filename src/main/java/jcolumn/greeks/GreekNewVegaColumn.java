/*
 * A vega column under its own id that replaces column 40, the id GreekVegaColumn uses by default.
 * It skips the default alignment and takes its header and tooltip from language keys.
 */
package jcolumn.greeks;

import jclient.ClientApp;

import jcolumn.Layout;

import ji18n.Language;

public class GreekNewVegaColumn extends GreekVegaColumn {
	public GreekNewVegaColumn() {		
		super( 161, 1386);
        setPreferredWidth(67);
	}

	@Override public int[] getReplacedColumnIds() {
		return new int[] { 40 };
	}
	
	@Override protected void initDefaults() {}

	@Override public void initialize(ClientApp app, Layout page, int width) {
		initializeColumn(app, page, Language.getText("Vega"),  Language.getText("Vega_Tip"));
	}
}
