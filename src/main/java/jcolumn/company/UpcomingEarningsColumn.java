/*
 * Shows the next expected earnings entry from a position's company-calendar data and supplies its
 * time as the sort key.
 */
package jcolumn.company;

import jclient.CalendarEvents;
import jclient.ClientApp;
import jclient.Position;

import jcolumn.Layout;

import jtable.basic.IColumn;

import trader.common.tag.TagType;

public class UpcomingEarningsColumn extends CompanyCalendarColumn {
    @Override
    public IColumn.CellDelayDataNotifyRule getCellDelayDataNotifyRule(final Object o) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    public UpcomingEarningsColumn() {
        super(742, 1602);
    }

    @Override
    public void init(final ClientApp clientApp, final Layout layout, final int n) {
        super.init(clientApp, layout, this.layoutIndex());
        this.headerText = TagType.UPCOMING_EARNINGS_HEADER.text();
        this.descriptionText = TagType.UPCOMING_EARNINGS_DESCRIPTION.text();
    }

    @Override
    public Object getValue(final Position position) {
        // getCalendarData runs before the key is read; its null result, with the key set, returns
        // a null cell.
        final CalendarEvents calendarData = this.getCalendarData(position);
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        if (featureKey != null && calendarData == null) {
            return null;
        }
        final CalendarEvents bd = calendarData;
        return bd.getUpcomingEarnings();
    }

    @Override
    public long sortValue(final Position position) {
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        final CalendarEvents calendarData = this.getCalendarData(position);
        // Without data, and with the key set, the sort key is Long.MIN_VALUE, the smallest long,
        // so no real earnings time can fall below it.
        if (featureKey != null && calendarData == null) {
            return Long.MIN_VALUE;
        }
        final CalendarEvents bd = calendarData;
        return bd.getUpcomingEarningsTime();
    }
}
