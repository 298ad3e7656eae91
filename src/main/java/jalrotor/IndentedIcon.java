package jalrotor;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The tree marker in front of a combo entry ("+", "-", "|", "L" and a blank): its text drawn after
 * an indent of some levels, in the color of the entry's label. One instance serves every row of a
 * renderer and is updated before each row is painted.
 */
class IndentedIcon implements Icon
{
	/** The width of one indent level, and of the marker column. */
	private static final int LEVEL_WIDTH = 12;
	private static final int HEIGHT = 16;

	private int level;
	private String text;
	private Color color;
	private boolean monospaced;

	IndentedIcon (int level, String text, Color color)
	{
		this.level = level;
		this.text = text;
		this.color = color;
	}

	/**
	 * @param monospaced whether each character of the marker takes one marker column, so that
	 *            markers of different rows line up
	 */
	void update (int level, String text, Color color, boolean monospaced)
	{
		this.level = level;
		this.text = text;
		this.color = color;
		this.monospaced = monospaced;
	}

	@Override
	public void paintIcon (Component c, Graphics g, int x, int y)
	{
		if (text == null || text.isEmpty()) {
			return;
		}
		g.setColor (color != null ? color : c.getForeground ());
		FontMetrics fm = g.getFontMetrics (c.getFont ());
		int baseline = y + (HEIGHT + fm.getAscent () - fm.getDescent ()) / 2;
		int left = x + level * LEVEL_WIDTH;
		for (int i = 0; i < text.length (); i++) {
			String ch = text.substring (i, i + 1);
			int offset = monospaced ? i * LEVEL_WIDTH + (LEVEL_WIDTH - fm.stringWidth (ch)) / 2 : fm.stringWidth (text.substring (0, i));
			g.drawString (ch, left + offset, baseline);
		}
	}

	@Override
	public int getIconWidth ()
	{
		return (level + (text == null ? 0 : text.length ())) * LEVEL_WIDTH;
	}

	@Override
	public int getIconHeight ()
	{
		return HEIGHT;
	}
}
