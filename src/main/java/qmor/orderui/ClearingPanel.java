/*
 * Panel that paints nothing while OrdersPanel.checkState() returns null, and otherwise clears its
 * whole area before normal Swing painting when Log.shouldClearBeforePaint() asks for it.
 */
package qmor.orderui;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import jutils.Log;

class ClearingPanel extends JPanel {
	final OrdersPanel owner;

	ClearingPanel(OrdersPanel outer, LayoutManager layout) {
		super(layout);
		owner = outer;
	}

	@Override
	public void paint(Graphics g) {
		if (OrdersPanel.checkState() == null)
			return;
		if (Log.shouldClearBeforePaint())
			g.clearRect(0, 0, getWidth(), getHeight());
		super.paint(g);
	}
}
