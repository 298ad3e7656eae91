/*
 * ChartOrder wraps one open order for display on a price chart, tracking its cached display price,
 * time span, visibility and whether it is a managed scale order. A caller runs refreshState to
 * derive that state from the order, then attach to cache the price, add its clickable label plots
 * and register an observer. render then draws either a single price line or, for managed orders,
 * the scale's top, bottom and starting levels with submit and first-trade annotations. Mouse
 * editing uses distanceToLevel or scalePriceAt to pick a level, then setPrice writes the new price
 * back and shifts child orders. Nearly every method branches on OrderManager.guardKey(), and
 * detach undoes attach.
 */
package com.ib.chart.order;

import com.ib.chart.ChartItem;
import com.ib.chart.ChartMarkerState;
import com.ib.chart.ChartUtil;
import com.ib.chart.charting.SeriesStyle;
import com.ib.chart.charting.annotations.AnnotationText;
import com.ib.chart.charting.annotations.ChartAnnotation;
import com.ib.chart.charting.axis.ChartAxis;
import com.ib.chart.charting.axis.ChartExtent;
import com.ib.chart.charting.gui.PriceFormatter;
import com.ib.chart.charting.plot.ChartMarker;
import com.ib.chart.charting.plot.PlotMetrics;
import com.ib.chart.charting.plot.PlotStrokes;

import feature.tradeatsettlement.NavPriceFormatter;

import solleza.OrderSession;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;
import java.util.logging.Level;

import jclient.ActionContext;
import jclient.FixOrder.ScalePriceType;
import jclient.OpenOrder;

import jfix.OrderFormatter;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import belvalio.chart.TwsMarkerDirection;

import jutils.CalendarWrapper;
import jutils.ChartLogWriter.DebugArea;
import jutils.ChartLogger;
import jutils.Log;
import jutils.StringUtils;

import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

import trader.order.OrderKinds;

import twslaunch.jutils.ColorUtils;

/**
 * Orders sort by their scaled price, so compareTo and the manager's scaling must agree for a list
 * of chart orders to stay ordered.
 */
public class ChartOrder implements ChartItem, Comparable<ChartOrder> {
    private static final TwsMarkerDirection markerDirection = TwsMarkerDirection.DEFAULT;
    private static final int MARKER_SIZE = 26;
    private static final int LINE_GAP = 6;
    private static final Color RED_COLOR = new Color(180, 0, 0);
    private static final Color GREEN_COLOR = new Color(0, 180, 0);
    /**
     * Insets are top, left, bottom, right, so the line label is pushed 50 pixels to the right of
     * its anchor.
     */
    private static final RectangleInsets LABEL_OFFSET = new RectangleInsets(0.0d, 50.0d, 0.0d, 0.0d);
    private static final Font LABEL_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 10);
    static final boolean SHOW_DEBUG = false;
    private final OpenOrder order;
    private final OrderManager orderManager;
    private final PriceFormatter priceFormatter;
    private final PlotList plots;
    /**
     * Captured at construction and used as the start time when the order carries neither a created
     * nor a receipt time.
     */
    private final long creationTime;
    /**
     * Records the last scale level hit by distanceToLevel, which resets it to null on every call,
     * and scalePriceAt falls back to it.
     */
    private ScalePriceType scalePriceType;
    /**
     * Assigned only in refreshState, yet getDisplayPrice, isReadOnly, isShown and setPrice
     * dereference it, so refreshState has to run before attach or any of those.
     */
    private PriceLevelState pricePlacement;
    private transient boolean pending;
    private transient boolean managed;
    private transient long startTime;
    private transient long endTime;
    private transient boolean extended;
    private transient boolean visible;
    /**
     * Built by render on the single-line path and edited in place by updateLabel, which does
     * nothing while it is still null.
     */
    private transient ChartMarker chartMarker;
    /**
     * Cached scaled display price, Double.MAX_VALUE until updatePrice runs; render reads this
     * cache rather than the live order price.
     */
    private transient double price;
    /**
     * Holds the result of the last pricePlacement.place call and is cleared after transmit when
     * the guard key exists.
     */
    private transient boolean transmitted;
    /**
     * One observer instance per chart order, so detach can remove exactly the reference attach
     * registered.
     */
    private final Observer orderObserver;

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isExtended() {
        return this.extended;
    }

    public boolean isManaged() {
        return this.managed;
    }

    public boolean isPending() {
        return this.pending;
    }

    public OpenOrder getOrder() {
        return this.order;
    }

    double getPrice() {
        return this.price;
    }

    public boolean isTransmitted() {
        return this.transmitted;
    }

    // Without the manager's guard key most checks in this class take a reduced path.
    public boolean isLocked() {
        String guard = OrderManager.guardKey();
        if (guard == null) {
            return this.managed;
        }
        // With the guard key, a managed order is locked unless the manager allows scale editing,
        // and an unmanaged order is never locked.
        return this.managed && !this.orderManager.allowsScaleEditing();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTransmitted(boolean transmitted) {
        this.transmitted = transmitted;
    }

    /**
     * Leaves order, manager and formatter null; of the shown methods, only toString with the guard
     * key copes with a null order.
     */
    ChartOrder() {
        this.plots = new PlotList(null);
        this.creationTime = CalendarWrapper.nowMillis();
        this.price = Double.MAX_VALUE;
        this.orderObserver = new OrderObserver(this);
        this.order = null;
        this.orderManager = null;
        this.priceFormatter = null;
        this.managed = false;
    }

    /**
     * With the guard key, an order also counts as managed when it is an extended order or its
     * source type is OrderKinds.MANAGED, even if scale is false. The order must be non-null
     * because its contract builds the price formatter.
     */
    public ChartOrder(OpenOrder order, OrderManager orderManager, boolean scale) {
        String guard = OrderManager.guardKey();
        this.plots = new PlotList(null);
        this.creationTime = CalendarWrapper.nowMillis();
        this.price = Double.MAX_VALUE;
        this.orderObserver = new OrderObserver(this);
        this.order = order;
        this.orderManager = orderManager;
        boolean managed = scale;
        if (guard != null) {
            managed = scale || order.isExtendedOrder() || OrderKinds.MANAGED == order.getSourceType();
        }
        this.managed = managed;
        this.priceFormatter = new PriceFormatter(this.order.getContract());
    }

    /**
     * The price is cached first so labels and hit tests start from a valid level. Managed orders
     * get one AttachLabel, others a TransmitLabel then a CancelLabel, and this order matters
     * because findPlotAt returns the first plot hit.
     */
    public void attach() {
        updatePrice();
        String guard = OrderManager.guardKey();
        if (guard != null) {
            if (this.managed) {
                this.plots.add(new AttachLabel(this, null));
            } else {
                this.plots.add(new TransmitLabel(this, null));
                this.plots.add(new CancelLabel(this, null));
            }
        }
        this.order.addOrderObserver(this.orderObserver);
    }

    /**
     * A clickable plot under the point wins over the level from the last distanceToLevel call, but
     * only for a managed order with the guard key.
     */
    public ScalePriceType scalePriceAt(int x, int y) {
        String guard = OrderManager.guardKey();
        if (guard != null && this.orderManager != null && isManaged()) {
            OrderPlot plot = findPlotAt(x, y);
            if (plot != null && plot.isClickable()) {
                return plot.getPriceType();
            }
        }
        return this.scalePriceType;
    }

    /**
     * With the guard key an order is read-only only when it is active, its placement is anchored
     * to it and its details are not closed. Without the key, being active is enough.
     */
    public boolean isReadOnly() {
        String guard = OrderManager.guardKey();
        if (guard == null) {
            return this.order.isActive();
        }
        if (this.order == null) {
            return false;
        }
        if (!this.order.isActive()) {
            return false;
        }
        if (!this.pricePlacement.isAnchored(this.order)) {
            return false;
        }
        return !this.order.getDetails().isClosed();
    }

    /**
     * Delegates to the manager, so compareTo and distanceToLevel need a non-null manager.
     */
    public double getScaledPrice() {
        return this.orderManager.scaledPriceOf(this);
    }

    /**
     * Levels are tried in the order STARTING, BOTTOM, TOP, and the first within tolerance wins
     * even if a later one is closer. Example with tolerance 0.5, starting 100, bottom 90, top 110:
     * price 100.3 gives 0.3 and type STARTING. Price 95 misses every level and falls through to
     * the order's scaled price. Simulated contracts and calls without the guard key always return
     * Double.MAX_VALUE.
     */
    public double distanceToLevel(double price, double tolerance) {
        String guard = OrderManager.guardKey();
        this.scalePriceType = null;
        double distance = Double.MAX_VALUE;
        boolean simulated = this.order.getContract().isSimulated();
        if (guard == null) {
            return Double.MAX_VALUE;
        }
        if (simulated) {
            return distance;
        }
        if (isManaged()) {
            distance = Math.abs(this.order.getScale().getPrice(ScalePriceType.STARTING) - price);
            if (distance < tolerance) {
                this.scalePriceType = ScalePriceType.STARTING;
                return distance;
            }
            distance = Math.abs(this.order.getScale().getPrice(ScalePriceType.BOTTOM) - price);
            if (distance < tolerance) {
                this.scalePriceType = ScalePriceType.BOTTOM;
                return distance;
            }
            distance = Math.abs(this.order.getScale().getPrice(ScalePriceType.TOP) - price);
            if (distance < tolerance) {
                this.scalePriceType = ScalePriceType.TOP;
                return distance;
            }
        }
        // Non-managed orders, and managed orders that missed all three levels, are measured
        // against the scaled order price; a miss returns Double.MAX_VALUE rather than the actual
        // distance.
        distance = Math.abs(getScaledPrice() - price);
        return distance < tolerance ? distance : Double.MAX_VALUE;
    }

    @Override
    public void addToChart(PlotMetrics context, ChartMarkerState markers, ChartColorMgr colors, SeriesStyle style) {
        // Drawing goes through render, which takes the selection and hover state; this interface
        // entry point only logs an error.
        Log.error("ChartOrder.add() is not expected to be called");
    }

    @Override
    public ChartExtent getExtent(ChartAxis domain, RectangleEdge edge, ChartColorMgr colors, SeriesStyle style) {
        return null;
    }

    @Override
    public int compareTo(ChartOrder o) {
        // Ascending by scaled price, so an order at 99.0 sorts before one at 101.5.
        return Double.compare(getScaledPrice(), o.getScaledPrice());
    }

    @Override
    public String toString() {
        // With the guard key the text carries the id, the price when valid, and start and end when
        // they are not Long.MAX_VALUE, while a null order gives only the identity hash. Without
        // the key only the end time and flags follow the class name, and the end time appears only
        // when the price is valid.
        String guard = OrderManager.guardKey();
        StringBuilder builder = new StringBuilder("ChartOrder");
        boolean showEnd;
        if (guard != null) {
            if (getOrder() == null) {
                builder.append("@").append(hashCode());
                return builder.toString();
            }
            builder.append("[id: ").append(getOrder().getOrderId());
            if (Log.isValid(this.price)) {
                builder.append(" price: ").append(this.price);
            }
            if (this.startTime != Long.MAX_VALUE) {
                builder.append(" start: ").append(this.startTime);
            }
            showEnd = this.endTime != Long.MAX_VALUE;
        } else {
            showEnd = Log.isValid(this.price);
        }
        if (showEnd) {
            builder.append(" end: ").append(this.endTime);
        }
        builder.append(StringUtils.flagText("show", this.visible));
        builder.append(StringUtils.flagText("selectable", isSelectable()));
        builder.append(StringUtils.flagText("extend", this.extended));
        builder.append(StringUtils.flagText("scale", this.managed));
        builder.append("]");
        return builder.toString();
    }

    /**
     * Pending children are collected before the parent goes to the order service. Each child's own
     * transmit then collects and sends its own children, so a whole chain of modifiable
     * descendants is sent recursively.
     */
    public void transmit(OrderSession session) {
        String guard = OrderManager.guardKey();
        ChartLogger.log(DebugArea.TRADER, Level.FINE, this, "Transmitting order", this.order);
        List<ChartOrder> children = getPendingChildren();
        session.getOrderService().transmit(this.order);
        if (guard != null) {
            if (children != null) {
                Iterator<ChartOrder> it = children.iterator();
                while (it.hasNext()) {
                    ChartOrder child = it.next();
                    child.transmit(session);
                }
            }
            this.transmitted = false;
        }
    }

    /**
     * Returns null rather than an empty list when nothing qualifies; callers must check for null.
     * Without the guard key the loop breaks on its first pass, so the result is always null.
     */
    private List<ChartOrder> getPendingChildren() {
        List<ChartOrder> rtn = null;
        String guard = OrderManager.guardKey();
        for (int i = 0; i < this.order.getChildCount(); i++) {
            OpenOrder child = this.order.getChild(i);
            if (guard == null) {
                break;
            }
            if (child.isChildOrder()) {
                ChartOrder ord = this.orderManager.findOrder(child);
                // Only children tracked by the manager and passing canModify are included, which
                // leaves out managed and root orders.
                if (ord != null && ord.canModify()) {
                    if (rtn == null) {
                        rtn = new ArrayList<>();
                    }
                    rtn.add(ord);
                }
            }
        }
        return rtn;
    }

    /**
     * The mouse event goes into the ActionContext sent with the cancel request.
     */
    public void cancel(OrderSession session, MouseEvent e) {
        ChartLogger.log(DebugArea.TRADER, Level.FINE, this, "Cancelling order", this.order);
        session.getOrderService().cancel(this.order, OrderKinds.CANCEL_REQUEST, new ActionContext(e));
    }

    /**
     * With the guard key, an active order is selectable only when it is not locked (see isLocked).
     */
    public boolean isSelectable() {
        String guard = OrderManager.guardKey();
        boolean active = this.order.isActive();
        if (guard == null) {
            return active;
        }
        return active && !isLocked();
    }

    /**
     * With the guard key, an order can be modified only when it is accepted, not managed and not a
     * root order.
     */
    public boolean canModify() {
        String guard = OrderManager.guardKey();
        boolean accepted = this.order.isAccepted();
        if (guard == null) {
            return accepted;
        }
        if (!accepted) {
            return false;
        }
        if (isManaged()) {
            return false;
        }
        return !this.order.isRoot();
    }

    /**
     * The placement's price is multiplied by the manager's scale for the contract. Example:
     * placement price 50 and scale 2 give 100; setPrice divides by the same factor to go back.
     */
    public double getDisplayPrice(boolean scaled) {
        double rtn = this.pricePlacement.priceOf(this.order);
        if (scaled) {
            rtn *= this.orderManager.scaleFor(this.order.getConId());
        }
        return rtn;
    }

    /**
     * With the guard key, percent-quoted contracts use the NAV formatter with the contract's
     * precision. An invalid price gives an empty label.
     */
    public String getPriceLabel() {
        String guard = OrderManager.guardKey();
        double priceValue = getDisplayPrice(false);
        String label;
        if (Log.isValid(priceValue)) {
            if (guard != null && this.order != null && this.order.getContract().isPercent()) {
                return NavPriceFormatter.INSTANCE.format(priceValue, this.order.getContract().getPrecision());
            }
            label = this.priceFormatter.format(priceValue);
        } else {
            label = "";
        }
        return label;
    }

    /**
     * Plots are checked in insertion order and the first whose bounds contain the point is
     * returned. Without the guard key the first plot is returned whatever the point, or null when
     * there are none.
     */
    public OrderPlot findPlotAt(double x, double y) {
        String guard = OrderManager.guardKey();
        Iterator<OrderPlot> it = this.plots.iterator();
        while (it.hasNext()) {
            OrderPlot plot = it.next();
            if (guard == null) {
                return plot;
            }
            if (plot.getBounds().contains(x, y)) {
                return plot;
            }
        }
        return null;
    }

    /**
     * With the guard key, managed orders draw their scale levels through renderMarkers, while
     * simulated or hidden orders draw nothing. Without the key nothing is drawn: an unmanaged
     * order returns at once and a managed one is only marked invisible.
     */
    public void render(PlotMetrics context, ChartColorMgr colors, SeriesStyle style, boolean selected, OrderPlot hover) {
        String guard = OrderManager.guardKey();
        if (guard != null) {
            if (this.managed) {
                renderMarkers(context, colors, style, selected, hover);
                return;
            }
            if (this.order.getContract().isSimulated() || !this.visible) {
                return;
            }
        } else if (!this.managed) {
            return;
        }
        double price = this.price;
        if (guard != null) {
            if (Log.isValid(price)) {
                Color color = colorOf(colors, style);
                // A selected order is brightened, a finished one keeps the base color, and
                // anything else is darkened.
                Color stroke = selected ? color.brighter() : this.order.isFinished() ? color : color.darker();
                BasicStroke line = PlotStrokes.DEFAULT_STROKE;
                // An extended order spans the whole time axis; otherwise the line runs from
                // startTime to endTime.
                if (this.extended) {
                    this.chartMarker = new ChartMarker(price, Long.MIN_VALUE, Long.MAX_VALUE, stroke, line, Color.RED, line, 0.8f);
                } else {
                    // A start after the end means the times are inconsistent. It is logged quietly
                    // for finished orders and as a warning otherwise, and the order is hidden
                    // instead of drawn.
                    if (this.startTime > this.endTime) {
                        ChartLogger.log(DebugArea.TRADER, getOrder().isFinished() ? Level.FINER : Level.WARNING, this,
                                "Problem with chart order times", Long.valueOf(this.startTime), Long.valueOf(this.endTime), this.order);
                        this.visible = false;
                        return;
                    }
                    this.chartMarker = new ChartMarker(price, this.startTime, this.endTime, stroke, line, Color.RED, line, 0.8f);
                }
                // Labels are added only when the manager's settings ask for them. They are
                // anchored bottom-left with the text hanging below the line, shifted right by
                // LABEL_OFFSET.
                if (this.orderManager.getSettings().isShowLabels()) {
                    this.chartMarker.setLabelPaint(style.resolve(colors.labelColor()));
                    this.chartMarker.setLabel(getLabelText());
                    boolean labelAbove = false;
                    this.chartMarker.setLabelAnchor(labelAbove ? RectangleAnchor.TOP_LEFT : RectangleAnchor.BOTTOM_LEFT);
                    this.chartMarker.setLabelTextAnchor(labelAbove ? TextAnchor.BOTTOM_LEFT : TextAnchor.TOP_LEFT);
                    this.chartMarker.setLabelOffset(LABEL_OFFSET);
                    this.chartMarker.setLabelFont(LABEL_FONT);
                }
                // The axis comes from the series of the order's contract, so the line sits on that
                // contract's price axis.
                int axisIndex = context.axisIndexOf(context.seriesIndexOf(getOrder().getConId()));
                ChartUtil.addMarkerOnAxis(context.getPlot().getMarkerLayer(), context, this.chartMarker, markerDirection, axisIndex);
                if (this.plots.needsLabels()) {
                    ChartUtil.addOrderLabels(this, this.plots, hover, context, colors, style, this.chartMarker.getLabelFont());
                }
                return;
            }
            ChartLogger.log(DebugArea.TRADER, Level.FINER, this, "Price is invalid, not rendered", Double.valueOf(price));
        }
        // Reached when the cached price is invalid or the guard key is absent, so the order stays
        // hidden until a later render succeeds.
        this.visible = false;
    }

    /**
     * With the guard key, an order is shown only when visible, when its placement is always shown
     * or its details ask to show all, and when it is not finished.
     */
    public boolean isShown() {
        String guard = OrderManager.guardKey();
        if (guard == null) {
            return this.visible;
        }
        if (!this.visible) {
            return false;
        }
        if (!this.pricePlacement.isAlwaysShown() && !this.order.getDetails().isShowAll()) {
            return false;
        }
        return !this.order.isFinished();
    }

    /**
     * Caches the scaled display price for render, toString and updateLabel to read.
     */
    void updatePrice() {
        this.price = getDisplayPrice(true);
    }

    /**
     * With the guard key, this does nothing until render has created a marker, and an invalid or
     * unchanged price is skipped. Otherwise the existing marker's label and value are updated in
     * place, so a move from 100 to 100.25 repaints without rebuilding the marker.
     */
    public void updateLabel() {
        String guard = OrderManager.guardKey();
        if (guard != null && this.chartMarker == null) {
            return;
        }
        double price = getDisplayPrice(true);
        boolean changed = Log.isValid(price);
        if (guard != null) {
            if (!changed) {
                return;
            }
            double priorPrice = this.chartMarker.getValue();
            changed = price != priorPrice;
        }
        if (changed) {
            this.chartMarker.setLabel(getLabelText());
            this.chartMarker.setValue(price);
        }
    }

    /**
     * Long.MAX_VALUE here leaves the order open-ended, which toString then omits.
     */
    public void updateEndTime() {
        this.endTime = getCompletedTimeMillis(getOrder());
    }

    /**
     * With the guard key, a finished order ends at its completed time, or at Long.MAX_VALUE when
     * that time is missing. Unfinished orders stay open-ended except the one type code noted
     * below. Without the key the result is always Long.MAX_VALUE.
     */
    private static long getCompletedTimeMillis(OpenOrder order) {
        String guard = OrderManager.guardKey();
        long nlTime = Long.MAX_VALUE;
        boolean finished = order.isFinished();
        if (guard != null) {
            if (finished) {
                CalendarWrapper completed = order.getDetails().getCompletedTime();
                if (completed == null) {
                    ChartLogger.logMessage(DebugArea.TRADER, Level.WARNING, "Completed time is not set on order", order);
                    return nlTime;
                }
                return completed.getTimeInMillis();
            }
            // orders of type code 54 end at their own timestamp
            if (order.getOrderTypeCode() == 54) {
                nlTime = order.getTimestamp().getMillis();
            }
        }
        return nlTime;
    }

    /**
     * Long.MIN_VALUE from getReceiptTimeMillis means no usable time, so the creation time is used
     * instead. Without the guard key startTime is left unchanged.
     */
    public void updateStartTime() {
        String guard = OrderManager.guardKey();
        long rcvTime = getReceiptTimeMillis(getOrder());
        if (guard != null) {
            if (rcvTime == Long.MIN_VALUE) {
                rcvTime = this.creationTime;
            }
            this.startTime = rcvTime;
        }
    }

    /**
     * With the guard key, the created time is preferred, then the receipt time once the order is
     * received. Long.MIN_VALUE signals that no time is known.
     */
    private static long getReceiptTimeMillis(OpenOrder order) {
        long nlTime = Long.MIN_VALUE;
        String guard = OrderManager.guardKey();
        if (guard != null) {
            if (order.getDetails().getCreatedTime() != null) {
                return order.getDetails().getCreatedTime().getTimeInMillis();
            }
            if (!order.isReceived()) {
                return nlTime;
            }
        }
        CalendarWrapper rcvTime = order.getDetails().getReceiptTime();
        if (guard != null) {
            if (rcvTime == null) {
                ChartLogger.logMessage(DebugArea.TRADER, Level.WARNING, "Receipt time is not set on order", order);
                return nlTime;
            }
            return rcvTime.getTimeInMillis();
        }
        nlTime = rcvTime.getTimeInMillis();
        ChartLogger.logMessage(DebugArea.TRADER, Level.WARNING, "Receipt time is not set on order", order);
        return nlTime;
    }

    /**
     * Draws the top and bottom levels and, with the guard key, the starting level, then
     * annotations at the submit and first-trade times. All label text uses a color that contrasts
     * with the chart background.
     */
    private void renderMarkers(PlotMetrics context, ChartColorMgr colors, SeriesStyle style, boolean selected, OrderPlot hover) {
        BasicStroke line = PlotStrokes.DEFAULT_STROKE;
        String guard = OrderManager.guardKey();
        Color labelColor = ColorUtils.contrastOf(style.resolve(context.getChartPanel().getColorMgr().getBackground()));
        double topLevel = this.order.getScale().getPrice(ScalePriceType.TOP);
        boolean topEnabled = Log.isValid(topLevel);
        // A missing top level on an order that needs recalculation triggers one scale
        // recalculation, and the top is read again.
        if (guard != null && !topEnabled && this.order.needsRecalc()) {
            this.order.getScale().recalculate();
            topLevel = this.order.getScale().getPrice(ScalePriceType.TOP);
            topEnabled = Log.isValid(topLevel);
        }
        if (topEnabled) {
            // The top label sits above the line at the right edge, drawn with a yellow outline.
            Marker marker = new ValueMarker(topLevel, style.resolve(colors.scaleTopColor()), line, null, line, 0.8f);
            marker.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
            marker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
            marker.setLabelOffset(RectangleInsets.ZERO_INSETS);
            marker.setOutlinePaint(Color.YELLOW);
            marker.setLabel("Top");
            marker.setLabelPaint(labelColor);
            ChartUtil.addMarker(context.getPlot().getMarkerLayer(), context, marker, markerDirection);
        }
        double bottomLevel = this.order.getScale().getPrice(ScalePriceType.BOTTOM);
        if (Log.isValid(bottomLevel)) {
            Marker marker2 = new ValueMarker(bottomLevel, style.resolve(colors.scaleBottomColor()), line, null, line, 0.8f);
            marker2.setLabel("Bottom");
            marker2.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
            marker2.setLabelTextAnchor(TextAnchor.TOP_RIGHT);
            marker2.setLabelOffset(RectangleInsets.ZERO_INSETS);
            marker2.setLabelPaint(labelColor);
            // The bottom marker's font is passed to addOrderLabels so the order labels match it.
            ChartUtil.addOrderLabels(this, this.plots, hover, context, colors, style, marker2.getLabelFont());
            ChartUtil.addMarker(context.getPlot().getMarkerLayer(), context, marker2, markerDirection);
        }
        Color baseColor = colorOf(colors, style);
        Color stroke = selected ? baseColor.brighter() : baseColor.darker();
        double startLevel = this.order.getScale().getPrice(ScalePriceType.STARTING);
        boolean startEnabled = Log.isValid(startLevel);
        boolean addLabels = startEnabled;
        if (guard != null) {
            if (startEnabled) {
                // Only the starting level is placed on the contract's own axis, in the order's
                // brightened or darkened color; top and bottom use addMarker without an axis
                // index.
                Marker marker3 = new ValueMarker(startLevel, stroke, line, Color.RED, line, 0.8f);
                marker3.setLabel("Starting");
                marker3.setLabelAnchor(RectangleAnchor.TOP_LEFT);
                marker3.setLabelTextAnchor(TextAnchor.BOTTOM_LEFT);
                marker3.setLabelOffset(RectangleInsets.ZERO_INSETS);
                marker3.setLabelPaint(labelColor);
                int axisIndex = context.axisIndexOf(context.seriesIndexOf(getOrder().getConId()));
                ChartUtil.addMarkerOnAxis(context.getPlot().getMarkerLayer(), context, marker3, markerDirection, axisIndex);
            }
            // With the guard key, order labels follow whether a top level exists, not the starting
            // level.
            addLabels = topEnabled;
        }
        if (addLabels) {
            ChartUtil.addOrderLabels(this, this.plots, hover, context, colors, style, null);
        }
        CalendarWrapper submitted = this.order.getDetails().getSubmitTime();
        CalendarWrapper traded = this.order.getDetails().getFirstTradeTime();
        // With the guard key a missing time formats as an empty string instead of being passed to
        // the formatter.
        String submittedText = guard != null ? submitted == null ? "" : CalendarWrapper.format((Calendar) submitted) : CalendarWrapper.format((Calendar) submitted);
        String submittedTooltip = submitted != null ? Language.getText("Original_submit") + ": " + submitted.toDisplayString() : "";
        String tradedText = guard != null ? traded == null ? "" : CalendarWrapper.format((Calendar) traded) : CalendarWrapper.format((Calendar) traded);
        String tradedTooltip = traded != null ? Language.getText("First_trade") + ": " + traded.toDisplayString() : "";
        // With the guard key, submit and first trade merge into one "S/F" annotation only when
        // both times format to the same text. Its tooltip joins both lines with a paragraph break.
        boolean use_sf = Log.isNotEmpty(tradedText);
        if (guard != null && use_sf) {
            use_sf = tradedText.equals(submittedText);
        }
        if (guard != null) {
            if (submitted != null) {
                String toolTip = submittedTooltip;
                if (use_sf) {
                    toolTip = toolTip + "<p>" + tradedTooltip;
                }
                // The submit annotation is placed at the submit time and is never highlighted.
                ChartAnnotation an = new ChartAnnotation(context.getPlot(), use_sf ? "S/F" : "S", AnnotationText.toHtml(toolTip), submitted.getTimeInMillis(), false, labelColor);
                context.getPlot().addAnnotation(an);
            }
            if (traded == null) {
                return;
            }
        }
        if (submitted != null) {
            boolean highlight = use_sf;
            if (guard != null) {
                if (use_sf) {
                    return;
                }
                // a first trade within an hour of submission is highlighted
                highlight = traded.getTimeInMillis() - submitted.getTimeInMillis() < 3600000L;
            }
            // The "F" annotation needs a submit time. Example with the guard key: submitted at
            // 10:00 and traded at 10:40 gives 2,400,000 ms, under 3,600,000, so it is highlighted.
            // Without the key, highlight simply equals use_sf.
            ChartAnnotation an2 = new ChartAnnotation(context.getPlot(), "F", tradedTooltip, traded.getTimeInMillis(), highlight, labelColor);
            context.getPlot().addAnnotation(an2);
        }
    }

    /**
     * Re-derives all cached state from the order and returns whether the price placement changed.
     * Being managed is sticky: once true, it stays true.
     */
    boolean refreshState() {
        String guard = OrderManager.guardKey();
        this.pending = this.orderManager.isTrackable(this.order);
        boolean wasManaged = this.managed;
        boolean extendedOrder = this.order.isExtendedOrder();
        if (guard != null) {
            extendedOrder = extendedOrder || OrderKinds.MANAGED == this.order.getSourceType();
        }
        this.managed = wasManaged | extendedOrder;
        PriceLevelState placement = PriceLevelStates.forKey(this.order.getPlacementKey());
        // The placement is compared by reference to the one held before, so only a different state
        // instance counts as a change.
        boolean placementModified = placement != this.pricePlacement;
        this.pricePlacement = placement;
        boolean extend = this.managed;
        if (guard != null) {
            extend = extend || this.orderManager.isFlagged(this);
        }
        this.extended = extend;
        updateStartTime();
        if (guard != null) {
            updateEndTime();
            // With the guard key, the cached price is refreshed only when the placement changed or
            // the order is not shown. A shown order keeps its cached price, and its line is moved
            // through updateLabel.
            if (placementModified || !isShown()) {
                updatePrice();
            }
        } else {
            updatePrice();
        }
        return placementModified;
    }

    /**
     * Must receive the same observer instance attach registered; hiding the order keeps it from
     * being drawn again.
     */
    void detach() {
        this.order.removeOrderObserver(this.orderObserver);
        this.visible = false;
    }

    /**
     * A scaled value is divided back to order units with the guard key; for example, 200 at scale
     * 2 places 100. Managed orders move the chosen scale level only when type is non-null, while
     * others place the price after tick rounding, which happens when the contract has no price
     * mode. Unmanaged orders then shift their children by value minus the prior display price, so
     * 100 moved to 102 shifts each child by +2.
     */
    public void setPrice(double value, boolean scaled, ScalePriceType type, boolean showRisk) {
        String guard = OrderManager.guardKey();
        double target = value;
        double priorPrice = getDisplayPrice(scaled);
        boolean levelMove = scaled;
        if (guard != null) {
            if (scaled) {
                target /= this.orderManager.scaleFor(this.order.getConId());
            }
            levelMove = isManaged();
        }
        if (levelMove) {
            if (type != null) {
                this.pricePlacement.placeWith(this.order, target, type, showRisk);
                if (guard == null) {
                    this.transmitted = this.pricePlacement.place(this.order, target);
                }
            }
        } else {
            if (guard != null && this.order.getContract().getPriceMode() == null) {
                target = this.order.getTickRounder().roundToTick(target);
            }
            this.transmitted = this.pricePlacement.place(this.order, target);
        }
        this.order.notifyChanged();
        if (!isManaged()) {
            shiftSiblings(value - priorPrice);
        }
    }

    /**
     * Each child is moved by the same increment in scaled units with no level type. An unmanaged
     * child then shifts its own children in turn. Without the guard key the loop breaks before
     * moving any child.
     */
    private void shiftSiblings(double increment) {
        String guard = OrderManager.guardKey();
        for (int i = 0; i < this.order.getChildCount(); i++) {
            ChartOrder child = this.orderManager.findOrder(this.order.getChild(i));
            if (guard == null) {
                break;
            }
            if (child != null) {
                child.setPrice(child.getScaledPrice() + increment, true, null, false);
            }
        }
    }

    /**
     * With the guard key, managed orders use the scale color and other orders choose between
     * linked and plain color by usesLinkedColor. Without the key, being managed picks the linked
     * color. Both non-scale colors vary with the pending flag.
     */
    public AdjustableChartColor chooseColor(ChartColorMgr colors) {
        String guard = OrderManager.guardKey();
        boolean linked = isManaged();
        if (guard != null) {
            if (linked) {
                return colors.scaleColor();
            }
            linked = this.order.usesLinkedColor();
        }
        return linked ? colors.linkedOrderColor(isPending()) : colors.orderColor(isPending());
    }

    private Color colorOf(ChartColorMgr colors, SeriesStyle style) {
        return style.resolve(chooseColor(colors));
    }

    /**
     * With the guard key, a finished order shows only its status label. Others show the side text,
     * the quantity label and the price label separated by spaces, while without the key the label
     * is just the price.
     */
    private String getLabelText() {
        String guard = OrderManager.guardKey();
        StringBuilder text = new StringBuilder();
        if (guard != null) {
            if (this.order.isFinished()) {
                text.append(this.order.getStatusLabel());
                return text.toString();
            }
            text.append(OrderFormatter.sideText(this.order.getSide()));
            text.append(" ");
            text.append(this.order.getQuantityLabel());
            text.append(" ");
        }
        text.append(getPriceLabel());
        return text.toString();
    }

    /**
     * Package-level static accessors expose this order's private manager, order and color to other
     * code in the same package.
     */
    static OrderManager getOrderManager(ChartOrder chartOrder) {
        return chartOrder.orderManager;
    }

    static OpenOrder orderOf(ChartOrder chartOrder) {
        return chartOrder.order;
    }

    static Color colorFor(ChartOrder chartOrder, ChartColorMgr colors, SeriesStyle style) {
        return chartOrder.colorOf(colors, style);
    }

    /**
     * Fixed colors with a red or green channel of 180, shared through package-level accessors.
     */
    static Color getRedColor() {
        return RED_COLOR;
    }

    static Color getGreenColor() {
        return GREEN_COLOR;
    }
}
