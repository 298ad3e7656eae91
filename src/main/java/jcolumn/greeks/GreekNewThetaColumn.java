/*
 * A theta column under its own id that replaces column 41, the id GreekThetaColumn uses by
 * default. It drops the default alignment and reads its header and tooltip from language keys.
 */
package jcolumn.greeks;

import jclient.ClientApp;

import jcolumn.Layout;

import ji18n.Language;

public class GreekNewThetaColumn extends GreekThetaColumn {
	public GreekNewThetaColumn() {		
		super( 162, 1387);
        setPreferredWidth( 67);
	}

	@Override public int[] getReplacedColumnIds() {
		return new int[] { 41  };
	}

	@Override protected void initDefaults() { }

	@Override public void initialize(ClientApp app, Layout page, int width) {
		initializeColumn(app, page, Language.getText("Theta"), Language.getText("Theta_Tip"));
	}
}
