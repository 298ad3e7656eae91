/*
 * Shows the most recent earnings entry from a position's company-calendar data and supplies its
 * time as the sort key. Both getValue and sortValue fetch CalendarEvents through getCalendarData
 * and read the matching recent-earnings field.
 */
package jcolumn.company;

import jclient.CalendarEvents;
import jclient.ClientApp;
import jclient.Position;

import jcolumn.Layout;

import jtable.basic.IColumn;

import trader.common.tag.TagType;

public class RecentEarningsColumn extends CompanyCalendarColumn {
    @Override
    public IColumn.CellDelayDataNotifyRule getCellDelayDataNotifyRule(final Object o) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    public RecentEarningsColumn() {
        super(745, 1605);
    }

    @Override
    public void init(final ClientApp clientApp, final Layout layout, final int n) {
        super.init(clientApp, layout, this.layoutIndex());
        this.headerText = TagType.RECENT_EARNINGS_HEADER.text();
        this.descriptionText = TagType.RECENT_EARNINGS_DESCRIPTION.text();
    }

    /**
     * With a feature key set, a position lacking calendar data shows a null cell instead of
     * reaching getRecentEarnings.
     */
    @Override
    public Object getValue(final Position position) {
        final CalendarEvents calendarData = this.getCalendarData(position);
        final String featureKey = getFeatureKey();
        if (featureKey != null && calendarData == null) {
            return null;
        }
        final CalendarEvents bd = calendarData;
        return bd.getRecentEarnings();
    }

    @Override
    public long sortValue(final Position position) {
        final CalendarEvents calendarData = this.getCalendarData(position);
        final String featureKey = getFeatureKey();
        // Long.MIN_VALUE is the smallest long, so rows without data take the lowest possible sort
        // key.
        if (featureKey != null && calendarData == null) {
            return Long.MIN_VALUE;
        }
        final CalendarEvents bd = calendarData;
        return bd.getRecentEarningsTime();
    }
}
