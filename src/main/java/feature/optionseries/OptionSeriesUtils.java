/*
 * Static helpers for option-series display. They format expiry strings into labels and titles,
 * count the days left to an expiry, wrap a component in a panel and hand out fixed scale steps.
 * The label formatter combines an expiry with a RenderFlags filter that decides whether the
 * trading class and multiplier appear.
 */
package feature.optionseries;

import com.ib.jolt.ref.time.Expiry;

import feature.font.FontType;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import jutils.CalendarWrapper;
import jutils.ExpiryFormat;
import jutils.StringUtils;
import jutils.Log;

import trader.common.tag.TagStrings;

public class OptionSeriesUtils {
    /**
     * Both arrays are returned as they are by getScales and getFineScales, with no copy.
     */
    private final static double[] DEFAULT_SCALES = { 1.0, 2.0, 3.0 };
    private final static double[] FINE_SCALES = { 1, 1.5, 2.0, 2.5, 3.0 };

    public static FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    public static String abbreviate(String expiryDateStr) {
        // Strings longer than 6 characters get ExpiryFormat.shortForm; shorter ones go to
        // ExpiryFormat.format with 12. Example: an 8-character expiry takes the short form, a
        // 6-character one the format path.
        return expiryDateStr.length() > 6 ? ExpiryFormat.shortForm(expiryDateStr) : ExpiryFormat.format(expiryDateStr, 6 * 2);
    }

    public static int getDaysTillExpiry(String expiry) {
        CalendarWrapper expiryCal = CalendarWrapper.parse(expiry).toEndOfDay();
        // The expiry is moved to the end of its day before counting, and the result is clamped at
        // 0, so past expiries give 0 rather than a negative count.
        return Math.max(0, (int) Expiry.getDaysTillExpiry(System.currentTimeMillis(), expiryCal.getTimeInMillis()));
    }

    public static String formatExpiryLabel(OptionSeriesSingleExpiry expiry, RenderFlags optionSeriesFilter, boolean monthsInLabel) {
        String label;
        // With a last trade date, the label is the formatted expiry, then the trading class when
        // it is not the filter's default, then the short month in parentheses when monthsInLabel
        // is set, then " / " and the formatted last trade date.
        if (expiry.hasLastTradeDate()) {
            label = ExpiryFormat.format(expiry.getExpiry(), 6 * 2);
            String expiryDateStr = ExpiryFormat.format(expiry.getLastTradeDate(), 6 * 2);
            boolean hasPeriod = Log.isEqual(expiry.getTradingClass(), optionSeriesFilter.getDefaultTradingClass());
            if (!hasPeriod) {
                label = label + " " + expiry.getTradingClass();
            }
            if (monthsInLabel) {
                label = label + " (" + ExpiryFormat.shortForm(expiry.getExpiry()) + ")";

            }
            label = StringUtils.concat(label, " / ", expiryDateStr);
        } else {
            label = abbreviate(expiry.getExpiry());
        }
        String tradingClass = expiry.getTradingClass();
        boolean isILB = Log.isEqual(tradingClass, optionSeriesFilter.getDefaultTradingClass());
        // This second step runs for a non-default class, or when the filter shows trading classes.
        // The label comes from the filter's map, falling back to the expiry's display trading
        // class when the map entry is empty; the raw class code is placed before it only when
        // trading classes are shown.
        if (!isILB || optionSeriesFilter.showTradingClass()) {
            tradingClass = optionSeriesFilter.getTradingClassLabels().get(expiry.getTradingClass());
            if (Log.isEmpty(tradingClass)) {
                tradingClass = expiry.getDisplayTradingClass();
            }
            if (optionSeriesFilter.showTradingClass()) {
                label = StringUtils.concat(label, " ", expiry.getTradingClass(), " ", tradingClass);
            } else {
                label = StringUtils.concat(label, " ", tradingClass);
            }
        }
        if (optionSeriesFilter.showMultiplier()) {
            // The multiplier is always appended last, after any trading-class text.
            label = label + " " + expiry.getMultiplier();
        }
        return label;
    }

    public static String formatExpiryTitle(OptionSeriesSingleExpiry expiry) {
        String title = Log.EMPTY;
        // Without a last trade date the title is Log.EMPTY. Otherwise both dates are abbreviated
        // and passed to TagStrings.TITLE, expiry first and last trade date second.
        if (expiry.hasLastTradeDate()) {
            final String expiryDateStr = abbreviate(expiry.getLastTradeDate());
            final String dateStr = abbreviate(expiry.getExpiry());
            title = String.format(TagStrings.TITLE.get(), dateStr, expiryDateStr);
        }
        return title;
    }

    public static JPanel wrapInPanel(JComponent c) {
        JPanel wrappingPanel = new JPanel(new BorderLayout());
        wrappingPanel.setOpaque(false);
        // SOUTH places the component at the bottom at its preferred height, and the non-opaque
        // wrapper lets the parent's background show above it.
        wrappingPanel.add(c, BorderLayout.SOUTH);
        return wrappingPanel;
    }

    static double[] getScales() {
        return DEFAULT_SCALES;
    }

    static double[] getFineScales() {
        return FINE_SCALES;
    }
}
