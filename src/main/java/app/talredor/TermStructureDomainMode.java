package app.talredor;

import feature.volatilitylab.base.CustomDate;

import ji18n.Language;

import veldaren.wintab.ContentEvent;
import veldaren.wintab.ModelChange;

/**
 * What the domain (x) axis of the term structure chart shows for each expiry: the days to expiry
 * counted from the series' date, the expiry's time, or the expiries one after the other at
 * positions 0 to n-1. The mode is also sent to the chart's parts as a model change when the user
 * picks another.
 */
public enum TermStructureDomainMode implements ModelChange, ContentEvent {
    DAYS("Days_To_Expiry") {
        @Override
        public Number getX(TermStructureSeriesBase<?> series, CustomDate date, int item) {
            return TermStructureUtil.daysToExpiry(date, series.timeAt(item));
        }

        /** The expiry time that lies the given number of days (rounded) after the date. */
        @Override
        public long xToTimestamp(ExpiryIndex index, CustomDate date, double x) {
            long days = Math.round(x);
            for (Long time : index.getTimes()) {
                if (TermStructureUtil.daysToExpiry(date, time) == days) {
                    return time;
                }
            }
            return Long.MIN_VALUE;
        }
    },
    DATETIME("Expiry_Date") {
        @Override
        public Number getX(TermStructureSeriesBase<?> series, CustomDate date, int item) {
            return series.timeAt(item);
        }

        @Override
        public long xToTimestamp(ExpiryIndex index, CustomDate date, double x) {
            return (long) x;
        }
    },
    DATES("Expiry") {
        @Override
        public Number getX(TermStructureSeriesBase<?> series, CustomDate date, int item) {
            return item;
        }

        @Override
        public long xToTimestamp(ExpiryIndex index, CustomDate date, double x) {
            int item = (int) Math.round(x);
            return item >= 0 && item < index.getTimes().size() ? index.getTimes().get(item) : Long.MIN_VALUE;
        }
    };

    /** The mode that shows the expiries by their date. */
    public static final TermStructureDomainMode DATE = DATETIME;

    private final String labelKey;

    TermStructureDomainMode(String labelKey) {
        this.labelKey = labelKey;
    }

    /** The x value of the series' item under this mode. */
    public abstract Number getX(TermStructureSeriesBase<?> series, CustomDate date, int item);

    /** The expiry time that the x value stands for under this mode, for the series of the date. */
    public abstract long xToTimestamp(ExpiryIndex index, CustomDate date, double x);

    /** The label of the expiry at the time, null when no expiry of the index is at that time. */
    public CharSequence formatTickLabel(ExpiryIndex index, long timestamp) {
        return index.getLabel(timestamp);
    }

    public String axisLabel() {
        return Language.getText(labelKey);
    }
}
