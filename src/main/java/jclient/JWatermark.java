package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A message drawn across a window (for example "Contract is not supported"), on the palette layer
 * of the window's root pane. It follows its owner into another window (WatermarkHierarchyListener)
 * and is taken off with destroy().
 */
public class JWatermark extends JComponent
{
	private static final Color TEXT_COLOR = new Color(128, 128, 128, 160);

	private final String[] lines;
	private final Component owner;
	private final WatermarkHierarchyListener listener;
	private Component sizeComponent;
	private JRootPane rootPane;
	private boolean hidden;

	/**
	 * Shows the text (lines split at '\n') over the owner's window at once.
	 */
	public JWatermark(String text, Component owner) {
		this.lines = text.split("\n");
		this.owner = owner;
		this.rootPane = SwingUtilities.getRootPane(owner);
		this.listener = new WatermarkHierarchyListener(this);
		setOpaque(false);
		setFont(getFont() == null ? new Font(Font.SANS_SERIF, Font.BOLD, 18) : getFont().deriveFont(Font.BOLD, 18f));
		owner.addHierarchyListener(listener);
		if (rootPane != null) {
			restore();
			setSize(rootPane.getSize());
			reset();
		}
	}

	static Component ownerOf(JWatermark watermark) {
		return watermark.owner;
	}

	static JRootPane rootPaneOf(JWatermark watermark) {
		return watermark.rootPane;
	}

	static void assignRootPane(JWatermark watermark, JRootPane rootPane) {
		watermark.rootPane = rootPane;
	}

	static boolean isHidden(JWatermark watermark) {
		return watermark.hidden;
	}

	/**
	 * The component whose size the watermark takes; null for the whole root pane.
	 */
	static Component sizeComponentOf(JWatermark watermark) {
		return watermark.sizeComponent;
	}

	/**
	 * Takes the watermark off its root pane.
	 */
	public void remove() {
		if (getParent() != null) {
			getParent().remove(this);
		}
	}

	/**
	 * Puts the watermark (back) on the palette layer of its root pane.
	 */
	public void restore() {
		if (rootPane != null && getParent() != rootPane.getLayeredPane()) {
			rootPane.getLayeredPane().add(this, JLayeredPane.PALETTE_LAYER);
		}
	}

	/**
	 * Moves the watermark to the top left corner of its pane after a size change.
	 */
	public void reset() {
		setLocation(0, 0);
		revalidate();
	}

	/**
	 * Takes the watermark off for good; it no longer follows its owner.
	 */
	public void destroy() {
		hidden = true;
		owner.removeHierarchyListener(listener);
		remove();
		if (rootPane != null) {
			rootPane.repaint();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setFont(getFont());
			g2.setColor(TEXT_COLOR);
			FontMetrics fm = g2.getFontMetrics();
			Dimension size = getSize();
			int y = (size.height - fm.getHeight() * lines.length) / 2 + fm.getAscent();
			for (String line : lines) {
				g2.drawString(line, (size.width - fm.stringWidth(line)) / 2, y);
				y += fm.getHeight();
			}
		} finally {
			g2.dispose();
		}
	}
}
