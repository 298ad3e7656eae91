package jclient;

import feature.integratedticket.ExportablePosition;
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
	public ExportablePosition create(IntegratedTicketWindow window) {
		return new ExportablePosition(window);
	}
}
