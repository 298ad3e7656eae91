package com.ib.chart.common;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * A spinning wheel that shows that data is on its way. It turns only while it is on screen.
 */
public class LoadingWidget extends JComponent {

	private static final int SPOKES = 12;
	private static final int DELAY_MS = 80;

	private final Timer timer;
	private int step;

	/** @param size the width and height in pixels */
	public LoadingWidget(int size) {
		Dimension d = new Dimension(size, size);
		setPreferredSize(d);
		setMinimumSize(d);
		timer = new Timer(DELAY_MS, e -> {
			step = (step + 1) % SPOKES;
			repaint();
		});
	}

	@Override
	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	@Override
	public void removeNotify() {
		// Stops the timer, so a widget taken off screen is not kept alive by it.
		timer.stop();
		super.removeNotify();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int size = Math.min(getWidth(), getHeight());
			double outer = size / 2.0 - 1;
			double inner = outer / 2.0;
			g2.translate(getWidth() / 2.0, getHeight() / 2.0);
			g2.setStroke(new BasicStroke(Math.max(1f, size / 10f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			Color fg = getForeground() != null ? getForeground() : Color.GRAY;
			for (int i = 0; i < SPOKES; i++) {
				// The spoke at the current step is drawn darkest; the ones behind it fade out.
				int age = (step - i + SPOKES) % SPOKES;
				int alpha = 255 - age * (200 / SPOKES);
				g2.setColor(new Color(fg.getRed(), fg.getGreen(), fg.getBlue(), alpha));
				double a = 2 * Math.PI * i / SPOKES;
				g2.drawLine((int) Math.round(inner * Math.cos(a)), (int) Math.round(inner * Math.sin(a)),
						(int) Math.round(outer * Math.cos(a)), (int) Math.round(outer * Math.sin(a)));
			}
		} finally {
			g2.dispose();
		}
	}
}
