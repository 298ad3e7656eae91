package feature.company.fundamentals.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import feature.description.DescriptionPane;

/**
 * Scrolls the bottom pane of a description panel sideways with its main pane, so the columns they
 * share stay lined up.
 */
class ScrollSyncListener implements AdjustmentListener {
	final DescriptionPanel panel;

	ScrollSyncListener(DescriptionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		DescriptionPane bottomPane = DescriptionPanel.getBottomPane(panel);
		bottomPane.setLocation(-e.getValue(), bottomPane.getY());
		DescriptionPanel.getBottomContainer(panel).repaint();
	}
}
