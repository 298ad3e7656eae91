package veldaren.sidecar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The bar across the top of a sidecar: a panel with a line along its bottom edge, drawn in the
 * line color inside the bottom inset of its border (nothing while the color is null).
 */
public class SidecarHeaderBar extends JPanel {

	private Color lineColor;

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (lineColor == null) {
			return;
		}
		Insets insets = getInsets();
		int height = Math.max(1, insets.bottom);
		g.setColor(lineColor);
		g.fillRect(0, getHeight() - height, getWidth(), height);
	}

	/** Adds a link-styled button to the bar that runs the action. */
	public void addAction(String title, java.awt.event.ActionListener action) {
		javax.swing.JButton link = new javax.swing.JButton(title);
		link.setBorderPainted(false);
		link.setContentAreaFilled(false);
		link.setForeground(java.awt.Color.WHITE);
		link.addActionListener(action);
		add(link);
	}
}
