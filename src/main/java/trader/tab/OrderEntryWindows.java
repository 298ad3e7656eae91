package trader.tab;

import java.awt.Window;

import trader.order.entry.OrderPanelHost;

/**
 * The open order tickets.
 */
public class OrderEntryWindows {

	/** Lays every showing ticket out again at the size its contents now need. */
	public void repack() {
		for (Window window : Window.getWindows()) {
			if (window instanceof OrderPanelHost && window.isShowing()) {
				window.pack();
			}
		}
	}
}
