package jalrotor;

import java.awt.Color;

/**
 * Background shades of the account tables' rows: level 0 keeps the color, each further level
 * darkens it a step, up to MAX_LEVEL steps.
 */
public final class ColorShades
{
	private static final int MAX_LEVEL = 4;
	private static final double STEP = 0.92;

	private ColorShades()
	{
	}

	public static Color shade( Color color, int level)
	{
		if (color == null || level <= 0)
		{
			return color;
		}
		double factor = Math.pow( STEP, Math.min( level, MAX_LEVEL));
		return new Color( (int) (color.getRed() * factor), (int) (color.getGreen() * factor),
				(int) (color.getBlue() * factor), color.getAlpha());
	}
}
