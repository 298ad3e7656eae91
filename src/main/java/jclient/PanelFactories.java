package jclient;

import feature.integratedticket.TicketChartPanel;
import feature.integratedticket.IntegratedTicketWindow;

/**
 * Builds the parts that a ticket window hosts beside its book: RIGHT_PANEL is the right-hand
 * panel with its menu, which the window attaches, starts, feeds its contract and destroys.
 */
public enum PanelFactories
{
	RIGHT_PANEL;

	/**
	 * @return a new panel part for the window
	 */
	public TicketChartPanel create(IntegratedTicketWindow window) {
		return new TicketChartPanel(window);
	}
}
