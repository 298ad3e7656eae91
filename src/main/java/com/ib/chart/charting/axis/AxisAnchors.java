package com.ib.chart.charting.axis;

import com.ib.chart.data.RangeSet;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Static drawing and scaling helpers of the chart axes: where tick labels are anchored, how tick
 * marks, tick labels and the axis title are drawn, and the log transform of log axes.
 */
public final class AxisAnchors {

	/** Gap in pixels between the axis line and the tick labels, as JFreeChart keeps it. */
	private static final double LABEL_GAP = 2.0;

	private AxisAnchors() {
	}

	/**
	 * Log transform that also takes zero and negative values: sign(v) * log10(1 + |v|). It keeps
	 * the order of values, maps 0 to 0 and is about log10 for large values.
	 */
	public static double toLogSpace(double value) {
		return Math.signum(value) * Math.log10(1.0 + Math.abs(value));
	}

	/** Inverse of {@link #toLogSpace(double)}. */
	public static double fromLogSpace(double value) {
		return Math.signum(value) * (Math.pow(10.0, Math.abs(value)) - 1.0);
	}

	/** @return the point of a tick label that is put at the tick, as NumberAxis places it */
	public static TextAnchor tickTextAnchor(BaseAxis axis, RectangleEdge edge) {
		if (axis.isVerticalTickLabels()) {
			return RectangleEdge.isTopOrBottom(edge) ? TextAnchor.CENTER_RIGHT : TextAnchor.BOTTOM_CENTER;
		}
		if (edge == RectangleEdge.TOP) {
			return TextAnchor.BOTTOM_CENTER;
		} else if (edge == RectangleEdge.BOTTOM) {
			return TextAnchor.TOP_CENTER;
		} else if (edge == RectangleEdge.LEFT) {
			return TextAnchor.CENTER_RIGHT;
		}
		return TextAnchor.CENTER_LEFT;
	}

	/** @return the point a tick label is rotated about */
	public static TextAnchor tickRotationAnchor(BaseAxis axis, RectangleEdge edge) {
		return tickTextAnchor(axis, edge);
	}

	/** @return the rotation of tick labels in radians: 0, or a quarter turn for vertical labels */
	public static double tickAngle(BaseAxis axis, RectangleEdge edge) {
		if (!axis.isVerticalTickLabels()) {
			return 0.0;
		}
		return (edge == RectangleEdge.TOP || edge == RectangleEdge.RIGHT) ? Math.PI / 2.0 : -Math.PI / 2.0;
	}

	/** @return the anchor of a label drawn on the axis, such as a price marker; as for ticks */
	public static TextAnchor getLabelAnchor(BaseAxis axis, RectangleEdge edge) {
		return tickTextAnchor(axis, edge);
	}

	public static TextAnchor getRotatedAnchor(BaseAxis axis, RectangleEdge edge) {
		return tickRotationAnchor(axis, edge);
	}

	public static double getLabelRotation(BaseAxis axis, RectangleEdge edge) {
		return tickAngle(axis, edge);
	}

	/**
	 * Draws the title where the tick labels go, starting at anchor along the axis (the left end of
	 * a horizontal axis, the top of a vertical one), and reserves its span so that no tick label is
	 * drawn over it.
	 */
	public static void drawTitle(BaseAxis axis, Graphics2D g2, double cursor, RectangleEdge edge, double anchor, String text) {
		g2.setFont(axis.getCompactTickLabelFont());
		g2.setPaint(axis.getTickLabelPaint());
		RectangleInsets insets = axis.getTickLabelInsets();
		float x;
		float y;
		TextAnchor textAnchor;
		if (edge == RectangleEdge.TOP) {
			x = (float) anchor;
			y = (float) (cursor - insets.getBottom() - LABEL_GAP);
			textAnchor = TextAnchor.BOTTOM_LEFT;
		} else if (edge == RectangleEdge.BOTTOM) {
			x = (float) anchor;
			y = (float) (cursor + insets.getTop() + LABEL_GAP);
			textAnchor = TextAnchor.TOP_LEFT;
		} else if (edge == RectangleEdge.LEFT) {
			x = (float) (cursor - insets.getRight() - LABEL_GAP);
			y = (float) anchor;
			textAnchor = TextAnchor.TOP_RIGHT;
		} else {
			x = (float) (cursor + insets.getLeft() + LABEL_GAP);
			y = (float) anchor;
			textAnchor = TextAnchor.TOP_LEFT;
		}
		Shape bounds = TextUtilities.calculateRotatedStringBounds(text, g2, x, y, textAnchor, 0.0, textAnchor);
		TextUtilities.drawAlignedString(text, g2, x, y, textAnchor);
		if (bounds != null) {
			axis.getSeriesData().add(span(bounds.getBounds2D(), edge));
		}
	}

	/** Draws a mark for each tick: major ticks with the tick mark lengths, minor ones with the minor lengths. */
	public static void drawTickMarks(ValueAxis axis, Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea,
			RectangleEdge edge, List<? extends ValueTick> ticks) {
		if (!axis.isTickMarksVisible()) {
			return;
		}
		g2.setPaint(axis.getTickMarkPaint());
		g2.setStroke(axis.getTickMarkStroke());
		for (ValueTick tick : ticks) {
			boolean major = tick.getTickType() == TickType.MAJOR;
			if (!major && !axis.isMinorTickMarksVisible()) {
				continue;
			}
			double inside = major ? axis.getTickMarkInsideLength() : axis.getMinorTickMarkInsideLength();
			double outside = major ? axis.getTickMarkOutsideLength() : axis.getMinorTickMarkOutsideLength();
			double pos = axis.valueToJava2D(tick.getValue(), dataArea, edge);
			Line2D mark;
			if (edge == RectangleEdge.LEFT) {
				mark = new Line2D.Double(cursor - outside, pos, cursor + inside, pos);
			} else if (edge == RectangleEdge.RIGHT) {
				mark = new Line2D.Double(cursor + outside, pos, cursor - inside, pos);
			} else if (edge == RectangleEdge.TOP) {
				mark = new Line2D.Double(pos, cursor - outside, pos, cursor + inside);
			} else {
				mark = new Line2D.Double(pos, cursor + outside, pos, cursor - inside);
			}
			g2.draw(mark);
		}
	}

	/**
	 * Draws the tick labels in order. A label that would cross a span already taken in the host's
	 * series data (the title or an earlier label) is left out; a drawn label takes its span.
	 */
	public static <A extends ValueAxis & ChartAxisHost> void drawTickLabels(A axis, Graphics2D g2, double cursor, Rectangle2D dataArea,
			RectangleEdge edge, List<? extends ValueTick> ticks) {
		if (!axis.isTickLabelsVisible()) {
			return;
		}
		g2.setFont(axis.getCompactTickLabelFont());
		g2.setPaint(axis.getTickLabelPaint());
		RangeSet taken = axis.getSeriesData();
		for (ValueTick tick : ticks) {
			String text = tick.getText();
			if (text == null || text.isEmpty()) {
				continue;
			}
			float[] p = anchorPoint(axis, tick, cursor, dataArea, edge);
			Shape bounds = TextUtilities.calculateRotatedStringBounds(text, g2, p[0], p[1], tick.getTextAnchor(), tick.getAngle(),
					tick.getRotationAnchor());
			if (bounds != null) {
				Range span = span(bounds.getBounds2D(), edge);
				if (crosses(taken, span)) {
					continue;
				}
				taken.add(span);
			}
			TextUtilities.drawRotatedString(text, g2, p[0], p[1], tick.getTextAnchor(), tick.getAngle(), tick.getRotationAnchor());
		}
	}

	/**
	 * Stores the ticks in the state and moves its cursor outward past the widest (or tallest) tick
	 * label and the label insets, so that the axis label is drawn beyond them.
	 */
	public static void updateAxisState(ValueAxis axis, Graphics2D g2, RectangleEdge edge, AxisState state, List<? extends ValueTick> ticks) {
		state.setTicks(ticks);
		if (!axis.isTickLabelsVisible()) {
			return;
		}
		RectangleInsets insets = axis.getTickLabelInsets();
		double used = 0.0;
		for (ValueTick tick : ticks) {
			String text = tick.getText();
			if (text == null || text.isEmpty()) {
				continue;
			}
			Shape bounds = TextUtilities.calculateRotatedStringBounds(text, g2, 0f, 0f, tick.getTextAnchor(), tick.getAngle(),
					tick.getRotationAnchor());
			if (bounds != null) {
				Rectangle2D r = bounds.getBounds2D();
				used = Math.max(used, RectangleEdge.isTopOrBottom(edge) ? r.getHeight() : r.getWidth());
			}
		}
		if (edge == RectangleEdge.TOP) {
			state.cursorUp(used + insets.getTop() + insets.getBottom());
		} else if (edge == RectangleEdge.BOTTOM) {
			state.cursorDown(used + insets.getTop() + insets.getBottom());
		} else if (edge == RectangleEdge.LEFT) {
			state.cursorLeft(used + insets.getLeft() + insets.getRight());
		} else {
			state.cursorRight(used + insets.getLeft() + insets.getRight());
		}
	}

	/** Where a tick label is anchored: at the tick along the axis, beside the axis line across it. */
	private static float[] anchorPoint(ValueAxis axis, ValueTick tick, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
		RectangleInsets insets = axis.getTickLabelInsets();
		float pos = (float) axis.valueToJava2D(tick.getValue(), dataArea, edge);
		if (edge == RectangleEdge.TOP) {
			return new float[] { pos, (float) (cursor - insets.getBottom() - LABEL_GAP) };
		} else if (edge == RectangleEdge.BOTTOM) {
			return new float[] { pos, (float) (cursor + insets.getTop() + LABEL_GAP) };
		} else if (edge == RectangleEdge.LEFT) {
			return new float[] { (float) (cursor - insets.getLeft() - LABEL_GAP), pos };
		}
		return new float[] { (float) (cursor + insets.getRight() + LABEL_GAP), pos };
	}

	/** @return the extent of a label along the axis */
	private static Range span(Rectangle2D bounds, RectangleEdge edge) {
		return RectangleEdge.isTopOrBottom(edge) ? new Range(bounds.getMinX(), bounds.getMaxX())
				: new Range(bounds.getMinY(), bounds.getMaxY());
	}

	/** @return whether span shares more than an end point with a span in taken */
	private static boolean crosses(RangeSet taken, Range span) {
		RangeSet free = taken.complementWithin(span);
		return !(free.size() == 1 && free.first().equals(span));
	}
}
