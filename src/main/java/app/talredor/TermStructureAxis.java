/*
 * Draws the horizontal axis of the term-structure chart, taking its ticks from the current domain
 * mode. DAYS mode uses automatic numeric units, DATETIME mode uses expiry timestamps, and DATES
 * mode uses list positions 0 to n−1; the last two carry the expiry labels. As a listener on the
 * owner context it rebuilds both tick lists from each ExpiryIndex event and reloads them from the
 * last one on RELOAD. Domain mode events switch the mode, and the nested formatter turns a
 * crosshair value into the text shown at that point.
 */
package app.talredor;

import com.ib.chart.axis.CrosshairOwner;
import com.ib.chart.axis.HighlightingAxis;
import com.ib.chart.charting.axis.AxisAnchors;
import com.ib.chart.charting.axis.ChartAxisHost;
import com.ib.chart.data.RangeSet;
import com.ib.jolt.math.Doubles;
import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.Holder;
import com.ib.jolt.util.Holder.AtomicReferenceHolder;
import com.ib.jolt.util.Lists;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;

import jutils.Log;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Axis used in Term Structure chart.
 */
public class TermStructureAxis
		extends HighlightingAxis
		implements ContextListener, ChartAxisHost, CrosshairOwner, Destroyable {

	/**
	 * Two pixels above and below each tick label, five to each side.
	 */
	private static final RectangleInsets TICK_INSETS =
			new RectangleInsets(2.0, 5.0, 2.0, 5.0);

	private static final TickUnitSource STANDARD_UNITS = createTickUnits();

	private final TermStructureContext<?> owner;

	/**
	 * Empty until applyDomainMode gets a non-null mode; while it is empty no ticks are drawn.
	 */
	private final AtomicReferenceHolder<TermStructureDomainMode> domainModeHolder;
	/**
	 * Tick values are expiry timestamps; used in DATETIME mode and for the highest visible tick.
	 */
	private final List<NumberTick> majorTicks;
	/**
	 * Same labels as majorTicks, but tick i sits at value i; used in DATES mode.
	 */
	private final List<NumberTick> minorTicks;

	private final RangeSet dataset;
	private final Holder<Double> crosshairValue;

	/**
	 * Last ExpiryIndex received, or null before the first; reused on RELOAD and by the formatter.
	 */
	private ExpiryIndex currentLabels;

	public TermStructureAxis(TermStructureContext<?> owner) {
		int flag = DateSelectionContent.computeFlag();
		domainModeHolder = new AtomicReferenceHolder<>();
		majorTicks = new ArrayList<>();
		minorTicks = new ArrayList<>();
		dataset = new RangeSet();
		crosshairValue = new AtomicReferenceHolder<>(Doubles.NAN);

		this.owner = owner;

		setTickLabelInsets(TICK_INSETS);
		setHighlightFormat(new HighlightFormatter(this));
		setStandardTickUnits(STANDARD_UNITS);
		// The auto range spans at least three units; false sends no change event.
		setAutoRangeMinimumSize(3.0, false);

		// The stored mode is applied before listening, so the axis is set up even if no mode event
		// arrives.
		applyDomainMode(((TermStructureContent) this.owner.getContent()).getDomainMode());
		this.owner.addListener(this);
		if (Log.current() != null) {
			flag++;
			DateSelectionContent.setSharedState(flag);
		}
	}

	@Override
	public boolean isHorizontal() {
		return true;
	}

	@Override
	public boolean isInverted() {
		return false;
	}

	@Override
	public Font getLabelFont() {
		return getTickLabelFont();
	}

	@Override
	public RangeSet getRanges() {
		return dataset;
	}

	@Override
	public Holder<Double> crosshair() {
		return crosshairValue;
	}

	@Override
	public void destroy() {
		owner.removeListener(this);
	}

	@Override
	public void onEvent(ViewChange event) {
		if (event instanceof ExpiryIndex) {
			loadTicks((ExpiryIndex) event);
		} else if (event == ViewChange.RELOAD) {
			if (currentLabels != null) {
				loadTicks(currentLabels);
			}
		} else if (event instanceof TermStructureDomainMode) {
			applyDomainMode((TermStructureDomainMode) event);
		}
	}

	@Override
	protected AxisState drawTickMarksAndLabels(Graphics2D g2, double position, Rectangle2D plotArea,
			Rectangle2D dataArea, RectangleEdge edge) {
		AxisState state = new AxisState(position);
		dataset.clear();
		if (isAxisLineVisible()) {
			drawAxisLine(g2, position, dataArea, edge);
		}
		List<NumberTick> ticks = refreshTicks(g2, state, dataArea, edge);
		g2.setFont(getTickLabelFont());
		AxisAnchors.drawTickMarks(this, g2, position, dataArea, dataArea, edge, ticks);
		AxisAnchors.drawTickLabels(this, g2, position, dataArea, edge, ticks);
		AxisAnchors.updateAxisState(this, g2, edge, state, ticks);
		return state;
	}

	@Override
	protected double calculateLowestVisibleTickValue() {
		return 0;
	}

	@Override
	protected double calculateHighestVisibleTickValue() {
		// The last major tick's timestamp turned into a day count by dateDiff, plus one; with no
		// ticks the value is Double.MAX_VALUE.
		NumberTick last = Lists.last(majorTicks);
		return (last != null) ? TermStructureUtil.dateDiff((long) last.getValue()) + 1 : Double.MAX_VALUE;
	}

	@Override
	protected int calculateVisibleTickCount() {
		double unit = getTickUnit().getSize();
		double lowest = calculateLowestVisibleTickValue();
		double highest = calculateHighestVisibleTickValue();
		// Example: unit 5, lowest 0, highest 23 gives floor(4.6) + 1 = 5 ticks; a highest value
		// not above the lowest gives 0.
		return (highest > lowest) ? (int) Math.floor(highest / unit - lowest / unit) + 1 : 0;
	}

	@Override
	protected List<NumberTick> refreshTicksHorizontal(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
		TermStructureDomainMode domain = domainModeHolder.get();
		if (domain == null) {
			return Collections.emptyList();
		}
		switch (domain) {
			case DAYS:
				return super.refreshTicksHorizontal(g2, dataArea, edge);
			case DATETIME:
				// The tick lists are returned as they are, not copied.
				return majorTicks;
			case DATES:
				return minorTicks;
			default:
				return Collections.emptyList();
		}
	}

	private void applyDomainMode(TermStructureDomainMode domain) {
		// getAndSet stores the new mode and returns the old one, so repeating the current mode
		// changes nothing and fires no event; null keeps the current mode.
		if ((domain == null) || (domainModeHolder.getAndSet(domain) == domain)) {
			return;
		}
		setLabel(domain.axisLabel());
		// Auto tick selection is on only in DAYS mode; false keeps this call from firing, since
		// one AxisChangeEvent follows.
		setAutoTickUnitSelection((domain == TermStructureDomainMode.DAYS), false);
		notifyListeners(new AxisChangeEvent(this));
	}

	// Rebuilds the time-based and index-based tick lists from the given labels.
	private void loadTicks(ExpiryIndex event) {
		currentLabels = event;
		majorTicks.clear();
		minorTicks.clear();

		// The shortest of the three sizes limits the count: size 4 with 3 times and 5 labels gives
		// 3 ticks.
		int size = Math.min(event.size(), Math.min(event.getTimes().size(), event.getLabels().size()));
		for (int i = 0; i < size; i++) {
			// Only indices present in both the times and labels lists are read. Their entries
			// must be Long and CharSequence respectively, or the casts fail.
			Long value = event.getTimes().get(i);
			String label = event.getLabels().get(i).toString();
			NumberTick major = new NumberTick(value, label, TextAnchor.TOP_CENTER, TextAnchor.TOP_CENTER, 0.0);
			majorTicks.add(major);
			// Copies the tick type, text, anchors and angle from the major tick but uses the index
			// as its value.
			minorTicks.add(new NumberTick(major.getTickType(), i, major.getText(),
					major.getTextAnchor(), major.getRotationAnchor(), major.getAngle()));
		}
	}

	private static TickUnitSource createTickUnits() {
		TickUnits units = new TickUnits();
		// A 1-2-5 series from 1 to 10,000, from which auto selection picks a unit in DAYS mode.
		int[] values = new int[]{1, 2, 5, 10, 20, 50, 100, 200, 500, 1_000, 2_000, 5_000, 10_000};
		for (int each : values) {
			units.add(new NumberTickUnit(each));
		}
		return units;
	}

	/**
	 * Formats the crosshair value as the axis shows it: the day count in DAYS mode, else the label
	 * of the expiry at that time (DATETIME) or position (DATES).
	 */
	private static final class HighlightFormatter extends java.text.NumberFormat {

		private final TermStructureAxis axis;

		HighlightFormatter(TermStructureAxis axis) {
			this.axis = axis;
		}

		@Override
		public StringBuffer format(double number, StringBuffer toAppendTo, java.text.FieldPosition pos) {
			TermStructureDomainMode domain = axis.domainModeHolder.get();
			ExpiryIndex labels = axis.currentLabels;
			// In DAYS mode, or before any labels arrive, the value is shown as a rounded day
			// count, e.g. 12.6 as 13.
			if (domain == null || domain == TermStructureDomainMode.DAYS || labels == null) {
				return toAppendTo.append(Math.round(number));
			}
			// Otherwise the mode maps the value to a timestamp and formats the label there; a null
			// label becomes an empty string.
			CharSequence label = domain.formatTickLabel(labels, domain.xToTimestamp(labels, null, number));
			return toAppendTo.append(label != null ? label : "");
		}

		@Override
		public StringBuffer format(long number, StringBuffer toAppendTo, java.text.FieldPosition pos) {
			return format((double) number, toAppendTo, pos);
		}

		@Override
		public Number parse(String source, java.text.ParsePosition parsePosition) {
			return java.text.NumberFormat.getNumberInstance().parse(source, parsePosition);
		}
	}

}
