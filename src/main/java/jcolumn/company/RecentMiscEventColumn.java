/*
 * Shows the most recent miscellaneous calendar event of a position and sorts on its time, reading
 * CalendarEvents through getCalendarData. Its init can also replace the feature key that every
 * company-calendar column and AnalystActionsGridContractColumn read.
 */
package jcolumn.company;

import jclient.CalendarEvents;
import jclient.ClientApp;
import jclient.Position;

import jcolumn.Layout;

import jtable.basic.IColumn;

import jutils.Log;

import trader.common.tag.TagType;

public class RecentMiscEventColumn extends CompanyCalendarColumn {
    @Override
    public IColumn.CellDelayDataNotifyRule getCellDelayDataNotifyRule(final Object o) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    public RecentMiscEventColumn() {
        super(747, 1607);
    }

    @Override
    public void init(final ClientApp clientApp, final Layout layout, final int n) {
        super.init(clientApp, layout, this.layoutIndex());
        this.headerText = TagType.RECENT_MISC_EVENT_HEADER.text();
        this.descriptionText = TagType.RECENT_MISC_EVENT_DESCRIPTION.text();
        // The shared static key is replaced only when Log.current() is non-null; swapping one
        // non-null key for another leaves every featureKey != null branch as it was.
        if (Log.current() != null) {
            CompanyCalendarColumn.setFeatureKey("hLFJU");
        }
    }

    @Override
    public Object getValue(final Position position) {
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        final CalendarEvents calendarData = this.getCalendarData(position);
        if (featureKey != null && calendarData == null) {
            return null;
        }
        final CalendarEvents bd = calendarData;
        return bd.getRecentMiscEvent();
    }

    @Override
    public long sortValue(final Position position) {
        final String featureKey = CompanyCalendarColumn.getFeatureKey();
        final CalendarEvents calendarData = this.getCalendarData(position);
        // With the key set, a position without calendar data yields Long.MIN_VALUE rather than a
        // call on null.
        if (featureKey != null && calendarData == null) {
            return Long.MIN_VALUE;
        }
        final CalendarEvents bd = calendarData;
        return bd.getRecentMiscEventTime();
    }
}
