package trader.extendedentry;

import java.awt.Component;

import javax.swing.ActionMap;

import feature.font.FontType;

import qmor.orderui.OrdersPanel;

/**
 * Builds the editor panel that opens over an order entry's component; each kind of entry has its
 * own factory.
 */
public abstract class OrderPanelFactory
{
	/** Builds the panel for the entry and opens it over the origin component. */
	public OrdersPanel open(EntryContext cs, EntryHelper helper, boolean modelFromContract, Component origin,
			ActionMap actionMap, FontType font)
	{
		OrdersPanel panel = createPanel(cs, helper, modelFromContract, origin, actionMap, font);
		panel.open();
		return panel;
	}

	protected abstract OrdersPanel createPanel(EntryContext cs, EntryHelper helper, boolean modelFromContract,
			Component origin, ActionMap actionMap, FontType font);
}
