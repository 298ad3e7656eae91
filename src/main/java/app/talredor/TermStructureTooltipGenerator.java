/*
 * Produces HTML tooltips for a term-structure chart and keeps the chart state they need by
 * listening to the context. The constructor registers the generator, onModelChange updates the
 * domain mode, the current series and the display flags, and destroy unregisters it.
 * generateToolTip builds a per-point detail table when tooltips are on. Otherwise, in days mode,
 * it lists the dates of all series, and if neither applies it returns nothing.
 */
package app.talredor;

import com.ib.jolt.util.Destroyable;
import com.ib.jolt.util.Maps;

import feature.volatilitylab.base.CustomDate;

import app.HtmlUtil;

import java.awt.Color;
import java.util.List;

import ji18n.Language;

import veldaren.wintab.ModelChange;
import veldaren.wintab.ModelChangeListener;

import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

import trader.common.tag.TagType;

import twslaunch.jutils.ColorUtil;

/**
 * Generates tooltips (text that appears when the mouse hovers over a point) for a term structure chart.
 */
public class TermStructureTooltipGenerator implements ModelChangeListener, Destroyable, XYToolTipGenerator {
    private final TermStructureContext<?> context;
    private final XYItemRenderer renderer;
    /**
     * Current domain mode
     */
    private TermStructureDomainMode domainMode;
    /**
     * Current display series
     */
    private TermStructureSeries series;
    /**
     * Whenever true display tooltips with series information
     */
    private boolean showSeriesLabels;
    /**
     * Whenever true display help tooltips about the effect of the selected date across all
     * series on the chart (when domainMode is DAYS)
     *
     * @see TermStructureContent#isHighlightExpiry()
     */
    private boolean showDayLabels;

    protected TermStructureTooltipGenerator(TermStructureContext<?> context, XYItemRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
        this.domainMode = context.getContent().getDomainMode();
        // Flags and domain mode are read from the content once here and afterwards change only
        // through events; the series stays null until a TermStructureSeries event arrives.
        this.refreshFlags();
        this.context.addListener(this);
    }

    @Override
    public void destroy() {
        this.context.removeListener(this);
    }

    @Override
    public void onModelChange(ModelChange e) {
        // Domain mode and series arrive as the events themselves and are stored directly; only the
        // settings event makes the flags be read again from the content.
        if (e instanceof TermStructureDomainMode) {
            this.domainMode = (TermStructureDomainMode)e;
            return;
        }
        if (e instanceof TermStructureSeries) {
            this.series = (TermStructureSeries)e;
            return;
        }
        if (e == TermStructureContext.SETTINGS_CHANGED) {
            this.refreshFlags();
        }
    }

    @Override
    public String generateToolTip(XYDataset dataset, int seriesIndex, int itemIndex) {
        // Series labels take precedence when both flags are set.
        if (this.showSeriesLabels) {
            return this.buildSeriesTooltip(seriesIndex, itemIndex);
        }
        if (this.showDayLabels) {
            return this.buildDomainTooltip(seriesIndex, itemIndex);
        }
        return null;
    }

    protected Color getItemColor(int seriesIndex, int itemIndex) {
        return (Color)this.renderer.getItemPaint(seriesIndex, itemIndex);
    }

    protected String buildSeriesTooltip(int seriesIndex, int itemIndex) {
        if (this.series == null)  {
            return null;
        }
        // The header color is taken from item 0, so every point of one series gets the same header
        // color.
        Color color = this.getItemColor(seriesIndex, 0);
        CustomDate date = this.series.getSeriesNames().get(seriesIndex);
        String seriesName = date.toString();
        Long time = this.series.timeAt(itemIndex);

        StringBuilder html = HtmlUtil.newBuilder();
        appendHeader(html, color, seriesName);
        appendRow(html, TagType.EXPIRY.getLabel(), HtmlUtil.toHtml(this.formatExpiryLabel(date, time)));
        // The extra rows come from the series' value map for this point, and entries with a null
        // key or value add no row.
        Maps.notNull(this.series.valuesAt(date, itemIndex))
                .forEach((key, val) -> appendRowIfPresent(html, key, (CharSequence) val));
        return HtmlUtil.finish(html);
    }

    protected String buildDomainTooltip(int seriesIndex, int itemIndex) {
        if (this.series == null) {
            return null;
        }
        // Day tooltips are built only in DAYS mode; in other modes this returns null even when the
        // flag is on.
        if (this.domainMode != TermStructureDomainMode.DAYS) {
            return null;
        }
        List<CustomDate> dates = this.series.getSeriesNames();
        CustomDate date = dates.get(seriesIndex);
        Number xValue = this.series.getX(date, itemIndex);
        ExpiryIndex expiryIndex = this.series.expiryIndex();
        if (expiryIndex.isEmpty()) {
            return null;
        }
        StringBuilder html = HtmlUtil.newBuilder();
        for (int i = 0, size = dates.size(); i < size; i++) {
            CustomDate d = dates.get(i);
            // The hovered x value is converted back to an expiry timestamp once per series date,
            // because the conversion takes that date as an input.
            long timestamp = TermStructureDomainMode.DAYS.xToTimestamp(expiryIndex, d, xValue.doubleValue());
            // A series is left out when the timestamp is not an expiry or when its y value there
            // is null.
            if (!this.hasValueAt(expiryIndex, d, timestamp)) {
                continue;
            }
            CharSequence date2 = TermStructureDomainMode.DATE.formatTickLabel(expiryIndex, timestamp);
            if (date2 != null) {
                Color color = this.getItemColor(i, 0);
                // The hovered series' own row is emphasized so it stands out among the rows for
                // the other dates.
                boolean isSelected = i == seriesIndex;
                appendHeader(html, color, HtmlUtil.emphasize(date2, isSelected));
            }
        }
        return HtmlUtil.finish(html);
    }

    private boolean hasValueAt(ExpiryIndex expiryIndex, CustomDate d, long timestamp) {
        int index = expiryIndex.indexOfTime(timestamp);
        // A negative index short-circuits, so getY is only called with a valid item index.
        return index >= 0 && this.series.getY(d, index) != null;
    }

    private void refreshFlags() {
        this.showSeriesLabels = this.context.getContent().isTooltip();
        this.showDayLabels = this.context.getContent().isHighlightExpiry();
    }

    protected CharSequence formatExpiryLabel(CustomDate date, long timestamp) {
        CharSequence label = TermStructureDomainMode.DATE.formatTickLabel(this.series.expiryIndex(), timestamp);
        final long daysToExpiry = TermStructureUtil.daysToExpiry(date, timestamp);
        // A count of exactly 1 picks the singular text key; any other count, including 0 or a
        // negative one, uses the plural key, with the count passed as its argument.
        String key = daysToExpiry == 1L ? "1_Day" : "N_days";
        String dayX = Language.getText(key, new String[]{String.valueOf(daysToExpiry)});
        return label + " (" + dayX + ")";
    }

    /**
     * The key is escaped but valueHtml is appended as given, so callers pass markup that is
     * already converted, as buildSeriesTooltip does with HtmlUtil.toHtml. A null key or value adds
     * no row.
     */
    public static void appendRow(final StringBuilder sb, String key, Object valueHtml) {
        if (key == null || valueHtml == null) {
            return;
        }
        sb.append("<tr>")
                .append("<td>").append(HtmlUtil.escape(key)).append(":").append("</td>")
                .append("<td>").append(valueHtml).append("</td>")
                .append("</tr>");
    }

    public static void appendHeader(final StringBuilder sb, Color color, String title) {
        String bg = ColorUtil.toHex(color);
        String fg = ColorUtil.toHex(ColorUtil.choose(Color.BLACK, color, ColorUtil::contrast));
        sb.append("<tr><td colspan='2'")
                .append(String.format(" style='background: %s; color: %s;'", bg, fg))
                .append(">")
                .append(HtmlUtil.escape(title))
                .append("</td></tr>");
    }

    private static void appendRowIfPresent(StringBuilder sb, String key, CharSequence value) {
        if (key == null || value == null) {
            return;
        }
        appendRow(sb, key, value);
    }
}
