package feature.company.fundamentals.ui;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import feature.description.DescriptionPane;

/**
 * Keeps the bottom pane of a description panel as wide as its main pane, so the columns that the
 * merged documents share stay lined up when the main pane is resized.
 */
class ComponentSizeListener extends ComponentAdapter {
	final DescriptionPanel panel;

	ComponentSizeListener(DescriptionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		DescriptionPane bottomPane = DescriptionPanel.getBottomPane(panel);
		JPanel container = DescriptionPanel.getBottomContainer(panel);
		int width = DescriptionPanel.getMainPane(panel).getWidth();
		bottomPane.setSize(width, Short.MAX_VALUE);
		bottomPane.setPreferredSize(new Dimension(width, bottomPane.getUI().getPreferredSize(bottomPane).height));
		container.revalidate();
		container.repaint();
	}
}
