/*
 * Callbacks through which an order panel drives one section: refresh, order changes, enabling,
 * disabling and hiding.
 */
package trader.order.entry;

import jclient.OpenOrder;

public interface OrderSectionListener {

	void refresh( );
	
	void onOrderChanged( OpenOrder order );
	void onEnable( );
	void onDisable( );
	void onHide( );

}
