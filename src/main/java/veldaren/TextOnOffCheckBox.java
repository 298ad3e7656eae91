package veldaren;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * On/off switch that writes its state on the track: the on text while selected, the off text
 * otherwise, beside the knob.
 */
public class TextOnOffCheckBox extends OnOffCheckBox {

	private String onText = "ON";
	private String offText = "OFF";

	public TextOnOffCheckBox(String text, Settings settings) {
		super(text, settings);
	}

	public void setOnText(String text) {
		onText = text;
		revalidate();
		repaint();
	}

	public void setOffText(String text) {
		offText = text;
		revalidate();
		repaint();
	}

	/** The text the switch shows now: the on text while selected, the off text otherwise. */
	public String getDisplayText() {
		return isSelected() ? onText : offText;
	}

	/** Wide enough for the knob and the longer of the two texts. */
	@Override
	protected int computeWidth(int defaultWidth) {
		final FontMetrics fm = getFontMetrics(getFont());
		final int text = Math.max(fm.stringWidth(onText), fm.stringWidth(offText));
		return Math.max(defaultWidth, text + trackHeight() + 8);
	}

	@Override
	protected void paintLabel(Graphics2D g2, int width, int height, int y) {
		final String s = getDisplayText();
		if (s == null || s.isEmpty()) {
			return;
		}
		final FontMetrics fm = g2.getFontMetrics(getFont());
		g2.setFont(getFont());
		g2.setColor(getForeground());
		final int x = isSelected() ? 6 : height + 2;
		g2.drawString(s, x, y + (height - fm.getHeight()) / 2 + fm.getAscent());
	}
}
