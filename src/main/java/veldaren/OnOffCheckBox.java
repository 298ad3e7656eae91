package veldaren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JCheckBox;

import feature.font.FontType;

/**
 * Check box drawn as an on/off switch: a rounded track with a knob at the right when selected and
 * at the left when not. The settings choose the switch's colours.
 */
public class OnOffCheckBox extends JCheckBox {

	/** Colour schemes of the switch. */
	public enum Settings {
		STANDARD(new Color(0x3C8D2F), new Color(0xB0B0B0), Color.WHITE),
		FLAT_ON_DARK(new Color(0x2E9E4F), new Color(0x555555), new Color(0xE6E6E6));

		final Color onColor;
		final Color offColor;
		final Color knobColor;

		Settings(Color onColor, Color offColor, Color knobColor) {
			this.onColor = onColor;
			this.offColor = offColor;
			this.knobColor = knobColor;
		}
	}

	private Settings settings;
	private FontType fontType = FontType.GLOBAL;

	public OnOffCheckBox(String text, Settings settings) {
		super(text);
		setOpaque(false);
		setFocusPainted(false);
		applySettings(settings);
	}

	public OnOffCheckBox(Settings settings) {
		this("", settings);
	}

	public void applySettings(Settings settings) {
		this.settings = settings == null ? Settings.STANDARD : settings;
		repaint();
	}

	public Settings getSettings() {
		return settings;
	}

	/** The font type last applied; the global one until then. */
	public FontType getFontType() {
		return fontType;
	}

	public void applyFont(FontType font) {
		if (font != null && font.font() != null) {
			fontType = font;
			setFont(font.font());
			revalidate();
		}
	}

	/** Width of the switch for the given default width; subclasses may widen it for their texts. */
	protected int computeWidth(int defaultWidth) {
		return defaultWidth;
	}

	protected int trackHeight() {
		return getFontMetrics(getFont()).getHeight() + 2;
	}

	@Override
	public Dimension getPreferredSize() {
		final int h = trackHeight();
		return new Dimension(computeWidth(h * 2), h + 2);
	}

	@Override
	protected void paintComponent(Graphics g) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final int h = trackHeight();
		final int w = Math.min(getWidth(), computeWidth(h * 2));
		final int y = (getHeight() - h) / 2;
		g2.setColor(isSelected() ? settings.onColor : settings.offColor);
		if (!isEnabled()) {
			g2.setColor(g2.getColor().darker());
		}
		g2.fillRoundRect(0, y, w, h, h, h);
		g2.setColor(settings.knobColor);
		final int knob = h - 4;
		g2.fillOval(isSelected() ? w - knob - 2 : 2, y + 2, knob, knob);
		paintLabel(g2, w, h, y);
		g2.dispose();
	}

	/** Paints text on the track; the plain switch has none. */
	protected void paintLabel(Graphics2D g2, int width, int height, int y) {
	}
}
