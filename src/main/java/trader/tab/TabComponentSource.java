/*
 * Supplies a tab's component together with the instrument used as its currency.
 */
package trader.tab;

import java.awt.Component;

import jclient.Instrument2;

public interface TabComponentSource {

	Component getComponent();
	
	Instrument2 getCurrency();
}
