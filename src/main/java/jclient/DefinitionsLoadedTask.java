package jclient;

import java.awt.Component;

/**
 * Runs once a definition window has loaded its contracts: the aggregation view that opened the
 * window is repainted with them.
 */
class DefinitionsLoadedTask implements Runnable
{
	private final SecDefWindow window;

	DefinitionsLoadedTask(SecDefWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		if (window.aggregationWindow instanceof Component) {
			((Component) window.aggregationWindow).repaint();
		}
	}
}
