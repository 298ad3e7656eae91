/*
 * Runnable that lays out the order entry panel and then its parent container, if one is attached.
 */
package trader.order.entry;

import java.awt.Container;

class LayoutRunnable implements Runnable {

	final OrderEntryBase panel;

	LayoutRunnable(OrderEntryBase panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.doLayout( );
		Container parent = panel.getParent( );
		if (parent != null)
			parent.doLayout( );
	}

}
