/*
 * Base for the company-calendar columns. Subclasses provide a cell value and a long sortValue.
 * This class reads a position's CalendarEvents from its quote, checks the company-calendar
 * settings for access, builds a sort comparator on demand, opens the calendar viewer on a click
 * and formats event timestamps. A static feature key, which other classes can read and set,
 * chooses the branch that most methods take. The date and time formats and the tick list are
 * static and shared by every instance.
 */
package jcolumn.company;

import feature.messages.MessageKeys;
import feature.messages.MessageType;
import feature.selector.FeatureKey;
import feature.selector.FeatureFlags;
import feature.ssoserver.SsoAction;

import torlerel.TorleRelBase;
import torlerel.GenericTick;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import jclient.CalendarEvents;
import jclient.ClientApp;
import jclient.CompanyCalendarData;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.RowBase;

import jcolumn.ClickableColumn;
import jcolumn.ColumnDefaults;
import jcolumn.FeatureColumn;
import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.CalendarWrapper;
import jutils.UsDateFormat;

import trader.common.tag.TagType;

public abstract class CompanyCalendarColumn extends TickerColumn implements FeatureColumn, OverlineSource, ClickableColumn {
    private static final int columnWidth = 190;
    /**
     * Equals what timeFormat produces for 00:00; formatTimestamp compares the formatted time
     * against it.
     */
    private static final String midnightText = "12:00 AM";
    private static final SimpleDateFormat dateFormat;
    private static final SimpleDateFormat timeFormat;
    /**
     * requiredTicks hands this one array to every column.
     */
    private final static TorleRelBase[] dataTypes;
    /**
     * Filled lazily by getComparator and then reused; transient keeps it out of serialized state.
     */
    protected transient Comparator<Position> sortComparator;
    /**
     * Shared by every calendar column and by AnalystActionsGridContractColumn; a non-null value
     * selects the guarded branch in each method that reads it.
     */
    private static String featureKey;

    public static void setFeatureKey(final String featureKey) {
        CompanyCalendarColumn.featureKey = featureKey;
    }

    public static String getFeatureKey() {
        return CompanyCalendarColumn.featureKey;
    }

    @Override
    public TorleRelBase[] requiredTicks() {
        return CompanyCalendarColumn.dataTypes;
    }

    @Override
    public FeatureKey requiredFeature() {
        return FeatureFlags.COMPANY_CALENDAR;
    }

    @Override
    public OverlineDataType overlineDataType() {
        return OverlineDataType.WSH;
    }

    /**
     * Subclasses return an event time; RecentEarningsColumn and its siblings return Long.MIN_VALUE
     * when no calendar data is found.
     */
    public abstract long sortValue(final Position position);

    public CompanyCalendarColumn(final int id, final int labelId) {
        super(id, labelId, ColumnDefaults.CALENDAR);
        this.m_width = 190;
    }

    /**
     * Returns the quote's CalendarEvents only when the quote carries them and the company-calendar
     * setting is permitted, otherwise null. With a feature key set, an empty quote returns null
     * before either check.
     */
    protected CalendarEvents getCalendarData(final Position position) {
        final String featureKey = getFeatureKey();
        final OptionQuote quote = this.getQuote(position);
        if (featureKey != null && OptionQuote.isEmpty(quote)) {
            return null;
        }
        if (quote.getCalendarEvents() != null && this.app().settings().companyCalendar().isPermitted()) {
            return quote.getCalendarEvents();
        }
        return null;
    }

    /**
     * With a feature key set the result is the inverse of isSubscriptionRequired, so the column is
     * accessible exactly when no subscription is required.
     */
    @Override
    public boolean isAccessible() {
        final String featureKey = getFeatureKey();
        boolean b = this.app().settings().companyCalendar().isSubscriptionRequired();
        if (featureKey != null) {
            b = !b;
        }
        return b;
    }

    @Override
    public MessageType subscriptionMessage() {
        return MessageKeys.COMPANY_CALENDAR;
    }

    @Override
    public String subscriptionLink() {
        return SsoAction.link(this.app().settings().companyCalendar().subscriptionAction());
    }

    @Override
    public boolean isSubscriptionRequired() {
        return this.app().settings().companyCalendar().isSubscriptionRequired();
    }

    @Override
    public void init(final ClientApp clientApp, final Layout layout, final int n) {
        super.init(clientApp, layout, this.layoutIndex());
        this.m_alignment = 2;
    }

    /**
     * With a feature key set, a CalendarSortComparator over this column is created on the first
     * call made while the setting is permitted, and is reused afterwards; calls before that return
     * null.
     */
    @Override
    public Comparator<Position> getComparator(final SortSpec sortSpec) {
        final String featureKey = getFeatureKey();
        Comparator<Position> comparator = this.sortComparator;
        if (featureKey != null) {
            if (comparator == null && this.app().settings().companyCalendar().isPermitted()) {
                this.sortComparator = new CalendarSortComparator(this);
            }
            comparator = this.sortComparator;
        }
        return comparator;
    }

    /**
     * Opens the calendar viewer for the row's contract. With a feature key set, the value must be
     * a RowBase and the setting permitted; a null contract opens nothing.
     */
    @Override
    public void onCellClicked(final BranchFlags branchFlags, final Object o, final MouseEvent mouseEvent) {
        final String featureKey = getFeatureKey();
        boolean b = o instanceof RowBase;
        if (featureKey != null) {
            if (!b) {
                return;
            }
            b = this.app().settings().companyCalendar().isPermitted();
        }
        if (!b) {
            return;
        }
        final Instrument2 instrument = ((RowBase) o).getContract();
        if (instrument != null) {
            this.app().services().calendarViewer().show(instrument);
        }
    }

    /**
     * Joins the date, or the today text for a timestamp that falls today, with a time part; a null
     * time type returns null. Example with the key set: an HH event at 09:05 on another day gives
     * the MM/dd/yyyy date plus " 09:05 AM", while one at 00:00 gives the date alone.
     */
    static String formatTimestamp(final long timeInMillis, final CompanyCalendarData.TimeType timeType) {
        final String featureKey = getFeatureKey();
        if (timeType != null) {
            final CalendarWrapper calendarWrapper = new CalendarWrapper(timeInMillis);
            final String s2 = calendarWrapper.isToday()
                    ? TagType.TODAY.text()
                    : CompanyCalendarColumn.dateFormat.format(calendarWrapper.getTime());
            final String s3;
            if (featureKey != null && timeType == CompanyCalendarData.TimeType.HH) {
                // The "hh:mm aaa" pattern pairs a 12-hour hour with an AM/PM marker, so 14:30
                // reads "02:30 PM" and midnight reads "12:00 AM".
                s3 = CompanyCalendarColumn.timeFormat.format(calendarWrapper.getTime());
            } else {
                s3 = timeType.displayText();
            }
            final StringBuilder sb = new StringBuilder().append(s2);
            // a midnight time is not shown
            String s7 = CompanyCalendarColumn.midnightText;
            if (featureKey != null) {
                s7 = CompanyCalendarColumn.midnightText.equals(s3) ? "" : " " + s3;
            }
            return sb.append(s7).toString();
        }
        return null;
    }

    static {
        dateFormat = new UsDateFormat("MM/dd/yyyy");
        timeFormat = new UsDateFormat("hh:mm aaa");
        dataTypes = new TorleRelBase[] { GenericTick.COMPANY_CALENDAR };
        // A non-null key is set as the class loads, so the featureKey != null branches hold unless
        // setFeatureKey(null) is called later.
        setFeatureKey("XT3d6");
    }
}
