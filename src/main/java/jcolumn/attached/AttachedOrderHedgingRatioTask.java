/*
 * A deferred action for an edited hedging ratio. It bundles the order, its table row and the
 * entered text into an AttributeSource for the hedging ratio attribute. It then passes that
 * source, with the owning window, to OrderTicketPanel.containsAttribute.
 */
package jcolumn.attached;

import norrivio.attribs.holder.AttachedOrderHedgingRatioHolder;

import java.awt.Window;

import jclient.OpenOrder;
import jclient.Position;

import trader.order.proc.AttributeSource;
import trader.permticket.flowline.OrderTicketPanel;

class AttachedOrderHedgingRatioTask implements Runnable
{
	final OpenOrder order;
	/**
	 * This is typed as Object but is cast to Position in run, so a row of any other type fails
	 * there with a ClassCastException.
	 */
	final Object row;
	final String text;
	final Window window;
	final AttachedOrderHedgingRatioColumn column;

	AttachedOrderHedgingRatioTask(final AttachedOrderHedgingRatioColumn column, final OpenOrder order, final Object row, final String text, final Window window)
	{
		this.column = column;
		this.order = order;
		this.row = row;
		this.text = text;
		this.window = window;
	}

	public @Override
	void run()
	{
		// The cast happens only when the task runs, not when it is built.
		final AttributeSource src = new AttributeSource(order, (Position) row, AttachedOrderHedgingRatioHolder.ATTRIBUTE, text);
		OrderTicketPanel.containsAttribute(window, src);
	}
}
