package feature.greekportfolio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The chart of a greek portfolio: for each greek a line from its lowest to its highest value, in
 * the greek's colour, each line on its own scale; the spot of the underlying above them.
 */
class GreekChart extends JComponent
{
	static final Map<TagDescription, Color> COLORS = new LinkedHashMap<TagDescription, Color>();
	static {
		COLORS.put(TagType.DELTA, Color.BLUE);
		COLORS.put(TagType.GAMMA, Color.GREEN.darker());
		COLORS.put(TagType.THETA, Color.RED);
		COLORS.put(TagType.VEGA, Color.MAGENTA.darker());
	}

	private final Map<TagDescription, double[]> ranges = new LinkedHashMap<TagDescription, double[]>();
	private double spot = Double.NaN;

	GreekChart()
	{
		setPreferredSize(new Dimension(200, 120));
	}

	void updateSpot(double spot)
	{
		this.spot = spot;
		repaint();
	}

	/** Takes the lowest and highest of the values of a greek's series. */
	void updateQuoteSeries(TagDescription tag, Object[] values, Object[] rawValues, String dateTimeText, String source)
	{
		double low = Double.POSITIVE_INFINITY;
		double high = Double.NEGATIVE_INFINITY;
		for (Object[] list : new Object[][] {values, rawValues}) {
			for (Object value : list) {
				double v = value instanceof Number ? ((Number) value).doubleValue() : parse(value);
				if (!Double.isNaN(v)) {
					low = Math.min(low, v);
					high = Math.max(high, v);
				}
			}
		}
		if (low <= high)
			ranges.put(tag, new double[] {low, high});
		else
			ranges.remove(tag);
		repaint();
	}

	double[] getRange(TagDescription tag)
	{
		return ranges.get(tag);
	}

	void clear()
	{
		ranges.clear();
		spot = Double.NaN;
		repaint();
	}

	private static double parse(Object value)
	{
		try {
			return value == null ? Double.NaN : Double.parseDouble(value.toString().replace(",", ""));
		}
		catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		int row = 16;
		if (!Double.isNaN(spot)) {
			g.setColor(getForeground());
			g.drawString(Double.toString(spot), 4, row - 4);
		}
		for (Map.Entry<TagDescription, double[]> e : ranges.entrySet()) {
			row += 16;
			g.setColor(COLORS.getOrDefault(e.getKey(), getForeground()));
			double[] range = e.getValue();
			g.drawString(e.getKey().getText(), 4, row);
			int x0 = 60;
			int width = Math.max(1, getWidth() - x0 - 4);
			g.fillOval(x0 - 2, row - 6, 5, 5);
			g.drawLine(x0, row - 4, x0 + (range[1] > range[0] ? width : 0), row - 4);
		}
	}
}
