/*
 * Abstract value axis that takes its range from a data series or from the base axis range, pads it
 * by a few pixels so edge tick labels fit, and supplies price markers for the plot. getRange
 * returns the cached range only while the attached AxisChartPlot is frozen; setPlot clears that
 * cache and refreshCachedRange refills it. Marker methods choose a price source and visibility
 * from the graph settings' data type and the chart settings, and color markers through the model's
 * color manager and series style. When the chart data asks for custom painting, drawing goes
 * through AxisHelper instead of the base draw.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.SeriesStyle;
import com.ib.chart.charting.plot.AxisChartPlot;
import com.ib.chart.charting.plot.PlotMetrics;
import com.ib.chart.data.ChartDataSource;

import solleza.data.MarkerPrice;
import solleza.data.PriceSource;
import solleza.settings.ChartDataType;
import solleza.settings.SubscriptionKey;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

import cybezo.data.series.DataSeries;
import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

public abstract class ChartAxis extends BaseAxis implements PriceMarkerProvider, AxisRangeSource {

    /**
     * Used as the default auto range and returned whenever no range can be found.
     */
    public static final Range ZERO_RANGE = new Range(0.0d, 0.0d);
    /**
     * Points taken off the tick label font when extended range is on; for example, a 12pt font
     * becomes 10pt.
     */
    private static final float FONT_SHRINK_STEP = 2.0f;

    private final int axisIndex;
    private final ChartModel chartModel;
    private final RangeInfo rangeInfo;
    private final DataSeries rangeSeries;
    private final Instrument2 marketData;
    private final AxisHelper axisHelper;
    private final TwsGraphSettings graphSettings;
      
    /**
     * Range saved by refreshCachedRange; getRange uses it only while the plot is frozen, and
     * setPlot resets it to null.
     */
    private Range cachedRange;
    /**
     * When positive, replaces the measured maximum tick label width; zero or a negative value
     * falls back to measuring.
     */
    private int fixedLabelWidth;
    
    /**
     * When non-null, getMarketData returns this instead of marketData; getPreferredValue and the
     * LAST_VALUE visibility check still read the marketData field.
     */
    private Instrument2 dataOverride;

    @Override
    public NumberFormat getNumberFormat() {
        return getNumberFormatOverride();
    }

    public RangeInfo getRangeInfo() {
        return rangeInfo;
    }

    public ChartModel getChartModel() {
        return chartModel;
    }

    @Override
    public Instrument2 getMarketData() {
        return dataOverride != null ? dataOverride : marketData;
    }

    public boolean hasPlotData() {
        return getChartModel().isDataAvailable();
    }
    
    @Override
    public double getPreferredValue() {
        return getPlotOffset(marketData.getCode());
    }

    @Override
    public List<AxisPriceLevel> getExtraTicks() {
        return Collections.<AxisPriceLevel>emptyList();
    }

    protected int getAxisIndex() { 
        return axisIndex; 
    }

    protected ChartDataType getAxisSettings() {
        return graphSettings.getDataType();
    }

    protected AxisHelper getAxisHelper() {
        return axisHelper;
    }

    protected ChartDataSource getChartData() {
        return chartModel.getChartData();
    }

    public boolean isAxisLabelEnabled() { 
    	// Missing settings count as disabled; isExtendedRangeEnabled follows the same rule.
    	return getChartData().getSettings() != null && getChartData().getSettings().showAxisLabels();
    }

    public boolean isExtendedRangeEnabled() {
        return getChartData().getSettings() != null && getChartData().getSettings().isExtendedRange();
    }

    @Override
    public KeepAlivePreference getKeepAlivePreference() {
        return KeepAlivePreference.CACHE_IS_OK;
    }

    protected OptionQuote lookupRecord(Instrument2 data) {
        // Passes getKeepAlivePreference, which by default accepts a cached quote.
        return data.dataRecord().getQuote(getKeepAlivePreference());
    }

    public void setDataOverride(Instrument2 data) {
        dataOverride = data;
    }

    public void setFixedLabelWidth(int width) {
        this.fixedLabelWidth = width;
    }
        
    protected ChartAxis(boolean showAxis, int axisIndex, Instrument2 marketData, 
                        String label, ChartModel chartModel, DataSeries rangeSeries,
                        TwsGraphSettings graphSettings) {
        // The super call reads the chart data settings without a null check, so they must exist at
        // construction. A null marketData becomes Instrument2.UNQUALIFIED.
        super(chartModel.getContext().getAxisStyle(), false, false,
              chartModel.getChartData().getSettings().showAxisLabels(), label);
        setVisible(showAxis);
        this.chartModel = chartModel;
        this.marketData = (marketData != null) ? marketData : Instrument2.UNQUALIFIED;
        this.graphSettings = graphSettings;
        this.axisIndex = axisIndex;
        // createAxisHelper is overridable and runs inside this constructor, so an override must
        // not rely on fields that a subclass constructor has not yet set.
        axisHelper = createAxisHelper();
        rangeInfo = new AxisRangeInfo(this);
        this.rangeSeries = rangeSeries;
        setDefaultAutoRange(ZERO_RANGE);
        AxisColor.attach(this, this.chartModel.getContext(), this.chartModel.getSeriesStyle());

        if (isExtendedRangeEnabled()) {
            Font font = getTickLabelFont();
            setTickLabelFont(font.deriveFont(font.getSize() - FONT_SHRINK_STEP));
        }
    }

    protected AxisHelper createAxisHelper() {
        return new AxisHelper(this, this);
    }

    @Override
    protected double findMaximumTickLabelWidth(List ticks, Graphics2D g2,
                                               Rectangle2D drawArea, boolean vertical) {
        // A fixed width keeps labels aligned across axes; it is used without measuring the ticks.
        return (fixedLabelWidth > 0) ? fixedLabelWidth : super.findMaximumTickLabelWidth(ticks, g2, drawArea, vertical);
    }

    @Override
    public void destroy() {
        // The listener is removed before setPlot(null), because getAxisPlot returns null
        // afterwards.
        removeChangeListener(getAxisPlot());
        setPlot(null);

        super.destroy();
    }

    @Override
    public void setPlot(Plot plot) {

        // changing the 'plot' makes the cached range data invalid
        if (plot != null && !(plot instanceof AxisChartPlot)) {
            // Any plot that is not an AxisChartPlot is refused, leaving the current plot and the
            // cache as they were. A null plot is allowed and detaches the axis.
            Log.warning("Wrong type of plot: " + plot);
            return;
        }

        cachedRange = null;

        super.setPlot(plot);
    }

    public AxisChartPlot getAxisPlot() {
        return (AxisChartPlot) super.getPlot();
    }

    protected boolean isRangeLocked() {
        // The range counts as locked only when both the axis and the model have auto-scaling off.
        return !super.isAutoRange() && !chartModel.isAutoScaling();
    }

    public void refreshCachedRange() {
        cachedRange = computeBaseRange();
    }

    @Override
    public Range getRange() {

        final Range range;

        AxisChartPlot plot = getAxisPlot();

        // Without a frozen plot, the range is recomputed on every call, including the pixel
        // padding from the current data area; getUpperBound and getLowerBound each trigger this.
        if (cachedRange != null && plot != null && plot.isFrozen()) {
            range = cachedRange;
        }
        else {
            range = computeBaseRange();
        }

        return range;
    }

    protected Range computeBaseRange() {

        Range range;
        boolean pad = true;

        // Series bounds are returned without the label padding. A missing range is returned as
        // ZERO_RANGE, also unpadded.
        if (rangeSeries != null) {

            // A series range is used as it is, with no pixel padding.
            range = rangeSeries.getRangeBounds(true);
            pad = false;
        }
        else {
            range = super.getRange();
        }

        if (range == null || !pad) {
            return range != null ? range : ZERO_RANGE;
        }

        return padRange(range);
    }

    protected Range padRange(Range range) {
        return expandRange(range);
    }

    @Override
    public double getUpperBound() {
        return getRange().getUpperBound();
    }

    @Override
    public double getLowerBound() {
        return getRange().getLowerBound();
    }

    @Override
    public float[] calculateAnchorPoint(ValueTick tick, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
        return super.calculateAnchorPoint(tick, cursor, dataArea, edge);
    }

    @Override
    public AxisState draw(Graphics2D g2, double anchor, Rectangle2D plotArea,
                          Rectangle2D dataArea, RectangleEdge edge, 
                          PlotRenderingInfo plotState) {
        
        // With custom painting, the cursor is returned unchanged at the anchor, so the axis
        // reserves no space in the returned state.
        if (chartModel.getChartData().isCustomPainting() && isVisible()) {

            paintAxis(g2, anchor, dataArea, edge);

            return new AxisState(anchor);
        }

        return super.draw(g2, anchor, plotArea, dataArea, edge, plotState);
    }

    public TextAnchor getLabelAnchor(RectangleEdge edge) {
        return AxisAnchors.getLabelAnchor(this, edge);
    }

    public TextAnchor getRotatedAnchor(RectangleEdge edge) {
        return AxisAnchors.getRotatedAnchor(this, edge);
    }

    public double getLabelRotation(RectangleEdge edge) {
        return AxisAnchors.getLabelRotation(this, edge);
    }

    /**
     * Transforms a tick size for the axis scale; identity by default.
     */
    public double scaleValue(double value) {
        return value;
    }

    public void addTickUnits(TickUnits ticks, double multiplier, double base) {

        double value = base;

        // Builds eleven units, multiplying by ten each time. For example, base 1 and multiplier
        // 2.5 give 2.5, 25, and so on up to 2.5e10, each passed through scaleValue.
        for (int i = 0; i <= 10; i++, value *= 10.0) {
            double modified = scaleValue(value * multiplier);

            // The format override is read on each pass; without one, the tick unit uses its own
            // default format.
            NumberFormat format = getNumberFormatOverride();

            if (format != null) {
                ticks.add(new NumberTickUnit(modified, format));
            }
            else {
                ticks.add(new NumberTickUnit(modified));
            }
        }
    }

    public void fireAxisChanged() {
        super.notifyListeners(new AxisChangeEvent(this));
    }

    /**
     * A base range that has zero length or is exactly the auto range minimum size is treated as
     * empty and gives ZERO_RANGE; any other range is padded.
     */
    public Range getEffectiveRange() {
        Range range = super.getRange();

        if (range.getLength() != 0.0 && range.getLength() != getAutoRangeMinimumSize()) {
            range = padRange(range);
        }
        else {
            range = ZERO_RANGE;
        }
        return range;
    }

    public double getPlotOffset(int t) { 
        PlotMetrics plotMetrics = getChartModel().getPlotMetrics();

        // Mode 1 for the given code selects the alternate offset; every other mode uses the normal
        // offset.
        if (plotMetrics.getMode(t) == 1) {
            return plotMetrics.getAlternateOffset();
        }
        return plotMetrics.getOffset();
    }

    public abstract void setTickValue(double value);

    @Override
    public void paintAxis(Graphics2D g2, double anchor, Rectangle2D dataArea, RectangleEdge edge) {
        if (isExtendedRangeEnabled()) {
            g2.setFont(getTickLabelFont());
        }
        axisHelper.paint(g2, anchor, dataArea, edge);
    }

    @Override
    public PriceSource getMarkerPrice(MarkerType markerType) {

        // Only LAST is resolved from the data type; every other marker type uses its own
        // priceTypes. Trades are checked before quotes, so a type that matches both gets
        // LAST_OR_CLOSE.
        if (markerType == MarkerType.LAST) {

            PriceSource price;
            ChartDataType settings = graphSettings.getDataType();

            if (settings.isTrades()) {
                price = MarkerPrice.LAST_OR_CLOSE;
            }
            else if (settings.hasQuotes()) {
                // Quotes use last-or-close only when the market data permissions include
                // LAST_PRICE, and mid-or-close otherwise. This reads getMarketData, so an override
                // instrument applies here.
                price = getMarketData().permissions().marketDataUnits().contains(MarketDataUnit.LAST_PRICE) ? MarkerPrice.LAST_OR_CLOSE : MarkerPrice.MID_OR_CLOSE;
            }
            else if (settings == SubscriptionKey.HISTORICAL_VOLATILITY) {
                price = MarkerPrice.HIST_VOL_ONLY;
            }
            else if (settings == SubscriptionKey.IMPLIED_VOLATILITY) {
                price = MarkerPrice.IMPL_VOL_ONLY;
            }
            else if (settings == SubscriptionKey.OPEN_INTEREST) {
                price = graphSettings.isTotalShown() ? MarkerPrice.OPEN_INTEREST_WITH_TOTAL : MarkerPrice.OPEN_INTEREST;
            }
            else if (settings.isRateBased()) {
                price = MarkerPrice.FEE_RATE_ONLY;
            }
            else {
                price = MarkerPrice.NONE;
            }
            return price;
        }

        return markerType.priceTypes();
    }

    @Override
    public boolean isMarkerVisible(MarkerType markerType) {

        boolean markerVisible;
        TwsChartSettings settings = getChartModel().getChartSettings();

        // Bid, ask, last and last-close markers also require a quote-based data type, while the
        // open interest marker depends only on its setting. Any type not listed is hidden.
        switch (markerType) {

            case BID_MARKER:
            case BID_LINE:
                markerVisible = settings.showBidMarker() && getAxisSettings().hasQuotes();
                break;

            case ASK_MARKER:
            case ASK_LINE:
                markerVisible = settings.showAskMarker() && getAxisSettings().hasQuotes();
                break;

            case LAST_MARKER:
                markerVisible = settings.showLastMarker() && getAxisSettings().hasQuotes();
                break;

            case OPEN_INTEREST_MARKER:
                markerVisible = settings.showOpenInterestMarker();
                break;

            case LAST_CLOSE_MARKER:
            case LAST_CLOSE_LINE:
                markerVisible = settings.showLastCloseMarker() && getAxisSettings().hasQuotes();
                break;

            case LAST_VALUE:
                // LAST_VALUE further needs a qualified constructor instrument and either the
                // last-value or price-label setting, and it stays hidden when hidden by settings
                // or in a snapshot.
                markerVisible = getAxisSettings().hasQuotes()
                        && !Instrument2.isUnqualified(marketData)
                        && (settings.showLastValue() || settings.showPriceLabel())
                        && !getChartModel().getChartSettings().hideLastValue()
                        && !getChartModel().isSnapshot();
                break;

            default:
                markerVisible = false;
        }

        return markerVisible;
    }

    @Override
    public SeriesStyle getSeriesStyle() {
        return getChartModel().getSeriesStyle();
    }

    @Override
    public ChartColorMgr getColorManager() {
        return getChartModel().getContext().getColorManager();
    }

    @Override
    public Color getMarkerColor(MarkerType markerType) {
        // Returns null when either the color manager or the series style is missing.
        if (getColorManager() == null) {
            return null;
        }
        if (getSeriesStyle() == null) {
            return null;
        }
        return getSeriesStyle().applyTo(markerType.color(getColorManager()));
    }

    @Override
    public double getMarkerValue(MarkerPrice markerPrice, Instrument2 marketData) {
        if (hasPlotData()) {
            return markerPrice.getPrice(marketData, getKeepAlivePreference());
        }
        // Double.MAX_VALUE is returned in place of a price when the model has no data.
        return Double.MAX_VALUE;
    }

    /**
     * Grows the range so that half a label height plus insets fits beyond each edge of the data
     * area. Example: data area y 100..300, range 0..50, 12pt font, label insets 2 and plot insets
     * 4 give a pad of 6+2+1+4=13px. bottomY 313 maps to -3.25, so the range becomes -3.25..50. The
     * top pass then maps onto this widened range: y 87 maps to about 53.46.
     */
    private Range expandRange(Range range) {

        AxisChartPlot plot = getAxisPlot();
        // Without a plot or a data area, the range is returned unpadded.
        Rectangle2D plotArea = plot == null ? null : plot.getDataArea();

        if (plot != null && plotArea != null) {
            int plotTopDelta = plot.getTopInset();
            int plotBottomDelta = plot.getBottomInset();

            int halfFontSize = (getTickLabelFont().getSize() + 1) / 2;
            int padFromBottom = halfFontSize + (int) getTickLabelInsets().getBottom() + 1 + plotBottomDelta;
            double bottomY = plotArea.getMaxY() + padFromBottom;

            // map pixels to actual values
            range = Range.expandToInclude(range, mapToRange(plotArea, range, bottomY));

            int padFromTop = halfFontSize + (int) getTickLabelInsets().getTop() + 1 + plotTopDelta;
            double topY = plotArea.getMinY() - padFromTop;

            range = Range.expandToInclude(range, mapToRange(plotArea, range, topY));
        }
        return range;
    }

    // l = low value, h = high value, ptMargin = pixel margin
    protected static Range includeValues(Range range, double ptMargin, double... values) {

        double l = Double.MAX_VALUE;
        double h = -Double.MAX_VALUE;

        for (double v : values) {
            if (Log.isValidNumber(v) && v != -Double.MAX_VALUE) {
                l = Math.min(v, l);
                h = Math.max(v, h);
            }
        }

        if (l == Double.MAX_VALUE && h == -Double.MAX_VALUE) {
            return range;
        }

        double low = Math.min(range.getLowerBound(), l);
        double high = Math.max(range.getUpperBound(), h);

        final double valuePerPixel = (ptMargin > 0) ? Math.abs(high - low) / ptMargin : 0.0;

        if (l - valuePerPixel < range.getLowerBound()) {
            low -= valuePerPixel;
        }
        if (h + valuePerPixel > range.getUpperBound()) {
            high += valuePerPixel;
        }

        return new Range(low, high);
    }

    private static double mapToRange(Rectangle2D plotArea, Range range, double y) {
        final double rangeLowerBound = range.getLowerBound();
        final double rangeUpperBound = range.getUpperBound();
        final double rangeLength = rangeUpperBound - rangeLowerBound;

        // Linear mapping: y at maxY gives the lower bound and y at minY gives the upper bound;
        // points outside the area extrapolate beyond the range.
        return rangeLowerBound + ((y - plotArea.getMaxY()) / (plotArea.getMinY() - plotArea.getMaxY())) * rangeLength;
    }

    @Override
    public Plot getPlot() {
        return getAxisPlot();
    }

    /**
     * Gives code in the same package the base class range, bypassing this class's series lookup,
     * padding and cache.
     */
    static Range getPlotRange(ChartAxis axis) {
        return axis.getBasePlotRange();
    }

    private Range getBasePlotRange() {
        return super.getRange();
    }
}
