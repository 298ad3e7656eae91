/*
 * Provides a chart number axis with a shared table of 1, 2.5 and 5 tick steps whose large values
 * use K, M and B labels, its own tick generation for log-scale vertical axes, optional title
 * drawing, and font tracking. Every range change goes through setRange, which on a log axis
 * recomputes logActive. That flag picks the transform used by toAxisScale and fromAxisScale, and
 * both valueToJava2D/java2DToValue and createLogTicks rely on that pair. Drawing runs
 * drawTickMarksAndLabels, which builds ticks through refreshTicks (createLogTicks, then
 * addTicksBetween and addTick, on log axes), drops end ticks whose labels spill outside the data
 * area, and then draws through AxisAnchors. The constructor registers a font listener that only
 * destroy removes.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.data.RangeSet;

import feature.font.FontType;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.FontListener;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;
import jutils.DecimalPattern;
import jutils.Log;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.ValueAxisPlot;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

/**
 * NumberAxis that combines all extra features.
 */
public class BaseAxis extends NumberAxis implements ChartAxisHost, AccountSearchListener {
    /**
     * One tick-unit table shared by every instance. JFreeChart's TickUnits keeps its units sorted
     * by size, so the base class can pick the smallest step whose labels fit, whatever order the
     * units were added in.
     */
    private static final TickUnitSource standardTickUnits = buildStandardTickUnits();
    /**
     * Threshold for "effectively zero". It clamps the lower bound before log10, tests for a
     * near-zero margin result, and gives addTick a little slack at the lower bound.
     */
    private static final double tinyValue = 1e-100;
    /**
     * Fraction of the axis-space span added at each end of a log axis; 0.02 is 2% per side.
     */
    private static final double defaultMargin = 0.02;
    /**
     * Rough number of ticks createLogTicks aims for across the whole data area. Each sub-range
     * gets a share of it in proportion to its pixel length.
     */
    private static final int tickSubdivisions = 5;

    /**
     * Demotes "26000" to "26K".
     */
    private static TickUnitSource buildStandardTickUnits() {
        // Each decade gets steps of 1, 2.5 and 5 times a power of ten. The pattern widths are
        // chosen so a step is shown with just enough decimals, for example 0.025 with three.
        final TickUnits tu = new TickUnits();
        DecimalPattern f7 = new DecimalPattern("0.00000000");
        DecimalPattern f6 = new DecimalPattern("0.0000000");
        DecimalPattern f5 = new DecimalPattern("0.000000");
        DecimalPattern f4 = new DecimalPattern("0.00000");
        DecimalPattern f3 = new DecimalPattern("0.0000");
        DecimalPattern f2 = new DecimalPattern("0.000");
        DecimalPattern f1 = new DecimalPattern("0.00");
        DecimalPattern f0 = new DecimalPattern("0.0");
        DecimalPattern f00 = new DecimalPattern("#,##0");

        // The one-decimal scaled patterns are used for the 2.5 and 5 steps whose multiples are not
        // whole thousands, millions or billions (500, 2500, 500000, and so on), so labels such as
        // 2.5K keep their fraction.
        ScaledNumberFormat nfK = new ScaledNumberFormat("#.0K", 1000L);
        ScaledNumberFormat nfKRound = new ScaledNumberFormat("#K", 1000L);
        ScaledNumberFormat nfM = new ScaledNumberFormat("#,###.0M", 1000000L);
        ScaledNumberFormat nfMRound = new ScaledNumberFormat("#,###M", 1000000L);
        ScaledNumberFormat nfB = new ScaledNumberFormat("#,###,###.0B", 1000000000L);
        ScaledNumberFormat nfBRound = new ScaledNumberFormat("#,###,###B", 1000000000L);

        tu.add(new NumberTickUnit(0.0000001, f6));
        tu.add(new NumberTickUnit(0.000001, f5));
        tu.add(new NumberTickUnit(0.00001, f4));
        tu.add(new NumberTickUnit(0.0001, f3));
        tu.add(new NumberTickUnit(0.001, f2));
        tu.add(new NumberTickUnit(0.01, f1));
        tu.add(new NumberTickUnit(0.1, f0));
        tu.add(new NumberTickUnit(1.0, f00));
        tu.add(new NumberTickUnit(10.0, f00));
        tu.add(new NumberTickUnit(100.0, f00));

        tu.add(new NumberTickUnit(1000.0, nfKRound));
        tu.add(new NumberTickUnit(10000.0, nfKRound));
        tu.add(new NumberTickUnit(100000.0, nfKRound));

        tu.add(new NumberTickUnit(1000000.0, nfMRound));
        tu.add(new NumberTickUnit(10000000.0, nfMRound));
        tu.add(new NumberTickUnit(100000000.0, nfMRound)); // 100 million

        tu.add(new NumberTickUnit(1000000000.0, nfBRound));
        tu.add(new NumberTickUnit(10000000000.0, nfBRound));
        tu.add(new NumberTickUnit(100000000000.0, nfBRound)); // 100 billion

        // The 2.5 series starts here. Its finest step uses one more decimal than its neighbours so
        // 0.00000025 prints without rounding.
        tu.add(new NumberTickUnit(0.00000025, f7));
        tu.add(new NumberTickUnit(0.0000025, f6));
        tu.add(new NumberTickUnit(0.000025, f5));
        tu.add(new NumberTickUnit(0.00025, f4));
        tu.add(new NumberTickUnit(0.0025, f3));
        tu.add(new NumberTickUnit(0.025, f2));
        tu.add(new NumberTickUnit(0.25, f1));
        tu.add(new NumberTickUnit(2.5, f0));
        tu.add(new NumberTickUnit(25.0, f00));
        tu.add(new NumberTickUnit(250.0, f00));

        tu.add(new NumberTickUnit( 2500.0, nfK));
        tu.add(new NumberTickUnit(25000.0, nfKRound));
        tu.add(new NumberTickUnit(250000.0, nfKRound));

        tu.add(new NumberTickUnit(2500000.0, nfM));
        tu.add(new NumberTickUnit( 25000000.0, nfMRound));
        tu.add(new NumberTickUnit(250000000.0, nfMRound)); // 250 million

        tu.add(new NumberTickUnit(2500000000.0, nfB));
        tu.add(new NumberTickUnit( 25000000000.0, nfBRound));
        tu.add(new NumberTickUnit(250000000000.0, nfBRound)); // 250 billion

        tu.add(new NumberTickUnit(0.0000005, f6));
        tu.add(new NumberTickUnit(0.000005, f5));
        tu.add(new NumberTickUnit(0.00005, f4));
        tu.add(new NumberTickUnit(0.0005, f3));
        tu.add(new NumberTickUnit(0.005, f2));
        tu.add(new NumberTickUnit(0.05, f1));
        tu.add(new NumberTickUnit(0.5, f0));
        tu.add(new NumberTickUnit(5.0, f00));
        tu.add(new NumberTickUnit(50.0, f00));

        tu.add(new NumberTickUnit(500.0, nfK));
        tu.add(new NumberTickUnit(5000.0, nfKRound));
        tu.add(new NumberTickUnit(50000.0, nfKRound));

        tu.add(new NumberTickUnit(500000.0, nfM));
        tu.add(new NumberTickUnit(5000000.0, nfMRound));
        tu.add(new NumberTickUnit(50000000.0, nfMRound));

        tu.add(new NumberTickUnit(500000000.0, nfB));
        tu.add(new NumberTickUnit(5000000000.0, nfBRound));
        tu.add(new NumberTickUnit(50000000000.0, nfBRound));
        tu.add(new NumberTickUnit(500000000000.0, nfBRound)); // 500 billion
        return tu;
    }

    /**
     * Emptied at the start of every tick drawing and handed out by getSeriesData, so its contents
     * only last for one draw.
     */
    private final RangeSet seriesData = new RangeSet();
    private final boolean logScale;
    /**
     * Recomputed by updateLogFlag on every setRange of a log axis. When true the axis uses plain
     * log10; when false it uses the AxisAnchors log-space transform.
     */
    private boolean logActive; // true if log scale is in use for this axis
    /**
     * Registered in the constructor and removed in destroy, both under getLabelFontType(). That
     * key depends only on final fields, so the add and the remove always match.
     */
    private final FontListener listener = new AxisListener(this);
    private final boolean labelEnabled;
    private final boolean compactLabels;
    private final boolean smallFont;
    private String title;
    private boolean titleColon = true;
    private final FontType fontType;
    /**
     * Process-wide switch, set to false by the static initializer below. isDefaultMode reports its
     * negation.
     */
    private static boolean environmentFlag;

    static {
        setEnvironmentFlag(false);
    }

    public boolean isLogScale() {
        return logScale;
    }

    @Override
	public boolean supportsLogMode() {
        return true;
    }

    @Override
	public boolean isFixedTicks() {
        return true;
    }

    @Override
	public RangeSet getSeriesData() {
        return seriesData;
    }

    private boolean isCompactLabels() {
        return compactLabels;
    }

    /**
     * Sets the title drawn beside the tick labels.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets whether a colon is appended to the title.
     */
    public void setTitleColon(boolean titleColon) {
        this.titleColon = titleColon;
    }

    /**
     * Same as the full constructor with smallFont false.
     */
    public BaseAxis(FontType fontType, boolean logScale, boolean compactLabels, boolean labelEnabled, String title) {
        this(fontType, logScale, compactLabels, labelEnabled, title, false);
    }

    public BaseAxis(FontType fontType, boolean logScale, boolean compactLabels, boolean labelEnabled, String title, boolean smallFont) {
        // The title is also passed to the base class as the axis label; drawLabel and
        // getLabelEnclosure decide whether it is shown.
        super(title); // set label
        this.logScale = logScale;
        this.fontType = fontType;
        this.labelEnabled = labelEnabled;
        this.compactLabels = compactLabels;
        this.smallFont = smallFont;
        // With this table the base class chooses linear tick steps from the K/M/B-formatted units
        // instead of its own defaults.
        setStandardTickUnits(standardTickUnits);
        // log axes keep a 2% margin at both ends
        if (this.logScale) {
            setLowerMargin(defaultMargin);
            setUpperMargin(defaultMargin);
        }
        if (this.smallFont) {
            // A small-font axis reserves no padding around its label.
            setLabelInsets(RectangleInsets.ZERO_INSETS);
        }
        // Must run after compactLabels and fontType are assigned, because getLabelFontType reads
        // them to choose the key the listener is registered under.
        registerListener();
    }

    @Override
    public void destroy() {
        // Releases the font-manager registration. An axis that is never destroyed stays referenced
        // by the font manager.
        unregisterListener();
    }

    protected void registerListener() {
        ClientApp.instance().getFontManager().addFontListener(getLabelFontType(), listener);
    }

    protected void unregisterListener() {
        ClientApp.instance().getFontManager().removeFontListener(getLabelFontType(), listener);
    }

    /**
     * Compact labels draw with the smaller daily-lineup font in place of the chart font.
     */
    protected FontType getLabelFontType() {
        // For example, a compact axis built with FontType.CHART draws with DAILY_LINEUP; any other
        // type is used unchanged.
        if (isCompactLabels()) {
            if (fontType == FontType.CHART) {
                return FontType.DAILY_LINEUP;
            }
        }
        return fontType;
    }

    @Override
    public Font getCompactTickLabelFont() {
        // Small-font axes shrink the current tick font by 2 through ComponentFactory.resizeFont;
        // the others use the tick font as is.
        if (smallFont) {
            return ComponentFactory.resizeFont(super.getTickLabelFont(), -2);
        }
        return getTickLabelFont();
    }

    protected void updateTickLabelFont() {
        // Resets the tick font from the effective label font type, so compact CHART axes get the
        // DAILY_LINEUP font.
        setTickLabelFont(getLabelFontType().font());
    }

    /**
     * Draws the axis line, tick marks and labels, dropping end ticks whose labels would extend past the data area, and the
     * title if one is set.
     */
    @Override
    protected AxisState drawTickMarksAndLabels(Graphics2D graphics, double cursor, Rectangle2D plotArea, Rectangle2D dataArea,
            RectangleEdge edge) {
        // The state starts at the cursor passed in and is updated after drawing, so the plot can
        // reserve the space the ticks use.
        AxisState state = new AxisState(cursor);
        // Cleared before any drawing, so data collected for the previous paint is not reused.
        seriesData.clear();
        if (isAxisLineVisible()) {
            drawAxisLine(graphics, cursor, dataArea, edge);
        }
        // Dispatches to refreshTicksVertical or refreshTicksHorizontal by edge. On a log axis with
        // a vertical edge this yields the ticks from createLogTicks.
        List ticks = refreshTicks(graphics, state, dataArea, edge);
        // Runs before anything is drawn, so a dropped end tick gets neither a mark nor a label,
        // and updateAxisState below sees only the trimmed list.
        removeOverlappingTicks(graphics, dataArea, edge, ticks);
        // The title is measured and drawn with the tick font, so it matches the labels.
        graphics.setFont(getTickLabelFont());
        if (title != null) {
            if (isTickLabelsVisible()) {
                // The title is anchored at the left edge of the data area. A title "Vol" is drawn
                // as "Vol:" unless titleColon is false.
                double anchorX = dataArea.getMinX();
                StringBuilder text = new StringBuilder().append(title);
                text = text.append(titleColon ? ":" : "");
                AxisAnchors.drawTitle(this, graphics, cursor, edge, anchorX, text.toString());
            }
            AxisAnchors.drawTickMarks(this, graphics, cursor, dataArea, dataArea, edge, ticks);
            AxisAnchors.drawTickLabels(this, graphics, cursor, dataArea, edge, ticks);
        } else {
            AxisAnchors.drawTickMarks(this, graphics, cursor, dataArea, dataArea, edge, ticks);
            AxisAnchors.drawTickLabels(this, graphics, cursor, dataArea, edge, ticks);
        }
        // Updates the axis state from the final tick list, after all drawing is done.
        AxisAnchors.updateAxisState(this, graphics, edge, state, ticks);
        return state;
    }

    /**
     * Skips the axis label when labels are disabled.
     */
    @Override
    protected AxisState drawLabel(String label, Graphics2D graphics, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
            AxisState state) {
        // labelEnabled is final, so an axis never shows its label if it was built with labels
        // disabled.
        if (!isLabelEnabled()) {
            return state;
        }
        return super.drawLabel(label, graphics, plotArea, dataArea, edge, state);
    }

    /**
     * Make the draw operation skip the allocation of label space when labels are disabled.
     */
    @Override
    protected Rectangle2D getLabelEnclosure(Graphics2D graphics, RectangleEdge edge) {
        if (!isLabelEnabled()) {
            // An empty rectangle has zero width and height, so no space is set aside for the
            // hidden label.
            return new Rectangle2D.Double();
        }
        return super.getLabelEnclosure(graphics, edge);
    }

    protected boolean isLabelEnabled() {
        return labelEnabled;
    }

    /**
     * Always reports at least one visible tick.
     */
    @Override
    protected int calculateVisibleTickCount() {
        // For example, when the base class estimates 0 visible ticks, this returns 1.
        return Math.max(super.calculateVisibleTickCount(), 1);
    }

    @Override
    public List<ValueTick> refreshTicks(Graphics2D graphics, AxisState state, Rectangle2D dataArea, RectangleEdge edge) {
        // Exposed publicly so callers such as AxisAnchors can get the tick list; it only calls the
        // base implementation.
        return super.refreshTicks(graphics, state, dataArea, edge);
    }

    /**
     * Removes the last and the first tick if their labels extend past the data area.
     */
    private void removeOverlappingTicks(Graphics2D graphics, Rectangle2D dataArea, RectangleEdge edge, List<? extends ValueTick> ticks) {
        if (dataArea == null || ticks == null) return;
        if (ticks.isEmpty()) return;
        // the last tick is checked first so that index 0 stays valid after a removal
        int[] at1 = (ticks.size() == 1) ? new int[] {0} : new int[] {ticks.size() - 1, 0};
        for (int index : at1) {
            ValueTick tick = ticks.get(index);
            if (isTickOutOfBounds(graphics, dataArea, edge, tick)) {
                ticks.remove(index);
            }
        }
    }

    public boolean isTickOutOfBounds(Graphics2D graphics, Rectangle2D dataArea, RectangleEdge edge, ValueTick tick) {
        boolean out = false;

        boolean isLeftOrRight = RectangleEdge.isLeftOrRight(edge);
        // Only the extent along the axis is compared. Vertical edges compare Y ranges and
        // horizontal edges compare X ranges, so the cursor passed to calculateAnchorPoint below
        // can be 0.
        double minY = isLeftOrRight ? dataArea.getMinY() : dataArea.getMinX();
        double maxY = isLeftOrRight ? dataArea.getMaxY() : dataArea.getMaxX();

        float[] calculateAnchorPoint = calculateAnchorPoint(tick, 0.0d, dataArea, edge);
        // Uses the tick's own anchors and angle, so rotated labels are measured with their rotated
        // bounds.
        Shape shape = TextUtilities.calculateRotatedStringBounds(tick.getText(), graphics, calculateAnchorPoint[0], calculateAnchorPoint[1],
                tick.getTextAnchor(), tick.getAngle(), tick.getRotationAnchor());
        // With no text shape the tick counts as in bounds (false).
        if (shape == null) return ((out ? 1 : 0) & 1) != 0;

        Rectangle2D rectangle2D = shape.getBounds2D();
        double minTickRangeY = isLeftOrRight ? rectangle2D.getMinY() : rectangle2D.getMinX();
        double maxTickRangeY = isLeftOrRight ? rectangle2D.getMaxY() : rectangle2D.getMaxX();
        boolean isLessThanMin = minTickRangeY < minY;
        boolean isGreaterThanMax = maxTickRangeY > maxY;
        // For example, with a data area spanning Y 50..450, a label spanning 440..460 ends past
        // 450 and is out. A label touching the edge exactly is kept.
        if (isLessThanMin) out = true;
        if (isGreaterThanMax) out = true;
        return ((out ? 1 : 0) & 1) != 0;
    }

    /**
     * Log axes compute their own range; other axes use the default adjustment.
     */
    @Override
    public void autoAdjustRange() {
        if (logScale) {
            // Log axes skip the base class's auto-range and set the range themselves from the
            // plot's data.
            enforceMinimumRange();
            return;
        }
        super.autoAdjustRange();
    }

    /**
     * Translates a raw data coordinate into axis space, where a linear range is expected.
     */
    protected double toAxisScale(double rawValue) {
        // Non-log axes pass values through unchanged. On a log axis with logActive set, 100 maps
        // to 2.
        return logScale ? (logActive ? Math.log10(rawValue) : AxisAnchors.toLogSpace(rawValue)) : rawValue;
    }

    /**
     * Inverse of {@link #toAxisScale(double)}.
     */
    protected double fromAxisScale(double axisValue) {
        return logScale ? (logActive ? Math.pow(10.0, axisValue) : AxisAnchors.fromLogSpace(axisValue)) : axisValue;
    }

    /**
     * Sets the range from the plot's data, widened by the margins and kept at least at the minimum size.
     */
    private void enforceMinimumRange() {
        // Without a plot, or with a plot that cannot report a data range for this axis, the
        // current range is left as it is.
        Plot plot = getPlot();
        if (plot == null) return;
        if (!(plot instanceof ValueAxisPlot)) return;
        Range range = ((ValueAxisPlot) plot).getDataRange(this);
        if (range == null) range = getDefaultAutoRange();
        double lower = range.getLowerBound();
        double upper = range.getUpperBound();
        // When zero must be included, a data range of 5..20 becomes 0..20 before margins are
        // applied.
        if (getAutoRangeIncludesZero()) {
            lower = Math.min(lower, 0.0);
            upper = Math.max(upper, 0.0);
        }
        Range marginRange = computeMarginRange(lower, upper);
        lower = marginRange.getLowerBound();
        upper = marginRange.getUpperBound();

        // If widening pushed a non-negative lower bound into [0, 1e-100), the raw data lower bound
        // is used instead.
        if (lower >= 0.0 && lower < tinyValue) {
            lower = range.getLowerBound();
        }
        double minRange = getAutoRangeMinimumSize();
        double diff = upper - lower;
        if (diff < minRange) {
            // Re-centres on the midpoint. For example, data 100..100 with minimum size 1 becomes
            // 99.5..100.5.
            double middle = (upper + lower) / 2.0;
            upper = middle + minRange / 2.0;
            lower = middle - minRange / 2.0;
            // Floating-point rounding at large magnitudes can still leave the span too small. With
            // a midpoint of 1e20 and a minimum of 1, the ±0.5 offsets are lost, so the span
            // becomes 1% of |upper| (1e18). Near zero the span becomes 0.01.
            if (upper - lower < minRange) {
                double magnitude = Math.abs(upper);
                double adjusted = magnitude > tinyValue ? magnitude / 100.0 : 0.01;
                middle = (upper + lower) / 2.0;
                upper = middle + adjusted / 2.0;
                lower = middle - adjusted / 2.0;
            }
        }

        // Keeps auto-ranging on and sends no change event. The setRange override then refreshes
        // logActive for the new bounds.
        setRange(new Range(lower, upper), false, false);
    }

    /**
     * Widens a range to include the specified margin.
     *
     * @param lower unscaled bottom of range
     * @param upper unscaled top of range
     */
    private Range computeMarginRange(double lower, double upper) {
        double lowerMargin = getLowerMargin();
        double upperMargin = getUpperMargin();
        // The margins are always applied in AxisAnchors log space, whatever logActive says, and
        // mapped back with fromLogSpace.
        double scaledLower = AxisAnchors.toLogSpace(lower); // transform to axis space
        double scaledUpper = AxisAnchors.toLogSpace(upper);
        double range = scaledUpper - scaledLower;
        double newLower = lowerMargin > 0.0 ? AxisAnchors.fromLogSpace(scaledLower - range * lowerMargin) : lower;
        double newUpper = upperMargin > 0.0 ? AxisAnchors.fromLogSpace(scaledUpper + range * upperMargin) : upper;
        // If the margins leave the bounds not strictly increasing, for example a zero-width input
        // where both sides map to the same value, the range comes back unwidened.
        return (newLower < newUpper) ? new Range(newLower, newUpper) : new Range(lower, upper);
    }

    @Override
    protected List<ValueTick> refreshTicksHorizontal(Graphics2D graphics, Rectangle2D dataArea, RectangleEdge edge) {
        if (logScale) {
            Log.err("Not implemented");
        }
        return super.refreshTicksHorizontal(graphics, dataArea, edge);
    }

    @Override
    protected List<ValueTick> refreshTicksVertical(Graphics2D graphics, Rectangle2D dataArea, RectangleEdge edge) {
        if (logScale) {
            // Log axes on vertical edges get ticks from createLogTicks instead of the base class's
            // tick-unit stepping.
            return createLogTicks(dataArea, edge);
        }
        return super.refreshTicksVertical(graphics, dataArea, edge);
    }

    /**
     * Generates the ticks of a log axis. A range of less than one decade on one side of zero gets evenly spaced ticks around
     * its decade boundary; any other range gets up to nine ticks per decade.
     */
    private List<ValueTick> createLogTicks(Rectangle2D dataArea, RectangleEdge edge) {
        List<ValueTick> ticks = new ArrayList<ValueTick>();
        Range range = getRange();
        double unscaledLower = range.getLowerBound();
        double unscaledUpper = range.getUpperBound();
        // log10 of zero or a negative number is not finite, so with logActive the lower bound is
        // clamped to 1e-100 first.
        if (logActive && unscaledLower < tinyValue) unscaledLower = tinyValue;
        double lower = toAxisScale(unscaledLower);
        double upper = toAxisScale(unscaledUpper);
        double width = upper - lower;
        int loExp = (int) Math.floor(lower);
        int hiExp = (int) Math.ceil(upper);
        // The short-range path needs both bounds on the same side of zero. Example with logActive:
        // range 2..8 spans 0.301..0.903 in axis space (width 0.602), so loExp is 0, startExp is 1
        // and firstMajorExp is 10.
        if (width > 0.0 && width < 1.0 && Math.signum(unscaledLower) == Math.signum(unscaledUpper)) {
            double startExp = fromAxisScale(loExp);
            double firstMajorExp = fromAxisScale(loExp + 1);
            if (firstMajorExp > unscaledUpper) {
                // Continuing 2..8: computeTickStep(1, 6, 5) keeps 1, since 1 is not above 1.2.
                // niceBottom is 2, and major ticks 2 through 7 are added; the upper bound 8 is
                // excluded.
                double tickValue = computeTickStep(startExp, unscaledUpper - unscaledLower, tickSubdivisions);
                double niceBottom = Math.floor(unscaledLower / tickValue) * tickValue;
                addTicksBetween(ticks, edge, unscaledLower, unscaledUpper, niceBottom, unscaledUpper, tickValue, true);
            } else {
                double rawFirstTickJava2D = valueToJava2D(unscaledLower, dataArea, edge);
                double firstMajorPointJava2D = valueToJava2D(firstMajorExp, dataArea, edge);
                double topJava2D = valueToJava2D(unscaledUpper, dataArea, edge);
                double tickPlotWidth = firstMajorPointJava2D - rawFirstTickJava2D;
                double totalPlotWidth = topJava2D - rawFirstTickJava2D;
                // Splits the roughly five ticks by pixel share. For 5..40 with logActive, 5..10
                // takes 33% of the height, so round(1.67) = 2 ticks and a step of 1 give minor
                // ticks 5 to 9. Then 10 is added as a major tick.
                int ticksForSpace = (int) Math.round(tickSubdivisions * tickPlotWidth / totalPlotWidth);
                double tickValue = computeTickStep(startExp, firstMajorExp - unscaledLower, ticksForSpace);
                double niceBottom = Math.floor(unscaledLower / tickValue) * tickValue;
                addTicksBetween(ticks, edge, unscaledLower, unscaledUpper, niceBottom, firstMajorExp, tickValue, false);
                addTick(ticks, edge, unscaledLower, unscaledUpper, firstMajorExp, formatTickValue(firstMajorExp), true);
                double major2ToTopJava2D = topJava2D - firstMajorPointJava2D;
                // For 5..40 the rest is 67%, so round(3.33) = 3. computeTickStep(10, 30, 3) keeps
                // 10, which adds minor ticks at 20 and 30.
                ticksForSpace = (int) Math.round(tickSubdivisions * major2ToTopJava2D / totalPlotWidth);
                tickValue = computeTickStep(firstMajorExp, unscaledUpper - firstMajorExp, ticksForSpace);
                if (firstMajorExp + tickValue < unscaledUpper) {
                    // extra ticks are potentially needed between first and last entire decades
                    addTicksBetween(ticks, edge, unscaledLower, unscaledUpper, firstMajorExp + tickValue, unscaledUpper, tickValue, false);
                }
            }
            return ticks;
        }
        // Up to 8 extra ticks can be added per decade.
        boolean zeroTickAdded = false;
        for (int decade = loExp; decade <= hiExp; decade++) {
            // Each decade contributes up to nine values: 1 to 9 times 10^decade. The top decade
            // contributes only its first value. With logActive and range 1..1000: 1..9, 10..90,
            // 100..900, then 1000.
            int tickCount = (decade == hiExp) ? 1 : 9;
            for (int i = 0; i < tickCount; i++) {
                if (zeroTickAdded) {
                    // The decrement cancels the loop's increment, so i stays 0 for the next pass.
                    // That pass computes the decade's first value, 1, as a major tick.
                    i--; // the step shown as zero is added again with its own value
                }
                double decadeRaisedToPower;
                String label = "";
                if (logActive) {
                    decadeRaisedToPower = Math.pow(10.0, decade) + Math.pow(10.0, decade) * i;
                    label = formatTickValue(decadeRaisedToPower);
                } else {
                    // Negative decades count down towards zero. Decade -2 gives -100, -90, ...,
                    // -20, and decade -1 gives -10, -9, ..., -2.
                    decadeRaisedToPower = (decade >= 0) ? Math.pow(10.0, decade) + Math.pow(10.0, decade) * i
                            : -(Math.pow(10.0, -decade) - Math.pow(10.0, -decade - 1) * i);
                    if (zeroTickAdded) {
                        zeroTickAdded = false;
                    } else if (decade > loExp && decade < hiExp && Math.abs(decadeRaisedToPower - 1.0) < 0.0001) {
                        decadeRaisedToPower = 0.0;
                        zeroTickAdded = true;
                        label = "0";
                    } else {
                        label = formatTickValue(decadeRaisedToPower);
                    }
                }
                // The values rise monotonically, so the first one above the top ends generation.
                if (decadeRaisedToPower > unscaledUpper) return ticks;
                // The first tick of each decade (i = 0) is major; the rest are minor.
                addTick(ticks, edge, unscaledLower, unscaledUpper, decadeRaisedToPower, label, i == 0);
            }
        }
        return ticks;
    }

    /**
     * Starting from the absolute value of tickRangeSize (or 1 if it is zero), divides by ten until the step fits
     * roughTicksNeeded times into proposedSpace.
     *
     * @param tickRangeSize - The starting step size.
     * @param proposedSpace - The amount of (linear) space that the ticks will cover.
     * @param roughTicksNeeded - The approximate number of ticks that fit into the available pixels.
     * @return the calculated tick step
     */
    private double computeTickStep(double tickRangeSize, double proposedSpace, int roughTicksNeeded) {
        // The step only ever shrinks, so the starting step is the largest result possible. A zero
        // count makes the bound infinite, so the starting step is returned unchanged.
        double tickRange = tickRangeSize != 0.0 ? Math.abs(tickRangeSize) : 1.0;
        while (true) {
            // For example, computeTickStep(10, 6, 5) gives 10, then 1, then stops at 1 because 1
            // is not above 1.2.
            boolean tooFine = tickRange > proposedSpace / roughTicksNeeded;
            if (!tooFine) break;
            tickRange = tickRange / 10.0;
        }
        return tickRange;
    }

    /**
     * Adds ticks from firstTick (inclusive) up to lastTick (exclusive), skipping a tick whose label equals the previous one.
     */
    private void addTicksBetween(List<ValueTick> ticks, RectangleEdge edge, double unscaledLower, double unscaledUpper, double firstTick, double lastTick, double tickFactor, boolean forMajors) {
        if (lastTick < firstTick) {
            Log.err(lastTick + " < " + firstTick);
        }
        if (tickFactor <= 0.0) {
            Log.err(tickFactor + " <= 0");
        }
        int added = 0;
        String labelPrev = "";
        // The step is added repeatedly, so rounding can build up over many steps. The check
        // against lastTick keeps the end exclusive.
        for (double value = firstTick; value < lastTick; value += tickFactor) {
            String label = formatTickValue(value);
            // With the default integer labels, steps below 1 repeat labels. From 2 with step 0.1,
            // the values 2.0 to 2.5 all print "2" (rint rounds 2.5 to even), so only 2.0 and 2.6
            // ("3") are added.
            if (!Log.equal(labelPrev, label)) {
                addTick(ticks, edge, unscaledLower, unscaledUpper, value, label, forMajors);
                added++;
                labelPrev = label;
            }
        }
        ChartDebugLog.logToChart(ChartLogWriter.DebugArea.AXIS_DRAW, Level.FINEST, this, "added", added, "ticks between", firstTick,
                lastTick, "every", tickFactor);
    }

    /**
     * Adds this tick to the end of the tick list if its value falls within the range. The lower bound is lowered by a tiny
     * value so that a tick at the bottom of the range is included.
     */
    private void addTick(List<ValueTick> ticks, RectangleEdge edge, double unscaledLower, double unscaledUpper, double tickValue, String label, boolean isMajor) {
        // The upper bound is inclusive, and the lower bound allows 1e-100 of slack.
        boolean inRange = (tickValue >= (unscaledLower - tinyValue)) && (tickValue <= unscaledUpper);
        if (!inRange) return;
        TextAnchor textAnchor = AxisAnchors.tickTextAnchor(this, edge);
        TextAnchor rotationAnchor = AxisAnchors.tickRotationAnchor(this, edge);
        double angle = AxisAnchors.tickAngle(this, edge);
        // Type, anchors and angle all come from AxisAnchors for this edge, so every generated tick
        // on an axis is laid out the same way.
        TickType ticktype = (isMajor) ? TickType.MAJOR : TickType.MINOR;
        ticks.add(new NumberTick(ticktype, tickValue, label, textAnchor, rotationAnchor, angle));
    }

    /**
     * Converts a Java2D coordinate to a data value, using the axis scale.
     */
    @Override
    public double java2DToValue(double translatedValue, Rectangle2D dataArea, RectangleEdge edge) {
        Range range = getRange();
        double axisMin = toAxisScale(range.getLowerBound());
        double axisMax = toAxisScale(range.getUpperBound());
        double min = 0.0d;
        double max = 0.0d;
        if (RectangleEdge.isTopOrBottom(edge)) {
            min = dataArea.getMinX();
            max = dataArea.getMaxX();
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            // On left or right edges, min is the bottom (maxY), so larger values sit higher on
            // screen.
            min = dataArea.getMaxY();
            max = dataArea.getMinY();
        }

        if (isInverted()) {
            return fromAxisScale(axisMax - ((translatedValue - min) / (max - min)) * (axisMax - axisMin));
        } else {
            // Interpolates linearly in axis space, then maps back. With data area Y 0..400 and a
            // logActive range 1..1000 (axis 0..3), y = 200 gives fraction 0.5, axis value 1.5 and
            // a result of about 31.6.
            return fromAxisScale(axisMin + ((translatedValue - min) / (max - min)) * (axisMax - axisMin));
        }
    }

    /**
     * Converts a data value to a Java2D coordinate, using the axis scale.
     */
    @Override
    public double valueToJava2D(double dataValue, Rectangle2D dataArea, RectangleEdge edge) {
        Range range = getRange();
        double axisMin = toAxisScale(range.getLowerBound());
        double axisMax = toAxisScale(range.getUpperBound());
        double min = 0.0d;
        double max = 0.0d;
        if (RectangleEdge.isTopOrBottom(edge)) {
            min = dataArea.getMinX();
            max = dataArea.getMaxX();
        } else if (RectangleEdge.isLeftOrRight(edge)) {
            min = dataArea.getMaxY();
            max = dataArea.getMinY();
        }

        // The value is mapped into the same space as axisMin and axisMax, so the interpolation
        // below is linear. With the example above, 10 becomes axis value 1 and lands at y ≈ 266.7.
        dataValue = toAxisScale(dataValue);

        if (isInverted()) {
            return max - ((dataValue - axisMin) / (axisMax - axisMin)) * (max - min);
        } else {
            return min + ((dataValue - axisMin) / (axisMax - axisMin)) * (max - min);
        }
    }

    /**
     * Returns the default label for a tick.
     *
     * @param value data value
     * @return the value formatted by the override format if one is set, else the rounded integer
     */
    private String formatTickValue(double value) {
        NumberFormat formatOverride = getNumberFormatOverride();
        if (formatOverride == null) {
            // Without an override the value is rounded half-to-even to a whole number: 2.5 prints
            // "2" and 0.3 prints "0". The tick-unit formatters are not used on this path.
            return Long.toString((long) Math.rint(value));
        }
        return formatOverride.format(value);
    }

    /**
     * Updates the log flag of a log axis after the range changes.
     */
    @Override
    public void setRange(Range range, boolean turnOffAutoRange, boolean notify) {
        // The base range is stored first, so updateLogFlag reads the new lower bound.
        super.setRange(range, turnOffAutoRange, notify);
        if (!logScale) {
            return;
        }
        updateLogFlag();
    }

    /**
     * Uses plain log10 scaling while the lower bound lies between zero and ten.
     */
    protected void updateLogFlag() {
        double lower = getRange().getLowerBound();
        // For example, a lower bound of 5 gives true, while 10, 0 or -3 give false.
        logActive = (lower >= 10.0) ? false : ((lower > 0.0) ? true : false);
    }

    public static void setEnvironmentFlag(boolean environmentFlagValue) {
        environmentFlag = environmentFlagValue;
    }

    public static boolean isEnvironmentFlag() {
        return environmentFlag;
    }

    public static boolean isDefaultMode() {
        // True while the flag keeps its static-initializer value, false.
        return !isEnvironmentFlag();
    }
}
