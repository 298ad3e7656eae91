/*
 * A gamma column under its own id that replaces column 39, the id GreekGammaColumn uses by
 * default. It skips the default alignment and takes its header and tooltip from language keys.
 */
package jcolumn.greeks;

import jclient.ClientApp;

import jcolumn.Layout;

import ji18n.Language;

public class GreekNewGammaColumn  extends GreekGammaColumn {
	public GreekNewGammaColumn() {		
		super( 160, 1385);
		setPreferredWidth(67);
	}

	@Override public int[] getReplacedColumnIds() {
		return new int[] { 39 };
	}
	
	@Override void initDefaults() {}

	@Override public void initialize(ClientApp app, Layout page, int width) {
		initializeColumn(app, page, Language.getText("Gamma"),  Language.getText("Gamma_Tip"));
	}

}
